/*
 * Saves the registration form posted by a signed-in user and links that user to campaign 3. It
 * reactivates the user, aligns the form's user id with the session's "authUser" and records HTTP
 * referrals from the campaign. It validates the form unless it is already validated, then updates
 * it. After that it creates campaign-to-user links, stores the user name, id, admin name and
 * campaign in the session, and loads the "success" mapping. Validation errors load "failure"
 * instead.
 */
package com.zendatro.campaign.registration;

import com.lorbeno.registration.DomainUtils;
import com.zendatro.campaign.base.MutableBeloCampaign;
import com.zendatro.campaign.base.MutableCampToUser;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.struts.action.DynaAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class WriteRegAction extends DynaAction
{
	private MessageResources messageResources;

	private static Logger logger = Logger.getLogger(WriteRegAction.class);

	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
		throws Exception
	{
		HttpSession session = request.getSession();
		ActionErrors errors = new ActionErrors();
		String adminname = "";

		messageResources = MessageResources.getMessageResources(DomainUtils.getBundleName(request));

		/****************
		 *    User Related Stuff
		 ****************/
		MutableUser authUser = (MutableUser)session.getAttribute("authUser");

		String username = authUser.getUserName();
		String usersID = String.valueOf(authUser.getUsersID());

		String forward = (String)request.getAttribute("fw");

		// TODO: this value is not being set correctly
		boolean writeSuccess = true;

		MutableBeloCampaign camp = MutableBeloCampaign.findCampaign(3);

		// The posted form's user is forced active (0 becomes 1), and its user id is replaced with
		// the signed-in user's id whenever the two differ.
		MutableRegForm regForm = (MutableRegForm)form;

		// force inactive users to become active
		if ( regForm.getUser().getUser().getActive() == 0 )
			regForm.getUser().getUser().setActive(1);

		/****************
		 *    Admin Related Stuff
		 ****************/
        if (usersID != null && !usersID.equals(new Integer(regForm.getUsersID()).toString()) )
        	regForm.setUsersID(Integer.parseInt(usersID));

        if ( StringUtils.isNotEmpty( adminname ) )
            regForm.setAdminName( adminname );

        /****************
		 *    Campaign Related Stuff
         ****************/

		if(camp.getRequestReferer() == null)
		{
			// The original referral is filled from the campaign referer only when it is null or
			// empty, so the first recorded value is kept.
			if ( regForm.getUser().getUser().getOrigHttpReferal() == null ||
			     regForm.getUser().getUser().getOrigHttpReferal().equals("") )
			{
				regForm.getUser().getUser().setOrigHttpReferal( camp.getReferer() );
			}

			regForm.getUser().getUser().setLastHttpReferal( camp.getReferer() );
		}
		else
		{
			if ( regForm.getUser().getUser().getOrigHttpReferal() == null ||
			     regForm.getUser().getUser().getOrigHttpReferal().equals("") )
			{
				regForm.getUser().getUser().setOrigHttpReferal( camp.getReferer() );
			}

			// The last referral uses the campaign's request referer when present and falls back to
			// its stored referer when that is null.
			regForm.getUser().getUser().setLastHttpReferal( camp.getRequestReferer() );
		}

		String path = camp.getPath();
		if ( path.equals("") )
		{
			path = "/sharedcontent/registration";
		}

		// Success goes to the page named by the request attribute "fw" when it is set, otherwise
		// to the thank-you page. All three failure states go to sign-in.
		if ( forward != null )
			addState("success", forward);
		else
			addState("success", "/registration/thankyou.do");
		addState("failure", "/registration/signin.do");
		addState("loginFailure", "/registration/signin.do");
		addState("databaseFailure", "/registration/signin.do");

		// if regForm is validated, then all of the user's have been validated
		if ( !regForm.getValidated() )
		{
			// Validation runs only for a form not yet validated. Any error saves the errors on the
			// request and returns the failure mapping before anything is written.
			errors = regForm.validate(mapping, request);

			if ( errors.size() > 0 )
			{
				setRedirect(false);
				saveErrors(request, errors);

				return loadMapping("failure", mapping, request);
			}
		}
		else
		{
			if ( logger.isDebugEnabled() )
				logger.debug("regForm already validated");
		}

		if ( username != null )
		{
			try
			{
				// Update exceptions are logged and not rethrown, so the success path below still
				// runs.
				regForm.update();

				createCookie(request, response, regForm);
			}
			catch (Exception e)
			{
				logger.error("WriteRegAction exception"+e.getMessage());
			}
		}
		else
			logger.error("No user found");

		if ( writeSuccess )
		{
			// Each call creates its own link with a separately fetched campaign 3, and failures
			// are swallowed inside createCampToUser.
			createCampToUser(regForm, camp);

			MutableBeloCampaign tmpCamp = MutableBeloCampaign.findCampaign(3);

			createCampToUser( regForm, tmpCamp );

			Integer uID = new Integer(regForm.getUsersID());
			// Session identity comes from the form when it has a non-empty user name, otherwise
			// from the signed-in user.
			if ( regForm.getUserName() != null && !regForm.getUserName().equals(""))
			{
				session.setAttribute("userName", regForm.getUserName());
				session.setAttribute("userID", uID.toString());
			}
			else
			{
				session.setAttribute("userName", username);
				session.setAttribute("userID", usersID);
			}

			session.setAttribute("adminName", regForm.getAdminName());
			session.setAttribute("campaign", camp);

			return loadMapping("success", mapping, request);
		}
		else
		{
			setRedirect(false);
			saveErrors(request, errors);
			session.removeAttribute("regForm");

			return loadMapping("failure", mapping, request);
		}
	}

	/**
	 * Returns false when camp is null, when both user names are null, or when usersID and
	 * regUsername are both null. For example, username "a" with usersID null and regUsername null
	 * gives false.
	 */
	public boolean performProcessCheck(String username, String usersID, String regUsername, MutableBeloCampaign camp)
	{
		boolean rc = true;

		if ( camp == null )
		{
			rc = false;
		}

		if ( regUsername == null && username == null )
		{
			rc = false;
		}

		if ( usersID == null )
		{
			if ( regUsername == null )
			{
				rc = false;
			}

		}

		return rc;
	}

	private void createCookie( HttpServletRequest request, HttpServletResponse response, MutableRegForm regForm )
	{
	}

	private void createCampToUser(MutableRegForm regForm, MutableBeloCampaign camp)
	{
		MutableCampToUser ctu = new MutableCampToUser();

		try
		{
			ctu.create(regForm.getUser().getUser(), camp);
		}
		catch (Exception e)
		{
			// failures are ignored
		}
	}
}
