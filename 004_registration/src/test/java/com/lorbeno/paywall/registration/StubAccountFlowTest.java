/*
 * Runs the whole account cycle against the registration service that the factory returns for STUB.
 * The cycle creates a profile, confirms the address is now in use, logs in, reads the profile by
 * uid, checks the subscription status and looks up an unknown address. It expects the uid from
 * creation to match the ones that login and lookup return. It also expects the new profile to be
 * unpaid.
 */
package com.lorbeno.paywall.registration;

import static org.junit.Assert.*;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UID;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.PaywallRegistration.ServiceType;
import com.lorbeno.paywall.registration.api.IPaywallRegistration;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.paywall.registration.api.ReturnCode;
import com.lorbeno.paywall.registration.stub.StubPaywallRegistration;

import org.junit.Test;

public class StubAccountFlowTest {

    @Test
    public void accountFlowOnTheStubAnswersUnpaid() {
        IPaywallRegistration paywall = PaywallRegistration.getPaywallRegistrationService(ServiceType.STUB);
        assertTrue(paywall instanceof StubPaywallRegistration);

        Credentials join = new Credentials("flow@mail.example", "secret", SourceSystem.website);
        // A UserProfile is attached before createProfile. The uid is then read from the profile
        // carried by the creation response.
        join.setUserProfile(new UserProfile());
        Response<Boolean> created = paywall.createProfile(join);
        assertEquals(ReturnCode.OK, created.getReturnCode());
        UID<String> uid = created.getUserProfile().getUid();
        assertNotNull(uid.getValue());
        // The in-use check gets only the address; the password is null.
        assertTrue(paywall.isEmailAddressInUse(new Credentials("flow@mail.example", null, SourceSystem.website)).getReturnValue());

        Response<Boolean> login = paywall.login(new Credentials("flow@mail.example", "secret", SourceSystem.website));
        assertTrue(login.getReturnValue());
        assertEquals(uid.getValue(), login.getUserProfile().getUid().getValue());

        // The lookup carries a new UID built from the same string, so the match is by value and
        // not by the object created earlier.
        Response<UserProfile> byUid = paywall.getUserProfile(new Credentials(new UID<String>(uid.getValue()), null, SourceSystem.website));
        assertEquals(ReturnCode.OK, byUid.getReturnCode());
        assertEquals("flow@mail.example", byUid.getUserProfile().getEmailAddress());
        assertFalse(byUid.getUserProfile().isPremiumSubscriber());
        assertFalse(paywall.getSubscriptionStatusWithMessage(join).getReturnValue());

        // An address that was never registered gives USER_NOT_FOUND rather than an exception.
        Response<UserProfile> unknown = paywall.getUserProfile(new Credentials("nobody@mail.example", null, SourceSystem.website));
        assertEquals(ReturnCode.USER_NOT_FOUND, unknown.getReturnCode());
    }
}
