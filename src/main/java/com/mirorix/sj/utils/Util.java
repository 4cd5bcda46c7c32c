package com.mirorix.sj.utils;

public class Util {

	/** Whether the array holds the value. */
	public static boolean contain(String[] values, String value) {
		// A null array holds nothing, so the answer is false rather than an exception.
		if (values == null) {
			return false;
		}
		for (String v : values) {
			// Null entries are skipped, and a null value never matches because equals(null) is
			// false.
			if (v != null && v.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
