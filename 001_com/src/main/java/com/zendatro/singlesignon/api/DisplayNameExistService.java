package com.zendatro.singlesignon.api;

import com.lorbeno.registration.BadWordChecker;
import com.zendatro.singlesignon.DAO.SingleSignOnDAOOracle;
import com.zendatro.singlesignon.SSOHelper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Introduction:
 *
 * Determines whether a display name exists in the user data set or not.
 *
 */
public class DisplayNameExistService extends Action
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
        // The status is set before every throw, so the single send at the end reports whichever
        // status was reached.
        String returnResult = SSOHelper.STATUS_UNKNOWN_ERROR;

        try {
            if (logger.isDebugEnabled())
            {
                logger.debug("SSO:DisplayNameExistService: "+request.getHeader("Host") + ", " +
                request.getRemoteAddr() + ", " + request.getRequestURL());
            }

            String displayName = request.getParameter("displayname");
            String checkIfAbusive = request.getParameter("checkIfAbusive");

            if (displayName == null)
            {
                // A missing displayname is reported as invalid argument. The throw skips to the
                // catch, which only logs, and the final send carries this status. checkIfJSON has
                // not run on this path.
                returnResult = SSOHelper.STATUS_INVALID_ARGUEMENT;
                throw new IllegalArgumentException();
            }

            // Check the requested output format
            SSOHelper.checkIfJSON(request, response);

            if (logger.isDebugEnabled())
            {
                logger.debug("Displayname= " + displayName + " ,checkIfAbusive= "+checkIfAbusive);
            }

            // check if the target application does not want to check abusive words
            boolean verify = true;
            // Only a case-insensitive false disables the abuse check. A missing, empty or any
            // other value keeps it on.
            if (StringUtils.isNotEmpty(checkIfAbusive))
            {
                 if (checkIfAbusive.equalsIgnoreCase("false"))
                     verify = false;
            }

            // check if the display name is abusive
            if (verify && BadWordChecker.isBadWord(displayName))
            {
                logger.info("Abusive DisplayName Found: "+displayName);
                returnResult = SSOHelper.STATUS_ABUSIVE_DISPLAYNAME;
                // Abusive names are answered at once and never reach the database.
                SSOHelper.sendResponse(request, response, buildResponse(returnResult));
                return null;
            }

            // Available DisplayName data is stored in Oracle database
            SingleSignOnDAOOracle dao = new SingleSignOnDAOOracle();

            // If the DAO throws, the status stays at unknown error and is still sent once at the
            // end.
            if (dao.doesDisplayNameExist(displayName))
            {
                returnResult = SSOHelper.STATUS_DISPLAYNAME_FOUND;
            }
            else
            {
                returnResult = SSOHelper.STATUS_DISPLAYNAME_NOT_FOUND;
            }

            if (logger.isDebugEnabled())
            {
                logger.debug("display name found status : " + returnResult);
            }
        } catch (Exception e){
            logger.error(e.getMessage(), e);
        }

        SSOHelper.sendResponse(request, response, buildResponse(returnResult));
        return null;
    }

    private String buildResponse(String resp)
    {
        return "<DisplayNameExistService><Status>"+resp+"</Status></DisplayNameExistService>";
    }
}
