package com.lorbeno.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.PaywallRegistration;
import com.lorbeno.paywall.registration.PaywallRegistration.ServiceType;
import com.lorbeno.registration.SiteHarness.Browser;
import com.lorbeno.registration.SiteHarness.Page;

import stubs.StubServers;
import stubs.stormpost.RecipientStore;

/** Issue 7: sign-in, sign-out and the member's account, driven by HTTP on the started site. */
public class AccountJobsTest {

    @Test
    public void ssSigninSetsCookiesAndLogOutEndsIt() throws Exception {
        Browser b = new Browser();
        join("signin7@lorbeno.example");
        Page p = b.get("/registration/ssSignin.do?fw=" + enc("http://www.lorbeno.example/news") + "&uid=" + uid("signin7@lorbeno.example"));
        assertEquals(302, p.status);
        assertTrue(p.header("Location").startsWith("http://www.lorbeno.example/news"));
        assertTrue(b.cookies.get("img2").startsWith(db("select belocookieid from users where username='signin7@lorbeno.example'")));
        assertTrue(new Browser().get("/registration/ssSignin.do?uid=no-such-uid").body.contains("went wrong"));

        b.get("/registration/loadMarketingMessage.do");
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains("signin7@lorbeno.example"));
        p = b.get("/LogOut.do");
        assertEquals("http://www.lorbeno.example", p.header("Location"));
        assertFalse(b.cookies.containsKey("img2"));
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains("name=\"userPassword\""));
    }

    @Test
    public void forgotPasswordMailsANewOne() throws Exception {
        join("forgot7@lorbeno.example");
        Browser b = new Browser();
        assertTrue(b.post("/registration/forgotPassword.do", "email", "forgot7@lorbeno.example").body.contains("on its way"));
        assertTrue(mailTo("forgot7@lorbeno.example").contains("Your new password for our site is P@55w0rd"));
        assertTrue(b.post("/registration/forgotPassword.do", "email", "nobody7@lorbeno.example").body.contains("No account was found"));
    }

    @Test
    public void myAccountSavesChanges() throws Exception {
        assertTrue(new Browser().get("/registration/loadAccount.do").body.contains("name=\"userPassword\""));
        Browser b = signedIn("account7@lorbeno.example");
        Page p = b.get("/registration/loadAccount.do");
        Matcher lastName = Pattern.compile("name=\"([^\"]+)\" value=\"Seven\"").matcher(p.body);
        assertTrue(p.body, lastName.find());
        p = b.post("/registration/saveAccount.do", lastName.group(1), "Septimus");
        assertTrue(p.body, p.body.contains("value=\"Septimus\""));
        assertEquals("Septimus", db("select lastname from users where username='account7@lorbeno.example'"));
    }

    @Test
    public void changeEmailEverywhere() throws Exception {
        Browser b = signedIn("change7@lorbeno.example");
        String id = db("select usersid from users where username='change7@lorbeno.example'");
        assertTrue(b.get("/registration/loadChangeEmail.do").body.contains("name=\"newEmail\""));
        assertTrue(b.post("/registration/changeEmail.do", "email", "change7@lorbeno.example", "newEmail", "not-an-address",
                "confirmEmail", "not-an-address").body.contains("Please enter a valid e-mail address."));

        Page p = b.post("/registration/changeEmail.do", "email", "change7@lorbeno.example", "newEmail", "changed7@lorbeno.example",
                "confirmEmail", "changed7@lorbeno.example");
        assertTrue(p.body, p.body.contains("changed7@lorbeno.example"));
        assertEquals("changed7@lorbeno.example", db("select username from users where usersid=" + id));
        assertNotNull(stubProfile("changed7@lorbeno.example"));
        assertTrue(mailTo("changed7@lorbeno.example").contains("was changed"));
        for (int i = 0; i < 50 && RecipientStore.lookup("changed7@lorbeno.example") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(Integer.valueOf(7), RecipientStore.lookup("changed7@lorbeno.example"));
    }

    @Test
    public void changePasswordMailsIt() throws Exception {
        Browser b = signedIn("password7@lorbeno.example");
        assertTrue(b.post("/registration/changePassword.do", "password", "secret7", "newPassword", "").body
                .contains("Please enter a new password."));
        assertTrue(b.post("/registration/changePassword.do", "password", "secret7", "newPassword", "better7",
                "confirmedPassword", "better7").body.contains("Your password was changed"));
        assertTrue(mailTo("password7@lorbeno.example").contains("Your new password is:better7"));
    }

    @Test
    public void checkEmailAnswersInUseOrFree() throws Exception {
        join("check7@lorbeno.example");
        assertTrue(new Browser().get("/registration/checkEmail.do?email=check7@lorbeno.example").body.contains("<valid>true</valid>"));
        assertTrue(new Browser().get("/registration/checkEmail.do?email=free7@lorbeno.example").body.contains("<valid>false</valid>"));
    }

    @Test
    public void deleteUserDeactivatesAndEndsTheSession() throws Exception {
        assertTrue(new Browser().get("/registration/deleteUser.do").body.contains("name=\"userPassword\""));
        Browser b = signedIn("delete7@lorbeno.example");
        b.get("/registration/loadRegistration.do?page=1");
        Page p = b.post("/registration/deleteUser.do", "allUserResponse[0].SRValue", "2");
        assertTrue(p.header("Location").endsWith("/LogOut.do"));
        assertEquals("4", db("select active from users where username='delete7@lorbeno.example'"));
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains("name=\"userPassword\""));
    }

    @Test
    public void memberCenterOnlyWhenSignedIn() throws Exception {
        assertTrue(new Browser().get("/registration/loadMemberCenter.do").body.contains("name=\"userPassword\""));
        assertTrue(signedIn("center7@lorbeno.example").get("/registration/loadMemberCenter.do").body.contains("Member center"));
    }

    /** A new member created through the site's SSO service (database rows and login account). */
    private static void join(String email) throws Exception {
        Page p = new Browser().get("/api/SaveUserDataService.do?email=" + email + "&password=secret7&first_name=Member"
                + "&last_name=Seven&gender=M&birth_year=1976&zip_code=75201&msd=0&phone_number=214-555-0107&modifiedby=test7");
        assertTrue(p.body, p.body.contains("Success"));
    }

    /** A browser signed in as a new member: sign-in by uid (img2 cookie), then the site takes the user into the session. */
    private static Browser signedIn(String email) throws Exception {
        join(email);
        Browser b = new Browser();
        b.get("/registration/ssSignin.do?uid=" + uid(email));
        b.get("/registration/loadMarketingMessage.do");
        return b;
    }

    private static UserProfile stubProfile(String email) {
        Credentials c = new Credentials();
        c.setEmail(email);
        return PaywallRegistration.getPaywallRegistrationService(ServiceType.STUB).getUserProfile(c).getUserProfile();
    }

    private static String uid(String email) {
        return String.valueOf(stubProfile(email).getUid());
    }

    private static String mailTo(String address) throws Exception {
        StringBuilder bodies = new StringBuilder();
        for (MimeMessage m : StubServers.mail().getReceivedMessages()) {
            if (m.getRecipients(Message.RecipientType.TO)[0].toString().equals(address)) {
                bodies.append(GreenMailUtil.getBody(m));
            }
        }
        return bodies.toString();
    }

    private static String db(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:registration", "sa", "");
             ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
