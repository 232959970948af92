/*
 * Struts form bean for one screener attribute: an ID, a display text and a default value. It
 * offers plain-text and XML renderings and a validate that hands back errors supplied beforehand.
 * Display text and default value are trimmed on every set, in both the constructors and the
 * setters.
 */
package com.zendatro.campaign.registration.bean;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public final class AttributeForm extends ActionForm {
	/**
	 * The -1 stays as the ID when the two-argument constructor is used.
	 */
	private int    ATTRID             = -1;
	private String attrDisplayText;
	private String attrDefaultValue;
	/**
	 * Set only through the three-argument validate, and null until then.
	 */
	private ActionErrors errors;

	public AttributeForm() {
	}
	
	public AttributeForm(int attrId, String displayText, String defaultValue) {
    	setATTRID(attrId);
    	setAttrDisplayText(displayText);
    	setAttrDefaultValue(defaultValue);
    }
    
    public AttributeForm(String displayText, String defaultValue) {
    	setAttrDisplayText(displayText);
    	setAttrDefaultValue(defaultValue);
    }

	/**
	 * @return the attrid
	 */
	public int getATTRID() {
		return ATTRID;
	}

	/**
	 * @param attrid the attrid to set
	 */
	public void setATTRID(int attrid) {
		ATTRID = attrid;
	}

	/**
	 * @return the attrDisplayText
	 */
	public String getAttrDisplayText() {
		return attrDisplayText;
	}

	/**
	 * @param displayText the attrDisplayText to set
	 */
	public void setAttrDisplayText(String displayText) {
		// A null argument makes trim throw NullPointerException; the constructors pass through
		// here too.
		this.attrDisplayText = displayText.trim();
	}

	/**
	 * @return the attrDefaultValue
	 */
	public String getAttrDefaultValue() {
		return attrDefaultValue;
	}

	/**
	 * @param defaultValue the attrDefaultValue to set
	 */
	public void setAttrDefaultValue(String defaultValue) {
		this.attrDefaultValue = defaultValue.trim();
	}

	/**
	 * Renders each field on its own line, including the stored errors.
	 */
	public String  toString() {
		String str = "AttributeForm       { " + 
			"\n" + 
			"int ATTRID              { " + ATTRID + " }" + 
			"\n" + 
			"String attrDisplayText  { " + attrDisplayText + " }" +
			"\n" + 
			"String attrDefaultValue { " + attrDefaultValue + " }" +
			"\n" +
			"ActionErrors errors     { " + errors + " }" +
			"\n" +
			"                    }" + 
			"\n";
		
		return str;
	}

	/**
	 * Exposes toString as a readable bean property named toString.
	 */
	public String getToString() {
		return this.toString();
	}
        
    public String toXMLString() {

        StringBuffer strBuf = new StringBuffer("<AttributeForm ATTRID=\"" + this.getATTRID() + "\">\n");
        strBuf.append("<AttrDisplayText>" + this.getAttrDisplayText() + "</AttrDisplayText>\n");
        strBuf.append("<AttrDefaultValue>" + this.getAttrDefaultValue() + "</AttrDefaultValue>\n");
        strBuf.append("</AttributeForm>\n");
        
        return strBuf.toString();
    }

    public String getToXMLString() {
        // Wraps the element from toXMLString in an xml element with id attributeForm.
        StringBuffer strBuffer = new StringBuffer("<xml id=attributeForm>\n" + toXMLString() + "</xml>");

        return strBuffer.toString();
    }

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		// Assigns the fields directly, bypassing the trimming setters; ATTRID and errors keep
		// their values.
		this.attrDisplayText = null;
		this.attrDefaultValue = null;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// Returns whatever the last three-argument call stored, so without such a call Struts
		// receives null.
		return errors;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request, ActionErrors error) {
		// Stores the caller's collection, then returns that same object through the two-argument
		// validate.
		this.errors = error;
		return validate(mapping, request);
	}
}
