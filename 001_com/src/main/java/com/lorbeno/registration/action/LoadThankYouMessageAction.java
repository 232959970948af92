/*
 * Puts the destination URL fw on the request, falling back to the parent base URL when it is
 * missing or empty. It then forwards to the mapping's "next" entry.
 */
package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadThankYouMessageAction 
	extends Action {

	Logger logger = Logger.getLogger(LoadThankYouMessageAction.class);

	/**
	 * Method execute
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 */
	public ActionForward execute( ActionMapping mapping,
								  ActionForm form,
								  HttpServletRequest request,
								  HttpServletResponse response) {

		String forward = "next";

		try {

			String fw = request.getParameter("fw");
			// A non-empty fw is kept as given; it is not passed through DomainUtils.getSiteUrl.
			fw = (null==fw || (null!=fw && fw.length() == 0))?DomainUtils.getParentBaseUrl(request):fw;
		
			if(logger.isDebugEnabled())logger.debug("fw :"+fw);
			request.setAttribute("fw", fw);

		} catch(Exception e) {
			logger.error(e.getMessage(),e );
		}

		// Runs even if the try failed, in which case the fw attribute may be missing from the
		// request.
		ActionForward actionForward = mapping.findForward(forward);
		return actionForward;
	}
}
