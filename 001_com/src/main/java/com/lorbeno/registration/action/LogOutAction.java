/*
 * Logs the user out by clearing the registration cookies and invalidating the session. It then
 * redirects the browser to a parent-domain URL built from the request's server name.
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.RegistrationConstants;
import com.lorbeno.registration.cookie.CookieUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogOutAction extends 
							      Action {

	private Logger logger = Logger.getLogger(LogOutAction.class);

	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException
	{
		//remove registration specific cookies
		CookieUtils.removeAllCookies(request, response);
		
		if(logger.isDebugEnabled())
			logger.debug("User logged out");
		
		request.getSession().setMaxInactiveInterval(1);
		request.getSession().invalidate();
		
		ActionForward actionForward = new ActionForward();
		actionForward.setPath(this.getParentBaseUrl(request));
		actionForward.setRedirect(true);
		
		return actionForward;
	}
	
	private String getParentBaseUrl(HttpServletRequest request) {
		String baseUrl = "http://" + request.getServerName();
		
		String name = request.getServerName();
		String domain = StringUtils.left(name, name.indexOf("."));
		
		return StringUtils.replace(baseUrl, domain, RegistrationConstants.PARENT_DOMAIN_PREFIX);
	}
}
