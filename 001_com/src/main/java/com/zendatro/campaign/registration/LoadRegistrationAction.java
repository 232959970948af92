/*
 * Builds a fresh registration form for the signed-in user and puts it in the session before the
 * registration page is shown. Without an "authUser" session attribute it forwards to
 * "NotSignedIn". Otherwise it loads the form for the requested page and campaign 3, and flags the
 * session as "modified" when an existing user was found.
 */
package com.zendatro.campaign.registration;

import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.struts.action.DynaAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadRegistrationAction extends DynaAction
{
	private static Logger logger = Logger.getLogger(LoadRegistrationAction.class);

	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
		throws Exception
	{
		getErrors(request, response);

		HttpSession session = request.getSession();

		// get the page parameter
		String pageNbr = request.getParameter("page");

		// A missing page parameter means page 1; a non-numeric one makes parseInt throw out of
		// execute.
		if (pageNbr==null) pageNbr = "1";

		MutableUser authUser = (MutableUser)session.getAttribute("authUser");

		if(authUser == null)
		{
			logger.error("Attempt to load Reg without signing in first");
			return mapping.findForward("NotSignedIn");
		}

		String username = authUser.getUserName();
		MutableRegForm regForm = (MutableRegForm)form;
		// The form Struts supplied is discarded, so the session always gets a new form.
		regForm = new MutableRegForm();

		if ( username != null )
		{
			regForm.setUserName(username);
		}

		regForm.setPageID(Integer.parseInt(pageNbr));
		regForm.setCampID(3);

		try
		{
			// DAO failures are only logged, so the form is still stored and the page still shown,
			// possibly only partly loaded.
			regForm.load();
		}
		catch (CampaignDAOSysException cdse)
		{
			logger.error("LoadRegistrationAction:regForm.load exception", cdse);
		}
		catch (CampaignDAOFinderException cdfe)
		{
			logger.error("LoadRegistrationAction:regForm.load FinderException", cdfe);
		}

		session.setAttribute("regForm", regForm);

		// getModify is true only when the user record itself loaded.
		if ( regForm.getModify() )
		{
			session.setAttribute("modified", "1");
		}

		return loadMapping("registerUser", mapping, request, true);
	}
}
