/*
 * Holds six app facts as strings, each read back unchanged through its getter. toString prints all
 * six fields in declaration order for logging, and it prints appCert in full.
 */
package com.mirorix.sj.bean;

/**
 * The app's base info, sent along with the login check.
 */
public class SJBaseInfo {

	private String appVersionName;
	private String appVersionCode;
	/**
	 * This value is a plain string set by the caller; nothing here derives or checks it.
	 */
	private String appDeviceID;
	private String appDeviceType;
	/**
	 * Held as given; this class neither reads nor validates its content.
	 */
	private String appCert;
	private String appPackageName;

	public String getAppVersionName() {
		return appVersionName;
	}

	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getAppDeviceID() {
		return appDeviceID;
	}

	public void setAppDeviceID(String appDeviceID) {
		this.appDeviceID = appDeviceID;
	}

	public String getAppDeviceType() {
		return appDeviceType;
	}

	public void setAppDeviceType(String appDeviceType) {
		this.appDeviceType = appDeviceType;
	}

	public String getAppCert() {
		return appCert;
	}

	public void setAppCert(String appCert) {
		this.appCert = appCert;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	@Override
	public String toString() {
		// Null fields print as the word null, because string concatenation turns null into "null".
		return "SJBaseInfo{appVersionName=" + appVersionName + ", appVersionCode=" + appVersionCode
				+ ", appDeviceID=" + appDeviceID + ", appDeviceType=" + appDeviceType
				+ ", appCert=" + appCert + ", appPackageName=" + appPackageName + "}";
	}
}
