/*
 * Holds one screener response as a Struts form bean: its own id, the question and attribute ids it
 * answers, a string value, a boolean value and an optional string array. The boolean setter also
 * writes true or false into the string value, so the boolean constructors leave both fields in
 * step. The response can be rendered as a multi-line text dump or as a small XML fragment.
 * validate returns an ActionErrors stored by its three-argument overload.
 */
package com.zendatro.campaign.registration.bean;

import java.lang.reflect.Array;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * ScreenerResponse Form for Screener Question
 */
public final class ScreenerResponseForm extends ActionForm {

	private int SRID = 0;

	/**
	 * SQID and ATTRID keep -1 unless an id-taking constructor or a setter assigns them; the
	 * single-value constructors leave both at -1.
	 */
	private int SQID = -1;

	private int ATTRID = -1;

	private String SRValue;

	private boolean SRBValue;

	private String[] SRObject = null;

	private ActionErrors errors;

	public ScreenerResponseForm() {
	}

	public ScreenerResponseForm(boolean userInput) {
		this.setSRBValue(userInput);
		// setSRBValue has already written the same true or false text, so this call stores an
		// identical value.
		this.setSRValue((new Boolean(userInput)).toString());
	}

	public ScreenerResponseForm(String userInput) {
		this.setSRValue(userInput);
	}

	public ScreenerResponseForm(int SQID, int ATTRID, boolean userInput) {
		this.setSQID(SQID);
		this.setATTRID(ATTRID);
		this.setSRBValue(userInput);
		this.setSRValue((new Boolean(userInput)).toString());
	}

	public ScreenerResponseForm(int SQID, int ATTRID, String userInput) {
		this.setSQID(SQID);
		this.setATTRID(ATTRID);
		this.setSRValue(userInput);
	}

	public int getSRID() {
		return SRID;
	}

	public void setSRID(int SRID) {
		this.SRID = SRID;
	}

	public int getSQID() {
		return SQID;
	}

	public void setSQID(int sqID) {
		SQID = sqID;
	}

	public int getATTRID() {
		return ATTRID;
	}

	public void setATTRID(int attrid) {
		ATTRID = attrid;
	}

	public String getSRValue() {
		return SRValue;
	}

	/**
	 * Null becomes the empty string and other input is trimmed, so the value this setter leaves is
	 * never null. It does not change SRBValue, so the two can disagree; for example, after reset
	 * and then setSRValue with "no", SRBValue is still true.
	 */
	public void setSRValue(String userInput) {
		if (userInput != null)
			this.SRValue = userInput.trim();
		else
			this.SRValue = "";
	}

	public boolean getSRBValue() {
		return SRBValue;
	}

	/**
	 * Overwrites SRValue with the text form of the flag; a later setSRValue replaces that text
	 * without changing the flag.
	 */
	public void setSRBValue(boolean userInput) {
		this.SRBValue = userInput;
		if (userInput == true) {
			this.SRValue = "true";
		} else {
			this.SRValue = "false";
		}
	}

	public String[] getSRObject() {
		return SRObject;
	}

	public void setSRObject(String[] srobject) {
		SRObject = srobject;
	}

	/**
	 * Returns null for an index at or beyond the array length, for example index 2 of a
	 * two-element array. SRObject must be non-null here.
	 */
	public String getIndvSRObject(int index) {
		if (Array.getLength(SRObject) <= index) {
			return null;
		} else {
			return SRObject[index];
		}
	}

	public void setIndvSRObject(int index, String element) {
		// Requires an array already long enough for index and a non-null element, which is
		// trimmed. After reset the array has length 0, so no index fits until setSRObject supplies
		// a longer array.
		this.SRObject[index] = element.trim();
	}

	/**
	 * Lists the array entries as index=value pairs; for example, {"a","b"} gives 0=a; 1=b; and a
	 * missing array gives the word null. SRID is not shown.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		if (this.SRObject != null) {
			for (int i = 0; i < Array.getLength(SRObject); i++)
				buf.append(
					new StringBuilder(String.valueOf(i))
						.append("=")
						.append(this.getIndvSRObject(i))
						.append("; ")
						.toString());
		} else {
			buf.append("null");
		}
		
		return (
			new StringBuilder("ScreenerResponseForm { \nint SQID                 { ")
				.append(SQID)
				.append(" }\n")
				.append("int ATTRID               { ")
				.append(ATTRID)
				.append(" }\n")
				.append("String SRValue           { ")
				.append(SRValue)
				.append(" }\n")
				.append("boolean SRBValue         { ")
				.append(SRBValue)
				.append(" }\n")
				.append("String[] SRObject        { ")
				.append(buf)
				.append(" }\n")
				.append("ActionErrors errors      { ")
				.append(errors)
				.append(" }\n")
				.append("                      }")
				.append(" \n")
				.toString());
	}

	public String getToString() {
		return toString();
	}
	
	/**
	 * Only SRID, SRValue and SRBValue are written; SQID, ATTRID and the array are left out.
	 */
	public String toXMLString() {
		StringBuffer strBuf;
		strBuf = new StringBuffer( new StringBuilder("<ScreenerResponseForm ").append("srid=\"").
				append(this.getSRID()).append("\">\n")
					.toString());
											
		strBuf.append(new StringBuilder("<SRValue>").append(this.getSRValue()).
					append("</SRValue>\n").toString());
		strBuf.append(new StringBuilder("<SRBValue>").append(this.getSRBValue()).
			append("</SRBValue>\n").toString());

		strBuf.append("</ScreenerResponseForm>\n");
		return strBuf.toString();
	}
	
	public String getToXMLString() {
		StringBuffer strBuffer =  new StringBuffer(new StringBuilder("<xml id=ScreenerResponseForm>\n")
	   		 .append(this.toXMLString())
	   		 .append("</xml>").toString());
		return strBuffer.toString();
	}
	
	/**
	 * SRValue is set to null directly rather than through setSRValue, so getSRValue returns null
	 * after reset. SRBValue becomes true, and SRObject becomes an empty array instead of null, so
	 * getIndvSRObject and toString take the non-null path.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.SRValue = null;
		this.SRBValue = true;
		this.SRObject = new String[0];
	}

	public ActionErrors validate(
		ActionMapping mapping,
		HttpServletRequest request) {
		// Returns the ActionErrors last passed to the three-argument overload, or null if none has
		// been passed.
		return (errors);
	}

	public ActionErrors validate(
		ActionMapping mapping,
		HttpServletRequest request,
		ActionErrors error) {
		// Stored first so that the delegated call returns this same object.
		this.errors = error;
		return validate(mapping, request);
	}
}
