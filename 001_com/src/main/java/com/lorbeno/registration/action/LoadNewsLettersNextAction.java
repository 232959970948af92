/*
 * Works out a destination URL from the fw parameter and stores it and the marketing parameter as
 * request attributes. It then either redirects the browser to that URL or, when marketing is "y",
 * forwards to the mapping's "marketing" entry.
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

public class LoadNewsLettersNextAction 
	extends Action {

	Logger logger = Logger.getLogger(LoadNewsLettersNextAction.class);

	/**
	 * Method execute
	 * 
	 * @param mapping
	 * @param form
	 * @param req
	 * @param res
	 * @return ActionForward
	 */
	public ActionForward execute( ActionMapping mapping,
								  ActionForm form,
								  HttpServletRequest req,
								  HttpServletResponse res) {

		String forward = "fw";

		try {
			//grab the domain
			String fw = req.getParameter("fw");
			if(logger.isDebugEnabled())logger.debug("fw :"+fw);
			// A missing or empty fw falls back to the parent base URL. Any other value is turned
			// into a site URL by DomainUtils.getSiteUrl.
			fw = (null==fw || (null!=fw && fw.length() == 0))?DomainUtils.getParentBaseUrl(req):DomainUtils.getSiteUrl(req, fw);

			String marketing = req.getParameter("marketing");
			if(logger.isDebugEnabled())logger.debug("marketing :" + marketing);
			
			req.setAttribute("fw", fw);
			req.setAttribute("marketing", marketing);
			
			// Only "y" or "Y" chooses the marketing page; null or any other value keeps the
			// redirect.
			if( marketing != null && 
				marketing.equalsIgnoreCase("y") ) {
				forward = "marketing";
			}
			
			if(logger.isDebugEnabled())logger.debug("Forward: "+forward);
			if(forward.equalsIgnoreCase("fw")){
				// The true flag makes this a client redirect to the resolved URL rather than a
				// forward inside the application.
				return new ActionForward(fw, true); 
			}else{
				return mapping.findForward(forward);
			}

			
		} catch(Exception e) {
			logger.error(e.getMessage(),e );
		}

		// Reached only after an exception. Forward is then normally still "fw", so the mapping
		// must define a forward with that name.
		ActionForward actionForward = mapping.findForward(forward);
		return actionForward;
	}
}
