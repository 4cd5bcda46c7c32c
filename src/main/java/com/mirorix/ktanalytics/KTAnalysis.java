package com.mirorix.ktanalytics;

import android.app.Activity;

import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.SJHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the analytics app id and channel, and reports the app's activation to the SJ analytics
 * URL once the SDK has started.
 */
public class KTAnalysis {

	private static KTAnalysis instance;
	private String appId;
	private String channel;

	private KTAnalysis() {
	}

	public static KTAnalysis getInstance() {
		if (instance == null) {
			instance = new KTAnalysis();
		}
		return instance;
	}

	public void init(Activity activity, String appId, String channel) {
		this.appId = appId;
		this.channel = channel;
		final String url = SJSDK.getInstance().getAnalyticsURL();
		final Map<String, String> params = new HashMap<String, String>();
		params.put("event", "activation");
		params.put("appid", this.appId);
		params.put("channel", this.channel);
		new Thread(new Runnable() {
			@Override
			public void run() {
				SJHttpUtils.httpPost(url, params);
			}
		}).start();
	}
}
