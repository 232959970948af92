/*
 * Checks that a Response notifies a ResponseObserver of each return value and header set after the
 * observer is added, while the getters still return what was stored.
 */
package com.lorbeno.paywall.registration.api;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResponseTest {

    @Test
    public void observersHearEachValueAndHeaderSet() {
        final List<String> heard = new ArrayList<String>();
        Response<Boolean> response = new Response<Boolean>();
        response.setReturnValue(false); // no observer yet: nothing to tell
        // A header name that was never set reads back as null.
        assertNull(response.getHeader("h"));
        response.addObserver(new ResponseObserver() {
            public void returnValueSet(Response<?> r, Object value) { heard.add("value " + value); }
            public void headerSet(Response<?> r, String name, Object value) { heard.add(name + "=" + value); }
        });
        response.setReturnValue(true);
        response.setHeader("h", "v");
        // The entries arrive in the order of the set calls: the value first, then the header.
        assertEquals("[value true, h=v]", heard.toString());
        assertTrue(response.getReturnValue());
        assertEquals("v", response.getHeader("h"));
    }
}
