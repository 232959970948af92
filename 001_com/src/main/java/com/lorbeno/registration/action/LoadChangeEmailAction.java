package com.lorbeno.registration.action;

import com.lorbeno.registration.exception.RestrictedEmailException;
import com.zendatro.campaign.user.MutableUser;

import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *This action class handles the initial step of a change e-mail request. <br>
 *It checks that the user is signed in and is not an employee.<br>
 *If the user is not signed in this action returns the NotSignedIn view.
 * 
 */
public class LoadChangeEmailAction extends Action {

	Logger logger= Logger.getLogger(LoadChangeEmailAction.class);
	
	/**
	 * This method verifies the user information in the session attribute <br>
	 * If no user is found the control goes to the NotSignedIn view .
	 * @param  mapping   Action mapping for the current request.
	 * @param  form      Form bean requested for the request.
	 * @param  request   Request object.
	 * @param  response  Response object.
         * @return           returns success, NotSignedIn or error
	 */  
	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response)
{
		// Stays "error" unless the user is signed in and is not an employee.
		String forward ="error";
		try
		{
			//Calculate session and authUser
			HttpSession session=request.getSession();
			 //calculate authUser
			MutableUser authUser=(MutableUser)session.getAttribute("authUser");
	       // This early return skips the debug log of the forward below.
	       if(authUser==null)
	       {
	              logger.warn("Attempt to load member center withoutsign in ");
	              //It redirects to Not Signed page
	              return mapping.findForward("NotSignedIn");
	       }
	       
	       //Invalidate employees 
	      if (authUser.isEmployee()) 
	      {
			// getLocalHost gives this server's address, not the client's, and only tags the log
			// message. An UnknownHostException falls to the generic handler and also ends in
			// error.
			InetAddress ipAddress = InetAddress.getLocalHost();
			throw new RestrictedEmailException("Employee trying to access membercenter: "+ ipAddress.getHostAddress());
		 }
		forward =  "success";
	} catch (RestrictedEmailException e) 
		{
		// The employee refusal is logged at warn without a stack trace; both catch paths end at
		// error.
		logger.warn(e.getMessage());
		//It redirects to error page
		forward =  "error";
	} catch (Exception e) 
	{
		logger.error(e.getMessage(),e);
		//It redirects to error page
		forward =  "error";
	}
	//logging of forward
	if(logger.isDebugEnabled()){
		logger.debug("Forward : "+forward);
	}
      	return mapping.findForward(forward);
}

	}
