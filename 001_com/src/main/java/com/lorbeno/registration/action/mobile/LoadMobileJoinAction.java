/*
 * Builds a fresh registration form for the mobile join flow and forwards to the join JSP for the
 * device recorded in the session. It depends on an earlier request to one of the mobile
 * registration actions, which stores the device name ("iPhone", "iPad", "droid" or "olive") under
 * "device". The new form goes into the session as "baseForm" with its reset flag set.
 */
package com.lorbeno.registration.action.mobile;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.formbuilder.base.MutableBaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadMobileJoinAction extends Action {

	Logger logger = Logger.getLogger(LoadMobileJoinAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String parentUrl = DomainUtils.getParentBaseUrl(request);

		try {
			HttpSession session = request.getSession();

			// If no device was stored, the device.equals call below throws on null, and the catch
			// forwards to the parent base URL.
			String device = (String) session.getAttribute("device");
			if (logger.isDebugEnabled()) {
				logger.debug("Device: " + device);
			}

			String prem = request.getParameter("prem");
			String domainName = null;

			// Find the campaign
			MutableBeloCampaign campaign = MutableBeloCampaign.findCampaign(3);
			String bundleName = DomainUtils.getBundleName(request);

			MutableBaseForm baseForm = MutableBaseForm.buildForm(campaign, "-1", "6", bundleName);
			baseForm.getUser().setLastHttpReferal(campaign.getReferer());
			baseForm.setResetFlag(true);

			session.setAttribute("baseForm", baseForm);
			domainName = DomainUtils.getDomainName(request);
			String platformPage = "";

			if (device.equals("iPhone")) {
				platformPage = "iPhoneJoin.jsp";

			} else if (device.equals("iPad")) {
				platformPage = "iPadJoin.jsp";
			} else if (device.equals("droid")) {
				platformPage = "androidJoin.jsp";
			} else if (device.equals("olive")) {
				platformPage = "oliveJoin.jsp";
			} else {
				String userAgent = request.getHeader("User-Agent");
				logger.error("Attempt to load mobile registration on unknown device: " + userAgent);

				// Unrecognised devices are sent to sign-in rather than to a join page.
				return new ActionForward("/registration/signin.do");
			}

			// For example, device "iPad" and prem "Y" give
			// "/WEB-INF/jsp/<domain>/mobile/iPad/iPadJoin.jsp?prem=Y". A missing prem parameter is
			// concatenated as "?prem=null".
			String forwardPage = "/WEB-INF/jsp/" + domainName + "/mobile/" + device
					+ "/" + platformPage + "?prem=" + prem;
			if (logger.isDebugEnabled()) {
				logger.debug(forwardPage);
			}
			return new ActionForward(forwardPage);

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// A plain forward, not a redirect, because this constructor leaves the redirect flag
			// off.
			return new ActionForward(parentUrl);
		}
	}
}
