/*
 * Holds the outcome of a login check against the SJ server. The no-argument constructor marks a
 * failure and leaves every string null. The six-argument constructor stores the ids, names, token
 * and extension and marks success. Nothing can change these fields after construction.
 */
package com.mirorix.sj.verify;

/**
 * Result of the login check against the SJ server.
 */
public class UToken {

	private boolean suc;
	private String userID;
	private String sdkUserID;
	private String username;
	private String sdkUsername;
	private String token;
	private String extension;

	/** A failed check. */
	public UToken() {
		this.suc = false;
	}

	/** A passed check. */
	public UToken(String userID, String sdkUserID, String username, String sdkUsername,
			String token, String extension) {
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.sdkUsername = sdkUsername;
		this.token = token;
		this.extension = extension;
		this.suc = true;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getSdkUsername() {
		return sdkUsername;
	}

	public String getToken() {
		return token;
	}

	public String getExtension() {
		return extension;
	}
}
