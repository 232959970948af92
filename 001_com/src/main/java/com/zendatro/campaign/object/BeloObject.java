/*
 * Declares what a screener answer checker offers: access to its question and the user's response,
 * and validation that adds any problems to a given ActionErrors and returns it.
 */
package com.zendatro.campaign.object;

import com.zendatro.campaign.registration.bean.ScreenerQuestionForm;
import com.zendatro.campaign.registration.bean.ScreenerResponseForm;

import org.apache.struts.action.ActionErrors;

public interface 	BeloObject	{
	public ScreenerResponseForm getUserResponse();
	public void setUserResponse(ScreenerResponseForm userResponse);
	public ScreenerQuestionForm getQuestion();
	public void	setQuestion(ScreenerQuestionForm question);
	public ActionErrors	validateUserResponse( ActionErrors errors );
}
