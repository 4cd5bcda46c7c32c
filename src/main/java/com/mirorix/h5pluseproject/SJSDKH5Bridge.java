/*
 * JavaScript-callable feature that turns page calls into SJSDKPlugin requests. Every method takes
 * the JS callback id from index 0 of the argument array and packs it with the calling web view
 * into an SJH5BridgeModel. It passes that model, plus any payload string from index 1, to the
 * plugin singleton, so the plugin knows which page and callback each request belongs to.
 */
package com.mirorix.h5pluseproject;

import android.content.Context;
import android.os.Bundle;

import com.mirorix.h5pluseproject.model.SJH5BridgeModel;
import com.mirorix.h5pluseproject.plugins.SJSDKPlugin;
import com.mirorix.sj.log.Log;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class SJSDKH5Bridge extends StandardFeature {
	private final String TAG = this.getClass().getSimpleName();

	private SJH5BridgeModel buildH5BridgeModel(IWebview pWebview, String callbackID) {
		// A fresh model per call keeps the callback ids of overlapping requests apart.
		SJH5BridgeModel model = new SJH5BridgeModel();
		model.setiWebview(pWebview);
		model.setCallbackId(callbackID);
		return model;
	}

	@Override
	public void onStart(Context context,Bundle savedInstanceState,String[] pRuntimeArgs){
		super.onStart(context, savedInstanceState, pRuntimeArgs);

	}

	public void deviceInfo2JS(IWebview pWebview, JSONArray argu){
		// A missing callback id becomes "" through optString.
		String cbId = argu.optString(0);
		SJH5BridgeModel model = buildH5BridgeModel(pWebview, cbId);
		SJSDKPlugin.getInstance().deviceInfo2JS(model);
	}

	public void init(IWebview pWebview, JSONArray argu) {
		// Only init logs its raw arguments.
		Log.d(TAG, argu.toString());
		String cbId = argu.optString(0);
		SJH5BridgeModel model = buildH5BridgeModel(pWebview, cbId);
		// init maps to the plugin's initResult.
		SJSDKPlugin.getInstance().initResult(model);
	}

	public void login(IWebview pWebview, JSONArray argu){
		String cbId = argu.optString(0);
		SJH5BridgeModel model = buildH5BridgeModel(pWebview, cbId);
		SJSDKPlugin.getInstance().login(model);
	}

	public void logout(IWebview pWebview, JSONArray argu){
		String cbId = argu.optString(0);
		SJH5BridgeModel model = buildH5BridgeModel(pWebview, cbId);
		SJSDKPlugin.getInstance().logout(model);
	}

	public void pay(IWebview pWebview, JSONArray argu){
		String cbId = argu.optString(0);
		// The pay info is passed through as an opaque string; nothing here parses it.
		String payInfo = argu.optString(1);
		SJH5BridgeModel model = buildH5BridgeModel(pWebview, cbId);
		SJSDKPlugin.getInstance().pay(model, payInfo);
	}

	public void submitExtraData(IWebview pWebview, JSONArray argu){
		String cbId = argu.optString(0);
		String extraInfo = argu.optString(1);
		SJH5BridgeModel model = buildH5BridgeModel(pWebview, cbId);
		// submitExtraData forwards to the plugin's submitExtendData.
		SJSDKPlugin.getInstance().submitExtendData(model, extraInfo);
	}
}
