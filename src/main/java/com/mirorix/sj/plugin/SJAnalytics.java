/*
 * Singleton whose public event methods each name an event and its fields and pass them to send.
 * send returns at once unless SJSDK reports analytics as on. Otherwise it builds a form from the
 * event, the app id, the logic channel and the fields, and posts it to the analytics URL on a new
 * thread, ignoring the answer. The Context arguments are unused, init only logs, and the pause and
 * resume hooks do nothing.
 */
package com.mirorix.sj.plugin;

import android.app.Activity;
import android.content.Context;

import com.mirorix.sj.log.Log;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.SJHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the game's analytics events, with the app id and the channel, to SJSDK.getAnalyticsURL()
 * when the developer settings turn SJ_ANALYTICS on.
 */
public class SJAnalytics {

	private static SJAnalytics instance;

	private SJAnalytics() {
	}

	public static SJAnalytics getInstance() {
		if (instance == null) {
			instance = new SJAnalytics();
		}
		return instance;
	}

	public void init(Activity activity) {
		Log.d("SJAnalytics", "init, analytics on: " + SJSDK.getInstance().isUseSJAnalytics());
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void setAdjustPayEvent(Context context, String eventName, double price, String currencyType) {
		// The price is sent as a double's text, so 4.99 becomes "4.99" and 5 becomes "5.0".
		send("adjustPay", "eventName", eventName, "price", String.valueOf(price), "currencyType", currencyType);
	}

	public void setEvent(Context context, String eventName, String eventInfo) {
		send("event", "eventName", eventName, "eventInfo", eventInfo);
	}

	public void setLoginSuccess(Context context, String loginId) {
		send("login", "loginId", loginId);
	}

	public void setOrder(Context context, String orderId, String orderParams, String orderExtras) {
		send("order", "orderId", orderId, "orderParams", orderParams, "orderExtras", orderExtras);
	}

	public void setPayment(Context context, String orderId, String payMethod, String payType, String proId,
			String proAmount, String currencyType, String orderPrice, String couponCode) {
		send("payment", "orderId", orderId, "payMethod", payMethod, "payType", payType, "proId", proId,
				"proAmount", proAmount, "currencyType", currencyType, "orderPrice", orderPrice, "couponCode", couponCode);
	}

	public void setRegister(Context context, String regMethod, String loginId, boolean isSuccess) {
		// isSuccess is sent as the text "true" or "false".
		send("register", "regMethod", regMethod, "loginId", loginId, "isSuccess", String.valueOf(isSuccess));
	}

	/**
	 * Posts the event off the main thread. The fields come as name, value pairs.
	 */
	private void send(String event, String... fields) {
		SJSDK sdk = SJSDK.getInstance();
		if (!sdk.isUseSJAnalytics()) {
			return;
		}
		final String url = sdk.getAnalyticsURL();
		final Map<String, String> params = new HashMap<String, String>();
		// These three keys are put first, so a field pair with the same name overwrites them.
		params.put("event", event);
		params.put("appid", String.valueOf(sdk.getAppID()));
		params.put("channel", sdk.getLogicChannel());
		// Walks the fields in pairs. For example, ("a","1","b") puts a=1 and drops the unpaired
		// "b", because i+1 < 3 fails at i=2.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			params.put(fields[i], fields[i + 1]);
		}
		// The post blocks, so it runs on its own thread, and its answer is discarded.
		new Thread(new Runnable() {
			@Override
			public void run() {
				SJHttpUtils.httpPost(url, params);
			}
		}).start();
	}
}
