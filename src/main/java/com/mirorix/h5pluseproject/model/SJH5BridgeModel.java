package com.mirorix.h5pluseproject.model;

import io.dcloud.common.DHInterface.IWebview;

/**
 * The webview that made a JS call and the callback id to answer it on.
 */
public class SJH5BridgeModel {
	/**
	 * Both fields stay null until set.
	 */
	private IWebview iWebview;
	private String callbackId;

	public IWebview getiWebview() {
		return iWebview;
	}

	public void setiWebview(IWebview iWebview) {
		this.iWebview = iWebview;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setCallbackId(String callbackId) {
		this.callbackId = callbackId;
	}
}
