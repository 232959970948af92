/*
 * Drives the site over HTTP with SiteHarness.Browser, then checks what the requests left behind.
 * It looks at rows in the site's database, the browser's cookies and mail caught by the stub mail
 * server. Form field names are generated, so `field` reads them from the fetched page before each
 * post. `redirect` turns a 302 into the next path to get. `row` and `mailTo` read the results.
 * Each test builds its e-mail from System.nanoTime(), so runs never collide with users already in
 * the shared database.
 */
package com.lorbeno.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

import com.lorbeno.paywall.SourceSystem;
import com.lorbeno.registration.SiteHarness.Browser;
import com.lorbeno.registration.SiteHarness.Page;
import com.lorbeno.registration.account.AccountUtils;

import stubs.StubServers;

/** Joining the site, the DFB base form, the campaign landing and the registration screener, by HTTP. */
public class JoinAndFormsTest {

    @Test
    public void joinCreatesTheMemberAndAnEmailInUseIsRefused() throws Exception {
        // A fixed address would fail the second time, with "already registered".
        String email = "six.join." + System.nanoTime() + "@lorbeno.example";
        Browser browser = new Browser();
        Page done = join(browser, email);
        assertEquals(302, done.status);
        // A successful join answers with a redirect to the offers page, not with a page body.
        assertTrue(done.header("Location"), done.header("Location").contains("/secureoffers/offers.jsp?"));
        // The row is found only when the user exists with that exact password. Otherwise `row`
        // fails the test.
        List<String> user = row("select usersid, belocookieid from users where username = ? and password = 'secret66'", email);
        String id = user.get(0);
        assertEquals("1", row("select count(*) from emailaddress where usersid = ? and emailaddress = ?", id, email).get(0));
        assertEquals("75201", row("select zip from address where usersid = ?", id).get(0));
        // The value 204 posted for Birth Year is checked as the attrid stored under question sqid
        // 6.
        assertEquals("204", row("select attrid from screenerresponse where usersid = ? and sqid = 6", id).get(0));
        assertEquals("1", row("select count(*) from camptouser where usersid = ? and campid = 3", id).get(0));
        assertTrue(AccountUtils.isEmailInUse(SourceSystem.website, email));
        // The img2 cookie must start with the user's belocookieid and a "|".
        assertTrue(browser.cookies.get("img2"), browser.cookies.get("img2").startsWith(user.get(1) + "|"));
        assertTrue(mailTo(email, "Welcome to lorbeno.example").contains("Thank you for joining"));

        // A fresh browser with no cookies is refused for the same address, and the users count
        // stays at 1.
        Page again = join(new Browser(), email);
        assertTrue(again.body, again.body.contains("This e-mail address is already registered."));
        assertEquals("1", row("select count(*) from users where username = ?", email).get(0));

        // the optional address left out: the ZIP check answers, as for a blank ZIP
        Browser noAddress = new Browser();
        // The form is fetched again because the field names come from the page. The "x" prefix
        // gives a new address, and leaving out every Address field triggers the ZIP message.
        Page form = noAddress.get("/registration/join.do");
        Page missing = noAddress.post("/registration/saveJoin.do", field(form, "Email Address", "responseValue"), "x" + email,
                field(form, "Password", "responseValue"), "secret66", field(form, "First Name", "responseValue"), "Six",
                field(form, "Last Name", "responseValue"), "Joiner", field(form, "Birth Year", "responseValue"), "204");
        assertTrue(missing.body, missing.body.contains("Please enter a valid ZIP code."));
    }

    @Test
    public void baseFormRegistersNewUsersAndSignsInMembersPartway() throws Exception {
        String email = "six.dfb." + System.nanoTime() + "@lorbeno.example";
        Browser browser = new Browser();
        // LoadBaseForm first redirects, so the form itself is the page at the redirect's path.
        Page form = browser.get(redirect(browser.get("/dfb/LoadBaseForm.do?pageNbr=2")));
        // An empty last name must be refused before any user is created.
        Page missing = browser.post("/dfb/SaveBaseForm.do", dfbFields(form, email, ""));
        assertTrue(missing.body, missing.body.contains("Please enter your last name."));

        // The form is reloaded so the posted names match a freshly served page.
        form = browser.get(redirect(browser.get("/dfb/LoadBaseForm.do?pageNbr=2")));
        Page saved = browser.post("/dfb/SaveBaseForm.do", dfbFields(form, email, "Six"));
        assertTrue(saved.body, saved.body.contains("Thank you for registering"));
        String id = row("select usersid from users where username = ? and lastname = 'Six'", email).get(0);
        assertEquals("1", row("select count(*) from camptouser where usersid = ? and campid = 3", id).get(0));
        assertTrue(AccountUtils.isEmailInUse(SourceSystem.website, email));
        assertTrue(mailTo(email, "Welcome to lorbeno.example").contains("Your membership is ready."));

        Browser member = new Browser();
        form = member.get(redirect(member.get("/dfb/LoadBaseForm.do")));
        // Without pageNbr, a post of only two answers gets back a sign-in form, shown by the
        // userPassword field.
        Page signIn = member.post("/dfb/SaveBaseForm.do", field(form, "Gender", "responseValue"), "102",
                field(form, "Birth Year", "responseValue"), "205");
        assertTrue(signIn.body, signIn.body.contains("name=\"userPassword\""));
        // userName and userPassword are the sign-in bean's fields. After sign-in, the Gender
        // answer 102 is kept as the active answer under sqid 7.
        Page thanks = member.post("/dfb/SignInBaseForm.do", "userName", email, "userPassword", "secret66");
        assertTrue(thanks.body, thanks.body.contains("Thank you for registering"));
        assertEquals("102", row("select attrid from screenerresponse where usersid = ? and sqid = 7 and active = 1", id).get(0));

        // The fn, ln and z5 parameters are expected to come back as field values.
        Page prefilled = member.get("/dfb/SubscriberServicesLoadBaseForm.do?fn=Sixten&ln=Prefilled&z5=75202&bYear=1980");
        assertEquals(200, prefilled.status);
        assertTrue(prefilled.body, prefilled.body.contains("value=\"Sixten\"") && prefilled.body.contains("value=\"75202\""));
    }

    @Test
    public void campaignLandingPutsTheCampaignInTheSession() throws Exception {
        Page landing = new Browser().get("/registration/loadCampaign.do?id=3&page=welcome.jsp");
        assertTrue(landing.body, landing.body.contains("Welcome to Registration"));
        // Both an unknown id and a missing id give the not-found page.
        assertTrue(new Browser().get("/registration/loadCampaign.do?id=999&page=welcome.jsp").body.contains("campaign could not be found"));
        assertTrue(new Browser().get("/registration/loadCampaign.do").body.contains("campaign could not be found"));
    }

    @Test
    public void screenerSavesTheSignedInUsersAnswers() throws Exception {
        Page notSignedIn = new Browser().get("/registration/loadRegistration.do");
        assertTrue(notSignedIn.body, notSignedIn.body.contains(SiteHarness.SIGN_IN_PAGE));

        String email = "six.reg." + System.nanoTime() + "@lorbeno.example";
        Browser browser = new Browser();
        join(browser, email);
        // The screener page also comes after a redirect.
        Page screener = browser.get(redirect(browser.get("/registration/loadRegistration.do")));
        assertTrue(screener.body, screener.body.contains("name=\"allUserResponse[0].SRValue\""));
        // Answers are posted by index. "Female" is checked as scvalue under sqid 7, and "1985" is
        // checked as attrid 206 under sqid 6.
        Page thanks = browser.post("/registration/writeReg.do", "allUserResponse[0].SRValue", "Female",
                "allUserResponse[1].SRValue", "1985");
        assertTrue(thanks.body, thanks.body.contains("Thank you for registering"));
        String id = row("select usersid from users where username = ?", email).get(0);
        assertEquals("Female", row("select scvalue from screenerresponse where usersid = ? and sqid = 7 and active = 1", id).get(0));
        assertEquals("206", row("select attrid from screenerresponse where usersid = ? and sqid = 6 and active = 1", id).get(0));
    }

    /** Opens the join form (campaign 3, page 7) and sends it filled in for a new member. */
    private static Page join(Browser browser, String email) throws Exception {
        Page form = browser.get("/registration/join.do");
        // The Birth Year text shows the join form rendered, so `field` can find its names.
        assertTrue(form.body, form.body.contains("Birth Year"));
        // The arguments are posted as name, value, name, value pairs.
        return browser.post("/registration/saveJoin.do", field(form, "Email Address", "responseValue"), email,
                field(form, "Password", "responseValue"), "secret66", field(form, "First Name", "responseValue"), "Six",
                field(form, "Last Name", "responseValue"), "Joiner", field(form, "Address", "address1"), "6 Elm St",
                field(form, "Address", "city"), "Dallas", field(form, "Address", "stateShortDesc"), "TX",
                field(form, "Address", "countryShortDesc"), "US", field(form, "Address", "zip"), "75201",
                field(form, "Birth Year", "responseValue"), "204", field(form, "Gender", "responseValue"), "101");
    }

    private static String[] dfbFields(Page form, String email, String lastName) {
        // An empty lastName trips the last-name check, so one helper serves both the failing and
        // the passing post.
        return new String[] {field(form, "Email Address", "responseValue"), email,
                field(form, "Email Address", "confirmResponseValue"), email, field(form, "Password", "responseValue"),
                "secret66", field(form, "First Name", "responseValue"), "Six", field(form, "Last Name", "responseValue"),
                lastName, field(form, "Birth Year", "responseValue"), "204"};
    }

    /** The path of the page a redirect sends the browser to. */
    private static String redirect(Page page) {
        assertEquals(page.body, 302, page.status);
        return page.header("Location").replaceFirst("^https?://[^/]*", "");
    }

    /** The name of the form field ending in suffix that follows the question's text on the page. */
    private static String field(Page page, String question, String suffix) {
        // The search starts at the question's paragraph. The match is the first name attribute
        // after it that ends in "." plus suffix.
        int at = page.body.indexOf("<p>" + question);
        Matcher m = Pattern.compile("name=\"([^\"]*\\." + suffix + ")\"").matcher(page.body);
        // If the question is missing, `at` is -1 and `&&` skips m.find, which would throw on a
        // negative start. The test fails with the page body instead.
        assertTrue(page.body, at >= 0 && m.find(at));
        return m.group(1);
    }

    private static String mailTo(String email, String subject) throws Exception {
        // This is the first message whose first recipient and subject both match.
        for (MimeMessage message : StubServers.mail().getReceivedMessages()) {
            if (message.getAllRecipients()[0].toString().equals(email) && subject.equals(message.getSubject())) {
                return com.icegreen.greenmail.util.GreenMailUtil.getBody(message);
            }
        }
        // An empty body on no match makes the caller's contains() fail instead of throwing.
        return "";
    }

    /** The first row of a query on the site's database (H2 in this JVM), as strings. */
    private static List<String> row(String sql, Object... args) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:registration", "sa", "");
                PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            ResultSet rs = ps.executeQuery();
            // A query with no row fails the test with its SQL as the message, so callers can read
            // get(0) directly.
            assertTrue(sql, rs.next());
            List<String> values = new ArrayList<String>();
            // JDBC columns count from 1, and every value comes back as a string, so count(*) is
            // compared to "1".
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                values.add(rs.getString(i));
            }
            return values;
        }
    }
}
