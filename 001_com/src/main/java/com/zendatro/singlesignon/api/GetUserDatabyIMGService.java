/*
 * Looks up a user by the cookie_id request parameter and writes that user's profile as one XML
 * reply. An empty or missing cookie gets an invalid-argument reply before any lookup. An unknown
 * cookie is reported through UserNotFoundException as a not-found status. Any other exception
 * gives an unknown-error status. Replies come from buildResponse, and buildErrorResponse fills
 * every data field with empty strings.
 */
package com.zendatro.singlesignon.api;

import com.lorbeno.registration.exception.UserNotFoundException;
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
 * GetUserDatabyIMGService retrieves the user data from the user data store
 * for the user identified by the given cookie id.
 */
public class GetUserDatabyIMGService extends Action
{
    /**
     * One static logger is shared by all requests; the class holds no other state.
     */
    private static Logger logger = Logger.getLogger(GetUserDatabyIMGService.class);

    /**
     * Executes or process this request.
     *
     * @param mapping  The ActionMapping used to select this instance
     * @param form     The optional ActionFormBean for this request (if any)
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
        // Each exception from parsing, lookup or reply building is handled by one of the two catch
        // blocks below.
        try
        {
            // Check that the cookie isn't null or empty
            String cookieID = request.getParameter("cookie_id");

            // Both null (parameter absent) and "" are rejected here, so the lookup never sees an
            // empty cookie.
            if (cookieID == null || cookieID.length() == 0)
            {
                // This early reply is sent before the format check below runs, and the method
                // returns at once.
                SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_INVALID_ARGUEMENT));
                return null;
            }

            // The guard avoids building the log string when debug is off.
            if (logger.isDebugEnabled())
            {
                logger.debug("cookieID= "+cookieID );
            }

            // Every later reply, success or error, is written after this format check.
            SSOHelper.checkIfJSON(request, response);

            if (logger.isDebugEnabled())
            {
                logger.debug("SSO:GetUserDatabyIMGService: "+request.getHeader("Host") + ", " +
                request.getRemoteAddr() + ", " + request.getRequestURL());
            }

            // Get the user data for the cookie
            MutableUser user = SSOHelper.getUserByCookie(cookieID);

            // The user's name goes into Email_Address, and gender, birth year and zip are each
            // looked up by user id. If getUserByCookie returned null, the first getter would throw
            // and the generic catch would send an unknown error.
            SSOHelper.sendResponse(response, buildResponse(SSOHelper.STATUS_SUCCESS,
                                                   user.getUserName(),
                                                   user.getFirstName(),
                                                   user.getLastName(),
                                                   SSOHelper.getGender(user.getUsersID()),
                                                   SSOHelper.getBirthYear(user.getUsersID()),
                                                   SSOHelper.getZip(user.getUsersID())));
        }
        catch (UserNotFoundException e)
        {
            // This catch must come before the generic one, since Java rejects a subclass catch
            // placed after its superclass; not-found is replied without logging.
            SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_USER_NOT_FOUND));
            return null;
        }
        catch (Exception e)
        {
            // The exception is logged with its stack before the unknown-error reply.
            logger.error(e.getMessage(), e);
            SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
        }

        // A null forward means the reply is already written and Struts renders no view.
        return null;
    }

    /**
     * The six data fields are empty strings, so error replies keep the same element layout as
     * success replies.
     */
    private String buildErrorResponse(String status)
    {
        return buildResponse(status, "", "", "", "", "", "");
    }

    /**
     * Unlike the authentication reply, this layout has no Cookie_ID element, because the cookie is
     * the input here.
     */
    private String buildResponse(String status, String emailAddress, String firstName,
        String lastName, String gender, String birthYear, String zipCode)
    {
        try
        {
            StringBuffer strBuf = new StringBuffer("<?xml version=\"1.0\"?>");
            strBuf.append("<GetUserDataByIMG>");
            strBuf.append("<Status>");
            // Status is appended as given, while every data field passes through encodeValue.
            strBuf.append(status);
            strBuf.append("</Status>");
            strBuf.append("<Email_Address>");
            strBuf.append(SSOHelper.encodeValue(emailAddress));
            strBuf.append("</Email_Address>");
            strBuf.append("<First_Name>");
            strBuf.append(SSOHelper.encodeValue(firstName));
            strBuf.append("</First_Name>");
            strBuf.append("<Last_Name>");
            strBuf.append(SSOHelper.encodeValue(lastName));
            strBuf.append("</Last_Name>");
            strBuf.append("<Gender>");
            strBuf.append(SSOHelper.encodeValue(gender));
            strBuf.append("</Gender>");
            strBuf.append("<Birth_Year>");
            strBuf.append(SSOHelper.encodeValue(birthYear));
            strBuf.append("</Birth_Year>");
            strBuf.append("<Zip_Code>");
            strBuf.append(SSOHelper.encodeValue(zipCode));
            strBuf.append("</Zip_Code>");
            strBuf.append("</GetUserDataByIMG>");

            return strBuf.toString();
        }
        catch (Exception e)
        {
            logger.error(e.getMessage(), e);
            // On any failure this returns null, and the caller passes that to sendResponse.
            return null;
        }
     }
}
