/*
 * Hashes text with MD5 and returns 32 hex digits, or 16 in the short form.
 */
package com.valvolia.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Encryption {

	/**
	 * Hex MD5 of the text's UTF-8 bytes, in lower or upper case; the short form is the middle 16
	 * digits.
	 */
	public static String md5(String text, boolean lowerCase, boolean shortForm) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// %02x gives exactly two digits per byte (a byte of -1 becomes ff), so the full
				// string is always 32 characters long.
				hex.append(String.format(lowerCase ? "%02x" : "%02X", b));
			}
			// The short form drops the first 8 and the last 8 digits.
			return shortForm ? hex.substring(8, 24) : hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
