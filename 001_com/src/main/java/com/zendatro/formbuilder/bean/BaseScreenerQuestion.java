/*
 * Models a single screener question: its texts, group name and order, the user's response, an
 * optional list of selectable attributes and the flags that drive validation. Setting a response,
 * or a default when none is set, marks the attribute whose ID matches as selected, and reading the
 * response turns a blank value into null. validate checks only questions flagged both for
 * validation and as required. It either looks for a selected, non-empty attribute or, when there
 * are no attributes, checks that a response exists and fits the configured maximum length. Each
 * error is added under the question's ID.
 */
package com.zendatro.formbuilder.bean;

import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * @web.bean name="basequestion"
 */
public class BaseScreenerQuestion extends org.apache.struts.action.ActionForm
{
    private Logger logger = Logger.getLogger(BaseScreenerQuestion.class);
    /**
     * Selectable options in insertion order. setResponseValue and validate walk them by index.
     */
    private Vector AttributeList = new Vector();    
    private Date  calEndDate;    
    private Date  calStartDate;    
    private String endDate;
    private int    responseID;
    private String responseValue;
    private String SDDClassType;
    private String SDDDescription;
    private String SDDDisplayText;
    private int    SDDAttributes;
    private BigInteger serviceID = new BigInteger("0");
    private String SQClassType;
    private String SQDefaultValue;
    private String SQDescription;
    private String SQDisplayText;
    private String SQError;
    private String SQGroupName;
    private int    SQID;
    private int    PQOrderNumber;
    private boolean SQRequired;
    private boolean SQValidate;
    private String startDate;
    private Date lastModifiedDate;
    private Date dateCreated;        
    private int userID;
    private String languageCD;    
    
    public BaseScreenerQuestion() {
	}
	
	public void addAttribute(BaseScreenerQuestionAttribute ssqa) {
		AttributeList.add(ssqa);
	}	
	
    public BaseScreenerQuestionAttribute getAttribute(int index) {
        
        // An index past the end yields null and is logged at debug level. A negative index makes
        // elementAt throw.
        if(AttributeList.size()<=index){
            if(logger.isDebugEnabled()){
                logger.debug("returning null");
            }
            return null;
        }
        return (BaseScreenerQuestionAttribute)AttributeList.elementAt(index);
    }
    
	/**
	 * @web.field
	 */
    public Vector getAttributeList(){
        return AttributeList;
    }
    
	/**
	 * @web.field
	 */
    public Date getCalEndDate(){
        return calEndDate;
    }
    
	/**
	 * @web.field
	 */
    public Date getCalStartDate(){
        return calStartDate;
    }
    
	/**
	 * @web.field
	 */
    public String getEndDate(){
    	if (endDate == null)
    		return null;
    	return endDate;
    }
    
	/**
	 * @web.field
	 */
    public int getResponseID(){
        return responseID;
    }
    
	/**
	 * @web.field
	 */
    public String getResponseValue(){
    	// A blank or whitespace-only response is stored back as null, so this getter changes the
    	// field, and validate treats blank input as missing.
    	if (responseValue != null && responseValue.trim().equals("")) {
    		responseValue = null;
    	}
        return responseValue;

    }
    
	/**
	 * @web.field
	 */
    public String getSDDClassType(){
        return SDDClassType;
    }
    
	/**
	 * @web.field
	 */
    public String getSDDDescription(){
        return SDDDescription;
    }
    
	/**
	 * @web.field
	 */
    public String getSDDDisplayText(){
        return SDDDisplayText;
    }
    
	/**
	 * @web.field
	 */
    public BigInteger getServiceID(){
        return serviceID;
    }
    
	/**
	 * @web.field
	 */
    public String getSQClassType(){
        return SQClassType;
    }
    
	/**
	 * @web.field
	 */
    public String getSQDefaultValue(){
        return SQDefaultValue;
    }
    
	/**
	 * @web.field
	 */
    public String getSQDescription(){
        return SQDescription;
    }
    
	/**
	 * @web.field
	 */
    public String getSQDisplayText(){
        return SQDisplayText;
    }
    
	/**
	 * @web.field
	 */
    public String getSQError(){
        return SQError;
    }
    
	/**
	 * @web.field
	 */
    public String getSQGroupName(){
        return SQGroupName;
    }
    
	/**
	 * @web.field
	 */
    public int getSQID(){
        return SQID;
    }
    
	/**
	 * @web.field
	 */
    public int getPQOrderNumber(){
        return PQOrderNumber;
    }
    
    
	/**
	 * @web.field
	 */
    public String getStartDate(){
    	if (startDate == null)
    		return null;
        return startDate;
    }
    
	/**
	 * @web.field
	 */
    public int getUserID(){
        return userID;
    }
    
	/**
	 * @web.field
	 */
	public String getLanguageCD() {
		return this.languageCD;
	}
	
    public boolean isSQRequired()    {
        return SQRequired;
    }
    public boolean isSQValidate(){
        return SQValidate;
    }
    public void setAttributeList(Vector attributeList) {
        AttributeList = attributeList;
    }
    public void setCalEndDate(Date date) {
        calEndDate = date;
    }
    public void setCalStartDate(Date date) {
        calStartDate = date;
    }
    public void setEndDate(String date) {
        endDate = date;
    }
    public void setResponseID(int id){
        responseID = id;
    }
    public void setResponseValue(String value){
    	// mark the attribute whose ID matches the value as selected
    	if (AttributeList.size() > 0) {
    		for (int k = 0; k < AttributeList.size(); k++) {
    			BaseScreenerQuestionAttribute ssqa = getAttribute(k);
    			ssqa.setSelected(ssqa.getAttrIDString().equals(value));
    		}
    	}
        responseValue = value;
    }
    
    public void setSDDClassType(String classType){
        SDDClassType = classType;
    }
    public void setSDDDescription(String description){
        SDDDescription = description;
    }
    public void setSDDDisplayText(String text) {
        SDDDisplayText = text;
    }
public void setServiceID(BigInteger id) {
    serviceID = id;
}
    public void setSQClassType(String classType) {
        SQClassType = classType;
    }
    /**
     * Sets the default value, and uses it as the response if none is set yet.
     */
    public void setSQDefaultValue(String value) {
    	
        SQDefaultValue = value;
		// Checks the field rather than getResponseValue, so a blank response already set is not
		// null and keeps the default from being applied.
		if(responseValue == null && value != null){
			setResponseValue(value);
		}    	
    }
    
    public void setSQDescription(String description) {
        SQDescription = description;
    }
    
    public void setSQDisplayText(String text) {
        SQDisplayText = text;
    }
    
    public void setSQError(String text) {
        SQError = text;
    }
    
	public void setSQGroupName(String name) {
		SQGroupName = name;
	}
	
    public void setSQID(int id) {
        SQID = id;
    }
    
    public void setPQOrderNumber(int nbr) {
        PQOrderNumber = nbr;
    }
    
    public void setSQRequired(boolean required){
        SQRequired = required;
    }
    
    public void setSQValidate(boolean validate) {
            SQValidate=validate;
    }
    
    public void setStartDate(String date) {
        startDate = date;
    }
    
  /**
   * @web.field
   */
 public Date getLastModifiedDate(){
   return this.lastModifiedDate;
 }
 
 public void setLastModifiedDate(Date lastModifiedDate) {
   this.lastModifiedDate = lastModifiedDate;
 }

  /**
   * @web.field
   */
 public Date getDateCreated(){
   return this.dateCreated;
 }
 
 public void setDateCreated(Date date) {
   dateCreated = date;
 }

	public void setUserID(int userID) {
		this.userID = userID;
	}
	
    public void setLanguageCD(String language) {
    	this.languageCD = language;
    }
    
    /**
     * Starts from an empty ActionErrors. The three-argument form lets a page pass one shared
     * collection through all its questions.
     */
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
    	return validate(mapping,request,new ActionErrors());
    }
    
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request,ActionErrors errors)
    {
		int maxLength = 0;
		String maxLengthString = null;
		
		// Nothing is checked unless both SQValidate and SQRequired are true, and the
		// maximum-length check below also runs only in that case.
		if(SQValidate){
			if(SQRequired){
				int ErrID;
				// A question with any attributes is judged only by its selection, and its response
				// value is not checked.
				if(AttributeList.size() > 0)
				{
					//we have attributes so look for one that is selected
					boolean attributeFound = false;
					String temp;
					for(int i=0;i < getAttributeList().size();i++)
					{
						BaseScreenerQuestionAttribute sda = getAttribute(i);
						// Hyphens become spaces first, so a selected attribute whose text is only
						// hyphens and spaces, such as "--", counts as no selection.
						temp = sda.getAttrDisplayText().replace('-',' ');
						if(sda.isSelected() && !temp.trim().equals(""))
						{
							//we found one that is selected, so we can break out of the loop
							attributeFound = true;
							break;
						}	
					}
					if(!attributeFound)
					{
						// The error is keyed by the question ID as a string, and the message key
						// is SQError with ".required" appended: SQError "q.age" gives
						// "q.age.required".
						errors.add(
							Integer.toString(getSQID()),
							new ActionMessage(SQError + ".required")
							);
						logger.debug("Error found - required - " + SQID + " - " + SQError + ".required");

					}					
				} else {
					if(getResponseValue() == null)
					{
						ErrID = SQID;
						errors.add(
							Integer.toString(ErrID),
							new ActionMessage(SQError + ".required")  
							);
						logger.debug("Error found - required - " + SQID + " - " + SQError + ".required");
					} else {
						try {
							// The limit comes from the basequestion.maxlength key of the common
							// bundle, and a missing key means no length check. A limit of 255
							// flags a 300-character response.
							maxLengthString = FormBuilderPropertyLookup.getProperty("basequestion.maxlength", "common");
							if (maxLengthString != null) {	
								maxLength = Integer.parseInt(maxLengthString);
								if(getResponseValue().length() > maxLength){
									ErrID = SQID;
									errors.add(
										Integer.toString(ErrID),
										new ActionMessage("error.basequestion.maxlength")
									);
									logger.error("Error found - response greater than max length (" + maxLengthString + ") - " + SQID + " - " + SQError + ".maxlength");

								}							
							}
						} catch (Exception e) {
							// A non-numeric limit makes parseInt throw and lands here: the failure
							// is logged and no length error is added.
							logger.error("Error retrieving basequestion.maxlength");
						}
					}
				}
			}
		}
        return errors;
    }
	public int getSDDAttributes() {
		return SDDAttributes;
	}
	/**
	 * Tests the stored SDDAttributes count, not the size of AttributeList, so the two can
	 * disagree.
	 */
	public boolean hasAttributes() {
		return (SDDAttributes > 0);
	}	
	public void setSDDAttributes(int i) {
		SDDAttributes = i;
	}
}
