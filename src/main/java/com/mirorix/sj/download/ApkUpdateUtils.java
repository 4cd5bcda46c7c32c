/*
 * Lazily created singleton that must receive init before either request runs, because both read
 * the stored activity, app id, channel and callback. checkUpdate and updateStatistics each post
 * form parameters on a new thread. checkUpdate parses the JSON answer, shows a dialog on the UI
 * thread when the server reports a higher version code, and always ends by calling the callback.
 * updateStatistics adds the device id and ignores the answer.
 */
package com.mirorix.sj.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mirorix.ktdeviceutil.MiroRixDeviceUtil;
import com.mirorix.sj.R;
import com.mirorix.sj.log.Log;
import com.mirorix.sj.utils.SJHttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the SJ server for a newer app version and reports app starts.
 */
public class ApkUpdateUtils {

	private static final String TAG = "ApkUpdateUtils";
	private static ApkUpdateUtils instance;

	private Activity activity;
	private String appid;
	private String pchannel;
	private UpdateCallback callback;

	private ApkUpdateUtils() {
	}

	public static ApkUpdateUtils getInstance() {
		if (instance == null) {
			instance = new ApkUpdateUtils();
		}
		return instance;
	}

	public void init(Activity activity, String appid, String pchannel, UpdateCallback callback) {
		this.activity = activity;
		this.appid = appid;
		this.pchannel = pchannel;
		this.callback = callback;
	}

	/** Checks url for a newer version; shows the update dialog and calls back true when there is one. */
	public void checkUpdate(final String url) {
		// A null or empty url answers false at once on the calling thread, without any network
		// request.
		if (TextUtils.isEmpty(url)) {
			callback.onUpdateCallback(false);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Starts as false, so any failure below, from the request through JSON parsing,
				// still ends in a false callback.
				boolean hasUpdate = false;
				try {
					int versionCode = getVersionCode();
					String result = SJHttpUtils.httpPost(url, baseParams(versionCode));
					Log.i(TAG, "update answer: " + result);
					// SJHttpUtils returns "" on failure, and parsing "" throws, so a failed
					// request lands in the catch.
					JSONObject json = new JSONObject(result);
					if (json.getInt("state") == 1) {
						JSONObject data = json.getJSONObject("data");
						// For example, an installed version of 12 and a server version of 13 means
						// an update; a server version of 12 or lower means none.
						if (data.getInt("versionCode") > versionCode) {
							showUpdateDialog(data.getString("url"));
							hasUpdate = true;
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "update check failed: " + e);
				}
				// Runs on the worker thread rather than the UI thread, so a callback that touches
				// views must switch threads itself.
				callback.onUpdateCallback(hasUpdate);
			}
		}).start();
	}

	/** Reports the app's start to url; the answer is ignored. */
	public void updateStatistics(final String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, String> params = baseParams(getVersionCode());
					// The only field that is added here and absent from the update check.
					params.put("deviceId", MiroRixDeviceUtil.getDeviceID(activity));
					SJHttpUtils.httpPost(url, params);
				} catch (Exception e) {
					Log.e(TAG, "start report failed: " + e);
				}
			}
		}).start();
	}

	private Map<String, String> baseParams(int versionCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appid", appid);
		params.put("pchannel", pchannel);
		params.put("versionCode", String.valueOf(versionCode));
		return params;
	}

	private int getVersionCode() throws Exception {
		// Reads the installed versionCode from the package manager. It throws if the package is
		// not found, and both callers catch that.
		return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
	}

	private void showUpdateDialog(final String apkUrl) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog cannot be cancelled and has only an update button, so it stays on
				// screen until the user taps that button.
				new AlertDialog.Builder(activity)
						.setTitle(R.string.sj_update_title)
						.setMessage(R.string.sj_update_msg)
						.setCancelable(false)
						.setPositiveButton(R.string.sj_update_alert_btn_update, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Opens the APK url with ACTION_VIEW, leaving the download to
								// whichever app handles the link.
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
							}
						})
						.show();
			}
		});
	}
}
