package com.lorbeno.registration.cookie;

import com.lorbeno.registration.AccountHolder;
import com.lorbeno.registration.RegistrationConstants;

import javax.servlet.http.Cookie;

import org.apache.log4j.Logger;

public class PremiumCookie extends Cookie {
	private static Logger logger = Logger.getLogger(PremiumCookie.class);
	
	public PremiumCookie(String uid, boolean isMasterAccountHolder){
		
		super("pimg2", "");
		
       StringBuilder sb = new StringBuilder();
		//set the expire date
		this.setMaxAge(86400*RegistrationConstants.BELO_PREMIUM_COOKIE_NAME_EXPIRE_DAYS);
		//set path
		this.setPath("/");
		
		// The value is "encodedUid|holderStatus". If encryption throws, the error is logged and
		// the cookie is still built with an empty value.
		try{
			//encrypt the uid and attach it
			String tempValue = SecurityUtils.encryptAndEncode(uid);
			sb.append(tempValue);
			sb.append("|");
			//attach the account holder status to the cookie
			String accountHolderValue = String.valueOf((isMasterAccountHolder ? AccountHolder.MASTER : AccountHolder.CHILD)); 
			sb.append(accountHolderValue);
			
		}catch (Exception e){
			logger.error(e.getMessage(), e);
		}
		//set the value
		this.setValue(sb.toString());
		
		
	}

}
