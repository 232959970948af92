/*
 * Ties a screener question to the signed-in user's own phone or address records, chosen by a
 * description-detail type string. On load it reads the type from the result row, loads the
 * matching phone or address for the registration form's user and appends it to that user's list,
 * then lets DisplayObject do its normal loading. On write it lets DisplayObject write first and
 * then overwrites the response with "1"/true or "0"/false from that record's validity. Both
 * methods cast the form object to MutableRegForm; "EmailAddress" is accepted but changes nothing,
 * and any other type is only logged.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.MutableRegForm;
import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;
import com.zendatro.campaign.user.MutableAddress;
import com.zendatro.campaign.user.MutablePhone;

import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Display object for screener questions backed by the user's phone,
 * address and e-mail data.
 */
public class UserDisplayObject extends DisplayObject
{
	private Logger logger = Logger.getLogger(getClass().getSimpleName());
	
	/**
	 * Creates a new <code>UserDisplayObject</code> instance.
	 * 
	 */
	public UserDisplayObject()
	{
		super();
	}

	/**
	 * Convenience constructor.
	 * 
	 * @param question
	 * @param response
	 */
    public UserDisplayObject(ScreenerQuestionForm question, ScreenerResponseForm response)
    {
        super(question, response);
    }
    
    /*
     *  loadResponse
     * 
     *  This populates the Screener Response form from the ResultSet
     *  Set up the bean based on property type
     *  
     */
    public void loadResponse(ResultSet rs, Object rForm)
    {
    	try
    	{
    		
	    /****************************************------------*/
	    /*** Phone Related Stuff*/
	    /****************************************------------*/
    	String objectType = rs.getString("sdddisplayText");
    	// A null type column or a form that is not a MutableRegForm throws inside the try, and the
    	// error only reaches the info log.
    	if (objectType.equals("Phone"))
        {
    		// The loaded phone goes in at index size(), after the user's existing phones, so each
    		// Phone question adds one entry.
    		MutablePhone phone = new MutablePhone() ;
    		phone.setUsersID(((MutableRegForm)rForm).getUsersID());
    		// The question's default value column holds the phone type id to load.
    		phone.setTypeID(rs.getInt("sqdefaultvalue"));
    		phone.load();
    		phone.setDescription(rs.getString("sqdisplaytext"));		//replaces description inside phone obj
    		((MutableRegForm)rForm).getUser().setPhone(((MutableRegForm)rForm).getUser().getAllPhone().size(), phone);
    		
    	}
    	/****************************************------------*/
	    /*** Address Related Stuff*/
	    /****************************************------------*/
    	else if (objectType.equals("Address"))
    	{
    		MutableAddress addr = new MutableAddress();
    		addr.setUsersID(((MutableRegForm)rForm).getUsersID());
    		// Addresses are always loaded with UDDID 1, whatever the question, and are appended
    		// like phones.
    		addr.setUDDID(1);
    		addr.load();
    		addr.setDescription(rs.getString("sqdisplaytext"));		//replaces description inside address obj
    		((MutableRegForm)rForm).getUser().setAddress(((MutableRegForm)rForm).getUser().getAllAddress().size(), addr);
    	}
        /****************************************------------*/
	    /*** User Related Stuff */
	    /****************************************------------*/
        else if(objectType.equals("EmailAddress")){}
    	else   	    	
    	 logger.info("UserDisplayObject does not currently support the:" + objectType + " ScreenerDescriptionDetail object.");
    	}
    	catch(Exception e){ logger.info("UserDisplayObject:loadResponse exception:" + e.getMessage()); }

		// This runs after the try, so base loading still happens when the user lookup failed.
		super.loadResponse(rs, rForm);
    }

    //** writeResponse
    //**
    //**  Sets the response value from the validity of the user's matching phone or address.
    public void writeResponse(int rNum, Object rForm){
    	
    	super.writeResponse(rNum,rForm);
    	MutableRegForm regForm = (MutableRegForm) rForm;
    	
    	String objectType = regForm.getQuestions(rNum).getSDDDisplayText();
    	if(objectType.equals("Phone"))
    	{
		    int iPhoneSize = regForm.getUser().getAllPhone().size();
			for(int i = 0; i < iPhoneSize; i++)
			{
				MutablePhone phone = regForm.getUser().getPhone(i);
				// Every phone whose type id equals the question's default value writes the result,
				// so with several matches the last one wins. For example, types [2, 5] with
				// default "5" and phone 5 invalid gives "0"/false. A non-numeric default throws
				// NumberFormatException, but only when there is a phone to compare.
				if(phone.getTypeID() == Integer.parseInt((String) regForm.getQuestions(rNum).getSQDefaultValue()) )
				{
	            	if (phone.isValid())
	            	{ response.setSRValue("1");
	            	response.setSRBValue(true);
	            	}else{
	            		response.setSRValue("0");
	            		response.setSRBValue(false);
	            	}
				}
        }
    	return;}
    	   	
    /****************************************------------
	     *** Address Related Stuff */
	    /****************************************------------*/
    	if(objectType.equals("Address")){
		    int iAddrSize = regForm.getUser().getAllAddress().size();
			// Each address overwrites the response in turn, so only the last address's validated
			// flag counts. With no addresses the value written by DisplayObject stays.
			for(int i = 0; i < iAddrSize; i++){
				MutableAddress adr = regForm.getUser().getAddress(i);
	            	if (adr.getValidated())
	            	{ response.setSRValue("1");
	            	response.setSRBValue(true);
	            	}else{
	            		response.setSRValue("0");
	            		response.setSRBValue(false);
	            	}
			}
    	return;}
    	
    	/****************************************------------
	     *** User Related Stuff */
	    /****************************************------------*/
    	if(objectType.equals("EmailAddress"))
    	{    		return;	}
    	
    	else
    	logger.info("UserDisplayObject does not currently support the:" + objectType + " ScreenerDescriptionDetail object.");
    }
}
