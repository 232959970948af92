package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Action performs the Save method on the user object.
 *
 */
public class SaveAccountAction extends Action {

	Logger logger = Logger.getLogger(SaveAccountAction.class);
	
	/**
	 * Set in execute and read by removeDisplayNameToSkipDuplicateCheck, so it must be assigned
	 * before that call.
	 */
	String bundleName = null;

	/**
	 * Method called by the action execute. Saves changes made on the My Account page for the selected user,
	 * and returns to the same page with the changes
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		MutableBaseForm mutableBaseForm= (MutableBaseForm) form;
		HttpSession session = request.getSession();
		String forward = "error";
		ActionErrors actionErrors = new ActionErrors();
		try {
		
			//Retrieve user from database
			MutableUser authUser = new MutableUser();
			// The stored user is loaded by the form's user ID only to compare display names.
			authUser.setUsersID(mutableBaseForm.getUserID());
			authUser.load();
			
			bundleName = DomainUtils.getBundleName(request);
			
			//If the user didn't change their display name, then remove it from the form
			//so that we don't run into the duplicate display name error
			if(mutableBaseForm.getUser().getDisplayName() != null && authUser.getDisplayName() != null){
				if(mutableBaseForm.getUser().getDisplayName().equals(authUser.getDisplayName())){
					removeDisplayNameToSkipDuplicateCheck(mutableBaseForm);
				}
			}

			//Attempt to validate the form
			actionErrors = mutableBaseForm.validate(mapping, request);
			if (actionErrors.size() > 0) {
				forward = "error";
				saveErrors(request, actionErrors);
				return mapping.findForward(forward);
			} else {
				//Save the account
				mutableBaseForm.save();
				forward ="success";
				if(logger.isDebugEnabled()){logger.debug(new StringBuilder().append("Forward: ").append(forward).toString());}
				
				//Remove the session forms so they don't exist anymore
				session.removeAttribute("baseForm");
				session.removeAttribute("loginForm");
			}
		
		} catch (Exception e) {
			// Any exception, including a failed load, shows "error.unknown" under the
			// "error.signin.nmr" key.
			actionErrors.add("error.signin.nmr", new ActionMessage(
					"error.unknown"));
			saveErrors(request, actionErrors);
			logger.error(e.getMessage(), e);
			forward = "error";
		}
		return mapping.findForward(forward);
	}
	
	/**
	 * Remove display name from the form so that we don't run into the duplicate display name error
	 */
	private void removeDisplayNameToSkipDuplicateCheck(MutableBaseForm baseForm) {

		try {
			MutableBaseScreenerPage page = baseForm.getPage();
			MutableBaseScreenerQuestionSummary summary = null;
			MutableBaseScreenerQuestion question = null;
			// The break exits only the inner loop, so the first matching question in every summary
			// is cleared. An exception is logged and swallowed, and whatever was already cleared
			// stays cleared.
			for (int i = 0; i < page.getQuestions().size(); i++) {
				summary = (MutableBaseScreenerQuestionSummary) page.getQuestionSummary(i);
				for(int j = 0; j < summary.getDetailQuestions().size(); j++){
					question = (MutableBaseScreenerQuestion)summary.getDetailQuestions().elementAt(j);
					// The group name is compared against the bundle-specific
					// "createnewuser.displayName" property.
					if (question.getSQGroupName() != null && question.getSQGroupName().equals(FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName))){
						// The response is set to an empty string, not null.
						question.setResponseValue("");
						break;
					}
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * If the form has the newsletter checkbox checked, then true is returned
	 */
	private boolean newsLetterCheckboxChecked(MutableBaseForm baseForm) {
		// Returns true if any "BeloNewsletters" question has response "1". A later exception keeps
		// an earlier true; otherwise the result is false.
		boolean checked = false;
		
		try {
			MutableBaseScreenerPage page = baseForm.getPage();
			
			for (int i = 0; i < page.getQuestions().size(); i++) {
				MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary) page.getQuestionSummary(i);
				for(int j = 0; j < summary.getDetailQuestions().size(); j++){
					MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion)summary.getDetailQuestions().elementAt(j);
					if (question.getSQGroupName() != null && question.getSQGroupName().equals("BeloNewsletters")){
						if(question.getResponseValue() != null && question.getResponseValue().equals("1")){
							checked = true;
							break;
						}
					}
				}
			}
		
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		return checked;
	}
}
