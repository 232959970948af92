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
 * Determines whether given user id exists in the database or not.
 *
 */
public class CheckUseridExistService extends Action
{

    private static Logger logger = Logger.getLogger(DisplayNameExistService.class);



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
        // This remains unknown error if parsing or the lookup throws.
        String returnResult = SSOHelper.STATUS_UNKNOWN_ERROR;

        logger.info("SSO:CheckUseridExistService: "+request.getHeader("Host") + ", " +
            request.getRemoteAddr() + ", " + request.getRequestURL());

        try {
            SSOHelper.checkIfJSON(request, response);

            // extract the input parameter

            String userKey   = request.getParameter("userKey");

            logger.debug("CheckUseridExistService  -  userkey= "+userKey);
            // This service reads userKey with a capital K, and request parameter names are case
            // sensitive. Surrounding spaces are trimmed, so " 42 " parses to 42. A missing or
            // non-numeric value throws here.
            int userid = Integer.valueOf(userKey.trim());
            logger.debug("CheckUseridExistService  -  userid = "+userid);

            SingleSignOnDAOOracle dao = new SingleSignOnDAOOracle();

            try {
                // This is the same check as CheckUserHasDisplayNameService, but it replies with
                // the user found or user not found status.
                if (dao.userExist(userid).equals("true")) {
                    logger.debug("CheckUseridExistService  - " + SSOHelper.STATUS_USER_FOUND);
                    returnResult = SSOHelper.STATUS_USER_FOUND;
                } else {
                    logger.debug("CheckUseridExistService  -  " + SSOHelper.STATUS_USER_NOT_FOUND);
                    returnResult = SSOHelper.STATUS_USER_NOT_FOUND;
                }
            } catch (Exception e) {
                SSOHelper.sendResponse(response, buildResponse(returnResult + e.getMessage() + e));
                throw e;
            }
        } catch (Exception e) {
            SSOHelper.sendResponse(response, buildResponse(returnResult + e.getMessage() + e) );
        }

        SSOHelper.sendResponse(response, buildResponse(returnResult));
        return null;
    }

    /**
     * Unlike the other services, this reply has no XML declaration and inserts resp as given.
     */
    private String buildResponse(String resp)
        {
                return "<CheckUseridExistService> <Status>"+resp+"</Status> </CheckUseridExistService>";
        }

}
