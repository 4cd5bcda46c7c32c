/*
 * User adapter that initializes YYWanSDK as soon as it is constructed and forwards login, logout,
 * extra data, exit and account switching to it.
 */
package com.sj.sdk;

import android.app.Activity;

import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.callinterfaceimpl.SJUserAdapter;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.Util;

public class YYWanUser extends SJUserAdapter {

	private Activity context;
	/**
	 * Names checked by isSupportMethod; any method not listed reports as unsupported.
	 */
	private String[] supportedMethods = new String[] { "login", "logout",
			"submitExtraData", "exit", "switchLogin" };
	public YYWanUser(Activity context) {
		this.context = context;
		YYWanSDK.getInstance().initSDK(this.context, SJSDK.getInstance().getSDKParams());
	}
	@Override
	public void login() {
		YYWanSDK.getInstance().login(context);
	}

	@Override
	public void logout() {
		YYWanSDK.getInstance().logout(context);
	}

	@Override
	public void submitExtraData(SJUserExtraData extraData) {
		YYWanSDK.getInstance().submitExtendData(extraData);
	}

	/**
	 * 退出SDK
	 */
	@Override
	public void exit() {
		YYWanSDK.getInstance().exit(context);
	}

	/**
	 * 切换账号
	 */
	@Override
	public void switchLogin() {
		// Logs out and then logs in directly rather than going through YYWanSDK.switchAccount.
		YYWanSDK.getInstance().logout(context);
		YYWanSDK.getInstance().login(context);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Util.contain(supportedMethods, methodName);
	}
}
