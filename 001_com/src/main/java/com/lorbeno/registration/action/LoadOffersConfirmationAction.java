/*
 * Shows the offers confirmation page that fits the device stored in the session, for a user who
 * must already be in the session as authUser. It reads the user's profile from the source system
 * that matches the device and marks that profile premium. For website visitors it also sets
 * cookies, then stores email and uid in the session. It forwards to a JSP under the domain's
 * directory. A missing user goes to "error" and any exception goes to "next".
 */
package com.lorbeno.registration.action;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UID;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.cookie.CookieUtils;
import com.zendatro.campaign.user.MutableUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadOffersConfirmationAction extends
		Action {

	Logger logger = Logger.getLogger(LoadOffersConfirmationAction.class);

	/**
	 * Method execute
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
						HttpServletResponse response) {

		String forward = "next";

		try {

			HttpSession session = request.getSession();
			
			//Find out the user's device type
			String device = (String)session.getAttribute("device"); 
            if(logger.isDebugEnabled())logger.debug(device);
            
			//Get fw 
			String fw = (String)session.getAttribute("fw");
			// Copies the session's fw to the request for the page; it may be null.
			request.setAttribute("fw", fw);
			
            String platformPage = "";
			//Based upon device, decide what confirmation page to show to user
           	if ("iPad".equals(device)) {
                // iPad optimized page
            	platformPage = "mobile/iPad/iPadOffersConfirmation.jsp";
            	if(logger.isDebugEnabled())logger.debug("iPad detected");
            }
            else	if ("iPhone".equals(device)) {
                // iPhone optimized page 
            	platformPage = "mobile/iPhone/iPhoneOffersConfirmation.jsp";
            	if(logger.isDebugEnabled())logger.debug("iPhone detected");
            }
            else if ("droid".equals(device)) {
                // Android optimized page 
            	platformPage = "mobile/droid/androidOffersConfirmation.jsp";
            	if(logger.isDebugEnabled())logger.debug("Android detected");
            }
            else if ("olive".equals(device)) {
                // Olive optimized page 
            	platformPage = "mobile/olive/oliveOffersConfirmation.jsp";
            	if(logger.isDebugEnabled())logger.debug("olive detected");
            }
            else {
                // default browser page 
            	platformPage = "offers/offersConfirmation.jsp";
            	if(logger.isDebugEnabled())logger.debug("browser default");
            	// Resetting an unknown or null device to an empty string lets the later
            	// device.equals chain run without a null and map it to the website source.
            	device = "";
            }
			
   
			MutableUser user = (MutableUser) request.getSession().getAttribute("authUser");

			if (user == null) {
				logger.warn("User not logged in");
				return mapping.findForward("error");
			}

			String email = user.getUserName();
			UID<String> uid = user.getUid();
			
			user.load();
			
			// This chain must stay in step with the page choice above; note that olive maps to
			// SourceSystem.iPadOlive.
			SourceSystem source = null;
			if(device.equals("iPad")) {
				source = SourceSystem.iPad;
			}else if(device.equals("iPhone")) {
				source = SourceSystem.iPhone;
			}else if(device.equals("droid")) {
				source = SourceSystem.droid;
			}else if(device.equals("olive")) {
				source = SourceSystem.iPadOlive;
			}else {
				source = SourceSystem.website;
			}
			
			Response<UserProfile> responseValue = AccountUtils.getUserProfileByUID(source, uid.getValue());
			
			// If the lookup yields no profile, the calls below throw and the catch sends the user
			// to the "next" forward.
			UserProfile up = responseValue.getUserProfile();
			if( logger.isDebugEnabled() ) {
				logger.debug("NMR Premium subscriber: " + up.isPremiumSubscriber() + ", uid: " + uid + ", email: " + email);
			}

			// After this the profile object always reports premium, and that object is what the
			// cookie setup below receives.
			if( !up.isPremiumSubscriber() ) {
				up.setPremiumSubscriber(true);
			}
			
			if( logger.isDebugEnabled() ) {
				logger.debug("Registration Premium subscriber: " + up.isPremiumSubscriber() + ", uid: " + uid + ", email: " + email);
			}
			
			// Only browser visitors get cookies; all four mobile device types skip this step.
			if(source.equals(SourceSystem.website)){
				CookieUtils.setAllCookies(request, user, response, up);
			}

			// Email and uid were read from the session user before load() was called.
			session.setAttribute("email", email);
			session.setAttribute("uid", uid);

			if( logger.isDebugEnabled() ) {
				logger.debug("email :" + email + "\n" +
							 "uid :" + uid);
			}
			
			
			
		
            // For domain d and device iPhone this gives
            // /WEB-INF/jsp/d/mobile/iPhone/iPhoneOffersConfirmation.jsp; the default browser case
            // gives /WEB-INF/jsp/d/offers/offersConfirmation.jsp.
            String nextPage = "/WEB-INF/jsp/"+DomainUtils.getDomainName(request)+"/"+platformPage; 
            if(logger.isDebugEnabled())logger.debug("nextPage: "+nextPage);
            return new ActionForward(nextPage);  
			
		} catch(Exception e) {
			logger.error(e.getMessage(), e);
			// Any failure ends here, including a missing profile or an error from the domain
			// lookup.
			return mapping.findForward( forward );
		}

		
	}
}
