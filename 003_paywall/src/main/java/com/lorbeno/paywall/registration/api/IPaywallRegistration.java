/*
 * Declares the registration, profile, password and subscription operations of a paywall backend.
 * Each operation takes a Credentials that identifies the user and returns a Response carrying a
 * typed result, a ReturnCode and a message. Most results are Boolean success or status flags.
 * getOffers, getUpgradeOffers, getUserProfile and resetPassword return data instead. Payment
 * operations also take an option id and a Payment, and the password, email and activation
 * operations take the extra value they change or check.
 */
package com.lorbeno.paywall.registration.api;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.Offer;
import com.lorbeno.paywall.Payment;
import com.lorbeno.paywall.UpgradeOffer;
import com.lorbeno.paywall.UserProfile;

import java.util.Set;

public interface IPaywallRegistration {
	
	public Response<Boolean> login(Credentials credentials);

	public Response<Boolean> createProfile(Credentials credentials);
	
	public Response<Boolean> createProfileAndLinkAccount(Credentials credentials);
	
	public Response<Boolean> isWebAccountAndPaperSubLinked(Credentials credentials);

	public Response<Boolean> getSubscriptionStatusWithMessage(Credentials credentials);
	
	public Response<Boolean> getSubscriptionStatus(Credentials credentials);

	public Response<Set<Offer>> getOffers(Credentials credentials);
			
	public Response<Set<UpgradeOffer>> getUpgradeOffers(Credentials credentials);
	
	public Response<Boolean> processPayment(Credentials credentials, Long subscriptionOptionId, Payment payment);

	public Response<Boolean> processPaymentAndLinkAccount(Credentials credentials, Long subscriptionOptionId, Payment payment);

	public Response<String> resetPassword(Credentials credentials);

	public Response<Boolean> changePassword(Credentials credentials, String newPassword);

	public Response<Boolean> changeEmail(Credentials credentials, String newEmail);

	public Response<Boolean> activateUser(Credentials credentials, String activationCode);

	public Response<Boolean> deactivateUser(Credentials credentials, String reason);

	public Response<Boolean> updateProfile(Credentials credentials);
	
	public Response<Boolean> updateProfileAndLinkAccount(Credentials credentials);
	
	public Response<UserProfile> getUserProfile(Credentials credentials);

	public Response<Boolean> isEmailAddressInUse(Credentials credentials);

	/**
	 * Takes a client key apart from the per-call Credentials, which also carry their own key.
	 */
	public void setClientKey(String clientKey);

}
