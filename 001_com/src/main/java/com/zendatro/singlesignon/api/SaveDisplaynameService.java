/*
 * Sets a display name for the numeric user id in the `userkey` parameter and replies with XML
 * holding a status and a signed cookie string. Both parameters must be present. The user must not
 * already have a display name, and the name must not be in use by anyone. Only then is it saved
 * through `SingleSignOnDAOOracle`. The user is then loaded again to build the same `a/u/e/t/h`
 * cookie string that the image lookup service returns, with the MD5 digest taken over id, name,
 * epoch, user name and a fixed key. Each failing step sends its own status with an empty cookie
 * string and returns null at once.
 */
package com.zendatro.singlesignon.api;

import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.calendar.CalendarUtils;
import com.zendatro.campaign.user.MutableUser;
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

public class SaveDisplaynameService extends Action {
	private static Logger logger = Logger.getLogger(SaveDisplaynameService.class);

	public SaveDisplaynameService() {
		super();
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// Becomes success only after the save reports "true"; every other path sends its own reply
		// and returns, so this holds success when the final reply is sent.
		String returnResult = SSOHelper.STATUS_UNKNOWN_ERROR;
		int userid = 0;
		String displayName = "";
       if (logger.isDebugEnabled()) {
           logger.debug("SSO:SaveDisplaynameService: " +
               request.getHeader("Host") + ", " + request.getRemoteAddr() +
               ", " + request.getRequestURL());
       }
		try {
			// Trigger JSON Error
			SSOHelper.checkIfJSON(request, response);
			String userKey = request.getParameter("userkey");
			displayName = request.getParameter("displayname");
            if (logger.isDebugEnabled()) {
               logger.debug("userkey: " + userKey);
               logger.debug("displayname: " + displayName);
            }
			// A missing or empty `userkey` or `displayname` is rejected as an invalid argument
			// before any database access.
			if ((userKey == null) || (userKey.length() == 0)) {
				SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_INVALID_ARGUEMENT, ""));
				return null;
			} 
			if ((displayName == null) || (displayName.length() == 0)) {
				SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_INVALID_ARGUEMENT, ""));
				return null;
			} 
			// A non-numeric key such as "12a" throws `NumberFormatException`, which the outer
			// catch turns into an unknown-error reply.
			userid = Integer.valueOf(userKey).intValue();
			SingleSignOnDAOOracle dao = new SingleSignOnDAOOracle();
			String result = "";
			try {
               // Check if display name already exists for this user
               if (dao.doesDisplayNameExist(userid)) {
                   if (logger.isDebugEnabled()) {
                       logger.info(
                           "Display Name exists for userId: " + userid);
                   }
                   SSOHelper.sendResponse(request, response,
                       buildResponse(SSOHelper.STATUS_DISPLAYNAME_FOUND, ""));
                   return null;
               } else {
                   if (logger.isDebugEnabled()) {
                       logger.debug(
                           "Display Name does not exist for userId: " + userid);
                   }
               }
               // Check if display name already in use
               if (dao.doesDisplayNameExist(displayName)){
                   logger.debug("DisplayName already in use: " + displayName);
                   SSOHelper.sendResponse(request, response,
                       buildResponse(SSOHelper.STATUS_DUPLICATE_DISPLAYNAME, ""));
                   return null;
               }
			} catch (Exception ex) {
				SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_UNKNOWN_ERROR, ""));
                  logger.error(ex.getMessage());
                  return null;
			} 
           // save the new display name
           result = dao.saveDisplayName(displayName, userid);
           // The DAO reports its outcome as a String, and only exactly "true" counts as saved.
           if (result.equals("true")) { // success!
               returnResult = SSOHelper.STATUS_SUCCESS;
           } else {
               SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_UNKNOWN_ERROR, ""));
               return null;
           }
		} catch (Exception e) {
			// Trigger Unknown Error
			logger.error(e.getMessage(), e);
			SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_UNKNOWN_ERROR, ""));
			return null;
		} 
		// Start building a CookieString
		MutableUser user = SSOHelper.getUserById(userid);
		if (user == null){
            // Trigger User Not Found Error
			SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_USER_NOT_FOUND, ""));
			return null;
		}
		String myEpoch = CalendarUtils.getEpoch();
		// Uses the requested display name rather than reading it back from `user`. For "Ann", id
		// 42 and user name "ann@x", this yields "a=Ann&u=42&e=ann@x&t=<epoch>&h=<digest>".
		String cookieString = "a=" + displayName;
		cookieString = cookieString + "&u=" + userid;
		cookieString = cookieString + "&e=" + user.getUserName();
		cookieString = cookieString + "&t=" + myEpoch;
		try {
			// Hash the String
			String hashString = String.valueOf(userid);
			hashString = hashString + "." + displayName;
			hashString = hashString + "." + myEpoch;
			hashString = hashString + "." + user.getUserName();
			hashString = hashString + "." + "REPLACE_WITH_HASHING_KEY";
			String Md5 = AccountUtils.createMD5(hashString);
			cookieString = cookieString + "&h=" + Md5;
			if (logger.isDebugEnabled()){
				logger.debug(cookieString);
			}
		} catch (Exception e) {
               logger.error("MD5 Error" + e.getMessage() + e);
			SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_UNKNOWN_ERROR, ""));
			return null;
		} 
		// Return result
		SSOHelper.sendResponse(request, response, buildResponse(returnResult, cookieString));
		return null;
	}

	/**
	 * Builds the reply without an XML declaration and inserts the status as given, with the cookie
	 * string inside CDATA; error replies pass "" for it.
	 */
	private String buildResponse(String resp, String cStr) {
           return "<SaveDisplayNameService> <Status>" + resp + "</Status>" + "<cookieString><![CDATA[" + cStr + "]]></cookieString>" + " </SaveDisplayNameService>";
	}
}
