/*
 * Calls the single-sign-on API as a partner site does, with GET or POST to /api/<service>.do, and
 * reads the XML answers with a small regex helper. Most tests start with newUser, which creates an
 * account through SaveUserDataService and returns its cookie id; the later services are then
 * queried by that cookie, e-mail or user key. One test reads the H2 database directly. The last
 * test checks that format=json gives the same data as the XML answer.
 */
package com.lorbeno.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.XML;
import org.junit.Test;

/** The single-sign-on API services, called by HTTP as a partner site does; XML and JSON answers. */
public class SingleSignOnServicesTest {

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own partner
     * browser and cookies.
     */
    private final SiteHarness.Browser partner = new SiteHarness.Browser();

    private String call(String service, String query) throws Exception {
        // Builds a GET URL from the service name and a raw query string, which is not encoded
        // here.
        return partner.get("/api/" + service + ".do?" + query).body;
    }

    private static String tag(String xml, String name) {
        // Non-greedy, first match only, with an optional CDATA wrapper stripped; for example
        // "<Status><![CDATA[Success]]></Status>" gives "Success". Returns null when the tag is
        // absent.
        Matcher m = Pattern.compile("<" + name + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    /** SaveUserDataService for a new e-mail; returns its answer. */
    private String save(String email, String phone) throws Exception {
        // Fixed profile values (password pw10pass, names Ten and Sso, zip 75201, msd 1) that the
        // tests below expect back.
        return partner.post("/api/SaveUserDataService.do", "email", email, "password", "pw10pass", "first_name", "Ten",
                "last_name", "Sso", "gender", "F", "birth_year", "1976", "zip_code", "75201", "msd", "1",
                "phone_number", phone, "modifiedby", "partner").body;
    }

    private String newUser(String email) throws Exception {
        String xml = save(email, "(214) 555-0110");
        // The XML is the failure message, so a non-Success answer shows the whole reply.
        assertEquals(xml, "Success", tag(xml, "Status"));
        return tag(xml, "Cookie_ID");
    }

    @Test
    public void saveUserDataCreatesTheUser() throws Exception {
        String cookie = newUser("10.save@lorbeno.example");
        // The site's in-memory H2 database is opened by name in this JVM, and try-with-resources
        // closes the connection.
        try (Connection db = DriverManager.getConnection("jdbc:h2:mem:registration", "sa", "")) {
            // One joined row per user, address and phone, plus a count of this user's links to
            // campaign 3.
            ResultSet rs = db.createStatement().executeQuery("SELECT u.firstname, u.modifiedby, a.zip, p.phonesuffix,"
                    + " (SELECT COUNT(*) FROM camptouser c WHERE c.usersid = u.usersid AND c.campid = 3) FROM users u,"
                    + " address a, phone p WHERE a.usersid = u.usersid AND p.usersid = u.usersid AND u.belocookieid = '"
                    + cookie + "' AND u.username = '10.save@lorbeno.example'");
            assertTrue(rs.next());
            // "(214) 555-0110" is stored with phone suffix 0110, its last four digits, and the
            // campaign count must be 1.
            assertEquals("Ten partner 75201 0110 1", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3)
                    + " " + rs.getString(4) + " " + rs.getInt(5));
        }
        // Saving the same e-mail again reports DUPLICATE_USER, and a number without an area code
        // reports INVALID_PHONE.
        assertEquals("DUPLICATE_USER", tag(save("10.save@lorbeno.example", "(214) 555-0110"), "Status"));
        assertEquals("INVALID_PHONE", tag(save("10.badphone@lorbeno.example", "555-0110"), "Status"));
    }

    @Test
    public void authenticateUserAndCheckEmail() throws Exception {
        String cookie = newUser("10.auth@lorbeno.example");
        String xml = call("AuthenticateUserService", "email=10.auth@lorbeno.example&password=pw10pass");
        // The whole answer is compared as one string, so element order and the XML declaration
        // matter.
        assertEquals("<?xml version=\"1.0\"?><AuthenticateUser><Status>Success</Status><Cookie_ID>" + cookie
                + "</Cookie_ID><Email_Address>10.auth@lorbeno.example</Email_Address><First_Name>Ten</First_Name>"
                + "<Last_Name>Sso</Last_Name><Gender>F</Gender><Birth_Year>1976</Birth_Year><Zip_Code>75201</Zip_Code>"
                + "</AuthenticateUser>", xml);
        // a last name with markup characters comes back escaped, so the answer stays well-formed
        partner.post("/api/SaveUserDataService.do", "email", "10.amp@lorbeno.example", "password", "pw10pass", "first_name",
                "Ten", "last_name", "O'Brien & Sons", "zip_code", "75201", "birth_year", "1976", "msd", "1");
        // XML.toJSONObject both parses the answer and unescapes entities, so a reply that is not
        // well-formed fails here and the raw name must come back unchanged.
        assertEquals("O'Brien & Sons", XML.toJSONObject(call("AuthenticateUserService",
                "email=10.amp@lorbeno.example&password=pw10pass")).getJSONObject("AuthenticateUser").get("Last_Name"));
        assertEquals("INVALID_PASSWORD", tag(call("AuthenticateUserService",
                "email=10.auth@lorbeno.example&password=wrong"), "Status"));
        assertEquals("USER_NOT_FOUND", tag(call("AuthenticateUserService",
                "email=10.nobody@lorbeno.example&password=pw10pass"), "Status"));

        assertEquals("Email Address Found", tag(call("CheckEmailExistsService", "email=10.auth@lorbeno.example"), "Status"));
        assertEquals("Email Address Not Found", tag(call("CheckEmailExistsService", "email=10.nobody@lorbeno.example"),
                "Status"));
    }

    @Test
    public void userDataByImgCookie() throws Exception {
        String cookie = newUser("10.img@lorbeno.example");
        String xml = call("GetUserDatabyIMGService", "cookie_id=" + cookie);
        assertEquals(xml, "Success 10.img@lorbeno.example Ten F 1976 75201", tag(xml, "Status") + " "
                + tag(xml, "Email_Address") + " " + tag(xml, "First_Name") + " " + tag(xml, "Gender") + " "
                + tag(xml, "Birth_Year") + " " + tag(xml, "Zip_Code"));
        // An empty cookie_id gives INVALID_ARGUEMENT, spelled as the service returns it.
        assertEquals("INVALID_ARGUEMENT", tag(call("GetUserDatabyIMGService", "cookie_id="), "Status"));
        assertEquals("USER_NOT_FOUND", tag(call("GetUserDatabyIMGService", "cookie_id=10nosuchcookie"), "Status"));

        xml = call("GetUserDatabyIMGService2", "cookie_id=" + cookie);
        // code is empty before any display name is saved, which leaves the trailing space in the
        // expected string.
        assertEquals(xml, "Success Sso 75201 ", tag(xml, "Status") + " " + tag(xml, "Last_Name") + " "
                + tag(xml, "Zip_Code") + " " + tag(xml, "code"));
        // Userid must be a positive decimal with no leading zero.
        assertTrue(xml, tag(xml, "Userid").matches("[1-9][0-9]*"));
        assertEquals("USER_NOT_FOUND", tag(call("GetUserDatabyIMGService2", "cookie_id=10nosuchcookie"), "Status"));
    }

    @Test
    public void displayNames() throws Exception {
        String cookie = newUser("10.name@lorbeno.example");
        // The user key for the display-name services comes from GetUserDatabyIMGService2.
        String id = tag(call("GetUserDatabyIMGService2", "cookie_id=" + cookie), "Userid");
        assertEquals("DISPLAYNAME_NOT_FOUND", tag(call("DisplayNameExistService", "displayname=TenName"), "Status"));

        String xml = call("SaveDisplaynameService", "userkey=" + id + "&displayname=TenName");
        assertEquals(xml, "Success", tag(xml, "Status"));
        // The returned cookie string carries the name, user key, e-mail, a numeric t and a
        // 32-hex-digit h.
        assertTrue(xml, tag(xml, "cookieString").matches("a=TenName&u=" + id
                + "&e=10\\.name@lorbeno\\.example&t=[0-9]+&h=[0-9a-f]{32}"));
        // A user who already has a display name cannot save another and gets DISPLAYNAME_FOUND.
        assertEquals("DISPLAYNAME_FOUND", tag(call("SaveDisplaynameService", "userkey=" + id + "&displayname=Other"),
                "Status"));
        assertEquals("INVALID_ARGUEMENT", tag(call("SaveDisplaynameService", "userkey=" + id), "Status"));
        // After saving, the code element carries the same cookie string.
        assertTrue(tag(call("GetUserDatabyIMGService2", "cookie_id=" + cookie), "code").startsWith("a=TenName&u=" + id));

        assertEquals("DISPLAYNAME_FOUND", tag(call("DisplayNameExistService", "displayname=TenName"), "Status"));
        // Names on the service's abusive list are refused.
        assertEquals("ABUSIVE_DISPLAYNAME", tag(call("DisplayNameExistService", "displayname=Shithead"), "Status"));
        assertEquals("INVALID_ARGUEMENT", tag(call("DisplayNameExistService", ""), "Status"));

        // This service answers plain true or false, not XML, so the whole body is compared.
        assertEquals("true", call("CheckUserHasDisplayNameService", "userkey=" + id));
        assertEquals("false", call("CheckUserHasDisplayNameService", "userkey=999999"));
        assertEquals("USER_FOUND", tag(call("CheckUseridExistService", "userKey=" + id), "Status"));
        assertEquals("USER_NOT_FOUND", tag(call("CheckUseridExistService", "userKey=999999"), "Status"));

        SiteHarness.Page page = partner.get("/api/GetDisplayNameService.do?userkey=" + id);
        assertEquals(200, page.status);
        assertTrue(page.body, page.body.contains("TenName"));
    }

    @Test
    public void userProfileByEmail() throws Exception {
        newUser("10.profile@lorbeno.example");
        String xml = call("GetUserProfileService", "email=10.profile@lorbeno.example");
        assertEquals(xml, "Success Ten 10.profile@lorbeno.example 75201 2145550110", tag(xml, "Status") + " "
                + tag(xml, "fname") + " " + tag(xml, "email") + " " + tag(xml, "zip") + " " + tag(xml, "ph"));
        // An unknown e-mail gives an Error element rather than a Status.
        assertTrue(call("GetUserProfileService", "email=10.nobody@lorbeno.example").contains("<Error>"));
    }

    @Test
    public void jsonAnswersAreTheXmlAnswersConverted() throws Exception {
        String cookie = newUser("10.json@lorbeno.example");
        String[] requests = { "AuthenticateUserService?email=10.json@lorbeno.example&password=pw10pass",
                "CheckEmailExistsService?email=10.json@lorbeno.example", "GetUserDatabyIMGService?cookie_id=" + cookie,
                "GetUserDatabyIMGService2?cookie_id=" + cookie, "SaveUserDataService?email=10.json@lorbeno.example",
                "DisplayNameExistService?displayname=10Json", "SaveDisplaynameService?userkey=1",
                "CheckUseridExistService?userKey=1", "GetUserProfileService?email=10.json@lorbeno.example" };
        for (String request : requests) {
            // Each request contains one '?', replaced by ".do?" for XML and ".do?format=json&" for
            // JSON, so both calls send the same parameters.
            String xml = partner.get("/api/" + request.replace("?", ".do?")).body;
            SiteHarness.Page json = partner.get("/api/" + request.replace("?", ".do?format=json&"));
            assertTrue(json.header("Content-Type"), json.header("Content-Type").startsWith("application/json"));
            // similar compares the two JSON structures without regard to key order.
            assertTrue(request + ": " + json.body, new JSONObject(json.body).similar(XML.toJSONObject(xml)));
        }
    }
}
