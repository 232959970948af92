package com.lorbeno.registration.cookie;

import com.lorbeno.registration.RegistrationConstants;

import javax.servlet.http.Cookie;

import org.apache.log4j.Logger;

public class BeloCookie extends Cookie {
	private static Logger logger = Logger.getLogger(BeloCookie.class);
	
	/**
	 * Issues a cookie under a freshly generated random ID instead of a stored one.
	 */
	public BeloCookie( 
			String firstName, 
			String serviceLevel, 
			String userId, 
			String uid
	) throws Exception{
		this(CookieUtils.generateBeloID(),firstName, serviceLevel, userId, uid);
	}	
	
	/**
	 * Constructor
	 */
	public BeloCookie( 
			String cookieId,
			String firstName, 
			String serviceLevel, 
			String userId, 
			String uid
	) throws Exception {
		// Every cookie named img2 is read back by CookieUtils as "cookieId|||userId|encodedUid".
		super("img2", "");
		//set the content of the cookie
		if (cookieId==null ||  cookieId.length()==0 )
			throw new IllegalArgumentException("Missing cookieId");
		
	    //create a StringBuilder, starting with the cookieId
	    StringBuilder sb = new StringBuilder();
		// The ID must come first, because the readers take element zero as the cookie ID.
		sb.append(cookieId);
		//set the expire date 
		this.setMaxAge(86400*RegistrationConstants.BELO_COOKIE_EXPIRE_DAYS);
		//set path
		this.setPath("/");
		
		//empty fields between cookieId and userId
		sb.append("|");
		sb.append("|");
		sb.append("|");
		//append userId
		sb.append(userId); 
		//append encoded uid
		sb.append("|");
		String encodedUID = SecurityUtils.encryptAndEncode(uid);
		sb.append(encodedUID); 
		//set the value
		this.setValue(sb.toString());
		
	}

}
