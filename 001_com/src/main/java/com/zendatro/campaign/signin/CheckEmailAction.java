/*
 * Answers an XML query about whether the "email" request parameter is already registered for the
 * website source system. It writes the document straight to the response and returns null, so
 * Struts performs no forward. The valid element holds true when the address is in use and false
 * when it is free. A blank or missing parameter yields an error status instead.
 */
package com.zendatro.campaign.signin;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.registration.account.AccountUtils;
import com.zendatro.singlesignon.SSOHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action for verifying the user id (email).
 */
public class CheckEmailAction  extends Action{
	private Logger logger = Logger.getLogger(CheckEmailAction.class);
	
	/* (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, 
								 ActionForm form, 
								 HttpServletRequest request,
								 HttpServletResponse response)
		throws IOException, ServletException {
		
		ServletOutputStream out = null;
		String email = request.getParameter("email");
		
		StringBuffer strBuf = new StringBuffer("<?xml version=\"1.0\"?>");
		strBuf.append("<CheckEmailAction>");
		
		// trimToEmpty turns null into "", so a missing parameter and one of only spaces both take
		// the else branch.
		email = StringUtils.trimToEmpty(email);
		if (email != null && email.length() != 0) {
			
				try {
					Boolean isInUse = AccountUtils.isEmailInUse(SourceSystem.website, email);
					if (logger.isDebugEnabled()) {
						logger.debug("Email [" + email + "] in use: " + isInUse);
					}
					
					if (isInUse) {
					    strBuf.append("<valid>true</valid>");
					} else {
		                strBuf.append("<valid>false</valid>");
		            }
				} catch (Exception e) {
					// When the lookup fails, no valid element is written, but the closing tag is
					// still appended and the document is still sent.
					logger.error(e.getMessage(), e);
				}

				strBuf.append("</CheckEmailAction>");
				response.setContentType("application/xml");
				out = response.getOutputStream();
				out.println(strBuf.toString());

				

		} else {
			logger.warn("Email was empty or null");

			strBuf.append("<valid>");
			// Reports the shared single sign-on email error status in place of true or false.
			strBuf.append(SSOHelper.STATUS_EMAIL_ERROR);
			strBuf.append("</valid>");
			strBuf.append("</CheckEmailAction>");
			response.setContentType("application/xml");
			out = response.getOutputStream();
			
			out.println(strBuf.toString());
		}
		// The response body has already been written, so no forward is returned.
		return null;
	}
	
}
