/*
 * Checks a screener answer that holds a birth year and adds Struts messages under the COPPA key
 * when the year cannot be read, is too recent or lies in the future. The response must be set
 * through the constructor or setter before validating, or reading its value throws
 * NullPointerException.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;
import com.zendatro.constants.Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;

public class 	BeloBirthYear	implements BeloObject	{

    private ScreenerResponseForm userResponse;
    private ScreenerQuestionForm question;
    

	public BeloBirthYear(ScreenerResponseForm userResponse)	{
		this.userResponse = userResponse;
	}

    public BeloBirthYear() {
    }

	public ScreenerResponseForm getUserResponse() {
		return userResponse;
	}

	public void setUserResponse(ScreenerResponseForm userResponse)	{
		this.userResponse = userResponse;
	}

	public ScreenerQuestionForm getQuestion()	{
		return question;
	}
	
	public void setQuestion(ScreenerQuestionForm question)	{
		this.question = question;
	}

	/**
	 * Adds to and returns the same ActionErrors object it was given. With current year Y, a birth
	 * year of Y-13 adds error.COPPA, and Y+1 adds both error.COPPA and error.badBDay, since both
	 * checks run. A null value returns errors unchanged, and text that is not an integer, such as
	 * 19x0, adds error.badBDay.
	 */
	public ActionErrors validateUserResponse( ActionErrors errors )	{

  		Calendar today = new GregorianCalendar();
		if (this.userResponse.getSRValue() == null) {
			return errors;
		}
		int bday;
		try {
			bday = (new Integer(this.userResponse.getSRValue())).intValue();
		} catch (NumberFormatException e) {
			errors.add(Constants.kCOPPA, new ActionMessage("error.badBDay"));
			return errors;
		}
   		if( bday > (today.get(java.util.Calendar.YEAR))-14 ) {
  			errors.add(Constants.kCOPPA, new ActionMessage("error.COPPA"));		
   		}

   		if( bday > today.get(Calendar.YEAR) )	{
   			errors.add(Constants.kCOPPA, new ActionMessage("error.badBDay"));
   		}
	return errors;
	}
}
