/*
 * Prepares the mobile sign-in step by resolving the return address and recording the device, then
 * hands off to the mapping's next forward. execute takes fw from the request, or falls back to the
 * parent base URL, and exposes it as a request attribute. It then matches the session's device
 * string the same way as the registration pages and rewrites the session entry to the short device
 * name. Only an unrecognized device returns the error forward; an exception is logged and still
 * ends at next.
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

public class LoadMobileRegSigninAction extends Action {
	Logger logger = Logger.getLogger(LoadMobileRegSigninAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String forward = "next";

        try {
            HttpSession session = request.getSession();
           
            String fw = request.getParameter("fw");
            // A null or empty fw is replaced with the parent base URL for this request.
            fw = (fw == null || fw.length() == 0) ? DomainUtils.getParentBaseUrl(request) : fw ;
            if (logger.isDebugEnabled()) {
                logger.debug("fw :" + fw);
            }
            String device =  "";

            // This is set before the device check, so the fw attribute is present even when the
            // device check chooses the error forward.
            request.setAttribute("fw", fw);  		

            String userAgent = (String) session.getAttribute("device");

            if (logger.isDebugEnabled()) {
                logger.debug("userAgent: " + userAgent);
            }
            String premParm = request.getParameter("prem");
            if (logger.isDebugEnabled()) {
                logger.debug("prem: " + premParm);
            }
	
            String platformPage = "isRegisterediPad.jsp";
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
            // Overwriting with the short name keeps later matches stable, because each name
            // contains the substring its branch tests; for example, droid matches droid again on
            // the next request.
            session.setAttribute("device", device);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            
        }
        return mapping.findForward(forward);
    }

}
