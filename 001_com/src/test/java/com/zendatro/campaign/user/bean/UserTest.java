/*
 * Checks that a setter marks the bean MODIFIED, that its XML leaves the password out, and that
 * validating twice with the same request fails while username, confirmed username and last name
 * are unset, then passes once they are set.
 */
package com.zendatro.campaign.user.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** No page shows these: the user bean's state, its XML and a second validation of the same form. */
public class UserTest {

    @Test
    public void stateXmlAndValidationAgain() {
        User user = new User();
        user.setFirstName("Jane");
        assertEquals(User.MODIFIED, user.getObjectState());
        user.setPassword("secret1");
        user.setConfirmedPassword("secret1");
        assertFalse(user.toXMLString().contains("secret1"));

        // Every session method returns null and every request method returns that session.
        // validate may therefore only use request calls that return a session or an Object; any
        // other return type would throw ClassCastException.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpSession.class}, (proxy, method, args) -> null);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (proxy, method, args) -> session);
        assertFalse(user.validate(null, request).isEmpty());
        user.setUserName("jane@lorbeno.example");
        user.setConfirmedUserName("jane@lorbeno.example");
        user.setLastName("Member");
        assertTrue(user.validate(null, request).isEmpty());
    }
}
