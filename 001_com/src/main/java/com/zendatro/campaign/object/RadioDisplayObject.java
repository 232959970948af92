/*
 * Display object for radio-button screener answers that adds no behaviour of its own; both
 * constructors and loadResponse hand straight off to DisplayObject.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import java.sql.ResultSet;

public class RadioDisplayObject extends DisplayObject
{
	public RadioDisplayObject()
	{
		super();
	}
	
	public RadioDisplayObject(ScreenerQuestionForm answerType, ScreenerResponseForm sResponse)
	{
		super(answerType, sResponse);
	}
	
	public void loadResponse(ResultSet rs, Object rForm)
	{
		super.loadResponse(rs, rForm);
	}
}
