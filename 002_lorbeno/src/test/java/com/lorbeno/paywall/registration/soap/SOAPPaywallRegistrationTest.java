/*
 * Publishes a JAX-WS endpoint of TestAuthPort on a free local port, points SOAPPaywallRegistration
 * at its WSDL for both constructor addresses, and checks that login and an email-only
 * getUserProfile reach the service. The test also checks how the reply is mapped onto the Response
 * and the UserProfile. calls records each service invocation's arguments, so the test can check
 * what the client actually sent.
 */
package com.lorbeno.paywall.registration.soap;

import static org.junit.Assert.*;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.api.Response;
import com.lorbeno.paywall.registration.api.ReturnCode;
import com.lorbeno.soa.paywall.generated.AuthPortImpl;
import com.lorbeno.soa.paywall.generated.Result;
import com.lorbeno.soa.paywall.generated.ResultCodeType;
import com.lorbeno.soa.paywall.generated.SourceSystemType;
import com.lorbeno.soa.paywall.generated.User;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Holder;

import org.junit.Test;

public class SOAPPaywallRegistrationTest {

    /**
     * Static and copy-on-write because the endpoint's request threads add to it while the test
     * thread reads it. It is never cleared, so assertions use contains rather than position.
     */
    static final List<String> calls = new CopyOnWriteArrayList<String>();

    /** Test-only paywall AuthService: answers login, getUser and getSubscriptionStatus. */
    @WebService(endpointInterface = "com.lorbeno.soa.paywall.generated.AuthPort", targetNamespace = "http://soa.lorbeno.com/paywall",
            serviceName = "AuthService", portName = "AuthSoap")
    public static class TestAuthPort extends AuthPortImpl {
        /**
         * Records the token, password, source system value and client key, always authenticates,
         * then fills result and user through getUser, which adds its own getUser entry.
         */
        public void login(String userToken, String password, SourceSystemType sourceSystem, String clientKey,
                Holder<Result> result, Holder<Boolean> authenticated, Holder<User> user) {
            calls.add("login " + userToken + " " + password + " " + sourceSystem.value() + " " + clientKey);
            authenticated.value = true;
            getUser(userToken, sourceSystem, clientKey, result, user);
        }

        public void getUser(String userToken, SourceSystemType sourceSystem, String clientKey, Holder<Result> result, Holder<User> user) {
            calls.add("getUser " + userToken);
            result.value = new Result();
            result.value.setCode(ResultCodeType.OK);
            // Fixed reply the test asserts: uid-42, the token echoed as email, account id 7 and
            // not premium.
            user.value = new User();
            user.value.setUid("uid-42");
            user.value.setEmail(userToken);
            user.value.setDsiAccountID(7L);
            user.value.setIsPremiumEnabled(false);
        }

        /**
         * The only place publication is set, so the expected DMN in the profile shows that the
         * client called this operation; message is left null.
         */
        public void getSubscriptionStatus(String userToken, String clientKey, Holder<Result> result, Holder<String> message, Holder<String> publication) {
            result.value = new Result();
            result.value.setCode(ResultCodeType.OK);
            publication.value = "DMN";
        }
    }

    @Test
    public void loginAndGetUserProfileGoThroughSoap() throws Exception {
        // Binding port 0 finds a free port; the socket is closed so Endpoint.publish can bind it.
        ServerSocket socket = new ServerSocket(0);
        String address = "http://localhost:" + socket.getLocalPort() + "/paywall/AuthService";
        socket.close();
        Endpoint endpoint = Endpoint.publish(address, new TestAuthPort());
        try {
            SOAPPaywallRegistration paywall = new SOAPPaywallRegistration(address + "?wsdl", address + "?wsdl");

            Response<Boolean> login = paywall.login(new Credentials("reader@mail.example", "secret", SourceSystem.website));
            assertEquals(ReturnCode.OK, login.getReturnCode());
            assertTrue(login.getReturnValue());
            assertTrue(calls.contains("login reader@mail.example secret website YOUR_CLIENT_KEY"));

            Credentials byEmail = new Credentials();
            byEmail.setEmail("other@mail.example");
            byEmail.setSourceSystem(SourceSystem.website);
            // Only email and source system are set, so the lookup goes by email.
            UserProfile profile = paywall.getUserProfile(byEmail).getReturnValue();
            assertTrue(calls.contains("getUser other@mail.example"));
            assertEquals("uid-42", profile.getUid().getValue());
            assertEquals("other@mail.example", profile.getEmailAddress());
            // The DSI account id 7L comes back as the string 7.
            assertEquals("7", profile.getAccountNumber());
            assertFalse(profile.isPremiumSubscriber());
            assertEquals("DMN", profile.getPublicationCode());
        } finally {
            // Stopped in finally so the port and the endpoint's threads are released even when an
            // assertion fails.
            endpoint.stop();
        }
    }
}
