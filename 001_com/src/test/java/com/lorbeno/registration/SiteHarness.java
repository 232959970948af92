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

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

import stubs.StubServers;

/**
 * The site as the tests use it: the stand-ins and one embedded Jetty with src/main/webapp (web.xml, struts-config,
 * jetty-env.xml with H2 at java:registration), started once per test JVM and left running; and a small browser.
 */
public class SiteHarness {

    public static final String HOST = "registration.lorbeno.example";

    private static Server server;
    private static WebAppContext site;

    /** Starts the stand-ins and the site on first use; returns the running site. */
    public static synchronized WebAppContext start() throws Exception {
        if (site == null) {
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            if (System.getProperty("jboss.server.config.url") == null) {
                System.setProperty("jboss.server.config.url", new File("src/main/config").toURI().toString());
            }
            StubServers.start();
            server = new Server(new InetSocketAddress("localhost", 0));
            Configuration.ClassList classes = Configuration.ClassList.setServerDefault(server);
            classes.addAfter("org.eclipse.jetty.webapp.FragmentConfiguration",
                    "org.eclipse.jetty.plus.webapp.EnvConfiguration", "org.eclipse.jetty.plus.webapp.PlusConfiguration");
            classes.addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                    "org.eclipse.jetty.annotations.AnnotationConfiguration");
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
            webApp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-taglib-[^/]*\\.jar$");
            webApp.setThrowUnavailableOnStartupException(true);
            server.setHandler(webApp);
            server.start();
            site = webApp;
        }
        return site;
    }

    /** A browser: sends Host registration.lorbeno.example, keeps its cookies, follows no redirects. */
    public static class Browser {
        public final Map<String, String> cookies = new LinkedHashMap<String, String>();
        /** Further request headers (e.g. User-Agent). */
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        public Page get(String pathAndQuery) throws Exception {
            return send("GET", pathAndQuery, null);
        }

        /** POST of form fields given as name, value, name, value... */
        public Page post(String path, String... fields) throws Exception {
            StringBuilder form = new StringBuilder();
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
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod(method);
            con.setRequestProperty("Host", HOST);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                con.setRequestProperty(h.getKey(), h.getValue());
            }
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> c : cookies.entrySet()) {
                cookie.append(cookie.length() == 0 ? "" : "; ").append(c.getKey()).append('=').append(c.getValue());
            }
            if (cookie.length() > 0) {
                con.setRequestProperty("Cookie", cookie.toString());
            }
            if (form != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            Page page = new Page(con.getResponseCode(), con.getHeaderFields());
            List<String> setCookies = con.getHeaderFields().get("Set-Cookie");
            if (setCookies != null) {
                for (int h = setCookies.size() - 1; h >= 0; h--) { // HttpURLConnection lists them last first
                    String header = setCookies.get(h);
                    for (HttpCookie c : HttpCookie.parse(header)) {
                        if (c.getMaxAge() == 0) {
                            cookies.remove(c.getName());
                        } else {
                            cookies.put(c.getName(), c.getValue());
                        }
                    }
                }
            }
            InputStream in = page.status >= 400 ? con.getErrorStream() : con.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream i = in) {
                    i.transferTo(body);
                }
            }
            page.body = body.toString("UTF-8");
            return page;
        }
    }

    /** What came back: status, headers, body. */
    public static class Page {
        public final int status;
        public final Map<String, List<String>> headers;
        public String body;

        Page(int status, Map<String, List<String>> headers) {
            this.status = status;
            this.headers = headers;
        }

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
