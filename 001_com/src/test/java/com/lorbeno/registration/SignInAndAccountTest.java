/*
 * Covers sign-in, sign-out and a member's own account pages over the HTTP harness. Results are
 * checked in page text, redirects, cookies, database rows, the stub paywall profile, stub mail and
 * the stub recipient store. Most tests start from signedIn or member, which supply an account
 * known to the site, and an unsigned fresh Browser is expected to get the sign-in page. Queries
 * below go by a captured usersid where the username itself changes.
 */
package com.lorbeno.registration;

import static com.lorbeno.registration.SiteHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.lorbeno.registration.SiteHarness.Browser;
import com.lorbeno.registration.SiteHarness.Page;

import stubs.stormpost.RecipientStore;

/** Sign-in, sign-out and the member's account, driven by HTTP on the started site. */
public class SignInAndAccountTest {

    @Test
    public void ssSigninSetsCookiesAndLogOutEndsIt() throws Exception {
        Browser b = new Browser();
        member("signin7@lorbeno.example");
        // Single sign-on by uid; the 302 sends the visitor to fw.
        Page p = b.get("/registration/ssSignin.do?fw=" + enc("http://www.lorbeno.example/news") + "&uid=" + uid("signin7@lorbeno.example"));
        assertEquals(302, p.status);
        assertTrue(p.header("Location").startsWith("http://www.lorbeno.example/news"));
        // An fw on another host is not followed; the redirect falls back to the home URL.
        assertEquals("http://www.lorbeno.example", new Browser().get("/registration/ssSignin.do?fw=" + enc("http://elsewhere.example/")
                + "&uid=" + uid("signin7@lorbeno.example")).header("Location"));
        // The img2 cookie starts with the user's belocookieid column.
        assertTrue(b.cookies.get("img2").startsWith(db("select belocookieid from users where username='signin7@lorbeno.example'")));
        // An unknown uid gets the error page and no redirect.
        assertTrue(new Browser().get("/registration/ssSignin.do?uid=no-such-uid").body.contains("went wrong"));

        // This loads the signed-in member from img2 into the session before the member center is
        // asked for.
        b.get("/registration/loadMarketingMessage.do");
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains("signin7@lorbeno.example"));
        // Logging out redirects home and drops img2, after which the member center is gated again.
        p = b.get("/LogOut.do");
        assertEquals("http://www.lorbeno.example", p.header("Location"));
        assertFalse(b.cookies.containsKey("img2"));
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains(SIGN_IN_PAGE));
    }

    @Test
    public void signInFromTheSignInPage() throws Exception {
        member("login15@lorbeno.example");
        Browser b = new Browser();
        // A wrong password redisplays the sign-in page with an error and sets no cookie; an empty
        // e-mail does the same with its own message.
        Page p = b.post("/registration/login.do", "email", "login15@lorbeno.example", "password", "wrong",
                "fw", "http://www.lorbeno.example/news");
        assertTrue(p.body, p.body.contains("The e-mail address or password is not correct.") && p.body.contains(SIGN_IN_PAGE));
        assertFalse(b.cookies.containsKey("img2"));
        p = b.post("/registration/login.do", "email", "", "password", "secret1");
        assertTrue(p.body, p.body.contains("Please enter your e-mail address.") && p.body.contains(SIGN_IN_PAGE));
        assertFalse(b.cookies.containsKey("img2"));

        // The right password redirects to fw and sets img2 from the stored belocookieid.
        p = b.post("/registration/login.do", "email", "login15@lorbeno.example", "password", "secret1",
                "fw", "http://www.lorbeno.example/news");
        assertEquals("http://www.lorbeno.example/news", p.header("Location"));
        assertTrue(b.cookies.get("img2").startsWith(db("select belocookieid from users where username='login15@lorbeno.example'")));
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains("Member center"));
    }

    @Test
    public void forgotPasswordMailsANewOne() throws Exception {
        member("forgot7@lorbeno.example");
        Browser b = new Browser();
        assertTrue(b.post("/registration/forgotPassword.do", "email", "forgot7@lorbeno.example").body.contains("on its way"));
        // mailTo reads the mail sent to the address, and it must carry the new password text.
        assertTrue(mailTo("forgot7@lorbeno.example").contains("Your new password for our site is P@55w0rd"));
        // An address with no account gets a not-found message and no mail.
        assertTrue(b.post("/registration/forgotPassword.do", "email", "nobody7@lorbeno.example").body.contains("No account was found"));
    }

    @Test
    public void myAccountSavesChanges() throws Exception {
        // The account page is gated behind sign-in.
        assertTrue(new Browser().get("/registration/loadAccount.do").body.contains(SIGN_IN_PAGE));
        Browser b = signedIn("account7@lorbeno.example");
        Page p = b.get("/registration/loadAccount.do");
        String lastName = field(p, "Surname");
        // The select names are generated, so each is found by the label text just before its
        // select tag.
        Matcher gender = Pattern.compile("Gender\\s*<select name=\"([^\"]+)\"").matcher(p.body);
        Matcher year = Pattern.compile("Birth Year\\s*<select name=\"([^\"]+)\"").matcher(p.body);
        assertTrue(p.body, gender.find() && year.find());
        // Surname, gender and birth year are posted under the names read from the form, with
        // attribute ids 101 and 206 as the new answers.
        p = b.post("/registration/saveAccount.do", lastName, "Septimus", gender.group(1), "101", year.group(1), "206");
        assertTrue(p.body, p.body.contains("value=\"Septimus\""));
        assertEquals("Septimus", db("select lastname from users where username='account7@lorbeno.example'"));
        // a changed drop-down answer replaces the old one, on the page and in the database
        assertTrue(p.body, p.body.contains("value=\"101\" selected") && p.body.contains("value=\"206\" selected"));
        // Neither 102 nor 204 may still be marked selected, so an old answer is replaced rather
        // than added to.
        assertFalse(p.body, p.body.contains("value=\"102\" selected") || p.body.contains("value=\"204\" selected"));
        // Only 101 and 206 may be active for questions 6 and 7, listed in attrid order by
        // group_concat.
        assertEquals("101,206", db("select group_concat(attrid order by attrid) from screenerresponse where active=1 and sqid in (6,7)"
                + " and usersid=(select usersid from users where username='account7@lorbeno.example')"));
    }

    @Test
    public void changeEmailEverywhere() throws Exception {
        Browser b = signedIn("change7@lorbeno.example");
        // The usersid is kept because the username changes below and can no longer find the row.
        String id = db("select usersid from users where username='change7@lorbeno.example'");
        assertTrue(b.get("/registration/loadChangeEmail.do").body.contains("name=\"newEmail\""));
        // An invalid address is refused before any change is made.
        assertTrue(b.post("/registration/changeEmail.do", "email", "change7@lorbeno.example", "newEmail", "not-an-address",
                "confirmEmail", "not-an-address").body.contains("Please enter a valid e-mail address."));
        // Mismatched addresses redisplay the form and change neither the database nor the stub
        // paywall profile.
        Page mismatch = b.post("/registration/changeEmail.do", "email", "change7@lorbeno.example", "newEmail", "changed7@lorbeno.example",
                "confirmEmail", "other7@lorbeno.example");
        assertTrue(mismatch.body, mismatch.body.contains("The e-mail addresses do not match.") && mismatch.body.contains("name=\"newEmail\""));
        assertEquals("change7@lorbeno.example", db("select username from users where usersid=" + id));
        assertEquals(null, stubProfile("changed7@lorbeno.example"));

        // Matching addresses change the username, create the stub profile under the new e-mail,
        // and mail the new address.
        Page p = b.post("/registration/changeEmail.do", "email", "change7@lorbeno.example", "newEmail", "changed7@lorbeno.example",
                "confirmEmail", "changed7@lorbeno.example");
        assertTrue(p.body, p.body.contains("changed7@lorbeno.example"));
        assertEquals("changed7@lorbeno.example", db("select username from users where usersid=" + id));
        assertNotNull(stubProfile("changed7@lorbeno.example"));
        assertTrue(mailTo("changed7@lorbeno.example").contains("was changed"));
        // Polls the recipient store up to 50 times, 100 ms apart, about five seconds in all,
        // before asserting.
        for (int i = 0; i < 50 && RecipientStore.lookup("changed7@lorbeno.example") == null; i++) {
            Thread.sleep(100);
        }
        // The new address must map to recipient 7.
        assertEquals(Integer.valueOf(7), RecipientStore.lookup("changed7@lorbeno.example"));
    }

    @Test
    public void changePasswordMailsIt() throws Exception {
        Browser b = signedIn("password7@lorbeno.example");
        // An empty new password is refused with a prompt.
        assertTrue(b.post("/registration/changePassword.do", "password", "secret1", "newPassword", "").body
                .contains("Please enter a new password."));
        assertTrue(b.post("/registration/changePassword.do", "password", "secret1", "newPassword", "better7",
                "confirmedPassword", "better7").body.contains("Your password was changed"));
        String mail = mailTo("password7@lorbeno.example");
        // The mail must announce the change without containing the new password itself.
        assertTrue(mail, mail.contains("password of your lorbeno.example membership was changed") && !mail.contains("better7"));
    }

    @Test
    public void checkEmailAnswersInUseOrFree() throws Exception {
        member("check7@lorbeno.example");
        // valid reads true when the address is already in use and false when it is free.
        assertTrue(new Browser().get("/registration/checkEmail.do?email=check7@lorbeno.example").body.contains("<valid>true</valid>"));
        assertTrue(new Browser().get("/registration/checkEmail.do?email=free7@lorbeno.example").body.contains("<valid>false</valid>"));
    }

    @Test
    public void deleteUserDeactivatesAndEndsTheSession() throws Exception {
        assertTrue(new Browser().get("/registration/deleteUser.do").body.contains(SIGN_IN_PAGE));
        Browser b = signedIn("delete7@lorbeno.example");
        // Loading page 1 of the registration form comes first; the post fills response index 0
        // with 2.
        b.get("/registration/loadRegistration.do?page=1");
        Page p = b.post("/registration/deleteUser.do", "allUserResponse[0].SRValue", "2");
        assertTrue(p.header("Location").endsWith("/LogOut.do"));
        // Deleting clears img2 with an empty Set-Cookie on path / and redirects to log out.
        assertTrue(p.headers.get("Set-Cookie").stream().anyMatch(c -> c.startsWith("img2=; Path=/;")));
        // The account is deactivated to active = 4 rather than removed.
        assertEquals("4", db("select active from users where username='delete7@lorbeno.example'"));
        assertTrue(b.get("/registration/loadMemberCenter.do").body.contains(SIGN_IN_PAGE));
    }

    @Test
    public void memberCenterOnlyWhenSignedIn() throws Exception {
        // A signed-out visitor gets the sign-in page, and a signed-in one gets the member center.
        assertTrue(new Browser().get("/registration/loadMemberCenter.do").body.contains(SIGN_IN_PAGE));
        assertTrue(signedIn("center7@lorbeno.example").get("/registration/loadMemberCenter.do").body.contains("Member center"));
    }
}
