/*
 * Display object for multi-checkbox screener answers that turns the posted checkbox value into a
 * "true" or "false" string and a matching boolean on the response.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;

public class MultiCheckBoxDisplayObject extends DisplayObject
{
	public MultiCheckBoxDisplayObject()
	{
		super();
	}
	
	public MultiCheckBoxDisplayObject(ScreenerQuestionForm answerType, ScreenerResponseForm sResponse)
	{
		super(answerType, sResponse);
	}
	
	public void loadResponse(ResultSet rs, Object rForm)
	{
		super.loadResponse(rs, rForm);
	}

	public void writeResponse(int rNum, Object rForm)
	{
		response.setATTRID(0);
		// A ticked box posts "on". Any other value except an existing "false" becomes "false", so
		// a value that is already "false" keeps its boolean untouched.
		if( response.getSRValue().equals("on") )
		{
			response.setSRValue("true");
			response.setSRBValue( true );
		}
		else if ( !response.getSRValue().equals("false") )
		{
			response.setSRValue("false");
			response.setSRBValue( false );
		}
	}
}
