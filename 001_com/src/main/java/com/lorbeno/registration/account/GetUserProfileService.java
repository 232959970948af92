/*
 * Answers a request for a user's basic profile, given an email parameter, with an XML document.
 * execute loads the user record by email, then the address and phone records keyed by that user's
 * ID, so the user must be loaded first. It passes all three records to buildResponse and sends the
 * result through SSOHelper. Any exception is logged and answered with an error document instead,
 * and execute returns null, so Struts forwards nowhere and the written response stands.
 */
package com.lorbeno.registration.account;

import com.zendatro.campaign.user.MutablePhone;
import com.zendatro.campaign.user.MutableUser;
import com.zendatro.formbuilder.MutableAddressScreenerQuestion;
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

public class GetUserProfileService extends Action 
{
	private static Logger logger = Logger.getLogger(GetUserProfileService.class);
	
	public ActionForward execute(ActionMapping mapping,ActionForm form,HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException
    {
		SSOHelper.checkIfJSON(request, response);
		String email = request.getParameter("email");
		logger.info("Retrieve User Info of Email : " +email);
		try
		{
		// The user's ID read after this load is the key for both of the following lookups.
		MutableUser user = SSOHelper.getUserByEmail(email);
		user.load();
		logger.info("Users Id of email : "+email + " : "+ user.getUsersID());
		MutableAddressScreenerQuestion address = new MutableAddressScreenerQuestion();
		address.setUserID(user.getUsersID());
		address.load();
		MutablePhone phone = new MutablePhone();
		phone.setUsersID(user.getUsersID());
		phone.load();
		
		logger.info("All objects retrieved...Will send response");
		SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_SUCCESS, user, address, phone, null));
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			logger.error("Exception in retrieving user info", ex);
			// Passing null records makes buildResponse take its error branch, with the exception
			// message as the Error text.
			SSOHelper.sendResponse(request, response, buildResponse(SSOHelper.STATUS_SUCCESS, null, null, null, ex.getMessage()));
		}
        return null;
    }
	
	
    /**
     * If any of the three records is null it writes an Error document, using the message or a
     * default text. Otherwise it writes the status and each field in CDATA, putting an empty
     * string in place of a missing value.
     */
    private String buildResponse(String status, MutableUser user, MutableAddressScreenerQuestion address, 
    								MutablePhone phone, String message)
    {
    	StringBuffer strBuf = new StringBuffer();
    	if(user == null || address == null || phone == null)
    	{
    		strBuf.append("<?xml version=\"1.0\"?>");
			strBuf.append("<GetUserDataByIMG>");
			strBuf.append("<Error>");
			strBuf.append(message == null ? "Either the user, address or phone is null" : message);
			strBuf.append("</Error>");
			strBuf.append("</GetUserDataByIMG>");
			return strBuf.toString();
    	}
			
		try
		{
			strBuf.append("<?xml version=\"1.0\"?>");
			strBuf.append("<GetUserDataByIMG>");
			strBuf.append("<Status>");
			strBuf.append(status);
			strBuf.append("</Status>");
			strBuf.append("<fname><![CDATA[");
			strBuf.append(user.getFirstName() != null && !user.equals("") ? user.getFirstName() : "");
			strBuf.append("]]></fname>");
			strBuf.append("<lname><![CDATA[");
			strBuf.append(user.getLastName() != null && !user.equals("") ? user.getLastName() : "");
			strBuf.append("]]></lname>");
			strBuf.append("<email><![CDATA[");
			strBuf.append(user.getUserName() != null && !user.getUserName().equals("") ? user.getUserName() : "");
			strBuf.append("]]></email>");
			strBuf.append("<zip><![CDATA[");
			strBuf.append(address.getZip() != null && !address.getZip().equals("") ? address.getZip() : "");
			strBuf.append("]]></zip>");
			// The phone number is the area code, prefix and suffix joined with no separators;
			// String.valueOf makes the whole expression a string concatenation from the first
			// operand on.
			String ph = String.valueOf(phone.getAreaCode()) + phone.getPrefix() + phone.getSuffix();
			strBuf.append("<ph>");
			strBuf.append(ph != null && !ph.equals("") ? ph : "");
			strBuf.append("</ph>");
			strBuf.append("</GetUserDataByIMG>");
			return strBuf.toString();
		}catch(Exception e)
		{
			logger.error(e.getMessage(), e);
			return null;
		}
    	
			
    	
    }

}
