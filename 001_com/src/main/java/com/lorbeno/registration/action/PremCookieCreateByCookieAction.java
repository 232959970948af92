/*
 * Sets the premium cookie for a visitor identified by the single sign-on cookie and then redirects
 * to the fw target. In three cases it writes an XML status document to the response through
 * SSOHelper instead of setting the cookie: the cookie is missing, the user cannot be loaded, or
 * the profile is not premium while FORCE_PREM_CONTENT_ON is off. Any other exception sends HTTP
 * 500. Every path, failures included, returns a redirect to fw.
 */
package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.RegistrationConstants;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.lorbeno.registration.cookie.PremiumCookie;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.singlesignon.SSOHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that looks up the user for the provided single signon cookie
 * and sets the premium cookie. If the cookie is missing, the user is not
 * found or is not a premium subscriber, an XML status is sent back.
 */
public class PremCookieCreateByCookieAction extends Action {

	Logger logger = Logger.getLogger(PremCookieCreateByCookieAction.class);
	
	/**
	 * Method called when the action is executed. Checks cookie information and responds with
	 * appropriate XML where needed
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		String fw = request.getParameter("fw");
		MutableUser user = new MutableUser();
		
		String cookieString = null;
		try {
			// A non-empty fw is resolved against the site by DomainUtils, and an absent or empty
			// one falls back to the parent base URL. The result is also exposed to views as the fw
			// request attribute.
			fw = (fw!=null && fw.length()!=0)?DomainUtils.getSiteUrl(request, fw):DomainUtils.getParentBaseUrl(request);
			if (logger.isDebugEnabled()) {logger.debug(new StringBuilder().append("fw :").append(fw).toString());}
			request.setAttribute("fw",fw);
			cookieString = CookieUtils.getBeloCookie(request);
			if (cookieString != null) {
				user.setBeloCookieID(cookieString);
				// The user is found by the SSO cookie ID, and the profile is then fetched by that
				// user's name.
				user.load();
				
				Response<UserProfile> responseProfile = AccountUtils.getUserProfile(SourceSystem.website,user.getUserName());
				UserProfile userProfile = responseProfile.getUserProfile();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("Premium subscriber: ").append(
							userProfile.isPremiumSubscriber()).append(", email: ").append(userProfile.getEmailAddress()).toString());
				}
				// With the flag on, non-premium profiles also get the cookie; with it off, a
				// non-premium profile gets the user-not-linked status and no cookie.
				if (!RegistrationConstants.FORCE_PREM_CONTENT_ON & !userProfile.isPremiumSubscriber()) {
					String msg = buildErrorResponse(SSOHelper.STATUS_USER_NOT_LINKED);
					if (logger.isDebugEnabled()) {logger.debug(new StringBuilder().append("Account :").append(user.getUserName()).append(msg).toString());}
					SSOHelper.sendResponse(response,msg);
					return new ActionForward(fw, true);
				} 
				PremiumCookie premiumCookie = new PremiumCookie(String.valueOf(userProfile.getUid()), userProfile.isMasterAccountHolder());
				// The leading dot scopes the cookie to the domain and its subdomains, so
				// "example.com" gives ".example.com".
				premiumCookie.setDomain(new StringBuilder().append(".").append(DomainUtils.getDomainName(request)).toString());
	            response.addCookie(premiumCookie);
				if (logger.isDebugEnabled()) {logger.debug(new StringBuilder().append("premium cookie set :").append(premiumCookie.getValue()).toString());}
			} else {
				String msg = buildErrorResponse(SSOHelper.STATUS_IMG_COOKIE_NOT_PRESENT);
				logger.warn(msg);
				SSOHelper.sendResponse(response,msg);
				return new ActionForward(fw, true);
			}
		} catch (UserNotFoundException e) {
			String msg = buildErrorResponse(SSOHelper.STATUS_USER_NOT_FOUND);
			logger.error(new StringBuilder().append(e.getMessage()).append(" for the provided cookie").toString());
			SSOHelper.sendResponse(response,msg);
			return new ActionForward(fw, true);
		} catch (Exception e) {
			try {
				logger.error(e.getMessage(), e);
				// Exceptions other than a missing user get a bare 500; if sending that also fails,
				// the failure is only logged.
				response.sendError(500);
				return new ActionForward(fw, true);
			} catch (IOException e1) {
				logger.error(new StringBuilder().append("Unable to set response failure:").append(e.getMessage()).toString());
				return new ActionForward(fw, true);
			}
		}
		return new ActionForward(fw, true);
	}
	
	
	/**
	 * Wraps the status in a fixed XML envelope. For example, status S gives <?xml
	 * version="1.0"?><PremCookieCreateByCookieAction><Status>S</Status></PremCookieCreateByCookieAction>.
	 */
	private String buildErrorResponse(String status) {
		
		StringBuilder strBuf = new StringBuilder("<?xml version=\"1.0\"?>");
		strBuf.append("<PremCookieCreateByCookieAction>");
		strBuf.append("<Status>");
		strBuf.append(status); 
		strBuf.append("</Status>");
		strBuf.append("</PremCookieCreateByCookieAction>");		
			
		return strBuf.toString();
	}
}
