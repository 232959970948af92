package com.lorbeno.registration.cookie;

import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.RegistrationConstants;
import com.zendatro.campaign.cookie.DAO.OmnitureViewDAOOracle;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Cookie named omniture whose value is loaded per cookie ID from the bundle chosen by the request
 * domain.
 */
public class OmnitureCookie extends Cookie {
	
	private static Logger logger = Logger.getLogger(OmnitureCookie.class);
	
	public OmnitureCookie(
			HttpServletRequest request, 
			String cookieId){
		
		super("omniture", "");
		
		//set the expire date
		this.setMaxAge(86400*RegistrationConstants.OMNITURE_COOKIE_EXPIRE_DAYS);
		
		//set path
		this.setPath("/");
		
		// A lookup failure is logged and not rethrown. The cookie keeps its empty value and is
		// still added by the caller.
		try{
			
			//get the bundle name from the domain
			
			String bundle = DomainUtils.getBundleName(request);
			OmnitureViewDAOOracle omniDAO = new OmnitureViewDAOOracle(bundle);
			
			//use the belo cookie to get the omniture reg values and construct and set them in the cookie
			this.setValue(omniDAO.load(cookieId));
			
		}catch (Exception e){
			logger.error(e.getMessage(), e);
		}
		
	}

}
