package com.zendatro.singlesignon.api;

import com.zendatro.singlesignon.DAO.SingleSignOnDAOOracle;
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
 * Looks up the display name of the given user and forwards it to the member center view.
 *
 */
public class GetDisplayNameService extends Action
{

    private static Logger logger = Logger.getLogger(DisplayNameExistService.class);

    private static String FORWARD_MEMBERCENTER = "membercenter";

    /**
     * Executes or process this request.
     *
     * @param mapping  The ActionMapping used to select this instance
     * @param form  The optional ActionFormBean for this request (if any)
     * @param request  The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @return Returns the member center ActionForward.
     * @throws IOException Any IO Exception
     */
    public ActionForward execute(ActionMapping mapping,
    							 ActionForm form,
    							 HttpServletRequest request,
    							 HttpServletResponse response)
    	throws IOException, ServletException
    {
        // If parsing or the lookup throws, this initial status is what the view receives as
        // displayName.
        String returnResult = SSOHelper.STATUS_UNKNOWN_ERROR;

        logger.info("SSO:GetDisplayNameService: "+request.getHeader("Host") + ", " +
            request.getRemoteAddr() + ", " + request.getRequestURL());
        try {
            SSOHelper.checkIfJSON(request, response);

            // extract the input parameter
            String userKey   = request.getParameter("userkey");

            logger.debug("CheckUserHasDisplayNameService  -  userkey= " + userKey);
            // A missing or non-numeric userkey throws here and ends in the outer catch.
            int userid = Integer.valueOf(userKey.trim());
            logger.debug("CheckUserHasDisplayNameService  -  userid = " + userid);

            SingleSignOnDAOOracle dao = new SingleSignOnDAOOracle();
            
            try {
            	String displayName = dao.getUserDisplayName(userid);
            	// Null and empty names both count as no display name, and the view then receives
            	// null.
            	if (displayName == null || displayName.length() < 1) {
            		logger.debug("CheckUserHasDisplayNameService  -  " + SSOHelper.STATUS_USER_NOT_FOUND);
            		returnResult = null;
            	} else {
            		logger.debug("CheckUserHasDisplayNameService  - " + SSOHelper.STATUS_USER_FOUND);
            		returnResult = displayName;
            	}
            } catch (Exception e) {
                SSOHelper.sendResponse(response, null);
                throw e;
            }
        } catch (Exception e) {
            SSOHelper.sendResponse(response, null);
        }
        
        request.setAttribute("displayName", returnResult);
        // Unlike the other services, this one forwards to the membercenter view. The result
        // travels as the displayName request attribute, not in the response body.
        return mapping.findForward(FORWARD_MEMBERCENTER);
    }

    private String buildResponse(String resp)
    {
        return resp;
    }
}
