package com.mirorix.h5pluseproject;

import com.mirorix.h5pluseproject.plugins.SJSDKPlugin;
import com.mirorix.ktanalytics.KTAnalysis;
import com.mirorix.ktdeviceutil.MiroRixDeviceUtil;
import com.mirorix.sj.download.ApkUpdateUtils;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.plugin.PluginFactory;
import com.mirorix.sj.plugin.SJAnalytics;
import com.mirorix.sj.plugin.SJPay;
import com.mirorix.sj.plugin.SJShare;
import com.mirorix.sj.plugin.SJUser;
import com.sj.sdk.YYWanSDK;
import com.yayawan.main.YaYaWan;

import host.AppHost;
import host.SJServerStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as the launcher does: the SJ server stand-in on, MainActivity started by the host,
 * the page's calls made through the runtime's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShellTestSupport {

	/**
	 * group(1) is the callback id as a JSON string literal, matched lazily. group(2) runs greedily
	 * to the last "})". DOTALL lets the payload span lines.
	 */
	private static final Pattern CALLBACK = Pattern.compile("plus\\.bridge\\.callbackFromNative\\((\".*?\"), (\\{.*\\})\\)", Pattern.DOTALL);

	protected SJServerStandIn server;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startServer() throws Exception {
		server = SJServerStandIn.start();
	}

	/** The SDK's singletons outlive a test in Robolectric's class loader: the next test's app makes them anew. */
	@After
	public void stopServerAndSdk() throws Exception {
		server.stop();
		Class<?>[] singletons = {SJSDK.class, YYWanSDK.class, YaYaWan.class, PluginFactory.class, SJUser.class,
				SJPay.class, SJShare.class, SJAnalytics.class, KTAnalysis.class, ApkUpdateUtils.class};
		for (Class<?> c : singletons) {
			// Nulls each static singleton so that the next test's app creates a fresh one.
			clear(c, "instance");
		}
		clear(SJSDKPlugin.class, "mInstance");
		clear(SJSDKPlugin.class, "webNetIP");
		clear(MiroRixDeviceUtil.class, "deviceid");
	}

	/**
	 * For static fields only. Setting null fails on an instance field or a primitive one.
	 */
	protected static void clear(Class<?> c, String field) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Starts MainActivity; allow answers the permission request with Allow, as a user taps it. */
	protected void startApp(boolean allow) {
		controller = AppHost.launch();
		activity = controller.get();
		// With allow false the permission request stays pending until the test answers it.
		if (allow) {
			AppHost.answerPermissions(activity, true);
		}
	}

	protected void call(String feature, String action, String argsJson) {
		AppHost.call(activity, feature, action, argsJson);
	}

	/** Each result that reached the page on callbackId, oldest first. */
	protected List<JSONObject> results(String callbackId) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String script : AppHost.webView(activity).getEvaluatedScripts()) {
			Matcher m = CALLBACK.matcher(script);
			// The id is parsed through JSONArray to unescape it. message is a JSON string holding
			// the result, so it is parsed a second time.
			if (m.matches() && new JSONArray("[" + m.group(1) + "]").getString(0).equals(callbackId)) {
				list.add(new JSONObject(new JSONObject(m.group(2)).getString("message")));
			}
		}
		return list;
	}

	protected JSONObject lastResult(String callbackId) throws Exception {
		List<JSONObject> list = results(callbackId);
		// Null when nothing reached that callback.
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	/** The analytics events of that name that reached the SJ server. */
	protected List<SJServerStandIn.Request> events(String event) {
		List<SJServerStandIn.Request> list = new ArrayList<SJServerStandIn.Request>();
		// Every request under /user, filtered by its event parameter.
		for (SJServerStandIn.Request r : server.requests("/user")) {
			if (event.equals(r.params.get("event"))) {
				list.add(r);
			}
		}
		return list;
	}
}
