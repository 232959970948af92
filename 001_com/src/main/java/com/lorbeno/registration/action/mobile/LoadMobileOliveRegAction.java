/*
 * Detects the Olive client and forwards to its subscriber-check JSP. The detection string comes
 * from the "from" parameter when present, otherwise from the User-Agent header. When "from" is
 * given, its decoded form is kept in the session as "oliveAuthURL" and the raw value as
 * "oliveparam". The device name "olive" is stored under "device" for the later join and link
 * actions.
 */
package com.lorbeno.registration.action.mobile;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.cookie.SecurityUtils;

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

public class LoadMobileOliveRegAction extends Action {

	/**
	 * Logs under LoadMobileRegAction's category, so entries from both actions share one logger
	 * name.
	 */
	Logger logger = Logger.getLogger(LoadMobileRegAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String forward = "error";

		try {
			HttpSession session = request.getSession();

			String userAgent = null;
			String fromOliveEncrypted = null;

			String decryptedOliveParam = "";
			fromOliveEncrypted = request.getParameter("from");
			if (fromOliveEncrypted != null) {
				userAgent = fromOliveEncrypted;
				try {
					// If decoding throws, the error is logged, "oliveAuthURL" is not set and
					// detection continues on the raw parameter.
					decryptedOliveParam = SecurityUtils.UrlEncoderAndDecoder(userAgent);
					if (logger.isDebugEnabled()) {
						logger.debug(" PRE  - decrypted URL: " + userAgent);
						logger.debug(" POST - decrypted URL: " + fromOliveEncrypted);
					}
					session.setAttribute("oliveAuthURL", decryptedOliveParam);

				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					e.printStackTrace();
				}
			} else {
				userAgent = request.getHeader("User-Agent");
			}
			String device = "";
			if(logger.isDebugEnabled()){
				logger.debug("userAgent: " + userAgent);
				logger.debug("Olive - From: " + fromOliveEncrypted);
			}
			String platformPage = "";
			// Both sources absent leaves userAgent null, so contains throws and the outer catch
			// returns the "error" forward.
			if (userAgent.contains("Olive")) {
				device = "olive";
				platformPage = "isSubscriberOlive.jsp";
				// The value stored here is the undecoded parameter, unlike "oliveAuthURL".
				session.setAttribute("oliveparam", fromOliveEncrypted);
				if (logger.isDebugEnabled()) {
					logger.debug("Olive detected");
				}
			} else {
				{
					logger.warn("No known device");
					return mapping.findForward("error");
				}
			}

			String domainName = DomainUtils.getDomainName(request);
			
			session.setAttribute("device", device);
			if (logger.isDebugEnabled()) {
				logger.debug("forward to: " + "/WEB-INF/jsp/" + domainName + "/mobile/" + device
						+ "/" + platformPage);
			}
			
			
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
	 * Pairs the i-th map entry's value with title[i] by iteration order, ignoring keys. The title
	 * array must be at least as long as the map, and values must be Strings. Example: header "H",
	 * titles {"a: ","b: "}, values v1, v2 give "\nHa: v1\nb: v2\n", with the first title on the
	 * header's line.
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
