/*
 * Plain holder for device facts sent to the page, all stored as strings. Each getter returns
 * exactly what its setter stored, with no checks or conversion. Any field that was never set stays
 * null, so a reader must allow for missing values.
 */
package com.mirorix.h5pluseproject.model;

/**
 * The device facts that deviceInfo2JS sends to the page.
 */
public class SJDeviceInfo {
	private String netType;
	private String deviceType;
	private String osVersion;
	private String osType;
	private String carrier;
	/**
	 * Stored as text rather than a number, so whatever unit and format the filler uses passes
	 * through unchanged.
	 */
	private String deviceRam;
	private String channel;
	/**
	 * Nothing here checks the value, so it may be empty or null when the device id could not be
	 * read.
	 */
	private String imei;
	private String androidId;
	/**
	 * A string here, although Android reports the version code as an int, so the filler must turn
	 * it into text before calling the setter.
	 */
	private String appVersionCode;
	/**
	 * Kept as text in whatever notation the filler supplies; no address format is checked.
	 */
	private String ip;

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getDeviceRam() {
		return deviceRam;
	}

	public void setDeviceRam(String deviceRam) {
		this.deviceRam = deviceRam;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
