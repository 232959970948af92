/*
 * Checks an email and password against a stored user and writes the result as one XML reply. The
 * flow is: read the format flag and the two request parameters, look the user up by email, compare
 * the stored password, then build either a full or an empty-field reply. Each path, including any
 * exception, ends with exactly one sendResponse call. The reply is built by buildResponse, with
 * buildErrorResponse filling every data field with empty strings.
 */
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
 * AuthenticateUserService authenticates the combination of the email address and password supplied
 * by the user.  If authentication succeeds, the user data is returned
 */
public class AuthenticateUserService extends Action
{
    /**
     * One static logger is shared by all requests; the class holds no other state, so concurrent
     * calls share nothing here.
     */
    private static Logger logger = Logger.getLogger(AuthenticateUserService.class);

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
        // Every exception raised inside, from the lookups or from reply building, falls to the
        // catch below and becomes an unknown error status.
        try
        {
            // Check the requested output format
            SSOHelper.checkIfJSON(request, response);

            // Either parameter is null when absent from the request; no check is made here before
            // the lookup and comparison.
            String email = request.getParameter("email");
            String password = request.getParameter("password");

            // The guard keeps the log strings, with their header and URL lookups, from being built
            // when debug is off.
            if (logger.isDebugEnabled())
            {
                logger.debug("email= " + email);
                logger.debug("SSO:AuthenticateUserService: "+request.getHeader("Host") + ", " +
                request.getRemoteAddr() + ", " + request.getRequestURL());
            }

            // A null result means no user has this email, and it is handled just below.
            MutableUser authUser = SSOHelper.getUserByEmail(email);

            // Check the the user was found.
            if (authUser == null)
            {
                // The reply carries the not-found status with every data element empty, and the
                // method stops so no second reply is written.
                SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_USER_NOT_FOUND));
                return null;
            }

            // Check the password
            if (!authUser.getPassword().equals(password))
            {
                // The stored password must equal the request value exactly, case included, or this
                // status is sent and the method stops.
                SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_INVALID_PASSWORD));
                return null;
            }

            // Success!
            SSOHelper.sendResponse(response, buildResponse(SSOHelper.STATUS_SUCCESS,
                                                   authUser.getBeloCookieID(),
                                                   authUser.getUserName(),
                                                   authUser.getFirstName(),
                                                   authUser.getLastName(),
                                                   SSOHelper.getGender(authUser.getUsersID()),
                                                   SSOHelper.getBirthYear(authUser.getUsersID()),
                                                   SSOHelper.getZip(authUser.getUsersID())));
        }
        catch (Exception e)
        {
            // The exception is logged with its stack, then one error reply is sent in place of any
            // other reply from this request.
            logger.error(e.getMessage(), e);
            SSOHelper.sendResponse(response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
        }

        // A null forward tells Struts the response is already written and no view should be
        // rendered.
        return null;
    }

    /**
     * The seven data fields are empty strings, so error replies keep the same element layout as a
     * success reply.
     */
    private String buildErrorResponse(String status)
    {
        // For example, a not-found status gives an empty Cookie_ID element and encodeValue of ""
        // in each other element.
        return buildResponse(status, "", "", "", "", "", "", "");
    }

    /**
     * The emailAddress argument receives getUserName from the caller.
     */
    private String buildResponse(String status, String cookieID, String emailAddress,
                                     String firstName, String lastName, String gender,
                                     String birthYear, String zipCode)
    {
        try
        {
            StringBuffer strBuf = new StringBuffer("<?xml version=\"1.0\"?>");
            strBuf.append("<AuthenticateUser>");
            strBuf.append("<Status>");
            // Status and cookieID are appended as given, while every other field passes through
            // encodeValue first.
            strBuf.append(status);
            strBuf.append("</Status>");
            strBuf.append("<Cookie_ID>");
            strBuf.append(cookieID);
            strBuf.append("</Cookie_ID>");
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
            strBuf.append("</AuthenticateUser>");

            // The result is one line of XML with no whitespace between elements.
            return strBuf.toString();
        }
        catch (Exception e)
        {
            // On failure this returns null, which the caller then passes to sendResponse.
            logger.error(e.getMessage(), e);
            return null;
        }
    }
}
