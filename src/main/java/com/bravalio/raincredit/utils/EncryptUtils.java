/*
 * Hashes a string with SHA-1 over its UTF-8 bytes and returns 40 lower-case hex characters.
 */
package com.bravalio.raincredit.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signing.
 */
public class EncryptUtils {

	/**
	 * SHA-1 of the UTF-8 text, as lower-case hex.
	 */
	public static String shaEncrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask gives each byte's unsigned value from 0 to 255, so byte -1 prints "ff",
				// and %02x pads, so 10 prints "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
