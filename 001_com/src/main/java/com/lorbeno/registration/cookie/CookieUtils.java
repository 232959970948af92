package com.lorbeno.registration.cookie;

import com.lorbeno.paywall.UserProfile;
import com.lorbeno.registration.DomainUtils;
import com.lorbeno.registration.RegistrationConstants;
import com.zendatro.campaign.user.MutableUser;

import java.security.SecureRandom;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CookieUtils {
	private static Logger logger = Logger.getLogger(CookieUtils.class);
	
	/** remove the given belo cookie */
	public static void removeCookie(
			String cookieName,
			HttpServletResponse response, 
			HttpServletRequest request) {
		
		
		//get all the existing cookies
		Cookie[] cookieList = request.getCookies();
		
		// A request with no cookies has nothing to expire, so this returns without writing to the
		// response.
		if (cookieList == null){
			return;
		}
		
		//check if the cookie name equals to the given name
		for ( Cookie cookie : cookieList){
			// There is no break, so every cookie with this name is expired, including duplicates.
			if (cookie.getName().equals(cookieName)) {
				//set the age to 0
				cookie.setMaxAge(0);
				//set value to blank
				cookie.setValue("");
				//get the domain name
				//must have a . before the domain name
				cookie.setDomain(new StringBuilder(".").append(DomainUtils.getDomainName(request)).toString());
				//the path the cookies are set with
				cookie.setPath("/");
				//re-write the cookie to the response
				response.addCookie(cookie);
				// Cookies read from a request carry no domain or path. Both are reset to the
				// values used when setting so the browser matches and drops the stored cookie.
				if(logger.isDebugEnabled()) logger.debug(new StringBuilder("removing cookie : ").append(cookieName).toString());
			}
		} 
	}
	
	/** get the cookie id from belo cookie */
	public static String getBeloCookie(
			HttpServletRequest request){
		
		String data = null;
		
		//get all the existing cookies
		Cookie[] cookieList = request.getCookies();
		
		//if no cookies found, return null
		if (cookieList == null)
			return data;
		
		//check if there is belo cookie
		for ( Cookie cookie : cookieList){
			if (cookie.getName().equals("img2")) {
				//cookie value is "cookieId|||userId|encodedUid"
				String[] value = StringUtils.split(cookie.getValue(), "|");
				//get the cookie id
				data = value[0];
				// StringUtils.split merges adjacent separators, so "id|||42|enc" becomes
				// ["id","42","enc"]. Element zero is still the ID.
				break;
			}
		} 
		
		return data;
	}
	
	/** get the belo cookie content */
	public static String[] getBeloCookieContents(
			HttpServletRequest request){
		String[] data = null;
		
		//get all the existing cookies
		Cookie[] cookieList = request.getCookies();
		
		//if no cookies found, return null
		if (cookieList == null)
			return data;
		
		//loop through the cookies and find belo cookie
		for ( Cookie cookie : cookieList){
			// The empty fields are dropped by split, so array indexes do not match field
			// positions. "id|||42|enc" gives a length of 3, not 5. Only the first img2 cookie is
			// used.
			if (cookie.getName().equals("img2")) {
				//cookie value is "cookieId|||userId|encodedUid"
				String[] value = StringUtils.split(cookie.getValue(), "|");
				//put the cookie contents into the data array
				data = value;
				break;
			}
		} 
		//return the cookie contents
		return data;
	}
	
	/**
	* Generate a Belo user id
	* Only alpha numeric value is allowed
	* @return
	*/
	public static String generateBeloID(){
		
		// 36 bytes is a multiple of 3, so URL-safe Base64 yields exactly 48 characters with no
		// padding.
		SecureRandom rand = new SecureRandom();
		//generate random bytes
		byte[] arrRandomValue = new byte[36];
		rand.nextBytes(arrRandomValue);
		
		//encode the byte into base 64
		String strID =Base64.encodeBase64URLSafeString(arrRandomValue).toString();
		
		char[] cbuf = new char[strID.length()];
		strID.getChars(0,strID.length(),cbuf,0);
		char[] cCleanBuf = new char[cbuf.length];
		
		//for the character array made from base64 encoding, remove the non alpha numeric characters
		for (int i=0;i<cbuf.length;i++){
			//check if the character is alpha numeric
			if (Character.isLetterOrDigit(cbuf[i])){
				//if so, copy it to the clean array
				cCleanBuf[i]=cbuf[i];
			}else{
				//if not, get the Ascii index for this character and noralize with into the 0-100 range
				int nCurrent = (int)cbuf[i];
				
				// URL-safe Base64 adds only '-' (45) and '_' (95) beyond letters and digits. '-'
				// maps to 48 ('0') and '_' maps to 100 ('d'), so the length stays 48.
				int nNew = 101;
				
				if (nCurrent < 48 ) nNew = 48;
				else if (nCurrent > 57 && nCurrent < 65 ) nNew = 65;
				else if (nCurrent > 90 && nCurrent < 100 ) nNew =100;
				//replace it with new character
				cCleanBuf[i] = (char)nNew;
			}
		}
		
		//convert the character array into String
		return new String(cCleanBuf);
		
	}
	
	/**
	 * set all the cookies the application will use
	 * 
	 * @param mutableUser
	 * @param response
	 * @param userProfile
	 * @return void
	 */
	public static void setAllCookies(
			HttpServletRequest request,
			MutableUser mutableUser,
			HttpServletResponse response,
			UserProfile userProfile) throws Exception{
		
		//remove all the old cookies just to make sure we are not duplicating
		removeAllCookies(request, response);
		
	
		// Old img2, pimg2 and AT cookies are expired first. The new cookies are added after them
		// in the same response, so the new values are applied last.
		String userId = String.valueOf(mutableUser.getUsersID());
		
		//set img2 cookie
		BeloCookie beloCookie = new BeloCookie(
				mutableUser.getBeloCookieID(),
				mutableUser.getFirstName(),
				String.valueOf(mutableUser.getServiceAccess()),
				String.valueOf(mutableUser.getUsersID()),
				userProfile.getUid().getValue());
		
		//set domain
		beloCookie.setDomain(new StringBuilder(".").append(DomainUtils.getDomainName(request)).toString());
		//add to response
		response.addCookie(beloCookie);
		
		//set the omniture cookie
		OmnitureCookie omnitureCookie = new OmnitureCookie(request, mutableUser.getBeloCookieID());
		//set the domain
		omnitureCookie.setDomain(new StringBuilder(".").append(DomainUtils.getDomainName(request)).toString());
		//add to response
		response.addCookie(omnitureCookie);
		
		//set the pluck cookie 
		if (mutableUser.getDisplayName() !=null && !userProfile.isEmployee()) {
			// The AT cookie is written only when a display name exists and the user is not an
			// employee.
			PluckCookie pluckCookie = new PluckCookie(
					mutableUser.getDisplayName(), 
					userId, 
					mutableUser.getUserName());
			//set domain
			pluckCookie.setDomain(new StringBuilder(".").append(DomainUtils.getDomainName(request)).toString());
			//add to response 
			response.addCookie(pluckCookie);
		}
		
		//set the premium cookie
		if (userProfile.isPremiumSubscriber() || RegistrationConstants.FORCE_PREM_CONTENT_ON || userProfile.isEmployee()){
			// Employees and the force flag also get the premium cookie, even without a
			// subscription.
			PremiumCookie premiumCookie = new PremiumCookie(
					(String) userProfile.getUid().getValue(),
					userProfile.isMasterAccountHolder());
			//set domain
			premiumCookie.setDomain(new StringBuilder(".").append(DomainUtils.getDomainName(request)).toString());
			//add to response
			response.addCookie(premiumCookie);
		}
		
		//add debug message
		if(logger.isDebugEnabled()) logger.debug(new StringBuilder("isPremiumSubscriber:").append(userProfile.isPremiumSubscriber()).toString());
		
	}
	
	/**
	 * remove all cookies
	 * @param request
	 * @param response
	 * @return void
	 */
	public static void removeAllCookies(
			HttpServletRequest request,
			HttpServletResponse response){
		
		//remove old belo cookie
		CookieUtils.removeCookie("img2", response, request);
		//remove old premium cookie
		CookieUtils.removeCookie("pimg2", response, request);	
		//remove old pluck cookie
		CookieUtils.removeCookie("AT", response, request);
	}
	
}
