/*
 * Computes MD5 digests as lowercase hex text.
 */
package com.mirorix.sj.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

	/** MD5 digest of the bytes as lowercase hex. */
	public static String md5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff rather than
				// ffffffff. %02x pads 10 to 0a, so the result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
