/*
 * Drives the linking, offers and cookie endpoints of the running site over HTTP through
 * SiteHarness browsers. Each test then checks redirects, page text, database rows, the stub
 * paywall profile and the img2/pimg2 cookies. A Browser keeps the cookies it receives, so the
 * requests within one test act as one visitor, and a fresh Browser with no cookies acts as a
 * signed-out visitor who should get the sign-in page. The offers redirect issues a UID, which
 * later requests read back from the encrypted last field of img2, from pimg2 and from the
 * subscriber-services link.
 */
package com.lorbeno.registration;

import static com.lorbeno.registration.SiteHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.registration.PaywallRegistration;
import com.lorbeno.paywall.registration.PaywallRegistration.ServiceType;
import com.lorbeno.paywall.registration.stub.StubPaywallRegistration;
import com.lorbeno.registration.SiteHarness.Browser;
import com.lorbeno.registration.SiteHarness.Page;
import com.lorbeno.registration.action.TDESED;
import com.lorbeno.registration.cookie.SecurityUtils;
import com.lorbeno.registration.security.TripleDES;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

/** Linking a subscription, offers, the premium cookie and the subscriber-services hand-off, by HTTP. */
public class LinkAndOffersTest {

    /**
     * Forward URL sent as fw; the tests expect it back in Location headers or query strings,
     * URL-encoded by enc wherever it rides inside a query.
     */
    private static final String FW = "http://www.lorbeno.example/news/";

    @Test
    public void linkFormUpdatesAndLinksThePaywallAccount() throws Exception {
        Browser b = signedIn("8.link@lorbeno.example");
        // The form is loaded first because field(form, "Surname") reads the generated input name
        // from its HTML, and the post needs that name rather than the label.
        Page form = b.get("/registration/loadLink.do?prem=Y&fw=" + enc(FW));
        Page done = b.post("/registration/saveLink.do", "prem", "Y", "fw", FW, field(form, "Surname"), "Linked");
        // A successful save answers 302, and its Location carries the same encoded fw on to the
        // offers page.
        assertEquals(done.body, 302, done.status);
        assertTrue(done.header("Location"), done.header("Location").contains("offers.jsp?fw=" + enc(FW)));
        // The new surname must reach both the local users table and the stub paywall profile
        // looked up by e-mail.
        assertEquals("Linked", db("select lastname from users where username = '8.link@lorbeno.example'"));
        Credentials c = new Credentials();
        c.setEmail("8.link@lorbeno.example");
        assertEquals("Linked", stub().getUserProfile(c).getUserProfile().getLastName());
        // Linking also rewrites img2; this only requires three adjacent '|' characters in it, not
        // particular field values.
        assertTrue(b.cookies.get("img2"), b.cookies.get("img2").contains("|||"));

        assertTrue(new Browser().get("/registration/loadLink.do").body.contains(SIGN_IN_PAGE));
    }

    @Test
    public void subscriberLinkFormFromTheImg2Cookie() throws Exception {
        Browser b = new Browser();
        // member creates the account and returns its img2 value, so this browser is known to the
        // site without a sign-in form.
        b.cookies.put("img2", member("8.sublink@lorbeno.example"));
        Page form = b.get("/registration/loadSubLink.do?fw=" + enc(FW));
        // The form comes prefilled with the cookie's e-mail and a prem input set to Y.
        assertTrue(form.body, form.body.contains("value=\"8.sublink@lorbeno.example\"") && form.body.contains("name=\"prem\" value=\"Y\""));

        assertTrue(new Browser().get("/registration/loadSubLink.do").body.contains(SIGN_IN_PAGE));
    }

    @Test
    public void specialOffersChoicesAreSaved() throws Exception {
        Browser b = signedIn("8.specials@lorbeno.example");
        Page form = b.get("/registration/loadSpecialOffers.do?fw=" + enc(FW));
        Page done = b.post("/registration/saveSpecialOffers.do", "fw", FW, field(form, "My Specials"), "My Specials");
        assertTrue(done.body, done.body.contains("Thank you"));
        // The checked box becomes an active screener response for question 63 with value 1.
        assertEquals("1", db("select r.scvalue from screenerresponse r, users u where r.usersid = u.usersid and r.sqid = 63"
                + " and r.active = 1 and u.username = '8.specials@lorbeno.example'"));
    }

    @Test
    public void offersPageAndConfirmationSetTheSiteCookies() throws Exception {
        Browser b = new Browser();
        b.cookies.put("img2", member("8.offers@lorbeno.example"));
        // loadMarketingMessage answers with a redirect; only its Location is used.
        String offers = b.get("/registration/loadMarketingMessage.do?fw=" + enc(FW)).header("Location");
        // The optional ;jsessionid segment allows for servlet URL rewriting; the UID group takes
        // exactly 36 hex digits or hyphens, and the e-mail must end the URL.
        Matcher m = Pattern.compile("^https://registration\\.lorbeno\\.example/dallasnews\\.com/secureoffers/offers\\.jsp(?:;jsessionid=[^?]*)?\\?fw="
                + Pattern.quote(enc(FW)) + "&UID=([-0-9a-f]{36})&email=8\\.offers@lorbeno\\.example$").matcher(offers);
        assertTrue(offers, m.find());
        Page confirmation = b.get("/registration/loadOffersConfirmation.do");
        assertTrue(confirmation.body, confirmation.body.contains("active for 8.offers@lorbeno.example"));
        // The UID in the redirect must equal the decrypted last '|' field of img2.
        assertEquals(m.group(1), SecurityUtils.decCodeAndDecrypt(last(b.cookies.get("img2"))));
        // The greedy ".*\\|" strips everything through the last '|', so pimg2 must begin with
        // img2's last field followed by '|'.
        assertTrue(b.cookies.get("pimg2").startsWith(b.cookies.get("img2").replaceAll(".*\\|", "") + "|"));
    }

    @Test
    public void iTunesOffersAndRestoreConfirmation() throws Exception {
        Browser b = new Browser();
        // A tablet User-Agent lets loadMobileReg accept the device and keep the user parameter in
        // the session.
        b.headers.put("User-Agent", "Mozilla/5.0 (iPad; CPU OS 5_0 like Mac OS X)");
        b.cookies.put("img2", member("8.itunes@lorbeno.example"));
        b.get("/registration/mobile/loadMobileReg.do?user=8-app-uid");
        assertTrue(b.get("/registration/loadMarketingMessageiTunes.do?fw=" + enc(FW)).body.contains("Account 8-app-uid"));
        // The greedy groups make UID=(.*) stop at the last '&', the one before email=, so only the
        // UID is captured.
        String uid = b.get("/registration/loadMarketingMessage.do").header("Location").replaceAll(".*UID=(.*)&.*", "$1");
        assertTrue(b.get("/registration/loadOffersConfirmation.do").body.contains("active for 8.itunes@lorbeno.example"));
        // After the offers confirmation the page shows the offers UID in place of the app uid
        // stored earlier.
        assertTrue(b.get("/registration/loadMarketingMessageiTunes.do").body.contains("Account " + uid));
        assertTrue(b.get("/registration/loadMarketingMessageiTunes.do?restorePurchaseConfirmation=ituneConfirmation")
                .body.contains("purchase was restored"));
    }

    @Test
    public void premiumCookieOnlyForALinkedUser() throws Exception {
        Browser b = new Browser();
        // The status climbs one step at a time: no img2, an img2 for no user, and a known user
        // with no paid link.
        assertTrue(b.get("/registration/premCookieCreateByCookie.do").body.contains("<Status>IMG_COOKIE_NOT_PRESENT</Status>"));
        b.cookies.put("img2", "seedcookieotto8001");
        assertTrue(b.get("/registration/premCookieCreateByCookie.do").body.contains("<Status>USER_NOT_FOUND</Status>"));
        b.cookies.put("img2", member("8.prem@lorbeno.example"));
        assertTrue(b.get("/registration/premCookieCreateByCookie.do").body.contains("<Status>USER_NOT_LINKED</Status>"));
        // The stub's paid flag is cleared in finally, so a failed assertion cannot leave it set.
        stub().setPaid(true);
        try {
            Page p = b.get("/registration/premCookieCreateByCookie.do?fw=" + enc(FW));
            assertEquals(FW, p.header("Location"));
            Credentials c = new Credentials();
            c.setEmail("8.prem@lorbeno.example");
            // replaceAll("\\|.*", "") keeps only the text before the first '|', which must decrypt
            // to the stub profile's uid.
            assertEquals(String.valueOf(stub().getUserProfile(c).getUserProfile().getUid()),
                    SecurityUtils.decCodeAndDecrypt(b.cookies.get("pimg2").replaceAll("\\|.*", "")));
        } finally {
            stub().setPaid(false);
        }
    }

    @Test
    public void subscriberServicesGetTheUidEncrypted() throws Exception {
        Browser b = new Browser();
        b.cookies.put("img2", member("8.ss@lorbeno.example"));
        // These two requests give the session a UID the same way the offers test does, so img2
        // holds one to compare with.
        b.get("/registration/loadMarketingMessage.do");
        b.get("/registration/loadOffersConfirmation.do");
        String location = b.get("/registration/siteToSSCookieInterrogate.do").header("Location");
        String prefix = "http://subscriberservices.lorbeno.example/link?id=";
        assertTrue(location, location.startsWith(prefix));
        // The same ssenckey property decrypts both the link id and the logged value below.
        String key = FormBuilderPropertyLookup.getProperty("ssenckey", "lorbeno");
        assertEquals(SecurityUtils.decCodeAndDecrypt(last(b.cookies.get("img2"))),
                new TripleDES().Decrypt3DES(location.substring(prefix.length()), key));

        // The encoded value shows up only in TDESED's log4j output, so an appender copies it into
        // a StringWriter and is removed in finally to stop later logging into it.
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getLogger(TDESED.class).addAppender(appender);
        try {
            assertEquals(FW, b.get("/registration/TDESED.do?encode=true&value=8-secret&fw=" + enc(FW)).header("Location"));
        } finally {
            Logger.getLogger(TDESED.class).removeAppender(appender);
        }
        // The first "value is '...'" capture in the log must decrypt back to the plain 8-secret
        // sent.
        Matcher value = Pattern.compile("value is '(.*)'").matcher(log.toString());
        assertTrue(log.toString(), value.find());
        assertEquals("8-secret", new TripleDES().Decrypt3DES(value.group(1), key));
    }

    private static StubPaywallRegistration stub() {
        // The cast holds only if the STUB lookup returns a StubPaywallRegistration.
        return (StubPaywallRegistration) PaywallRegistration.getPaywallRegistrationService(ServiceType.STUB);
    }

    private static String last(String img2) {
        // Returns the text after the final '|'; with no '|' lastIndexOf gives -1, so the whole
        // string comes back.
        return img2.substring(img2.lastIndexOf('|') + 1);
    }
}
