package com.mirorix.ktanalytics;

import android.app.Activity;

import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.SJHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the app's activation, with the analytics app id and the channel, to the SJ analytics
 * URL once the SDK has started.
 */
public class KTAnalysis {

	private static KTAnalysis instance;

	private KTAnalysis() {
	}

	/**
	 * Not synchronized, so the first call should come from a single thread.
	 */
	public static KTAnalysis getInstance() {
		if (instance == null) {
			instance = new KTAnalysis();
		}
		return instance;
	}

	public void init(Activity activity, String appId, String channel) {
		final String url = SJSDK.getInstance().getAnalyticsURL();
		final Map<String, String> params = new HashMap<String, String>();
		params.put("event", "activation");
		params.put("appid", appId);
		params.put("channel", channel);
		// The POST runs on its own thread, off the main thread. The answer is dropped, and so is
		// any failure, since httpPost returns "" then.
		new Thread(new Runnable() {
			@Override
			public void run() {
				SJHttpUtils.httpPost(url, params);
			}
		}).start();
	}
}
