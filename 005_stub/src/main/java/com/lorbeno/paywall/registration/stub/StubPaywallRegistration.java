package com.lorbeno.paywall.registration.stub;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.Offer;
import com.lorbeno.paywall.Payment;
import com.lorbeno.paywall.UID;
import com.lorbeno.paywall.UpgradeOffer;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.IPaywallRegistration;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.paywall.registration.api.ResponseObserver;
import com.lorbeno.paywall.registration.api.ReturnCode;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for the paywall service (billing and sign-in): keeps the profiles it creates in memory and answers unpaid.
public class StubPaywallRegistration implements IPaywallRegistration {
    // profiles created through this stub, by e-mail address and by uid (Credentials.getLoginKey)
    private final Map<String, UserProfile> profiles=new ConcurrentHashMap<>();
    // the stub answers unpaid; only a test's own call sets it paid
    private boolean paid=false;

    public void setPaid(boolean paid) {
        this.paid=paid;
    }

    @Override
    public Response<Boolean> activateUser(Credentials credentials, String adminEmail) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> updateProfileAndLinkAccount(Credentials credentials) {
        return updateProfile(credentials);
    }

    @Override
    public Response<Boolean> createProfileAndLinkAccount(Credentials credentials) {
        return createProfile(credentials);
    }

    @Override
    public Response<UserProfile> getUserProfile(Credentials credentials) {
        Response<UserProfile> returnResponse=new Response<>();
        UserProfile up=findProfile(credentials);

        buildResponse(returnResponse);

        if (up==null) {
            returnResponse.setReturnCode(ReturnCode.USER_NOT_FOUND);
            returnResponse.setReturnMessage("User not found.");
        }
        returnResponse.setUserProfile(up);
        returnResponse.setReturnValue(up);

        return returnResponse;
    }

    @Override
    public Response<Boolean> isEmailAddressInUse(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(profiles.containsKey(credentials.getEmail()));

        return returnResponse;
    }

    @Override
    public Response<Boolean> updateProfile(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();
        UserProfile up=findProfile(credentials);

        buildResponse(returnResponse);

        if (up==null) {
            returnResponse.setReturnCode(ReturnCode.USER_NOT_FOUND);
            returnResponse.setReturnMessage("User not found.");
        } else {
            credentials.getUserProfile().setUid(up.getUid());
            up=saveProfile(credentials);
        }
        returnResponse.setUserProfile(up);
        returnResponse.setReturnValue(up!=null);

        return returnResponse;
    }

    @Override
    public Response<Boolean> changeEmail(Credentials credentials, String newEmail) {
        Response<Boolean> returnResponse=new Response<>();
        UserProfile up=findProfile(credentials);

        buildResponse(returnResponse);

        if (up!=null) {
            profiles.remove(up.getEmailAddress());
            up.setEmailAddress(newEmail);
            profiles.put(newEmail, up);
            returnResponse.setUserProfile(up);
        }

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

        credentials.getUserProfile().setUid(new UID<>(UUID.randomUUID().toString()));
        returnResponse.setUserProfile(saveProfile(credentials));

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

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

        returnResponse.setReturnValue(paid);

        return returnResponse;
    }

    @Override
    public Response<Boolean> getSubscriptionStatusWithMessage(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(paid);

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

        returnResponse.setReturnValue(paid);

        return returnResponse;
    }

    @Override
    public Response<Boolean> login(Credentials credentials) {
        Response<Boolean> returnResponse=new Response<>();
        UserProfile up=findProfile(credentials);

        buildResponse(returnResponse);

        if (up!=null) {
            returnResponse.setUserProfile(up);
        }

        returnResponse.setReturnValue(true);

        return returnResponse;
    }

    @Override
    public Response<Boolean> processPayment(Credentials credentials, Long offerId, Payment payment) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(paid);

        return returnResponse;
    }

    @Override
    public Response<Boolean> processPaymentAndLinkAccount(Credentials credentials, Long offerId, Payment payment) {
        Response<Boolean> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue(paid);

        return returnResponse;
    }

    @Override
    public Response<String> resetPassword(Credentials credentials) {
        Response<String> returnResponse=new Response<>();

        buildResponse(returnResponse);

        returnResponse.setReturnValue("P@55w0rd");

        return returnResponse;
    }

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
        up.setPremiumSubscriber(paid);
        up.setMasterAccountHolder(true);
        response.setUserProfile(up);

        return response;
    }

    private UserProfile findProfile(Credentials credentials) {
        UserProfile up=profiles.get(String.valueOf(credentials.getLoginKey()));

        if (up!=null) {
            up.setPremiumSubscriber(paid);
        }
        return up;
    }

    private UserProfile saveProfile(Credentials credentials) {
        UserProfile up=credentials.getUserProfile();

        up.setEmailAddress(credentials.getEmail());
        up.setPremiumSubscriber(paid);
        profiles.put(credentials.getEmail(), up);
        profiles.put(String.valueOf(up.getUid()), up);
        return up;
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
