/*
 * Writes the newsletter subscriptions submitted in the form, then clears the "subscription" and
 * "cat" session entries and forwards to "success". When the form carries no user name, it is taken
 * from the session "authUser" and the user record is loaded first; without that session user the
 * request goes to "signin". Load failures return "error" at once, and any other failure also ends
 * in "error", falling back to a redirect to the parent site when the mapping lacks that forward.
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.newsletters.MutableBeloSubscription;
import com.zendatro.campaign.user.MutableUser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveNewsletterAction extends Action {

	private Logger logger = Logger.getLogger(this.getClass().getSimpleName());

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		MutableBeloSubscription userSubscriptions = (MutableBeloSubscription) form;

		// Starts as "error", so only a completed write changes it to "success".
		String forward = "error";
		ActionErrors actionErrors = new ActionErrors();

		try {
			HttpSession session = request.getSession();
			MutableUser authUser = (MutableUser) session.getAttribute("authUser");

			// find out where we are going to continue from here, defaulting to
			// the parent site
			String fw = request.getParameter("fw");
			fw = ((null != fw) && (0 != fw.length())) ? fw : DomainUtils
					.getParentBaseUrl(request);
			if (logger.isDebugEnabled())
				logger.debug("fw :" + fw);

			String marketing = request.getParameter("marketing");
			if (logger.isDebugEnabled())
				logger.debug("marketing :" + marketing);

			// fw and marketing are passed on as request attributes for the next page, whichever
			// forward is taken.
			request.setAttribute("fw", fw);
			request.setAttribute("marketing", marketing);

			// Load user information if it's not present
			if (userSubscriptions.getUserName() == null
					|| userSubscriptions.getUserName().equals("")) {
				if (authUser==null) {
					logger.warn("userSubscriptions not present - returning to signin");
					return (mapping.findForward("signin"));
				}

				userSubscriptions.setUserName(authUser.getUserName());

				try {
					// The user name must be set before load(), since it is the only user detail
					// copied from the session user.
					userSubscriptions.getUser().load();
				} catch (CampaignDAOFinderException cdfe) {
					logger
							.error("WriteUserNewsletterAction Exception finding any user information for username "
									+ userSubscriptions.getUserName());
					return (mapping.findForward("error"));
				} catch (CampaignDAOSysException cdse2) {
					logger
							.error("WriteUserNewsletterAction Exception loading for user"
									+ userSubscriptions.getUserName()
									+ ".  Message was:\n"
									+ cdse2.getMessage());
					return (mapping.findForward("error"));
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					return (mapping.findForward("error"));
				}

			}
			// write the subscriptions
			userSubscriptions.writeSubscriptions();
			forward = "success";
			session.removeAttribute("subscription");
			session.removeAttribute("cat");			
			
			if (logger.isDebugEnabled())
				logger.debug("Forward: " + forward);

		} catch (Exception e) {
			saveErrors(request, actionErrors);
			logger.error(e.getMessage(), e);
			forward = "error";
		}

		// Forward control to the specified location
		ActionForward actionForward = mapping.findForward(forward);
		// An unmapped forward name becomes a redirect (the true flag) to the parent site's base
		// URL.
		if (null == actionForward) {
			actionForward = new ActionForward(DomainUtils.getParentBaseUrl(request), true);
		}
		return actionForward;
	}

}
