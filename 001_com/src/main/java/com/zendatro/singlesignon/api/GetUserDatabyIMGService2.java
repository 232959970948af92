/*
 * Handles a single sign-on request that looks up a user by the `cookie_id` request parameter and
 * replies with an XML document of that user's id, user name, first and last name, gender, birth
 * year, zip code and a signed code string. The code string is built only when the user has a
 * non-empty display name. It joins display name, id, user name and an epoch timestamp as `a/u/e/t`
 * pairs, then appends an MD5 digest of the same values. A missing user or any other exception
 * becomes a status-only XML reply, and `execute` returns null on every path, so no Struts forward
 * is followed.
 */
package com.zendatro.singlesignon.api;

import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.calendar.CalendarUtils;
import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.user.MutableUser;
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

public class GetUserDatabyIMGService2 extends Action {
	private static Logger logger = Logger.getLogger(GetUserDatabyIMGService2.class);

	public GetUserDatabyIMGService2() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
       logger.info("SSO:GetUserDatabyIMGService2: " + request.getHeader("Host") + ", " + request.getRemoteAddr() + ", " + request.getRequestURL());
       String dispalyName = "";
		try {
			// Trigger JSON Error
			SSOHelper.checkIfJSON(request, response);
			
			String cookieID = request.getParameter("cookie_id");
			String code = "";
			if (logger.isDebugEnabled()){
				logger.debug("cookieID= " + cookieID);
			}
			MutableUser user = SSOHelper.getUserByCookie(cookieID);
			dispalyName = user.getDisplayName();
			String myEpoch = CalendarUtils.getEpoch();
             // The null test runs first, so `dispalyName.equals` never sees null; when the display
             // name is null or empty, `code` stays "" and the reply still reports success.
             if ((user.getDisplayName() != null) && !dispalyName.equals("")) {
   				String Md5 = "";
                 // Start building CodeString
   				String cStr = "a=" + user.getDisplayName();
   				cStr = cStr + "&u=" + String.valueOf(user.getUsersID());
   				cStr = cStr + "&e=" + user.getUserName();
   				cStr = cStr + "&t=" + myEpoch ;
   				try {
                       // Hash the String
                       String hashStr = String.valueOf(user.getUsersID());
                       hashStr += "." + user.getDisplayName();
                       hashStr += "." + myEpoch ;
                       hashStr += "." + user.getUserName();
                       hashStr += "." + "REPLACE_WITH_HASHING_KEY";
   					Md5 = AccountUtils.createMD5(hashStr);
                       code = cStr + "&h=" + Md5;
   				} catch (Exception e) {
                       logger.error(e.getMessage(), e);
   					Md5 = "Error";
   				}
               }
			// Return the found user data
			SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_SUCCESS,
					String.valueOf(user.getUsersID()), user.getUserName(), user
							.getFirstName(), user.getLastName(), SSOHelper
							.getGender(user.getUsersID()), SSOHelper
							.getBirthYear(user.getUsersID()), SSOHelper
							.getZip(user.getUsersID()), code));
		} catch (UserNotFoundException e) {
			// Trigger User Not Found Error
			SSOHelper.sendResponse(request, response, buildErrorResponse(SSOHelper.STATUS_USER_NOT_FOUND));
            return null;

		} catch (Exception e) {
			// Trigger Unknown Error
			logger.error(e.getMessage(), e);
			SSOHelper.sendResponse(request, response, buildErrorResponse(SSOHelper.STATUS_UNKNOWN_ERROR));
		}
		return null;
	}
	
    private String buildErrorResponse(String status) {
        return buildResponse(status, "", "", "", "", "", "", "", "");
    }
    
	/**
	 * `Status` is written as given. The id, user name, gender, birth year and zip pass through
	 * `SSOHelper.encodeValue`, while the names and code are wrapped in CDATA with null turned into
	 * "". The user name is placed in `Email_Address`, and any exception while building yields null
	 * after being logged.
	 */
	private String buildResponse(String status, String userid,
			String emailAddress, String firstName, String lastName,
			String gender, String birthYear, String zipCode, String md5Hash) {
       try {

		StringBuffer strBuf = new StringBuffer("<?xml version=\"1.0\"?>");
		strBuf.append("<GetUserDataByIMG>");
		strBuf.append("<Status>").append(status).append("</Status>");
		strBuf.append("<Userid>").append(SSOHelper.encodeValue(userid)).append("</Userid>");
		strBuf.append("<Email_Address>").append(SSOHelper.encodeValue(emailAddress)).append("</Email_Address>");
		strBuf.append("<First_Name><![CDATA[").append(StringUtils.defaultString(firstName)).append("]]></First_Name>");
		strBuf.append("<Last_Name><![CDATA[").append(StringUtils.defaultString(lastName)).append("]]></Last_Name>");
		strBuf.append("<Gender>").append(SSOHelper.encodeValue(gender)).append("</Gender>");
		strBuf.append("<Birth_Year>").append(SSOHelper.encodeValue(birthYear)).append("</Birth_Year>");
		strBuf.append("<Zip_Code>").append(SSOHelper.encodeValue(zipCode)).append("</Zip_Code>");
		strBuf.append("<code><![CDATA[").append(StringUtils.defaultString(md5Hash)).append("]]></code>");
        strBuf.append("</GetUserDataByIMG>");
		return strBuf.toString();
       } catch (Exception e){
           logger.error(e.getMessage(), e);
           return null;
       }
	}
}
