/*
 * Adapts the paywall registration interface to a SOAP authentication service reached through a
 * JAX-WS port that is built fresh from the auth WSDL location on each call. Each public operation
 * first stamps this object's client key onto the caller's Credentials, then passes the request
 * fields to the port with Holder out-parameters. It then maps the returned result code by name
 * onto a ReturnCode inside a Response. The compound operations chain the simpler ones:
 * createProfileAndLinkAccount validates, creates, links and deletes on failure, while
 * updateProfileAndLinkAccount checks, links, updates and unlinks on failure. Exceptions are caught
 * in the public methods and turned into ERROR or ILLEGAL_ARGUMENT responses.
 */
package com.lorbeno.paywall.registration.soap;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.Offer;
import com.lorbeno.paywall.Payment;
import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UID;
import com.lorbeno.paywall.UpgradeOffer;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.IPaywallRegistration;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.paywall.registration.api.ReturnCode;
import com.lorbeno.soa.paywall.generated.AuthPort;
import com.lorbeno.soa.paywall.generated.AuthService;
import com.lorbeno.soa.paywall.generated.Result;
import com.lorbeno.soa.paywall.generated.ResultCodeType;
import com.lorbeno.soa.paywall.generated.SourceSystemType;
import com.lorbeno.soa.paywall.generated.User;

import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.Holder;
import javax.xml.ws.soap.SOAPFaultException;

public class SOAPPaywallRegistration implements IPaywallRegistration {
	
	/**
	 * WSDL location that getAuthService parses on every service call; with the no-arg constructor
	 * it stays null, so every call that reaches the service fails inside getAuthService.
	 */
	private String authServiceWSDL;
	private String webSubWSDL;
	/**
	 * Copied into every incoming Credentials by initializeCredentials, replacing any client key
	 * the caller had set; setClientKey changes it for all later calls.
	 */
	private String clientKey = "YOUR_CLIENT_KEY";
	
	public SOAPPaywallRegistration() {
		
	}
	
	/**
	 * Delegates to the no-arg constructor first, so the client key keeps its field default.
	 */
	public SOAPPaywallRegistration(String authServiceLocatorURL, String webSubServiceLocatorURL) {
		this();
		this.authServiceWSDL = authServiceLocatorURL;
		this.webSubWSDL = webSubServiceLocatorURL;
	}

	@Override
	public Response<Boolean> activateUser(Credentials credentials,
			String adminEmail) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		returnResponse.setReturnCode(ReturnCode.OK);				
		returnResponse.setReturnValue(false);
		return returnResponse;
	}

		
	
	@Override
	public Response<Boolean> changeEmail(Credentials credentials,
			String newEmail) {
		initializeCredentials(credentials);
		
		Response<Boolean> returnResponse = new Response<Boolean>();
		// JAX-WS out-parameters: the port fills each Holder's value, and a value the port leaves
		// unset stays null.
		Holder<User> user = new Holder<User>();
		Holder<Result> result = new Holder<Result>();
		String uid = credentials.getLoginKey();
		try{
			// Null is passed for the account number and the master-holder flag, so only the uid,
			// new email and client key are supplied.
			getAuthService().updateUser(uid,   //  uid
									  newEmail,  // newEmail
									  null,			  // accountNumber
									  null, 		  // isMasterAccountHolder
									  credentials.getClientKey(),			  // clientKey
									  result,         //  result
									  user);		   //  User
			// True only when the service code is OK; processReturnCode then copies the code by
			// name, and a code with no same-named ReturnCode makes valueOf throw, which the catch
			// below reports as ERROR.
			returnResponse.setReturnValue(ResultCodeType.OK.equals(result.value.getCode()));
			processReturnCode(result.value, returnResponse);
			// Converting the user can trigger a second service call for the subscription status of
			// a non-employee.
			returnResponse.setUserProfile( getUserProfileFromWS(user.value) );
		} catch(Throwable t){ 
			// A SOAP fault becomes ILLEGAL_ARGUMENT and any other throwable becomes ERROR, both
			// with a false return value.
			processException(t,returnResponse);
		}
		return returnResponse;

	}

	@Override
	public Response<Boolean> changePassword(Credentials credentials,
			String newPassword) {
		
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		
		
		try{
		
			String uid = credentials.getLoginKey();
			String oldpassword = credentials.getPassword();
			String clientKey = credentials.getClientKey();
			Holder<Result> result = new Holder<Result>();
			Holder<Boolean> passwordChanged = new Holder<Boolean>();
			// The current password comes from the credentials, so the caller must fill it
			// alongside the login key.
			getAuthService().changePassword(uid, 
											oldpassword, 
											newPassword, 
											clientKey, 
											result, 
											passwordChanged);

			// The return value is the service's own changed flag, not derived from the result
			// code.
			returnResponse.setReturnValue(passwordChanged.value);
			processReturnCode(result.value, returnResponse);
			
		}catch(Throwable t){
			processException(t,returnResponse);
		}
		return returnResponse;

	}

	
	/**
	 * Mutates the caller's object, so after any public call the passed Credentials carries this
	 * class's client key.
	 */
	private void initializeCredentials(Credentials credentials){
		credentials.setClientKey(clientKey);
		
	}
	
	@Override
	public Response<Boolean> createProfile(Credentials credentials) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		// Starts as a failed ILLEGAL_ARGUMENT response, which stands when the password or the
		// profile is missing.
		returnResponse.setReturnCode(ReturnCode.ILLEGAL_ARGUMENT);
		returnResponse.setReturnValue(false);

		try{
			String password = credentials.getPassword();
			String email = credentials.getEmail();
			
			UserProfile profile = credentials.getUserProfile();

			// Both checks can fire; with no password and no profile, the second message overwrites
			// the first, leaving "User Profile not Specified."
			if (credentials.getPassword() == null){
				returnResponse.setReturnMessage("Password not Specified.");
			}

			if (profile == null){
				returnResponse.setReturnMessage("User Profile not Specified.");
			}

			if (profile != null && credentials.getPassword() != null){
				// The credentials' email is written into the caller's profile and is also sent as
				// the user token below.
				profile.setEmailAddress(email);
				boolean isMale = false;
				if (profile.getGender() != null){
					// Only the first character is tested, case-insensitively: "Male" and "m" give
					// true, "female" gives false, and an empty string throws
					// StringIndexOutOfBoundsException, which ends as an ERROR response.
					isMale = "m".equalsIgnoreCase(profile.getGender().substring(0, 1));
				}
				
				String zipCode = profile.getZipCode(); 
				String yearOfBirth = profile.getYearOfBirth();
				boolean optInSpecialOffers = profile.isOptInSpecialOffers();
				boolean optInNewsletters = profile.isOptInNewsletters();
				String clientKey = credentials.getClientKey();

				Holder<Result> result = new Holder<Result>();
				Holder<User> user = new Holder<User>();
				
				getAuthService().createUser(email,              // userToken
						password,   // password
						yearOfBirth,          //  yearOfBirth
						zipCode,          // zipCode
						isMale,          // isMale
						optInSpecialOffers,          // sendSpecialOffers
						optInNewsletters,          // sendNewsletters
						clientKey,		    // clientKey
						result,            // result
						user);			   // User
				Result resultValue = result.value;
				returnResponse.setReturnValue(ResultCodeType.OK.equals(resultValue.getCode()));
				// Set before processReturnCode, so a code-mapping exception still leaves the
				// converted profile on the response.
				returnResponse.setUserProfile(getUserProfileFromWS(user.value));
				processReturnCode(resultValue, returnResponse);
			}	
		}catch(Throwable t){ 
			processException(t,returnResponse);
		}
		return returnResponse;
	}

	/**
	 * Pre-check run before anything is created; it returns a code instead of a response, and port
	 * or parsing exceptions propagate to the caller's catch.
	 */
	private ReturnCode validateLink(Credentials credentials){
		initializeCredentials(credentials);

		if (credentials.getUserProfile() == null){
			return ReturnCode.NOT_LINKED;
		}
		
		UserProfile userProfile = credentials.getUserProfile();
		
		Holder<Result> result = new Holder<Result>();
		Holder<Boolean> validLink = new Holder<Boolean>();

		// validate by account number if one is given, otherwise by phone and zip
		if ( (userProfile.getAccountNumber() != null)
			&&
			"".equals(userProfile.getAccountNumber()) == false){
		  	// Used only for a non-null, non-empty account number, which must parse as a long:
		  	// "12345" works, while "12a" throws NumberFormatException.
		  	getAuthService().validateLinkAccount(
		  				Long.parseLong(userProfile.getAccountNumber()),
			            userProfile.getLastName(),
			            credentials.getClientKey(),
			            result,
			            validLink);		
		} else {
		  	// Fallback when no usable account number is present; the last name, phone and zip are
		  	// sent even when some of them are null.
		  	getAuthService().validateLinkAccountPhoneZip(
		  					userProfile.getLastName(),
		  					userProfile.getPhoneNumber(),
		  					userProfile.getZipCode(),
		  					credentials.getClientKey(),
		  					result,
		  					validLink);		
		}
	  	
		// A non-OK service code is returned under the ReturnCode with the same name; OK falls
		// through to ReturnCode.OK.
		if (!ResultCodeType.OK.equals(result.value.getCode())){
			return ReturnCode.valueOf(result.value.getCode().toString());
		}
		
		return ReturnCode.OK;
	}
	
	
	/**
	 * Writes its outcome into the response it is given and returns true only when the service
	 * reports the account as linked.
	 */
	private boolean linkAccount(Credentials credentials, Response<Boolean> returnResponse){

		initializeCredentials(credentials);
		
		if (credentials.getUserProfile() == null){
			return false;
		}

		Holder<Result> result = new Holder<Result>();
		Holder<Boolean> accountLinked = new Holder<Boolean>();

		// Only null is excluded here, so an empty account number string reaches Long.valueOf and
		// throws NumberFormatException out of this method.
		if (credentials.getUserProfile().getAccountNumber() != null){
			getAuthService().linkAccountByDsiAccountID(
					credentials.getLoginKey(),
                    Long.valueOf(credentials.getUserProfile().getAccountNumber()),
                    credentials.getUserProfile().getLastName(),
                    credentials.getClientKey(),
                    result,
                    accountLinked);
			
			returnResponse.setReturnValue(accountLinked.value);
			if (accountLinked.value){
				// A profile is created when absent so the linked account number has somewhere to
				// go.
				if (returnResponse.getUserProfile() == null){
					UserProfile userProfile = new UserProfile();
					returnResponse.setUserProfile(userProfile);
				}
				returnResponse.getUserProfile().setAccountNumber(credentials.getUserProfile().getAccountNumber());
				processReturnCode(result.value, returnResponse);
			}else if (result.value.getCode().equals(ResultCodeType.MAX_LINK_EXCEEDED)){
				processReturnCode(result.value, returnResponse);
			} else {
				returnResponse.setReturnCode(ReturnCode.NOT_LINKED);
				returnResponse.setReturnMessage("Account Not Linked");
			}
		}else if (credentials.getUserProfile().getPhoneNumber() != null &&
				credentials.getUserProfile().getZipCode() != null){
			// The phone and zip path needs a last name, and without it no service call is made.
			if (credentials.getUserProfile().getLastName() == null){
				// can't link if last name isn't specified
				returnResponse.setReturnCode(ReturnCode.ILLEGAL_ARGUMENT);
				returnResponse.setReturnMessage("Last Name not Specified");
				returnResponse.setReturnValue(false);
			} else {
				getAuthService().linkAccountByPhoneZip(
						credentials.getLoginKey(),
	                    credentials.getUserProfile().getLastName(),
	                    credentials.getUserProfile().getPhoneNumber(),
	                    credentials.getUserProfile().getZipCode(),
	                    credentials.getClientKey(),
	                    result,
	                    accountLinked);
								
				returnResponse.setReturnValue(accountLinked.value);
				if (accountLinked.value){
					if (returnResponse.getUserProfile() == null){
						UserProfile userProfile = new UserProfile();
						returnResponse.setUserProfile(userProfile);
					}
					// On this path the account number is copied from the request profile, so it
					// can be null.
					returnResponse.getUserProfile().setAccountNumber(credentials.getUserProfile().getAccountNumber());
					processReturnCode(result.value, returnResponse);
				}else if (result.value.getCode().equals(ResultCodeType.MAX_LINK_EXCEEDED)){
					processReturnCode(result.value, returnResponse);
				} else {
					returnResponse.setReturnCode(ReturnCode.NOT_LINKED);
					returnResponse.setReturnMessage("Account Not Linked");
				}
			}
		} 
		// The holder is still null when neither branch called the service (no profile, no account
		// number and no phone-and-zip pair, or missing last name), so those cases give false.
		return accountLinked.value != null && accountLinked.value;
	}
	
	/**
	 * Requires the user to exist, then links, then updates; a failed update after a successful
	 * link is undone by unlinking.
	 */
	@Override
	public Response<Boolean> updateProfileAndLinkAccount(Credentials credentials) {
		initializeCredentials(credentials);

		Response<Boolean> returnResponse = new Response<Boolean>();		
		try{
			// Any non-OK lookup code, such as USER_NOT_FOUND, is copied through and stops the flow
			// before linking.
			Response<UserProfile> getProfileResponse = getUserProfile(credentials);
			if (getProfileResponse.getReturnCode() != ReturnCode.OK){
				returnResponse.setReturnValue(false);
				returnResponse.setReturnCode(getProfileResponse.getReturnCode());
				returnResponse.setReturnMessage(getProfileResponse.getReturnMessage());
				return returnResponse;
			} else {
				if (linkAccount(credentials, returnResponse)){
					// The link response is replaced by the update response, so the link's return
					// value and profile are discarded from here on.
					returnResponse = updateProfile(credentials);
					if (!ReturnCode.OK.equals(returnResponse.getReturnCode())) {
						// unlink account
						Holder<Result> result = new Holder<Result>(); 
						Holder<Boolean> accountUnlinked = new Holder<Boolean>();
						// Compensating unlink; a failed unlink only appends to the update's
						// message and keeps the update's code.
						getAuthService().unlinkAccount(credentials.getLoginKey(),credentials.getClientKey(),result, accountUnlinked);
						if (!accountUnlinked.value){
							returnResponse.setReturnMessage(returnResponse.getReturnMessage()+"- Account Not Unlinked");
						}
					}
				}
			}
		} catch (Throwable t){
			// The trace goes to standard error before being mapped onto the response.
			t.printStackTrace();
			processException(t,returnResponse);
		}

		return returnResponse;
	}
	
	
	/**
	 * Validates the link data, creates the user, links the account, then deletes the new user if
	 * linking leaves a non-OK code.
	 */
	@Override
	public Response<Boolean> createProfileAndLinkAccount(
			Credentials credentials) {
		initializeCredentials(credentials);

		Response<Boolean> returnResponse = new Response<Boolean>();

		if (credentials.getUserProfile() != null){
			// The last name is only checked when a profile is present; a missing profile is
			// rejected next by validateLink as NOT_LINKED.
			if (credentials.getUserProfile().getLastName() == null){
				// can't link if last name isn't specified
				returnResponse.setReturnCode(ReturnCode.ILLEGAL_ARGUMENT);
				returnResponse.setReturnMessage("Last Name not specified.");
				returnResponse.setReturnValue(false);
				return returnResponse;
			}
		}
				
		try {
			
			// Validation runs before createProfile, so bad link data fails without creating any
			// user.
			ReturnCode rc = validateLink(credentials);
			if (!ReturnCode.OK.equals(rc)){
				returnResponse.setReturnCode(rc);
				returnResponse.setReturnMessage("Account Not Linked");
				returnResponse.setReturnValue(false);
			} else {
				
			
				// to start, create user
				returnResponse = createProfile(credentials);
				
				// if create succeeded, attempt to link account
				if (returnResponse.getReturnValue()){
					// If the profile has neither an account number nor a phone-and-zip pair,
					// linkAccount leaves the response alone, so the create response's code stands
					// and no delete follows.
					linkAccount(credentials,returnResponse);
					if (!ReturnCode.OK.equals(returnResponse.getReturnCode())) {
						// delete account
						Holder<Result> result = new Holder<Result>(); 
						Holder<Boolean> accountDeleted = new Holder<Boolean>();
						
						// Compensating delete of the user just created; a failed delete only
						// appends to the message.
						getAuthService().deleteAccount(credentials.getLoginKey(),credentials.getClientKey(),result, accountDeleted);
						if (!accountDeleted.value){
							returnResponse.setReturnMessage(returnResponse.getReturnMessage()+"- Account Not Deleted");
						}
					} else {
						if (returnResponse.getUserProfile() != null){
							// Re-reads the profile using only the created email and the caller's
							// source system, and replaces the profile on the response with the
							// result, which may be null.
							Credentials _credentials = new Credentials();
							_credentials.setEmail(returnResponse.getUserProfile().getEmailAddress());
							_credentials.setSourceSystem( credentials.getSourceSystem() );
							UserProfile up = getUserProfile(_credentials).getReturnValue();
							returnResponse.setUserProfile(up);
						}
					}
				}
			}
		} catch (Throwable t){
			processException(t,returnResponse);		
		}

		return returnResponse;
	}

	@Override
	public Response<Boolean> deactivateUser(Credentials credentials,
			String adminEmail) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		returnResponse.setReturnCode(ReturnCode.OK);				
		returnResponse.setReturnValue(false);
		return returnResponse;
	}

	@Override
	public Response<Set<Offer>> getOffers(Credentials credentials) {
		initializeCredentials(credentials);
		Response<Set<Offer>> returnResponse = new Response<Set<Offer>>();
		Set<Offer> returnOffers = new HashSet<Offer>();
		returnResponse.setReturnCode(ReturnCode.OK);				
		returnResponse.setReturnValue(returnOffers);
		return returnResponse;
	}
	

	@Override
	public Response<Boolean> getSubscriptionStatus(Credentials credentials) {
		initializeCredentials(credentials);
		// Calls initializeCredentials a second time inside the delegate; since it writes the same
		// field value, the repeat changes nothing.
		return getSubscriptionStatusWithMessage(credentials);
	}
	
	/**
	 * Also used by getUserProfileFromWS to enrich converted profiles with a publication code and
	 * subscription message.
	 */
	@Override
	public Response<Boolean> getSubscriptionStatusWithMessage(Credentials credentials) {
		initializeCredentials(credentials);

		Response<Boolean> returnResponse = new Response<Boolean>();
		UserProfile userProfile = new UserProfile();
		
		try{
			String userId = credentials.getLoginKey();
			String clientKey = credentials.getClientKey();
			Holder<Result> result = new Holder<Result>();
			Holder<String> subscriptionMessage = new Holder<String>();
			Holder<String> publication = new Holder<String>();

			result = new Holder<Result>();
			getAuthService().getSubscriptionStatus(userId, clientKey, result, subscriptionMessage, publication);

			returnResponse.setReturnValue(ResultCodeType.OK.equals(result.value.getCode()));
			// The service code is mapped by name even when it is not OK, so the caller sees the
			// service's own failure code and detail.
			returnResponse.setReturnCode(ReturnCode.valueOf(String.valueOf(result.value.getCode())));
			returnResponse.setReturnMessage(result.value.getDetail());
			userProfile.setPublicationCode(publication.value);
			userProfile.setSubscriptionMessage(subscriptionMessage.value);
			returnResponse.setUserProfile(userProfile);
		} catch (Throwable t){
			// This catch reports every throwable, including SOAP faults and failed code mapping,
			// as ERROR, unlike processException.
			returnResponse.setReturnValue(false);
			returnResponse.setReturnCode(ReturnCode.ERROR);
			returnResponse.setReturnMessage(t.getMessage());
		}
		return returnResponse;
	}

	@Override
	public Response<Set<UpgradeOffer>> getUpgradeOffers(Credentials credentials) {
		initializeCredentials(credentials);
		Response<Set<UpgradeOffer>> returnResponse = new Response<Set<UpgradeOffer>>();
		Set<UpgradeOffer> returnOffers = new HashSet<UpgradeOffer>();
		returnResponse.setReturnCode(ReturnCode.OK);				
		returnResponse.setReturnValue(returnOffers);
		return returnResponse;
	}
	

	/* Transform a SOAP User Object into a paywall UserProfile object
	 */
	private UserProfile getUserProfileFromWS(User user){
		// A null user yields an empty profile, not null.
		UserProfile userProfile = new UserProfile();
		if (user != null){
			userProfile.setAccountNumber(String.valueOf(user.getDsiAccountID()));
			boolean isMasterAccountHolder = false;
			// A null master-holder flag counts as false.
			if (user.isIsMasterAccountHolder() != null){
				isMasterAccountHolder = user.isIsMasterAccountHolder();
			}
			userProfile.setMasterAccountHolder(isMasterAccountHolder);
			
			userProfile.setPremiumSubscriber(user.isIsPremiumEnabled());
			userProfile.setEmailAddress(user.getEmail());
			userProfile.setUid(new UID(user.getUid()));
			userProfile.setEmployee(user.isIsEmployee());
			
			// Non-employees get a second call for subscription status, made with fresh credentials
			// that hold only the email plus the client key added downstream.
			if (!user.isIsEmployee()){
				Credentials credentials = new Credentials();
				credentials.setEmail(user.getEmail());
				Response<Boolean> response = getSubscriptionStatusWithMessage(credentials);
				if (response != null){
					UserProfile statusUserProfile = response.getUserProfile();
					if (statusUserProfile != null){
						userProfile.setPublicationCode(statusUserProfile.getPublicationCode());
						userProfile.setSubscriptionMessage(statusUserProfile.getSubscriptionMessage());
					}
				}
			}
		}
		return userProfile;
	}
	
	
	@Override
	public Response<Boolean> login(Credentials credentials) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		
		try{
			
			String userId = credentials.getLoginKey();
			String password = credentials.getPassword();
			// The source system's string form must match a SourceSystemType value; a mismatch
			// throws and a null source system fails, and both end as an error response.
			SourceSystemType sourceSystem = SourceSystemType.fromValue(credentials.getSourceSystem().toString());
			String clientKey = credentials.getClientKey();
			Holder<Result> result = new Holder<Result>();
			Holder<User> user = new Holder<User>();
			Holder<Boolean> authenticated = new Holder<Boolean>();
			getAuthService().login(userId, 
								   password, 
								   sourceSystem, 
								   clientKey, 
								   result,
								   authenticated, 
								   user);
			// The profile is converted only when authenticated, which also skips the subscription
			// lookup for failed logins.
			if (authenticated.value){
				returnResponse.setUserProfile( getUserProfileFromWS(user.value) );
			}
	
			returnResponse.setReturnValue(authenticated.value);
			processReturnCode(result.value, returnResponse);
		
		} catch(Throwable t){ 
			processException(t,returnResponse);
		}
		return returnResponse;
	}

	@Override
	public Response<UserProfile> getUserProfile(Credentials credentials) {
		initializeCredentials(credentials);
		Response<UserProfile> returnResponse = new Response<UserProfile>();
		
		try {
			String userToken = credentials.getLoginKey();
			SourceSystemType sourceSystem = SourceSystemType.fromValue(credentials.getSourceSystem().toString());
			String clientKey = credentials.getClientKey();
			
			Holder<Result> result = new Holder<Result>();
			Holder<User> user = new Holder<User>();
			getAuthService().getUser(userToken, sourceSystem, clientKey, result, user);
			
			// A null user gives USER_NOT_FOUND regardless of the service's result code.
			if (user.value != null){
				returnResponse.setUserProfile(getUserProfileFromWS(user.value));
				// A second conversion gives a separate profile object and, for non-employees,
				// repeats the subscription status call.
				returnResponse.setReturnValue(getUserProfileFromWS(user.value));
				processReturnCode(result.value, returnResponse);
			} else {
				returnResponse.setUserProfile(null);
				returnResponse.setReturnValue(null);
				returnResponse.setReturnCode(ReturnCode.USER_NOT_FOUND);
				returnResponse.setReturnMessage("User Not Found.");
			}
		} catch (Throwable t) {
			// Any throwable, including a SOAP fault, becomes ERROR with a null value here.
			returnResponse.setReturnValue(null);
			returnResponse.setReturnCode(ReturnCode.ERROR);
			returnResponse.setReturnMessage(t.getMessage());
		}
		
		return returnResponse;
	}


	@Override
	public Response<Boolean> isWebAccountAndPaperSubLinked(Credentials credentials) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		returnResponse.setReturnCode(ReturnCode.OK);				
		returnResponse.setReturnValue(false);
		return returnResponse;
	}

	@Override
	public Response<Boolean> isEmailAddressInUse(Credentials credentials) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		
		try{
			
			String email = credentials.getEmail();
			String clientKey = credentials.getClientKey();
			Holder<Result> result = new Holder<Result>();
			Holder<Boolean> isEmailAddressInUse = new Holder<Boolean>();
			
			// The answer comes only from the email and client key; the login key is not sent.
			getAuthService().isEmailAddressInUse(email, clientKey, result, isEmailAddressInUse);
			
			returnResponse.setReturnValue(isEmailAddressInUse.value);
			processReturnCode(result.value, returnResponse);
		} catch(Throwable t){ 
			processException(t,returnResponse);
		}
		return returnResponse;
	}

	@Override
	public Response<Boolean> processPayment(Credentials credentials,
			Long offerId, Payment payment) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		returnResponse.setReturnCode(ReturnCode.OK);				
		returnResponse.setReturnValue(false);
		return returnResponse;
	}

	/**
	 * Maps by name, so a code named OK becomes ReturnCode.OK; a name with no matching constant
	 * makes valueOf throw IllegalArgumentException, which the callers shown catch, or pass up to a
	 * caller that does.
	 */
	private void processReturnCode(Result result, Response<?> returnResponse){
		returnResponse.setReturnCode(ReturnCode.valueOf(String.valueOf(result.getCode())));
		returnResponse.setReturnMessage(result.getDetail());
	}
	
	/**
	 * Always forces the return value to false, overwriting any value set before the failure.
	 */
	private void processException(Throwable t, Response<Boolean> returnResponse){
		returnResponse.setReturnValue(false);
		// SOAP faults are reported as ILLEGAL_ARGUMENT with the fault's message; everything else,
		// including RuntimeExceptions from getAuthService, is reported as ERROR.
		if (t instanceof SOAPFaultException) {
			SOAPFaultException sfe = (SOAPFaultException) t;
			returnResponse.setReturnCode(ReturnCode.ILLEGAL_ARGUMENT);
			returnResponse.setReturnMessage(sfe.getMessage());			
		} else {
			returnResponse.setReturnCode(ReturnCode.ERROR);
			returnResponse.setReturnMessage(t.getMessage());
		}
	}
	
	@Override
	public Response<Boolean> processPaymentAndLinkAccount(
			Credentials credentials, Long offerId, Payment payment) {
		initializeCredentials(credentials);
		Response<Boolean> returnResponse = new Response<Boolean>();
		return returnResponse;
	}

	
	@Override
	public Response<String> resetPassword(Credentials credentials) {
		initializeCredentials(credentials);
		Response<String> returnResponse = new Response<String>();
		
		try{
			String userId = credentials.getLoginKey();
			String clientKey = credentials.getClientKey();
			Holder<Result> result = new Holder<Result>();
			Holder<String> password = new Holder<String>();

			// The service returns the new password through the out-holder.
			getAuthService().resetPassword(userId, clientKey, result, password);
			processReturnCode(result.value, returnResponse);

			// The password is exposed only on an OK code; any other code yields a null value with
			// the service's code and detail.
			if (ResultCodeType.OK.equals(result.value.getCode())){
				returnResponse.setReturnValue(password.value);
			} else {
				returnResponse.setReturnValue(null);
			}
			
		} catch(Throwable t){
			returnResponse.setReturnValue(null);
			returnResponse.setReturnCode(ReturnCode.ERROR);
			returnResponse.setReturnMessage(t.getMessage());
		}
		return returnResponse;
	}

			
	@Override
	public Response<Boolean> updateProfile(Credentials credentials) {
		initializeCredentials(credentials);

		Response<Boolean> returnResponse = new Response<Boolean>();		
		
		Holder<User> user = new Holder<User>();
		Holder<Result> result = new Holder<Result>();
		String uid = credentials.getLoginKey();
		
		// default to failure
		returnResponse.setReturnCode(ReturnCode.ILLEGAL_ARGUMENT);				
		returnResponse.setReturnValue(false);

		try{
			// No service call is made without a profile, and the ILLEGAL_ARGUMENT default stands.
			if (credentials.getUserProfile() == null){
				returnResponse.setReturnMessage(
				"No User Profile Specified");
			} else {
				Long accountNumber = null;
				if (credentials.getUserProfile().getAccountNumber() != null){
					// The string account number must parse as a long: "98765" works, while an
					// empty or non-numeric value throws NumberFormatException, which ends as an
					// error response.
					accountNumber = Long.valueOf(credentials.getUserProfile().getAccountNumber());
				}
				
				// The email in the credentials is sent as the new email, so an unchanged email
				// must still be supplied.
				getAuthService().updateUser(uid,   //  uid
										  credentials.getEmail(),  // newEmail
										  accountNumber,			  // accountNumber
										  credentials.getUserProfile().isMasterAccountHolder(), 		  // isMasterAccountHolder
										  credentials.getClientKey(),			  // clientKey
										  result,         //  result
										  user);		   //  User
				returnResponse.setReturnValue(ResultCodeType.OK.equals(result.value.getCode()));
				processReturnCode(result.value, returnResponse);
				// Re-reads the stored user through getUserProfile, a further service call, and
				// takes its return value, which is null when the lookup fails.
				returnResponse.setUserProfile( getUserProfile(credentials).getReturnValue());
			}
			
		} catch(Throwable t){ 
			processException(t,returnResponse);
		}
		return returnResponse;
	}

		
	/**
	 * Builds a new service client from the WSDL location on each invocation, so every operation
	 * fetches the WSDL again and no port is shared between calls.
	 */
	private AuthPort getAuthService() {
		try{
			// The namespace and local name must match the service element in the WSDL, or the
			// client cannot be created.
			QName SERVICE_NAME = new QName("http://soa.lorbeno.com/paywall",
										   "AuthService");

			URL url = new URL(authServiceWSDL);
			AuthService ss = new AuthService(url, SERVICE_NAME);
			AuthPort authPort = ss.getAuthSoap();
			
			return authPort;

		} catch(Throwable t){
			// Wrapping as a RuntimeException makes setup failures reach the public methods' catch
			// blocks and be reported as ERROR.
			throw new RuntimeException(t);
		}
		
    }	

	public static void main(String args[]){
		
		// Manual run against fixed WSDL locations, printing a profile lookup.
		IPaywallRegistration s = new SOAPPaywallRegistration("http://soa-host.example:8195/paywall/AuthService?wsdl",
															 "http://soa-host.example:8195/paywall/WebSubService?wsdl");

		Credentials c = new Credentials("testuser42@mail.example", "PASSWORD_PLACEHOLDER", SourceSystem.iPhone);
		c = new Credentials();
		c.setEmail("testuser50@mail.example");
		c.setSourceSystem(SourceSystem.iPhone);
		// The lookup uses credentials that hold only an email and a source system, plus the client
		// key added inside getUserProfile.
		Response<UserProfile> response = s.getUserProfile(c);
		System.out.println(response);
		
	}

	/**
	 * Deletes the account without catching anything, so port failures propagate to the caller, and
	 * the service's deleted flag is returned.
	 */
	boolean deleteAccount(Credentials credentials) {
		initializeCredentials(credentials);
		Holder<Result> result = new Holder<Result>(); 
		Holder<Boolean> accountDeleted = new Holder<Boolean>();
		getAuthService().deleteAccount(credentials.getLoginKey(),credentials.getClientKey(),result, accountDeleted);
		return accountDeleted.value;
	}


	public String getClientKey() {
		return clientKey;
	}

	/**
	 * Takes effect on the next call, because initializeCredentials reads this field each time.
	 */
	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}
	
}
