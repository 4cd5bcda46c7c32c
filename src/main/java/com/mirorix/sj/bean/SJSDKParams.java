/*
 * Wraps the Properties read from the developer settings and answers lookups by key.
 */
package com.mirorix.sj.bean;

import java.util.Properties;

/**
 * The developer settings (assets/developer_config.properties).
 */
public class SJSDKParams {

	private final Properties params;

	public SJSDKParams(Properties params) {
		this.params = params;
	}

	public boolean contains(String key) {
		return params.containsKey(key);
	}

	public String getString(String key) {
		return params.getProperty(key);
	}

	public int getInt(String key) {
		// getString returns null for a missing key, so trim throws a NullPointerException. A value
		// that is not a number throws a NumberFormatException. Check contains first.
		return Integer.parseInt(getString(key).trim());
	}
}
