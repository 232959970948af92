/*
 * Starts the site through the harness, checks that the servlet context's country and state lists
 * contain US and TX, then fetches the sign-in page over HTTP and checks it holds the login form
 * and the home link value.
 */
package com.lorbeno.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.struts.util.LabelValueBean;
import org.junit.Test;

/** The site starts (StartupServlet, H2 at java:registration, Struts) and serves the sign-in page. */
public class SiteStartTest {

    @Test
    public void startsAndServesTheSignInPage() throws Exception {
        ServletContext context = SiteHarness.start().getServletContext();
        // The attributes must be Lists of LabelValueBean; another type fails in values() with
        // ClassCastException rather than an assertion.
        assertTrue(values(context.getAttribute("country")).contains("US"));
        assertTrue(values(context.getAttribute("state")).contains("TX"));

        SiteHarness.Page page = new SiteHarness.Browser().get("/registration/signin.do");
        assertEquals(200, page.status);
        // The page body is the failure message, so a failed match shows what was served.
        assertTrue(page.body, page.body.contains(SiteHarness.SIGN_IN_PAGE));
        assertTrue(page.body, page.body.contains("value=\"http://www.lorbeno.example\""));
    }

    private static List<String> values(Object beans) {
        List<String> values = new ArrayList<String>();
        for (Object bean : (List<?>) beans) {
            values.add(((LabelValueBean) bean).getValue());
        }
        return values;
    }
}
