/*
 * Exercises the mobile registration pages over HTTP. loadMobileReg works out the device from the
 * User-Agent, and loadMobileOliveReg works it out from its from parameter or the User-Agent. The
 * device is then kept in the session, and later mobile pages name it in parentheses or show the
 * "went wrong" error page when none was stored. The device helper builds a browser that already
 * carries a User-Agent and, optionally, a session set up by a first request.
 */
package com.lorbeno.registration;

import static com.lorbeno.registration.SiteHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.lorbeno.registration.SiteHarness.Browser;
import com.lorbeno.registration.SiteHarness.Page;

/** The mobile registration pages, by HTTP with the User-Agent of each device kind. */
public class MobileRegistrationTest {

    /**
     * Sample User-Agents whose platform tokens the detection is expected to map to the labels the
     * pages echo.
     */
    static final String IPAD = "Mozilla/5.0 (iPad; CPU OS 16_0 like Mac OS X)";
    static final String IPHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X)";
    static final String ANDROID = "Mozilla/5.0 (Linux; Android 13; Pixel 7)";
    /** SecurityUtils' 3DES of "olive/auth?n=172485634" (common.properties ssenckey); the action wants "Olive" in it */
    static final String OLIVE_FROM = "VkM+ZkiP9VLrhgBQ5RxeJOlivezxYLPd";

    @Test
    public void deviceDetectionStoresDeviceAndUid() throws Exception {
        Browser ipad = device(IPAD, null);
        // The user parameter is kept with the device, so a later marketing page shows "Account
        // uid11".
        assertTrue(ipad.get("/registration/mobile/loadMobileReg.do?user=uid11").body.contains("(iPad)"));
        assertTrue(ipad.get("/registration/loadMarketingMessageiTunes.do").body.contains("Account uid11"));
        assertTrue(device(ANDROID, null).get("/registration/mobile/loadMobileReg.do?user=uid11").body.contains("(Android)"));
        // A desktop User-Agent matches no device, so the entry page gives the error page.
        assertTrue(device("Mozilla/5.0 (X11; Linux x86_64)", null).get("/registration/mobile/loadMobileReg.do?user=uid11").body
                .contains("went wrong"));

        Page olive = new Browser().get("/registration/mobile/loadMobileOliveReg.do?from=" + enc(OLIVE_FROM));
        assertTrue(olive.body, olive.body.contains("(Olive)") && olive.body.contains("Back to olive/auth?n=172485634"));
        // A from value other than the encrypted constant is rejected, while a matching User-Agent
        // alone also selects the same device.
        assertTrue(new Browser().get("/registration/mobile/loadMobileOliveReg.do?from=other").body.contains("went wrong"));
        assertTrue(device("OliveReader/3.1", null).get("/registration/mobile/loadMobileOliveReg.do").body.contains("(Olive)"));
    }

    @Test
    public void registeredAndSigninChoicesFollowTheSessionDevice() throws Exception {
        // The first request stores the device in the session, and each of the following pages
        // reads it from there, not from the header.
        Browser iphone = device(IPHONE, "/registration/mobile/loadMobileReg.do?user=uid11");
        assertTrue(iphone.get("/registration/mobile/loadMobileRegRegistered.do?prem=N").body.contains("account? (iPhone)"));
        assertTrue(iphone.get("/registration/mobile/loadMobileRegSigninRegister.do").body.contains("account? (iPhone)"));
        assertTrue(iphone.get("/registration/mobile/loadMobileRegSubscriberSignin.do?prem=Y").body.contains("subscription (iPhone)"));
        assertTrue(iphone.get("/registration/mobile/loadMobileRegSignin.do").body.contains("Sign in (iPhone)"));

        // With no User-Agent, the device comes only from the from parameter on the entry request.
        Browser olive = device(null, "/registration/mobile/loadMobileOliveReg.do?from=" + enc(OLIVE_FROM));
        assertTrue(olive.get("/registration/mobile/loadMobileRegRegistered.do?prem=N").body.contains("account? (Olive)"));
        assertTrue(olive.get("/registration/mobile/loadMobileRegSubscriberSignin.do?prem=Y").body.contains("subscription (Olive)"));
        // A fresh session with no stored device gets the error page.
        assertTrue(new Browser().get("/registration/mobile/loadMobileRegRegistered.do").body.contains("went wrong"));
    }

    @Test
    public void joinAndLinkFormsForTheDevice() throws Exception {
        Page join = device(ANDROID, "/registration/mobile/loadMobileReg.do").get("/registration/mobile/loadMobileJoin.do?prem=N");
        assertTrue(join.body, join.body.contains("Join lorbeno.example (Android)")
                && join.body.contains("Email Address"));

        Browser ipad = device(IPAD, "/registration/mobile/loadMobileReg.do");
        // The img2 cookie plus loadMarketingMessage put the member into the session, so the link
        // form can show that member's uid.
        ipad.cookies.put("img2", member("link11@lorbeno.example"));
        ipad.get("/registration/loadMarketingMessage.do");
        Page link = ipad.get("/registration/mobile/loadMobileRegLink.do?prem=Y");
        assertTrue(link.body, link.body.contains("Link your newspaper subscription (iPad)") && link.body.contains(uid("link11@lorbeno.example")));
        // The mobile link form posts to the same saveLink action as the desktop one and is
        // redirected on to the offers page.
        Page linked = ipad.post("/registration/saveLink.do", "prem", "Y", field(link, "Surname"), "Mobile");
        assertEquals(linked.body, 302, linked.status);
        assertTrue(linked.header("Location"), linked.header("Location").contains("offers"));
        assertEquals("Mobile", db("select lastname from users where username = 'link11@lorbeno.example'"));
        // no device in the session: the error page
        assertTrue(signedIn("link11b@lorbeno.example").get("/registration/mobile/loadMobileRegLink.do").body.contains("went wrong"));

        // no device: the action's catch forwards (no redirect) to the parent site's http URL, which no container dispatches
        assertEquals(500, new Browser().get("/registration/mobile/loadMobileJoin.do").status);
    }

    @Test
    public void forgotPasswordMailsANewOne() throws Exception {
        // The account has to exist before a reset is asked for; the unknown address below gets the
        // not-found message.
        member("forgot11@lorbeno.example");
        Browser b = device(ANDROID, null);
        assertTrue(b.post("/registration/mobile/mobileForgotPassword.do", "email", "forgot11@lorbeno.example").body
                .contains("on its way"));
        assertTrue(mailTo("forgot11@lorbeno.example").contains("new password for our site is P@55w0rd"));
        assertTrue(b.post("/registration/mobile/mobileForgotPassword.do", "email", "nobody11@lorbeno.example").body
                .contains("No account was found"));
    }

    /** A browser sending the User-Agent, after a first request when given. */
    private static Browser device(String userAgent, String first) throws Exception {
        Browser b = new Browser();
        // A null userAgent sends no User-Agent header of its own, leaving the Browser's default.
        if (userAgent != null) {
            b.headers.put("User-Agent", userAgent);
        }
        if (first != null) {
            // The first request must not reach the error page, so the device is in the session
            // before the browser is handed back.
            assertFalse(b.get(first).body.contains("went wrong"));
        }
        return b;
    }
}
