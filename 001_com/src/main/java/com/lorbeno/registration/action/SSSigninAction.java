/*
 * Signs a user in from a uid request parameter. The profile is fetched by UID, the user is loaded
 * by the profile's email address, and CookieUtils sets the sign-in cookies before the redirect to
 * the fw target. A missing uid, an unknown user or any other exception is logged and ends at the
 * "error" forward.
 */
package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.user.MutableUser;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is used for setting cookie for user.
 * 
 */
public class SSSigninAction extends Action {
	private static Logger logger = Logger.getLogger(SSSigninAction.class);
	
	/**
	 * This method adds cookie in the request response header.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws IOException {
		
		// Never reassigned; the success path returns from inside the try, so reaching the end
		// always means "error".
		String forward = "error";
		
		String fw = request.getParameter("fw");
		MutableUser authUser = null;
		try {
			// A non-empty fw is resolved against the site, and otherwise the parent base URL is
			// used; the value is also stored as a request attribute.
			fw = (fw!=null && fw.length()!=0)?DomainUtils.getSiteUrl(request, fw):
				DomainUtils.getParentBaseUrl(request);
			if (logger.isDebugEnabled()) {logger.debug(new StringBuilder().append("fw :").append(fw).toString());}
			request.setAttribute("fw",fw);

			String uid = request.getParameter("uid");
			if(logger.isDebugEnabled()){
				logger.debug(new StringBuilder().append("SSSigninAction:UID : ").append(uid).toString());
			}
			// An absent or empty uid becomes an IllegalArgumentException, which the generic catch
			// logs as an error.
			if(uid!=null && uid.length()!=0){
				Response<UserProfile> responseobj = AccountUtils.getUserProfileByUID(SourceSystem.website, uid);
				String email = responseobj.getUserProfile().getEmailAddress();
				authUser = new MutableUser();
				authUser.setUserName(email);
				authUser.load();
				
				CookieUtils.setAllCookies(request, authUser, response, responseobj.getUserProfile());
				if (logger.isDebugEnabled()) {logger.debug(new StringBuilder().append("SSSigninAction:forward to :").append(fw).toString());}
				return new ActionForward(fw,true);
			}else{
				throw new IllegalArgumentException("Missing UID");
			}
			
		} catch (UserNotFoundException e) {
			// An unknown user is logged only as a warning and then falls through to the error
			// forward.
			logger.warn(new StringBuilder().append("SSSigninAction::").append(e.getMessage()).toString());

		} catch (Exception e) {
			logger.error(new StringBuilder().append("SSSigninAction::").append(e.getMessage()).toString(), e);
		} 
		if (logger.isDebugEnabled()) {logger.debug(new StringBuilder().append("SSSigninAction::forward to :").append(forward).toString());}
		return mapping.findForward(forward);
	}
}
