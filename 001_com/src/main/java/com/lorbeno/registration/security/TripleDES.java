/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, carrying
 * ciphertext as Base64 text. Both methods derive the cipher key and the IV from the key string in
 * the same way, so a value encrypted with a key string decrypts only with that same key string.
 */
package com.lorbeno.registration.security;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.axis.encoding.Base64;
import org.apache.log4j.Logger;

@SuppressWarnings({"unchecked"})
public class TripleDES {
	private static Logger logger = Logger.getLogger(TripleDES.class);

	public String Decrypt3DES(String text, String key)
			throws InvalidKeyException, InvalidKeySpecException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidAlgorithmParameterException, IOException {

		String returnValue = "";
		String algorithm = "DESede";
		String transformation = "DESede/CBC/PKCS5Padding";

		// DESedeKeySpec uses the first 24 bytes of the UTF-8 key and throws InvalidKeyException if
		// there are fewer.
		DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes("UTF-8"));
		// The IV is the key's first eight characters; a key shorter than eight characters throws
		// StringIndexOutOfBoundsException, and if those characters encode to other than eight
		// bytes the cipher init rejects the IV.
		IvParameterSpec iv = new IvParameterSpec(key.substring(0,8).getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(keySpec);
		Cipher decrypter = Cipher.getInstance(transformation);
		decrypter.init(Cipher.DECRYPT_MODE, secretKey, iv);
		byte[] inputInBytes = Base64.decode(text);
		// A ciphertext made with a different key usually surfaces here as BadPaddingException.
		byte[] decrypted = decrypter.doFinal(inputInBytes);
		returnValue = new String(decrypted, "UTF-8");
		return returnValue;
	}

	public String Encrypt3DES(String text, String key)
			throws InvalidKeyException, UnsupportedEncodingException,
			IllegalBlockSizeException, BadPaddingException,
			InvalidAlgorithmParameterException, InvalidKeySpecException,
			NoSuchAlgorithmException, NoSuchPaddingException {

		String algorithm = "DESede";
		String transformation = "DESede/CBC/PKCS5Padding";

		DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes("UTF-8"));
		IvParameterSpec iv = new IvParameterSpec(key.substring(0,8).getBytes("UTF-8"));
		SecretKey secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(keySpec);
		Cipher encrypter = Cipher.getInstance(transformation);
		encrypter.init(Cipher.ENCRYPT_MODE, secretKey, iv);
		// Plain text is encoded as UTF-8, matching the UTF-8 decoding in Decrypt3DES.
		byte[] inputInBytes = text.getBytes("UTF-8");
		byte[] encrypted = encrypter.doFinal(inputInBytes);		
		
		String returnValue = Base64.encode(encrypted);
		if(logger.isDebugEnabled()) {
			logger.debug(returnValue);
		}
		return returnValue;
	}
}
