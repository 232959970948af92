package com.lorbeno.registration.cookie;

import com.lorbeno.registration.RegistrationConstants;
import com.lorbeno.registration.account.AccountUtils;
import com.lorbeno.registration.calendar.CalendarUtils;
import com.sun.org.apache.xml.internal.utils.URI;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.Cookie;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.lang.StringEscapeUtils;

public class PluckCookie extends Cookie{
	
	
	   
	/**
	 * 
	 * @param displayName, usersId, userName
	 * @throws UnsupportedEncodingException, EncoderException,  MalformedURIException
	 */    
	public PluckCookie(String displayName, String usersId, String userName) throws UnsupportedEncodingException, EncoderException,  URI.MalformedURIException {
		// Value format: "a=display&u=id&e=userName&t=epoch&h=hash".
		super("AT", "");						
		// The epoch is read once so that the t field and the hash input carry the same timestamp.
		StringBuilder sb = new StringBuilder();
		//set the expire date 
		this.setMaxAge(86400*RegistrationConstants.PLUCK_COOKIE_EXPIRE_DAYS);
		//set path
		this.setPath("/");
		//get the epoch value
		String myEpoch = CalendarUtils.getEpoch();
		
		//get and htmlencoded dispname cookie
		String escapedDisplay = StringEscapeUtils.escapeHtml(displayName);
		//escape out the spaces:
		escapedDisplay = escapedDisplay.replace(" ", "%20");
		
     	//encode the value for the a variable
     	sb.append("a=" + escapedDisplay);
    	//encode the value for the u variable
    	sb.append("&u=" + usersId);
    	//display the email variable
    	sb.append("&e=" + userName);
    	//display dateepoch used
    	sb.append("&t=" + myEpoch);


		
			//get the value for hSig (MD5 digest of userid.displayname.epoch.username.secret)
			StringBuilder sb2 = new StringBuilder(String.valueOf(usersId));
			// The hash uses the raw display name, not the escaped one, and this order:
			// id.display.epoch.userName.secret. Changing either breaks matching with whatever
			// verifies h.
			sb2.append("." + displayName);
			sb2.append("."+ myEpoch);
			sb2.append("." + userName);
			sb2.append(".PLUCK_SHARED_SECRET");
			
			String pluckHash = AccountUtils.createMD5(sb2.toString());
			//add the hash values as a parameter
			sb.append("&h=" + pluckHash.toString());  
		
		//set return value
		this.setValue(sb.toString());
	}

}
