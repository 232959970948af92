/*
 * Boots one embedded Jetty server for src/main/webapp on a free local port, after the stub
 * servers, and gives tests helpers against it. start() is static and synchronized, and
 * Browser.send calls it itself, so the first request of any test brings the site up. Each request
 * goes to localhost on the connector's port but carries the site's Host header. Helpers create a
 * member by form POST, sign a browser in through the img2 cookie, and read the paywall stub's
 * profile, the SMTP stub's mail and the in-memory H2 database. SiteHarness never stops the server,
 * so members, mails and rows pile up across the tests of one JVM.
 */
package com.lorbeno.registration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.lorbeno.paywall.Credentials;
import com.lorbeno.paywall.UserProfile;
import com.lorbeno.paywall.registration.PaywallRegistration;
import com.lorbeno.paywall.registration.PaywallRegistration.ServiceType;

import stubs.StubServers;

/**
 * The site as the tests use it: the stand-ins and one embedded Jetty with src/main/webapp (web.xml, struts-config,
 * jetty-env.xml with H2 at java:registration), started once per test JVM and left running; and a small browser.
 */
public class SiteHarness {

    /**
     * Sent as the Host header of every request, so the site sees this name while the socket goes
     * to localhost.
     */
    public static final String HOST = "registration.lorbeno.example";
    /** What marks the site's sign-in page (signin.jsp). */
    public static final String SIGN_IN_PAGE = "action=\"/registration/login.do\"";

    /**
     * Set by start(); send reads the real port from its first connector.
     */
    private static Server server;
    /**
     * Non-null means a start has completed. It is checked under the class lock and assigned only
     * after server.start() returns, so a failed start leaves it null and the next call tries
     * again.
     */
    private static WebAppContext site;

    /** Starts the stand-ins and the site on first use; returns the running site. */
    public static synchronized WebAppContext start() throws Exception {
        if (site == null) {
            // Without this, HttpURLConnection silently drops the restricted Host header that send
            // sets. The JDK reads it once, so it has to be set before any connection is opened.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            // Filled only when absent, so a value given on the command line wins; the default is
            // src/main/config as a file URI relative to the working directory.
            if (System.getProperty("jboss.server.config.url") == null) {
                System.setProperty("jboss.server.config.url", new File("src/main/config").toURI().toString());
            }
            StubServers.start();
            // Port 0 lets the OS pick a free port; tests never hard-code it.
            server = new Server(new InetSocketAddress("localhost", 0));
            // Jetty applies these configurations in list order. Env and Plus come after the
            // fragment step so jetty-env.xml's JNDI entries are bound, and annotation scanning
            // comes before jetty-web.xml processing.
            Configuration.ClassList classes = Configuration.ClassList.setServerDefault(server);
            classes.addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
                    "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
            classes.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                    "org.eclipse.jetty.annotations.AnnotationConfiguration");
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
            // Only jars whose path ends in /struts-taglib-<something>.jar are scanned from the
            // container classpath, which is where the Struts tag libraries are found.
            webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-taglib-[^/]*\\.jar$");
            // A deploy failure then throws out of server.start() instead of leaving an unavailable
            // context, so start() fails and site stays null.
            webApp.setThrowUnavailableOnStartupException(true);
            server.setHandler(webApp);
            server.start();
            site = webApp;
        }
        return site;
    }

    /** A new member (last name Surname) created through the site's SSO service, so the paywall stand-in knows it too;
     *  its cookie id. */
    public static String member(String email) throws Exception {
        // Fixed profile data apart from the email; the reply body is XML.
        String xml = new Browser().post("/api/SaveUserDataService.do", "email", email, "password", "secret1",
                "first_name", "Member", "last_name", "Surname", "gender", "F", "birth_year", "1976", "zip_code", "75201",
                "msd", "0", "phone_number", "(214) 555-0100", "modifiedby", "test").body;
        // The reply's Cookie_ID element carries the id. When it is missing, the whole reply
        // becomes the failure message.
        Matcher m = Pattern.compile("<Cookie_ID>(.+)</Cookie_ID>").matcher(xml);
        if (!m.find()) {
            throw new AssertionError(xml);
        }
        return m.group(1);
    }

    /** A browser whose session holds a new member: LoadMarketingMessageAction takes the user in from the img2 cookie. */
    public static Browser signedIn(String email) throws Exception {
        Browser b = new Browser();
        // Browser follows no redirects, so the 302 shows directly; the session cookie it sets
        // stays in b.cookies for later requests.
        b.cookies.put("img2", member(email));
        if (b.get("/registration/loadMarketingMessage.do").status != 302) {
            throw new AssertionError("not signed in: " + email);
        }
        return b;
    }

    /** The member's profile in the paywall stand-in (null when unknown). */
    public static UserProfile stubProfile(String email) {
        // Only the email is set on the credentials for the lookup through the STUB service type.
        Credentials c = new Credentials();
        c.setEmail(email);
        return PaywallRegistration.getPaywallRegistrationService(ServiceType.STUB).getUserProfile(c).getUserProfile();
    }

    /**
     * When stubProfile gives null this throws NullPointerException, not the string "null".
     */
    public static String uid(String email) {
        return String.valueOf(stubProfile(email).getUid());
    }

    /** The bodies of the mails the SMTP stand-in received for the address. */
    public static String mailTo(String address) throws Exception {
        // Bodies are joined in received order with no separator; an empty string means no mail
        // matched.
        StringBuilder bodies = new StringBuilder();
        for (MimeMessage m : StubServers.mail().getReceivedMessages()) {
            // Only the first recipient is compared, as an exact, case-sensitive string.
            if (m.getAllRecipients()[0].toString().equals(address)) {
                bodies.append(GreenMailUtil.getBody(m));
            }
        }
        return bodies.toString();
    }

    /** The first column of the first row of a query on the site's database (H2 in this JVM). */
    public static String db(String sql) throws Exception {
        // A new connection to the named in-memory database reaches the site's data because both
        // run in this JVM. The result is null when there is no row, and only column 1 is read.
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:registration", "sa", "");
             ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** The name of the form field showing the value. */
    public static String field(Page form, String value) {
        // value is placed into the regex unquoted, so it must contain no regex metacharacters, and
        // the attributes must appear as name then value with one space. Example: value Jane
        // against name="firstName" value="Jane" returns firstName.
        Matcher m = Pattern.compile("name=\"([^\"]+)\" value=\"" + value + "\"").matcher(form.body);
        if (!m.find()) {
            throw new AssertionError(form.body);
        }
        return m.group(1);
    }

    public static String enc(String s) throws Exception {
        // UTF-8 form encoding, so a space becomes + and @ becomes %40.
        return URLEncoder.encode(s, "UTF-8");
    }

    /** A browser: sends Host registration.lorbeno.example, keeps its cookies, follows no redirects. */
    public static class Browser {
        /**
         * Cookies are kept by name only, so same-name cookies for different paths overwrite each
         * other. Insertion order is the order send writes them into the Cookie header.
         */
        public final Map<String, String> cookies = new LinkedHashMap<String, String>();
        /** Further request headers (e.g. User-Agent). */
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        public Page get(String pathAndQuery) throws Exception {
            return send("GET", pathAndQuery, null);
        }

        /** POST of form fields given as name, value, name, value... */
        public Page post(String path, String... fields) throws Exception {
            StringBuilder form = new StringBuilder();
            // Fields are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
            // Example: ("a","1","b","x y") gives a=1&b=x+y.
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            return send("POST", path, form.toString());
        }

        private Page send(String method, String path, String form) throws Exception {
            start();
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
            // Tests inspect the 302 and its Location header themselves.
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod(method);
            con.setRequestProperty("Host", HOST);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                con.setRequestProperty(h.getKey(), h.getValue());
            }
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> c : cookies.entrySet()) {
                // Values go out exactly as stored, with no quoting, for example img2=abc;
                // JSESSIONID=xyz.
                cookie.append(cookie.length() == 0 ? "" : "; ").append(c.getKey()).append('=').append(c.getValue());
            }
            if (cookie.length() > 0) {
                con.setRequestProperty("Cookie", cookie.toString());
            }
            // A null form means GET without a body; post with no fields still sends a POST with an
            // empty body.
            if (form != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            // getResponseCode sends the request and reads the status line.
            Page page = new Page(con.getResponseCode(), con.getHeaderFields());
            List<String> setCookies = con.getHeaderFields().get("Set-Cookie");
            if (setCookies != null) {
                // Walking back from the end applies the cookies in the order the server sent them,
                // so a later cookie of the same name wins.
                for (int h = setCookies.size() - 1; h >= 0; h--) { // HttpURLConnection lists them last first
                    String header = setCookies.get(h);
                    for (HttpCookie c : HttpCookie.parse(header)) {
                        // Max-Age 0 deletes the cookie. HttpCookie reports -1 when there is no
                        // lifetime, so session cookies are kept.
                        if (c.getMaxAge() == 0) {
                            cookies.remove(c.getName());
                        } else {
                            cookies.put(c.getName(), c.getValue());
                        }
                    }
                }
            }
            // For 400 and above the body is on the error stream, which can be null; then the body
            // stays empty.
            InputStream in = page.status >= 400 ? con.getErrorStream() : con.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    i.transferTo(body);
                }
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            page.body = body.toString("UTF-8");
            return page;
        }
    }

    /** What came back: status, headers, body. */
    public static class Page {
        public final int status;
        public final Map<String, List<String>> headers;
        /**
         * Not final, because send fills it after the headers are read.
         */
        public String body;

        Page(int status, Map<String, List<String>> headers) {
            this.status = status;
            this.headers = headers;
        }

        /**
         * Case-insensitive lookup returning the first value, or null when absent. The status
         * line's null key never matches, because equalsIgnoreCase(null) is false.
         */
        public String header(String name) {
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if (name.equalsIgnoreCase(h.getKey())) {
                    return h.getValue().get(0);
                }
            }
            return null;
        }
    }
}
