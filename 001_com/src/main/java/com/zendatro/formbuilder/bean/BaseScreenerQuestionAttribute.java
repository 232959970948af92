/*
 * Represents one selectable option of a screener question: a numeric ID, display text resolved
 * from a resource bundle, a default value, an order number and a selected flag.
 * BaseScreenerQuestion compares a response against getAttrIDString to set the flag, and reads the
 * display text and the flag when it validates.
 */
package com.zendatro.formbuilder.bean;

import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class BaseScreenerQuestionAttribute extends org.apache.struts.action.ActionForm {
    private String attrDisplayText;
    private String attrDefaultValue;
    private int attrOrderNumber;
    private long attrID;
	private boolean selected = false;
    
    /**
     * @web.field 
     */
    public long getAttrID(){
        return attrID;
    }
    
    /**
     * @web.field 
     */
    public String getAttrIDString(){
        // Decimal form of the ID, so 42 gives "42". A response value must equal this string for
        // the attribute to be marked selected.
        return Long.toString(attrID);
    }
    
    /**
     * Set the attribute id.
     */
    public void setAttrID(long id){
        attrID = id;
    }
    
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
    	return validate(mapping,request,new ActionErrors());
    }
    
    /**
     * Adds nothing and returns the given collection, so an attribute never produces errors of its
     * own.
     */
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request,ActionErrors error)
    {   
    	return error;
    }
    
    /**
     * @web.field 
     */
    public String getAttrDefaultValue(){
        return attrDefaultValue;
    }
    
    public void setAttrDefaultValue(String text){
        attrDefaultValue = text;
        
    }

    /**
     * @web.field 
     */
    public String getAttrDisplayText(){
        return attrDisplayText;
    }
    /**
     * Set the attribute text.  The text is a property key, so the
     * display text is looked up in the bundle, falling back to the key itself
     */
    public void setAttrDisplayText(String text,String bundleName){
        String temp = FormBuilderPropertyLookup.getProperty(text,bundleName);
        // The lookup result is used whenever it is non-null, so even an empty bundle entry
        // replaces the key, and validate then treats that attribute's text as empty.
        if(temp != null){
            attrDisplayText = temp;
        } else{
            attrDisplayText = text;
        }
    }
    
    /**
     * @web.field 
     */
    public int getAttrOrderNumber(){
        return attrOrderNumber;
    }
    
    /**
     * Set the attribute order number
     */    
    public void setAttrOrderNumber(int nbr){
        attrOrderNumber = nbr;
    }
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
