/*
 * Chooses the mobile subscriber-check JSP from the User-Agent header and saves the device name and
 * the "user" parameter in the session. The device name stored under "device" is what the later
 * join and link actions branch on. An unknown or missing User-Agent leads to the "error" forward.
 */
package com.lorbeno.registration.action.mobile;

import com.lorbeno.registration.DomainUtils;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadMobileRegAction extends Action {

	Logger logger = Logger.getLogger(LoadMobileRegAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String forward = "error";
		
		
		try {
			HttpSession session = request.getSession();
			
			String device = "";
			String userAgent = request.getHeader("User-Agent");
			if(logger.isDebugEnabled()){
				logger.debug("userAgent: " + userAgent);
			}

			// Stored even when null, replacing any earlier "uid" in the session.
			String uid = request.getParameter("user");
			if(logger.isDebugEnabled()){
				logger.debug("LoadMobileRegAction UID:" + uid);
			}
			
			// Save the user's UID in case we need it later
			session.setAttribute("uid", uid);
			// The default serves the iPad branch, the only one that does not set its own page.
			String platformPage = "isSubscriberiPad.jsp";
			
			// Order matters: iPad is tested before iPhone, and "droid" matches any agent
			// containing "Android". A missing header makes contains throw, and the catch returns
			// "error".
			if (userAgent.contains("iPad")) {
				device = "iPad";
				if(logger.isDebugEnabled()){
					logger.debug("iPad detected");
				}
			
			}else if (userAgent.contains("iPhone")) {
				device = "iPhone";
				platformPage = "isSubscriberiPhone.jsp";
				if(logger.isDebugEnabled()){
					logger.debug("iPhone detected");
				}
			}else if (userAgent.contains("droid")) {
				device = "droid";
				platformPage = "isSubscriberAndroid.jsp";
				if(logger.isDebugEnabled()){
					logger.debug("Android detected");
				}
			}else{
				logger.warn("No known device");
				return mapping.findForward("error");
			}

			String domainName = DomainUtils.getDomainName(request);
			
			session.setAttribute("device", device);
			if(logger.isDebugEnabled()){
				logger.debug("forward to: " + "/WEB-INF/jsp/" + domainName + "/mobile/" + device
						+ "/" + platformPage);
			}
			
			// Example: an iPhone agent gives
			// "/WEB-INF/jsp/<domain>/mobile/iPhone/isSubscriberiPhone.jsp".
			return new ActionForward("/WEB-INF/jsp/" + domainName + "/mobile/" + device
					+ "/" + platformPage);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			if(logger.isDebugEnabled()){
				logger.debug("forward to: " + mapping.findForward(forward));
			}
			return mapping.findForward(forward);
		}
	}

	/**
	 * Builds text from positional title/value pairs in map iteration order. Throws if the map has
	 * more entries than titles.
	 */
	private static String createOutput(Map map, String header, String[] title) {
		StringBuffer sb = new StringBuffer();
		sb.append("\n");

		sb.append(header);

		// for alignment
		Iterator imap = map.entrySet().iterator();
		int idx = 0;

		while (imap.hasNext()) {

			Map.Entry entry = (Map.Entry) imap.next();

			String key = title[idx];
			String value = (String) entry.getValue();

			sb.append(key);
			sb.append(value);
			sb.append("\n");

			idx++;

		}

		return sb.toString();

	}
	
}
