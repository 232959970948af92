/*
 * Validates and saves the special-offers form, dropping "baseForm" from the session on success and
 * forwarding to "success". Validation errors go straight to the "error" forward, and any exception
 * also leads to "error". The "fw" parameter, or the parent base URL when it is empty, is exposed
 * as a request attribute for the next page.
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.formbuilder.base.MutableBaseForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *         Validates and saves the special offers form.
 */

public class SaveSpecialOffers extends Action {

	Logger logger = Logger.getLogger(SaveSpecialOffers.class);

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		MutableBaseForm mutableBaseForm = (MutableBaseForm) form;
		String forward = "error";
		ActionErrors actionErrors = new ActionErrors();

		try {
			// find out where we are going to continue from here, defaulting to
			// the parent site
			String fw = request.getParameter("fw");
			fw = ((null != fw) && (0 != fw.length())) ? fw : DomainUtils
					.getParentBaseUrl(request);
			if (logger.isDebugEnabled())
				logger.debug("fw :" + fw);

			request.setAttribute("fw", fw);

			// Handles Form Validation
			actionErrors = mutableBaseForm.validate(mapping, request);
			if (0 < actionErrors.size()) {
				forward = "error";
				saveErrors(request, actionErrors);
				return mapping.findForward(forward);
			}
			// Handles Form Submission
			mutableBaseForm.save();
			forward = "success";
			request.getSession().removeAttribute("baseForm");
			
			if (logger.isDebugEnabled())
				logger.debug("Forward: " + forward);

		} catch (Exception e) {
			saveErrors(request, actionErrors);
			logger.error(e.getMessage(), e);
			forward = "error";
		}

		saveErrors(request, actionErrors);

		// Forward control to the specified location
		ActionForward actionForward = mapping.findForward(forward);
		// A forward name missing from the mapping becomes a redirect (the true flag) to the parent
		// site's base URL.
		if (null == actionForward) {
			actionForward = new ActionForward(
					DomainUtils.getParentBaseUrl(request), true);
		}
		return actionForward;
	}
}
