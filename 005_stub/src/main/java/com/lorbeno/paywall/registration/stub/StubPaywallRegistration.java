package com.lorbeno.paywall.registration.stub;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.Offer;
import com.lorbeno.paywall.Payment;
import com.lorbeno.paywall.UpgradeOffer;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.IPaywallRegistration;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.paywall.registration.api.ResponseObserver;
import com.lorbeno.paywall.registration.api.ReturnCode;

import java.util.HashSet;
import java.util.Set;

public class StubPaywallRegistration implements IPaywallRegistration {
    @Override
    public Response<Boolean> activateUser(Credentials credentials, String adminEmail) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> updateProfileAndLinkAccount(Credentials credentials) {
        return null;
    }

    @Override
    public Response<Boolean> createProfileAndLinkAccount(Credentials credentials) {
        return null;
    }

    @Override
    public Response<UserProfile> getUserProfile(Credentials credentials) {
        return null;
    }

    @Override
    public Response<Boolean> isEmailAddressInUse(Credentials credentials) {
        return null;
    }

    @Override
    public Response<Boolean> updateProfile(Credentials credentials) {
        return null;
    }

    @Override
    public Response<Boolean> changeEmail(Credentials credentials, String newEmail) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> changePassword(Credentials credentials, String newPassword) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public void setClientKey(String clientKey) {

    }

    @Override
    public Response<Boolean> createProfile(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> createProfileAndLinkAccount(Credentials credentials, String lastName, String accountNumber, String phoneNumber, String zip) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> deactivateUser(Credentials credentials, String adminEmail) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Set<Offer>> getOffers(Credentials credentials) {
        Response<Set<Offer>> returnResponse=new Response<>();
        Set<Offer> offers=null;

        buildResponse(returnResponse);

        offers=new HashSet<>();

        returnResponse.setReturnValue(offers);

        return returnResponse;
    }

    @Override
    public Response<Boolean> getSubscriptionStatus(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> getSubscriptionStatusWithMessage(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Set<UpgradeOffer>> getUpgradeOffers(Credentials credentials) {
        Response<Set<UpgradeOffer>> returnResponse=new Response<>();
        Set<UpgradeOffer> offers=null;

        buildResponse(returnResponse);

        offers=new HashSet<>();

        returnResponse.setReturnValue(offers);

        return returnResponse;
    }

    @Override
    public Response<Boolean> isWebAccountAndPaperSubLinked(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> login(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> processPayment(Credentials credentials, Long offerId, Payment payment) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> processPaymentAndLinkAccount(Credentials credentials, Long offerId, Payment payment) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<String> resetPassword(Credentials credentials) {
        Response<String> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue("P@55w0rd");

        return returnResponse;
    }

    @Override
    public Response<Boolean> updateProfile(Credentials credentials, UserProfile userProfile) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    //================================================================
    // private instance helper methods
    //================================================================
    private Response<?> buildResponse(Response<?> response) {
        UserProfile up=null;

        // subscribe the LoggingObserver so that header and return values are logged
        response.addObserver(new LoggingObserver());

        // set values for the headers. All Response instances will have these headers.
        response.setReturnMessage("Success.");
        response.setReturnCode(ReturnCode.OK);

        // set a default user profile with appropriate mock data
        up=new UserProfile();
        up.setId((long)1);
        up.setChildAccountHolder(false);
        up.setPremiumSubscriber(true);
        up.setMasterAccountHolder(true);
        response.setUserProfile(up);

        return response;
    }

    private class LoggingObserver implements ResponseObserver {
        //============================================================
        // implementing contract methods
        //============================================================
        @Override
        public void headerSet(Response<?> response, String headerName, Object headerValue) {
            System.out.println("Header Set: "+headerName+" = "+headerValue);
        }

        @Override
        public void returnValueSet(Response<?> response, Object returnValue) {
            System.out.println("Return Value Set: "+returnValue);
        }
    }
}
