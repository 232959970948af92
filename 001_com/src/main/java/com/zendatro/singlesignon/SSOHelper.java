package com.zendatro.singlesignon;

import com.lorbeno.registration.exception.UserNotFoundException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOFinderException;
import com.zendatro.campaign.base.DAO.exception.CampaignDAOSysException;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
import com.zendatro.singlesignon.DAO.SingleSignOnDAOOracle;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.json.XML;

/**
 * Shared parts of the single sign on services: status values, user look ups and
 * writing the answer as XML, or as its JSON form when the caller asks for JSON
 * (request parameter <code>format=json</code>).
 */
public class SSOHelper
{
	private static Logger logger = Logger.getLogger(SSOHelper.class);

	public static final String STATUS_SUCCESS                = "Success";
	public static final String STATUS_UNKNOWN_ERROR          = "UNKNOWN_ERROR";
	public static final String STATUS_USER_FOUND             = "USER_FOUND";
	public static final String STATUS_USER_NOT_FOUND         = "USER_NOT_FOUND";
	public static final String STATUS_INVALID_PASSWORD       = "INVALID_PASSWORD";
	public static final String STATUS_INVALID_ARGUEMENT      = "INVALID_ARGUEMENT";
	public static final String STATUS_INVALID_PHONE          = "INVALID_PHONE";
	public static final String STATUS_DUPLICATE_USER         = "DUPLICATE_USER";
	public static final String STATUS_DISPLAYNAME_FOUND      = "DISPLAYNAME_FOUND";
	public static final String STATUS_DISPLAYNAME_NOT_FOUND  = "DISPLAYNAME_NOT_FOUND";
	public static final String STATUS_DUPLICATE_DISPLAYNAME  = "DUPLICATE_DISPLAYNAME";
	public static final String STATUS_ABUSIVE_DISPLAYNAME    = "ABUSIVE_DISPLAYNAME";
	public static final String STATUS_TRUE                   = "true";
	public static final String STATUS_FALSE                  = "false";
	public static final String STATUS_EMAIL_ERROR            = "EMAIL_ERROR";
	public static final String STATUS_USER_NOT_LINKED        = "USER_NOT_LINKED";
	public static final String STATUS_IMG_COOKIE_NOT_PRESENT = "IMG_COOKIE_NOT_PRESENT";

	private static final String FORMAT_PARAMETER = "format";
	private static final String JSON_CONTENT_TYPE = "application/json;charset=UTF-8";
	private static final String XML_CONTENT_TYPE = "text/xml;charset=UTF-8";

	/**
	 * Checks the requested output format: a request with format=json is answered in JSON.
	 * The choice is kept on the response (its content type) for sendResponse.
	 */
	public static void checkIfJSON(HttpServletRequest request, HttpServletResponse response)
	{
		// Only the content type records the choice, and sendResponse reads it back. So this must
		// run before sendResponse(response, xml) and before anything else sets the content type.
		if ("json".equalsIgnoreCase(request.getParameter(FORMAT_PARAMETER)))
		{
			response.setContentType(JSON_CONTENT_TYPE);
		}
	}

	/**
	 * Writes the XML answer, or its JSON form when JSON was asked for. A null answer writes nothing.
	 * Never throws: callers use it in their catch blocks.
	 */
	public static void sendResponse(HttpServletResponse response, String xml)
	{
		if (xml == null)
			return;
		try
		{
			String answer = xml;
			String contentType = response.getContentType();
			// This is a prefix test because the type carries a charset, as in
			// application/json;charset=UTF-8.
			if (contentType != null && contentType.startsWith("application/json"))
			{
				// a bare answer (true, false, a status) is not XML: it is written as it is
				if (xml.trim().startsWith("<"))
					answer = XML.toJSONObject(xml).toString();
			}
			else
			{
				// When no JSON was asked for, the XML type is set here, so a caller need not set
				// one.
				response.setContentType(XML_CONTENT_TYPE);
			}
			PrintWriter out = response.getWriter();
			out.print(answer);
			// The writer is closed, so nothing more can be written to this response.
			out.close();
		}
		catch (Exception e)
		{
			// Failures, including a failed XML to JSON conversion, are logged, not thrown.
			logger.error("SSOHelper: unable to send the response: " + e.getMessage(), e);
		}
	}

	public static void sendResponse(HttpServletRequest request, HttpServletResponse response, String xml)
	{
		checkIfJSON(request, response);
		sendResponse(response, xml);
	}

	/**
	 * Element values are written escaped for XML; a missing value is written empty.
	 */
	public static String encodeValue(String value)
	{
		// For example, Tom & Jerry becomes Tom &amp; Jerry.
		return value == null ? "" : StringEscapeUtils.escapeXml(value);
	}

	/**
	 * @return the user with this e-mail address (user name), null when there is none
	 */
	public static MutableUser getUserByEmail(String email)
		throws CampaignDAOFinderException, CampaignDAOSysException
	{
		MutableUser user = new MutableUser();
		user.setUserName(email);
		try
		{
			// Only UserNotFoundException means no user. The DAO exceptions still reach the caller.
			user.load();
		}
		catch (UserNotFoundException e)
		{
			return null;
		}
		return user;
	}

	/**
	 * @return the user with this belo cookie id
	 * @throws UserNotFoundException when there is none
	 */
	public static MutableUser getUserByCookie(String cookieID)
		throws UserNotFoundException, CampaignDAOFinderException, CampaignDAOSysException
	{
		MutableUser user = new MutableUser();
		user.setBeloCookieID(cookieID);
		// Unlike the other look ups, a missing user is an exception here, not null.
		user.load();
		return user;
	}

	/**
	 * @return the user with this users id, null when there is none
	 */
	public static MutableUser getUserById(int usersID)
	{
		MutableUser user = new MutableUser();
		user.setUsersID(usersID);
		try
		{
			// Any failure, not only a missing user, gives null. The cause goes only to the log.
			user.load();
		}
		catch (Exception e)
		{
			logger.warn("User not loaded for usersid " + usersID + ": " + e.getMessage());
			return null;
		}
		return user;
	}

	/**
	 * @return the user's gender answer as M or F (as SaveUserDataService takes it), empty when not answered
	 */
	public static String getGender(int usersID) throws Exception
	{
		// A missing answer becomes empty. A value other than male or female is returned as stored.
		String gender = StringUtils.defaultString(new SingleSignOnDAOOracle().getScreenerResponse(usersID, "BeloGender"));
		if (gender.equalsIgnoreCase("male"))
			gender = "M";
		else if (gender.equalsIgnoreCase("female"))
			gender = "F";
		return gender;
	}

	/**
	 * @return the user's birth year answer, empty when not answered
	 */
	public static String getBirthYear(int usersID) throws Exception
	{
		return StringUtils.defaultString(new SingleSignOnDAOOracle().getScreenerResponse(usersID, "BeloBirthYear"));
	}

	/**
	 * @return the zip of the user's address, empty when there is none
	 */
	public static String getZip(int usersID) throws Exception
	{
		MutableAddressScreenerQuestion address = new MutableAddressScreenerQuestion();
		address.setUserID(usersID);
		address.load();
		return StringUtils.defaultString(address.getZip());
	}
}
