/*
 * Encrypts a uid holding +, / and =, checks that the URL-encoded result contains none of them nor
 * |, and that TripleDES with the ssenckey property and both decode helpers return the uid.
 */
package com.lorbeno.registration.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorbeno.registration.security.TripleDES;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import java.net.URLDecoder;

import org.junit.Test;

public class SecurityUtilsTest {

    @Test
    public void encryptsWithTripleDesAndDecryptsBack() throws Exception {
        String uid = "a1b2c3d4-uid+/=";
        String encoded = SecurityUtils.encryptAndEncode(uid);
        String encrypted = URLDecoder.decode(encoded, "UTF-8");

        assertFalse(encoded.matches(".*[+/=|].*"));
        assertEquals(uid, new TripleDES().Decrypt3DES(encrypted, FormBuilderPropertyLookup.getProperty("ssenckey", "common")));
        assertEquals(uid, SecurityUtils.decCodeAndDecrypt(encoded));
        // UrlEncoderAndDecoder gets the already URL-decoded cipher text, not the encoded form.
        assertEquals(uid, SecurityUtils.UrlEncoderAndDecoder(encrypted));
    }
}
