/*
 * Looks up one newsletter package row by the newslettercode request parameter and forwards to the
 * "next" mapping path with that package's display text appended as the nlname query parameter. If
 * the parameter is missing, the query fails or no row matches, the display text comes from a
 * fresh, unloaded package object.
 */
package com.lorbeno.registration.action;

import com.zendatro.campaign.newsletters.MutableBeloNewsletterPackage;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadNewsLetterNameAction 
	extends Action {

	Logger logger = Logger.getLogger(LoadNewsLetterNameAction.class);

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
		String code;
		
		String sql = "" ;

		// The new instance does the query and is also the fallback whose display text is used when
		// no row is found or the lookup throws.
		MutableBeloNewsletterPackage nl = new MutableBeloNewsletterPackage();
		
		try {
			

			code = request.getParameter("newslettercode");
			if(logger.isDebugEnabled())logger.debug("code :" + code);
		
			//escape single quotes so the code cannot break out of the SQL literal
			String escapedCode = code == null ? null : code.replace("'", "''");
			// Doubling quotes turns O'Brien into O''Brien. A missing parameter concatenates as the
			// text null, so the query looks for newslettercode='null'.
			sql = "select * from newspackage where newslettercode='"+ escapedCode +"'";
			
			
			Vector vNL = (Vector) nl.locate(0,sql);

			
			// Only the first matching row is used, so duplicate codes are ignored.
			if (vNL.size()  > 0) {
				nl = (MutableBeloNewsletterPackage) vNL.get(0);
			}

		} catch(Exception e) {
			logger.error(e.getMessage(),e );
		}

		// Built after the try so a failure still yields a forward, but it needs the mapping to
		// define "next". The resulting path is a server-side forward, not a redirect.
		ActionForward actionForward = new ActionForward(mapping.findForward(forward).getPath()+"?nlname="+nl.getDisplayText());
		return actionForward;
	}
}
