package com.lorbeno.registration.action;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.exception.RestrictedEmailException;
import com.zendatro.campaign.user.MutableUser;

import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action class checks the signed in user before <br>
 * transferring the control to the member center view.
 * 
 * Employees are redirected to the parent base url.
 * 
 */
public class LoadMemberCenterAction extends Action {

	Logger logger= Logger.getLogger(LoadMemberCenterAction.class);
	
    /**  This method verifies the user information in the session attribute <br>
	 * If no user is found the control goes to the signin view .
	 * 
	 * @param  mapping   Action mapping for the current request.
	 * @param  form      Form bean requested for the request.
	 * @param  request   has fw parameter
	 * @param  response  Response object.
         * @return           Show the member center page
	 */  
	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request, HttpServletResponse response){
		
		// Kept as "next" only for a signed-in user who is not an employee.
		String forward = "next";
		
		try{
	
		     String fw=request.getParameter("fw");
	           // saving fw and saving the default URL when the page was not given
		     fw=(fw==null || fw.length()==0)?DomainUtils.getParentBaseUrl(request):fw;
			if(logger.isDebugEnabled())
			{
			logger.debug("fw :"+fw);
			}
			// fw is passed on only as a request attribute.
			request.setAttribute("fw",fw);
			//authUser  calculation from session attribute
		     MutableUser authUser = (MutableUser) request.getSession().getAttribute("authUser");
		      //if user is not signed in forwarded to signIn action
		     if(authUser == null)
		     { 
			logger.warn("User not signed into registration");
			// A missing user goes to the signin mapping, not NotSignedIn as in the other actions.
			forward =  "signin";
			
		    } 
		      //user with employee status is forwarded to RestrictedEmail exception
		    else if (authUser.isEmployee()) 
		    {

		// This is the server's own address and only tags the message; the exception is caught just
		// below.
		InetAddress ipAddress = InetAddress.getLocalHost();
		throw new RestrictedEmailException("Employee trying to access membercenter: " + ipAddress.getHostAddress());
			
	    }
	
	} 
		catch (RestrictedEmailException e) 
	  {
	
		    // Employees are sent by client redirect to the parent base url, away from the
		    // registration views.
		    String returnValue = DomainUtils.getParentBaseUrl(request);
			if(logger.isDebugEnabled())
			{
			logger.debug("Returning to parentBaseURL: " + returnValue);
			}
			return new ActionForward(returnValue, true);
	      } 
		 catch (Exception e) 
	      {
		logger.error(e.getMessage(),e);
		// Any other failure, including one from getLocalHost, sends the user to sign-in.
		forward =  "signin";
		
	}
	
	
	return mapping.findForward(forward);
		
  }		
}
