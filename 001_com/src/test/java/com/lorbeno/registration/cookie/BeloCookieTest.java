/*
 * Builds a cookie with no cookie id and checks its value has a generated word id, then |||5| and
 * more text.
 */
package com.lorbeno.registration.cookie;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BeloCookieTest {

    @Test
    public void madeWithoutACookieIdGetsANewOne() throws Exception {
        BeloCookie cookie = new BeloCookie("Jane", "1", "5", "uid-5");
        assertTrue(cookie.getValue(), cookie.getValue().matches("\\w+\\|\\|\\|5\\|.+"));
    }
}
