package com.lorbeno.registration.cookie;

import com.lorbeno.registration.security.TripleDES;
import com.zendatro.formbuilder.FormBuilderPropertyLookup;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 3DES encryption of cookie values with the key "ssenckey" of the "common" bundle
 * (no request here to name the domain bundle)
 */
public class SecurityUtils {

	private static final String BUNDLE = "common";

	/**
	 * @return the value 3DES-encrypted and URL-encoded
	 */
	public static String encryptAndEncode(String value) throws Exception {
		return URLEncoder.encode(new TripleDES().Encrypt3DES(value, getKey()), "UTF-8");
	}

	/**
	 * @return the value URL-decoded and 3DES-decrypted
	 */
	public static String decCodeAndDecrypt(String value) throws Exception {
		return new TripleDES().Decrypt3DES(URLDecoder.decode(value, "UTF-8"), getKey());
	}

	/**
	 * decrypts a request parameter: the container has URL-decoded it already,
	 * so it is URL-encoded again before decCodeAndDecrypt
	 */
	public static String UrlEncoderAndDecoder(String value) throws Exception {
		return decCodeAndDecrypt(URLEncoder.encode(value, "UTF-8"));
	}

	private static String getKey() {
		return FormBuilderPropertyLookup.getProperty("ssenckey", BUNDLE);
	}
}
