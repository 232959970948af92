/*
 * Prepares the account-link page for a user who has just signed in on a mobile device. It needs
 * "authUser" in the session from the sign-in step and "device" from the mobile registration
 * actions. It builds a form for that user, prefills zip, display name and newsletter answers
 * through loadPage, and stores the form as "baseForm". It then removes "authUser" and forwards to
 * the device's link JSP, with "fw" carried along.
 */
package com.lorbeno.registration.action.mobile;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.base.MutableBaseScreenerPage;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestion;
import com.zendatro.formbuilder.base.MutableBaseScreenerQuestionSummary;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadMobileRegLinkAction extends Action {

	Logger logger = Logger.getLogger(LoadMobileRegLinkAction.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String forward = "error";
		HttpSession session = request.getSession();
		// Read before the try so the catch block can append it to the error path.
		String fw = request.getParameter("fw");
		try {

			// Get the forwarding URL
			fw = (fw == null || fw.length() == 0) ? DomainUtils.getParentBaseUrl(request) : fw;
			if (logger.isDebugEnabled()) {
				logger.debug("fw :" + fw);
			}
			request.setAttribute("fw", fw);

			// Is this a premium subscriber
			String premSubscriber = request.getParameter("prem");
			// Any case of "Y" counts as premium for the debug line, but the raw parameter is what
			// reaches the request.
			boolean isPremiumParm = "Y".equalsIgnoreCase(premSubscriber) ? true : false;

			if (logger.isDebugEnabled()) {
				logger.debug("prem : " + isPremiumParm);
			}
			request.setAttribute("prem", premSubscriber);

			String device = (String) session.getAttribute("device");
			if (logger.isDebugEnabled()) {
				logger.debug("Device: " + device);
			}

			// Grab the authenticated user from the session
			MutableUser authUser = (MutableUser) session.getAttribute("authUser");
			// Without a signed-in user there is no account to link, so control goes to the
			// "NotSignedIn" forward before any form is built.
			if (authUser == null) {
				logger.error("Attempt to link accounts without signing in first");
				return (mapping.findForward("NotSignedIn"));
			}

			// Find the campaign
			MutableBeloCampaign campaign = new MutableBeloCampaign();
			// A failed lookup goes to "error", while a null campaign is treated as not signed in.
			try {
				campaign = MutableBeloCampaign.findCampaign(3);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return mapping.findForward("error");
			}

			if (campaign == null) {
				logger.error("Campaign missing: " + authUser.toString());
				return (mapping.findForward("NotSignedIn"));
			}
			String bundleName = DomainUtils.getBundleName(request);
			MutableBaseForm baseForm = null;
			// The form is built for the signed-in user's id rather than the "-1" used by the join
			// action.
			baseForm = MutableBaseForm.buildForm(campaign, String.valueOf(authUser.getUsersID()), "66", bundleName);

			loadPage(baseForm, authUser, bundleName);

			session.setAttribute("baseForm", baseForm);

			if (authUser != null && logger.isDebugEnabled()) {
				logger.debug("authUser: " + authUser.toString());
			}
			request.setAttribute("uid", authUser.getUid());
			// Remove the MutableUser attribute from the session
			session.removeAttribute("authUser");

			form = baseForm;
			
			String domainName = DomainUtils.getDomainName(request);
			String platformPage = "";

			// A null device throws here and falls to the catch. By then "authUser" is already gone
			// from the session.
			if (device.equals("iPhone")) {
				platformPage = "iPhoneLink.jsp";

			} else if (device.equals("iPad")) {
				platformPage = "iPadLink.jsp";
			} else if (device.equals("droid")) {
				platformPage = "androidLink.jsp";
			} else if (device.equals("olive")) {
				platformPage = "oliveLink.jsp";
			} else {
				String userAgent = request.getHeader("User-Agent");
				logger.error("Attempt to load mobile registration on unknown device: " + userAgent);

				return new ActionForward("/registration/signin.do");
			}

			String forwardPage = "/WEB-INF/jsp/" + domainName + "/mobile/" + device
					+ "/" + platformPage + "?fw=" + fw;
			if (logger.isDebugEnabled()) {
				logger.debug("Forward: " + forwardPage);
			}
			return new ActionForward(forwardPage);

		} catch (Exception e) {
			logger.error("Error occurred building Base form", e);
			// Reuses the configured "error" path with fw appended as a plain forward, so the error
			// page can still offer the way back.
			return new ActionForward((mapping.findForward(forward).getPath() + "?fw=" + fw), false);
		}
	}

	/**
	 * Prefills the form's current page. Each question summary's detail questions are matched by
	 * group name against bundle properties: the address group gets the form's zip, the
	 * display-name group gets the user's display name, and "BeloNewsletters" gets "0". Any
	 * exception ends the walk and is only logged, leaving the remaining questions unfilled.
	 */
	private void loadPage(MutableBaseForm baseForm, MutableUser authUser, String bundleName) {

		try {
			MutableBaseScreenerPage page = baseForm.getPage();

			// The bound comes from getQuestions while items come from getQuestionSummary, so both
			// lists are assumed to have the same size.
			for (int i = 0; i < page.getQuestions().size(); i++) {
				MutableBaseScreenerQuestionSummary summary = (MutableBaseScreenerQuestionSummary) page
						.getQuestionSummary(i);

				for (int j = 0; j < summary.getDetailQuestions().size(); j++) {
					MutableBaseScreenerQuestion question = (MutableBaseScreenerQuestion) summary.getDetailQuestions()
							.elementAt(j);

					// Questions without a group name are skipped, which keeps the equals calls
					// below from throwing on null.
					if (question.getSQGroupName() != null) {
						if (question.getSQGroupName()
								.equals(FormBuilderPropertyLookup.getProperty("MutableBaseForm.Address", bundleName))) {
							// Assumes every question in the address group is an address question.
							// Otherwise the cast throws and the catch ends the prefill.
							MutableAddressScreenerQuestion addressQuestion = (MutableAddressScreenerQuestion) question;

							addressQuestion.setZip(baseForm.getAddress().getZip());
						}// if address
						if (question.getSQGroupName().equals(
								FormBuilderPropertyLookup.getProperty("createnewuser.displayName", bundleName))) {

							question.setResponseValue(authUser.getDisplayName());
						}
						if (question.getSQGroupName().equals("BeloNewsletters")) {
							question.setResponseValue("0");
						}
					}
				} // for each detail question

			} // for each question summary

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}// END OF LOADPAGE

}
