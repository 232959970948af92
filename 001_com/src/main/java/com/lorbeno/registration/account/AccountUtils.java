/*
 * Wraps a paywall registration service for account operations: every method except createMD5
 * fetches the service for the configured environment, packs the source system and the caller's
 * email, password or UID into a Credentials object (plus a UserProfile for create and update
 * calls), makes one service call and checks its return code. Any non-OK code is turned into an
 * exception, a plain Exception or a more specific type where the code singles out a case. The
 * methods share no state besides the logger, so they can be called in any order.
 */
package com.lorbeno.registration.account;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.Offer;
import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UID;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.PaywallRegistration;
import com.lorbeno.paywall.registration.api.IPaywallRegistration;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.paywall.registration.api.ReturnCode;
import com.lorbeno.registration.RegistrationConstants;
import com.lorbeno.registration.exception.MaxLinkedException;
import com.lorbeno.registration.exception.NotLinkedException;
import com.lorbeno.registration.exception.UserNotFoundException;

import java.security.MessageDigest;
import java.util.Set;

import org.apache.log4j.Logger;

public class AccountUtils {
	private static Logger logger = Logger.getLogger(AccountUtils.class);
	
	/**
	 * Returns the service's answer on whether the web account for these credentials is linked to a
	 * paper subscription. A false result means "not linked" only when the call succeeded; a failed
	 * call surfaces as an Exception carrying the service's return message.
	 */
	public static boolean isAccountLinked(SourceSystem sourceSystem,String email, String password) throws Exception 
	{
		boolean isSuccess = false;
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials(email, password,  sourceSystem);
		Response<Boolean> response = registrationService.isWebAccountAndPaperSubLinked(credentials);
		isSuccess = response.getReturnValue();
		// Only an OK code makes the returned value meaningful; any other code becomes an
		// exception.
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			isSuccess = response.getReturnValue();
		} else
		{
			throw new Exception("login failed: " + response.getReturnMessage());
		}
		return isSuccess;
	}

	/**
	 * Returns the whole service response on success so callers can read the Boolean result and any
	 * other fields it carries; on failure the full response and the email are logged before the
	 * exception is thrown.
	 */
	public static Response<Boolean> login(SourceSystem sourceSystem,String email, String password) throws Exception 
	{
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials(email, password,  sourceSystem);
		Response<Boolean> response = registrationService.login(credentials);
		if (!ReturnCode.OK.equals(response.getReturnCode()))
		{
			logger.warn(response.toString());
			logger.warn("Login from NMR Failed with exception: "+" email:"+ email);
			throw new Exception("Login failed: " + response.getReturnMessage());
		}
		return response;
	}
	
	/**
	 * Looks up a profile by UID alone, with no email or password on the credentials.
	 */
	public static Response<UserProfile> getUserProfileByUID(SourceSystem sourceSystem,String uid) throws Exception 
	{
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setUid(new UID(uid));
		credentials.setSourceSystem(sourceSystem);
		Response<UserProfile> response = registrationService.getUserProfile(credentials);
		if (!ReturnCode.OK.equals(response.getReturnCode()))
		{
			logger.warn(response.toString());
			logger.warn("Login from NMR Failed with exception: "+" uid:"+ uid );
			
			// USER_NOT_FOUND maps to UserNotFoundException carrying the UID, so callers can treat
			// a missing user apart from other failures, which become a plain Exception; the
			// response is logged first in both cases.
			if(ReturnCode.USER_NOT_FOUND.equals(response.getReturnCode())){
				throw new UserNotFoundException(uid);
			}
			throw new Exception("failed: " + response.getReturnMessage());
		}
		return response;
	}

	/**
	 * Authenticates with the old password inside the credentials and passes the new password as a
	 * separate argument; the service's Boolean is returned only when the code is OK.
	 */
	public static boolean changePassword(SourceSystem sourceSystem,String email, String oldPassword,String newPassword) throws Exception 
	{
		boolean isSuccess = false;
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials(email, oldPassword,  sourceSystem);
		Response<Boolean> response = registrationService.changePassword(credentials,newPassword);
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			isSuccess = response.getReturnValue();
		} else
		{
			throw new Exception("Change password failed: " + response.getReturnMessage());
		}
		return isSuccess;
	}

	/**
	 * On success returns the string value the service gives back; only the email and source system
	 * are sent.
	 */
	public static String resetPassword( SourceSystem sourceSystem,String email ) throws Exception
	{
		String password = null;
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		Response<String> response = registrationService.resetPassword(credentials);
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			password = response.getReturnValue();
		}
		else if (response.getReturnMessage().contains("User not found")){
			logger.warn(response.toString());
			throw new UserNotFoundException(email);
		}
		else
		{
			throw new Exception("Reset password failed: " + response.getReturnMessage());
		}
		return password;
	}
	/**
	 * Sends the form fields as a UserProfile inside the credentials and asks the service to create
	 * the profile and link it in one call. userId travels as the client key, which no other method
	 * here sets.
	 */
	public static UserProfile createAndLinkAccount( SourceSystem sourceSystem, String lastName, String password,
			String email, String gender, String year, String phoneNumber, String postalCode, String userId ) throws Exception
	{
		// if this is a new account (eg: email does not exists) then we need to create an account and link it.
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		credentials.setClientKey(userId);
		credentials.setPassword(password);
		UserProfile userProfile = new UserProfile();
		userProfile.setEmailAddress(email);
		userProfile.setGender(gender);
		userProfile.setLastName(lastName);
		userProfile.setYearOfBirth(year);
		userProfile.setPhoneNumber(phoneNumber);
		userProfile.setZipCode(postalCode);
		credentials.setUserProfile(userProfile);
		Response<Boolean> response = registrationService.createProfileAndLinkAccount(credentials);
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			// The profile returned is the one from the service response, not the one built above,
			// which never has a UID set.
			logger.info("*Account link success: " + response.getUserProfile().getUid());
			return response.getUserProfile();
		} else
		{
			logger.warn("Create failed :" + response.toString());
			logger.warn(userProfile.toString());
			
			// MAX_LINK_EXCEEDED gets its own exception type so callers can tell the too-many-links
			// case from other link failures; every other non-OK code becomes NotLinkedException.
			if(ReturnCode.MAX_LINK_EXCEEDED.equals(response.getReturnCode()))
			{
				throw new MaxLinkedException("Link Account failed: " + response.getReturnMessage());
			}
			
			throw new NotLinkedException("Link Account failed: " + response.getReturnMessage());
		}
		
	}

	
	/**
	 * Same request as createAndLinkAccount without a client key, sent to createProfile; any non-OK
	 * code becomes a plain Exception rather than a link-specific one.
	 */
	public static UserProfile createAccount( SourceSystem sourceSystem, String lastName, String password, String email,
			String gender, String year, String phoneNumber, String postalCode) throws Exception
	{
		// if this is a new account (eg: email does not exists) then we need to create an account.
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		credentials.setPassword(password);
		UserProfile userProfile = new UserProfile();
		userProfile.setEmailAddress(email);
		userProfile.setGender(gender);
		userProfile.setLastName(lastName);
		userProfile.setYearOfBirth(year);
		userProfile.setPhoneNumber(phoneNumber);
		userProfile.setZipCode(postalCode);
		credentials.setUserProfile(userProfile);
		Response<Boolean> response = registrationService.createProfile(credentials);
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			logger.info("*Account create success: " + response.getUserProfile().getUid());
			return response.getUserProfile();
		} else
		{
			logger.warn("Create failed :" + response.toString());
			throw new Exception("Create Account failed: " + response.getReturnMessage());
		}
		
	}
	/**
	 * Returns the MD5 digest of the message as a lowercase hex string of 32 characters (16 bytes,
	 * two digits each), or null if anything in the try fails, such as a null message. The bytes
	 * are taken with the platform default charset.
	 */
	public static String createMD5(String message)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			byte buf[] = message.getBytes();
			byte[] tmp = buf;
			byte []md5 = md.digest(tmp);
	
			if(logger.isTraceEnabled())
				logger.trace(message);
			
	
			for (int i = 0; i < md5.length; i++)
			{
				// Masking with 0xff undoes sign extension, and prefixing "0" then keeping the last
				// two characters pads each byte to two digits: byte 10 gives "a", "0a", kept as
				// "0a"; byte -1 gives 255, "ff", "0ff", kept as "ff".
				String tmpStr = "0" + Integer.toHexString(0xff & md5[i]);
				sb.append(tmpStr.substring(tmpStr.length() - 2));
			}
			if(logger.isTraceEnabled())
			{
				logger.trace("md5string : " + sb.toString());
			}
			return sb.toString();
		}
		catch(Exception e)
		{
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Sends the same email, password and profile fields as createAccount but to updateProfile;
	 * returns the service's profile on OK, otherwise throws a plain Exception with the service
	 * message.
	 */
	public static UserProfile updateAccount(SourceSystem sourceSystem, String lastName, String password, String email,
			String gender, String year, String phoneNumber, String postalCode) throws Exception
	{
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		credentials.setPassword(password);
		UserProfile userProfile = new UserProfile();
		userProfile.setEmailAddress(email);
		userProfile.setGender(gender);
		userProfile.setLastName(lastName);
		userProfile.setYearOfBirth(year);
		userProfile.setPhoneNumber(phoneNumber);
		userProfile.setZipCode(postalCode);
		credentials.setUserProfile(userProfile);
		Response<Boolean> response = registrationService.updateProfile(credentials);
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			logger.info("*Account update success*");
			return response.getUserProfile();
		} else
		{
			throw new Exception("Update Account failed: " + response.getReturnMessage());
		}
		
	}

	/**
	 * Rejects a null or empty email before any service call; otherwise returns the service's
	 * answer when the code is OK, and logs the email and throws when it is not.
	 */
	public static Boolean isEmailInUse(SourceSystem sourceSystem, String email) throws Exception
	{
		boolean isInUse = false;
		if (email == null || email.length() == 0)
		{
			throw new IllegalArgumentException("Email was empty or null ");
		}

		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		Response<Boolean> response = registrationService.isEmailAddressInUse(credentials);
		isInUse = response.getReturnValue();
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			isInUse = response.getReturnValue();
		}
		else
		{
			logger.warn("Email was: "+email);
			throw new Exception("Email in use failed: " + response.getReturnMessage());
		}
		
		return isInUse;
	}

	/**
	 * Declares only the two link exceptions and maps failures the same way createAndLinkAccount
	 * does: MAX_LINK_EXCEEDED gives MaxLinkedException and any other non-OK code
	 * NotLinkedException. The failed response is logged only when debug logging is on.
	 */
	public static UserProfile updateAccountAndLink(SourceSystem sourceSystem, String lastName, String password,
			String email, String gender, String year, String phoneNumber, String postalCode)
			throws MaxLinkedException, NotLinkedException
	{
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		credentials.setPassword(password);
		UserProfile userProfile = new UserProfile();
		userProfile.setEmailAddress(email);
		userProfile.setGender(gender);
		userProfile.setLastName(lastName);
		userProfile.setYearOfBirth(year);
		userProfile.setPhoneNumber(phoneNumber);
		userProfile.setZipCode(postalCode);
		credentials.setUserProfile(userProfile);
		Response<Boolean> response = registrationService.updateProfileAndLinkAccount(credentials);
		if (ReturnCode.OK.equals(response.getReturnCode()))
		{
			logger.info("*Account update success*");
			return response.getUserProfile();
		} else
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(response.toString());
			}
			
			if(ReturnCode.MAX_LINK_EXCEEDED.equals(response.getReturnCode()))
			{
				throw new MaxLinkedException("Link Account failed: " + response.getReturnMessage());
			}
			
			throw new NotLinkedException("Link Account failed: " + response.getReturnMessage());
		}
		
	}

	/**
	 * Looks up a profile by email after rejecting a null or empty one. Every non-OK code, not only
	 * a missing user, is reported as UserNotFoundException, unlike getUserProfileByUID, which
	 * separates the two.
	 */
	public static Response<UserProfile> getUserProfile(SourceSystem sourceSystem, String email)  throws Exception
	{
		Response<UserProfile> response = null;
		if (email == null || email.length() == 0)
		{
			throw new IllegalArgumentException();
		}
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setSourceSystem(sourceSystem);
		credentials.setEmail(email);
		response = registrationService.getUserProfile(credentials);
		
		if (!ReturnCode.OK.equals(response.getReturnCode()))
		{
			logger.warn(response.toString());
			throw new UserNotFoundException("Unable to locate user : " + email);
		}
		
		return response;
	}

	/**
	 * Returns the service response holding the offers for the email; there is no empty-email check
	 * here, and a non-OK code becomes a plain Exception.
	 */
	public static Response<Set<Offer>> getOffers(SourceSystem sourceSystem, String email)  throws Exception
	{
		Response<Set<Offer>> response = null;
				
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setSourceSystem(sourceSystem);
		credentials.setEmail(email);
		response = registrationService.getOffers(credentials);
		
		if (!ReturnCode.OK.equals(response.getReturnCode()))
		{
			throw new Exception("getOffers  " + response.getReturnMessage());
		}
		
		return response;
	}
	
	
	
	/**
	 * Returns the response unchanged on OK so the caller can read both the Boolean status and the
	 * message that comes with it.
	 */
	public static Response<Boolean> getSubStatusWithMessage(SourceSystem sourceSystem, String email)  throws Exception
	{
		Response<Boolean> response = null;
				
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials();
		credentials.setEmail(email);
		credentials.setSourceSystem(sourceSystem);
		response = registrationService.getSubscriptionStatusWithMessage(credentials);
		
		if (!ReturnCode.OK.equals(response.getReturnCode()))
		{
			throw new Exception("getOffers  " + response.getReturnMessage());
		}
		
		return response;
	}
	
	/**
	 * Takes the password before the email, the reverse of the Credentials constructor order; the
	 * current email and password authenticate the request and the new address is passed
	 * separately. The response is returned unchanged on OK.
	 */
	public static Response<Boolean> changeEmail(SourceSystem sourceSystem,  String password,String email,String newEmailAddress) throws Exception
	{
		Response<Boolean> response = null;
		IPaywallRegistration registrationService = PaywallRegistration.getPaywallRegistrationService(
				RegistrationConstants.PAYWALL_SERVICE_TYPE_ENVIRONMENT);
		Credentials credentials = new Credentials( email,password,  sourceSystem);
		
		response = registrationService.changeEmail(credentials,newEmailAddress);
		
		if (!ReturnCode.OK.equals(response.getReturnCode()))
		{
			throw new Exception("getOffers  " + response.getReturnMessage());
		}
		
		return response;
	}
	
}
