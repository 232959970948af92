package com.zendatro.singlesignon.api;

import com.zendatro.campaign.user.MutableUser;
import com.zendatro.singlesignon.SSOHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Introduction:
 *
 * Determines whether an email address exists in the user data set or not.  If no user is found for the
 * email address, the status Email Address Not Found is returned.
 *
 */
public class CheckEmailExistsService extends Action 
{
      
    private static Logger logger = Logger.getLogger(CheckEmailExistsService.class);
  
    /**
     * These strings are the literal Status text that clients receive, so changing them changes the
     * reply.
     */
    private static String EMAIL_FOUND                       = "Email Address Found";    
    private static String EMAIL_NOT_FOUND                   = "Email Address Not Found";
    private static String UNKNOWN_ERROR_STATUS              = "Unknown Error";

    /**
     * Executes or process this request.
     *
     * @param mapping  The ActionMapping used to select this instance
     * @param form  The optional ActionFormBean for this request (if any)
     * @param request  The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @return Always null; the result is written directly to the response.
     * @throws IOException Any IO Exception
     */
    public ActionForward execute(ActionMapping mapping,
    							 ActionForm form,
    							 HttpServletRequest request,
    							 HttpServletResponse response) 
    	throws IOException, ServletException 
    {        
        try 
        {
            // Check the requested output format
            SSOHelper.checkIfJSON(request, response);  
            
            // This is logged at info level, so every request leaves a line with the host, remote
            // address and URL.
            logger.info("SSO:CheckEmailExistsService: "+request.getHeader("Host") + ", " +
                request.getRemoteAddr() + ", " + request.getRequestURL());             
            
            // extract the input parameters
            String email = request.getParameter("email");
            
            logger.debug("email= "+email);

            // Get the user record. If getUserByEmail returns non-null, we found the user. 
            // Any null result indicates that we didn't find the email address.
            MutableUser authUser = SSOHelper.getUserByEmail(email);
            
            // Only presence is reported. No user data leaves this service.
            if (authUser != null)
            {
                // Found it!
                SSOHelper.sendResponse(response, buildResponse(EMAIL_FOUND));
            }
            else
            {
                // Didn't find the email account.
                SSOHelper.sendResponse(response, buildResponse(EMAIL_NOT_FOUND));
            }
        } 
        catch (Exception e) 
        {
            // Any exception, including one from the lookup, becomes Unknown Error rather than Not
            // Found.
            logger.error(e.getMessage(), e);
            SSOHelper.sendResponse(response, buildResponse(UNKNOWN_ERROR_STATUS));
        }      
        
        return null;      
    }     

    /**
     * The reply is always a single Status element inside EmailCheck. The status is inserted as
     * given, so it should stay one of the constants above.
     */
    private String buildResponse(String status)
    {
        try
        {
            StringBuffer strBuf = new StringBuffer("<?xml version=\"1.0\"?>");

            strBuf.append("<EmailCheck>");
            strBuf.append("<Status>");
            strBuf.append(status);
            strBuf.append("</Status>");
            strBuf.append("</EmailCheck>");

            return strBuf.toString();
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            return null;
        }
    }
}
