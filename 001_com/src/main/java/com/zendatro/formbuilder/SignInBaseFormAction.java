/*
 * Handles the sign-in step that SaveBaseFormAction routes to when it cannot create a user. It
 * authenticates the submitted name and password, loads that user onto the form parked in the
 * session as "baseForm", and forwards to SaveBaseForm.do. With no user name submitted it forwards
 * there directly. Any failure returns to the sign-in page with "error.signin".
 */
package com.zendatro.formbuilder;

import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.base.MutableBaseForm;
import com.zendatro.formbuilder.bean.BaseSignInFormBean;
import com.zendatro.struts.action.DynaAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class SignInBaseFormAction extends DynaAction
{
	private Logger logger=Logger.getLogger(SignInBaseFormAction.class);
	
public ActionForward execute( 
                             ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response) 
 throws  Exception
{

	HttpSession session = request.getSession();
	
	MutableBaseForm baseForm;
	// This may be null if no form was parked. The setUser call below then throws inside the try
	// and is reported as a sign-in failure.
	baseForm = (MutableBaseForm) session.getAttribute("baseForm");
	BaseSignInFormBean signInFormBean = (BaseSignInFormBean) form;
	
	if( signInFormBean.getUserName() != null )
	{
		MutableUser authUser = new MutableUser();
	
		authUser.setUserName(signInFormBean.getUserName());
		authUser.setPassword(signInFormBean.getUserPassword());
		boolean retVal = false;
	
		try
		{
			//first authenticate the user.
			retVal = authUser.authenticateUser();
			// A false result is turned into an exception so that it shares the single failure path
			// below.
			if (! retVal)
			{
				throw new Exception("User not authenticated");
			}
			//then load up the rest of that info
			authUser.load();
			baseForm.setUser(authUser);
			//put the baseForm back in the session
			session.setAttribute("baseForm",baseForm);
		}
		catch(Exception e)
		{
			addState("failure","/sharedcontent/dfb/dfb_signin.jsp");
			ActionErrors errors = new ActionErrors();
			errors.add("signin.error",new ActionMessage("error.signin"));
			saveErrors(request,errors);
			logger.error("SignInBaseFormAction is returning failure state",e);
			return loadMapping("failure",mapping,request) ;
		}
	}
	//if no user name was given or if the signin performed fine,
	// forward them along to the saveBaseFormAction
	addState("success","/dfb/SaveBaseForm.do");
	logger.debug("SignInBaseFormAction is returning success state");
	return loadMapping("success", mapping, request);
}
			
			
			
			
	
}
