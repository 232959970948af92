/*
 * Chooses the registered-user JSP for a mobile device without reading any request parameters.
 * execute matches the session's device string against iPad, iPhone, droid and olive in that order.
 * It writes the short device name back into the session and forwards directly to
 * /WEB-INF/jsp/<domain>/mobile/<device>/<page>. An unrecognized device or any exception results in
 * the mapping's error forward.
 */
package com.lorbeno.registration.action.mobile;

import com.lorbeno.registration.DomainUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadMobileRegSigninRegisterAction extends Action {
	Logger logger = Logger.getLogger(LoadMobileRegSigninRegisterAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		 String forward = "error";
		 
	        try {
	            HttpSession session = request.getSession();
	            String device =  "";

	            // This holds a user-agent string on first use, or a short device name written by
	            // an earlier step. A null value throws at the first contains call and falls
	            // through to the error forward.
	            String userAgent = (String) session.getAttribute("device");

	            if (logger.isDebugEnabled()) {
	                logger.debug("userAgent: " + userAgent);
	            }
		
	            String platformPage = "isRegisterediPad.jsp";
	            // iPad is tested before iPhone, so a string containing both takes the iPad branch
	            // and its default page isRegisterediPad.jsp.
	            if (userAgent.contains("iPad")) {
	                device = "iPad";
	                if (logger.isDebugEnabled()) {
	                    logger.debug("iPad detected");
	                }
	            } else if (userAgent.contains("iPhone")) {
	                device = "iPhone";
	                platformPage = "isRegisterediPhone.jsp";
	                if (logger.isDebugEnabled()) {
	                    logger.debug("iPhone detected");
	                }
	            } else if (userAgent.contains("droid")) {
	                device = "droid";
	                platformPage = "isRegisteredAndroid.jsp";
	                if (logger.isDebugEnabled()) {
	                    logger.debug("Android detected");
	                }
	            } else if (userAgent.contains("olive")) {
	                device = "olive";
	                platformPage = "isRegisteredOlive.jsp";
	                if (logger.isDebugEnabled()) {
	                    logger.debug("Olive detected");
	                }
	            } else {
	                logger.warn("No known device");
	                return mapping.findForward("error");
	            }

	            String domainName = DomainUtils.getDomainName(request);
	            session.setAttribute("device", device);
	            if (logger.isDebugEnabled()) {
	                logger.debug("forward to: /WEB-INF/jsp/" + domainName + "/mobile/" + device
	                        + "/" + platformPage);
	            }
	            // Example: domain news with an iPhone gives
	            // /WEB-INF/jsp/news/mobile/iPhone/isRegisterediPhone.jsp.
	            return new ActionForward(  "/WEB-INF/jsp/" + 
	                    domainName + "/mobile/" + device + "/" + platformPage);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		
		// The forward is looked up here only for the debug message; the same lookup is returned
		// below.
		if ( logger.isDebugEnabled() ) {
			logger.debug("forward to: " + mapping.findForward(forward));
		}
		return mapping.findForward(forward);
	}

}
