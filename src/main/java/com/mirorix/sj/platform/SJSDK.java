/*
 * A single process-wide object connects a host game to channel SDK plugins and relays their
 * results. onAppAttachBaseContext loads plugin parameters and metadata and creates application
 * listeners by reflection. init stores the game's credentials and checks permissions.
 * initAfterPermission then gathers base info, starts background requests for the client IP and the
 * server channel flag, and runs an update check whose callback decides whether plugins are
 * initialised on the main thread. Activity lifecycle calls go out to the registered
 * IActivityCallback list and SDK results go out to the ISJSDKListener list. Login and
 * account-switch results start AuthTask, which verifies the token. init depends on
 * onAppAttachBaseContext having run first, because several steps read developInfo and metaData.
 */
package com.mirorix.sj.platform;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.mirorix.ktdeviceutil.MiroRixDeviceUtil;
import com.mirorix.sj.bean.SJBaseInfo;
import com.mirorix.sj.bean.SJSDKParams;
import com.mirorix.sj.callinterface.IActivityCallback;
import com.mirorix.sj.callinterface.IApplicationListener;
import com.mirorix.sj.callinterface.ISJSDKListener;
import com.mirorix.sj.callinterfaceimpl.ActivityCallbackAdapter;
import com.mirorix.sj.download.ApkUpdateUtils;
import com.mirorix.sj.download.UpdateCallback;
import com.mirorix.sj.log.Log;
import com.mirorix.sj.plugin.PluginFactory;
import com.mirorix.sj.plugin.SJAnalytics;
import com.mirorix.sj.plugin.SJPay;
import com.mirorix.sj.plugin.SJShare;
import com.mirorix.sj.plugin.SJUser;
import com.mirorix.sj.utils.EncryptUtils;
import com.mirorix.sj.utils.SDKTools;
import com.mirorix.sj.utils.SJHttpUtils;
import com.mirorix.sj.verify.SJVerify;
import com.mirorix.sj.verify.UToken;
import com.sujie.checkpermission.CheckPermission;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SJSDK {
	private final String TAG = SJSDK.class.getSimpleName();

	/**
	 * Metadata key whose value is a comma-separated list of IApplicationListener class names,
	 * instantiated in onAppAttachBaseContext.
	 */
	private static final String APP_PROXY_NAME = "SJ_APPLICATION_PROXY_NAME";
	/**
	 * Metadata key naming one more application listener, added after the proxy list so it receives
	 * each proxy callback last.
	 */
	private static final String APP_GAME_NAME = "SJ_Game_Application";
	/**
	 * Metadata key read by initCPS_channel; a non-empty value takes precedence over every other
	 * channel source in getLogicChannel.
	 */
	private static final String LOGIC_CHANNEL_CPS = "sj_cps_channel";

	/**
	 * Prefix for proxy names that start with a dot in newApplicationInstance, e.g. ".GameApp"
	 * becomes "com.sj.sdk.GameApp".
	 */
	private static final String DEFAULT_PKG_NAME = "com.sj.sdk";

	/**
	 * Game activity set by init or setContext; used for permission requests, package info and the
	 * runOnUiThread fallback.
	 */
	private Activity context;
	private Application application;
	private int channel;
	/**
	 * Plugin parameters loaded in onAppAttachBaseContext; null before that, which is why the
	 * getters check it and fall back to defaults.
	 */
	private SJSDKParams developInfo;
	private Bundle metaData;

	private static SJSDK instance;

	private String sj_extension = "";//扩展字段
	private String sdkUserID = null;
	private String sjUserID = null;
	/**
	 * Replaced only by a successful verification in onAuthResult; a failed one keeps the previous
	 * token.
	 */
	private UToken tokenData = null;//登录验证后获取的中间件Token

	/**
	 * Also filled from the login params for the "dangle" channel in onLoginResult.
	 */
	private String sdkToken = null; //渠道SDK返回的token
	/**
	 * Written by the background request in initChannel_flag and read by getCurrChannel on other
	 * threads, hence volatile; stays null until a successful response arrives.
	 */
	private volatile String channel_flag = null;
	private String cps_channel = null;
	/**
	 * Written from a background thread through setNetIP; stays "" if the IP request fails or
	 * returns an empty body.
	 */
	private volatile String netIP = "";

	private String pchannel = null;
	/**
	 * Written together with channel_flag by the background request in initChannel_flag.
	 */
	private volatile String sj_channel = null;

	/**
	 * Values passed to init serve only as fallbacks; getAppID, getAppKey and getPrivateKey prefer
	 * the matching SDK parameter when it exists.
	 */
	private int mGamePassedAppid = 0;
	private String mGamePassedAppkey = null;
	private String mGamePassedPrivateKey = null;

	private SJBaseInfo sjBaseInfo = null;

	/**
	 * Bound to the main looper when the singleton is created, so runOnMainThread can post to the
	 * UI thread from any thread.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * setSDKListener and setActivityCallback skip duplicates and nulls, and no shown code removes
	 * entries, so registrations last for the process.
	 */
	private List<ISJSDKListener> listeners = new ArrayList<ISJSDKListener>();
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);
	private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>(2);

	private SJSDK() {
	}

	/**
	 * Android 6.0权限检查
	 */
	private void checkpermission(String[] permissions) {
		// Below API 23 there are no runtime permissions, so initialisation proceeds at once;
		// otherwise it proceeds at once only if CheckPermission reports success, else it waits for
		// the permission result.
		Log.e("H5SDK", "获取权限请求:::::::" + permissions);
		android.util.Log.e("H5SDK", "获取权限请求:::::::" + permissions);
		//小于6.0不需要检测权限
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			initAfterPermission();
		} else {
			CheckPermission.checkPermissions(context, permissions);
			if (CheckPermission.isSuc()) {
				initAfterPermission();
			} else {
				// The host must forward onRequestPermissionResult to this singleton for this
				// callback to fire. Only request code 1 with a non-empty result array is handled;
				// Android delivers an empty array when the request is cancelled, and that case is
				// ignored.
				setActivityCallback(new ActivityCallbackAdapter() {

					@Override
					public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
						if (requestCode == 1
								&& grantResults.length > 0) {
							List<String> deniedPermissions = new ArrayList<>();
							List<String> grantedPermissions = new ArrayList<>();
							// Results pair with permissions by index, e.g. {GRANTED, DENIED} for
							// {WRITE, READ} puts READ in the denied list.
							for (int i = 0; i < grantResults.length; i++) {
								int result = grantResults[i];
								if (result != PackageManager.PERMISSION_GRANTED) {//所有权限必须全部通过
									deniedPermissions.add(permissions[i]);
								} else {
									grantedPermissions.add(permissions[i]);
								}
							}
							//grant all permissions.
							if (deniedPermissions.isEmpty()) {
								// Initialisation continues only when every permission was granted;
								// otherwise the hint dialog is shown and nothing else runs here.
								initAfterPermission();
							} else {//有任意权限被拒绝
								CheckPermission.showHintDialog(context, deniedPermissions);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static SJSDK getInstance() {
		if (null == instance) {
			instance = new SJSDK();
		}
		return instance;
	}

	private void initAfterPermission() {
		// Base info comes first because it needs the activity and app key. The IP and channel-flag
		// requests are started without waiting for them, so getCurrChannel may still return the
		// fallback while plugins initialise.
		initializeBaseInfo();
		initWebIP();
		initCPS_channel();
		initChannel_flag();
		int appId = getAppID();
		Log.e("SJSDK", "appupdate  appid==" + appId);
		// The update utility receives the app ID as a string and the parameter channel; its
		// callback alone decides whether initPlugins does any work.
		ApkUpdateUtils.getInstance().init(context, String.valueOf(appId), getPChannel(), new UpdateCallback() {
			@Override
			public void onUpdateCallback(boolean hasUpdate) {
				initPlugins(hasUpdate);
			}
		});
		// Both update URLs come from the SDK params, so onAppAttachBaseContext must already have
		// set developInfo, or getString is called on null.
		ApkUpdateUtils.getInstance().updateStatistics(getInstance().getSDKParams().getString("sj_sdk_update_log_url"));
		ApkUpdateUtils.getInstance().checkUpdate(getInstance().getSDKParams().getString("sj_sdk_update_url"));
	}

	private void initPlugins(boolean hasUpdate) {
		// When the update check reports an update, no plugin is initialised at all.
		if (hasUpdate) {
			return;
		}
		// Init runs in the order user, pay, share, analytics inside one try block. If pay throws,
		// for example, share and analytics are skipped and the exception is only printed.
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					SJUser.getInstance().init();
					SJPay.getInstance().init();
					SJShare.getInstance().init();
					SJAnalytics.getInstance().init(getContext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取真实IP
	 */
	private void initWebIP() {

		// AsyncTask.execute(Runnable) queues on the shared serial executor, so this request,
		// initChannel_flag's request and AuthTask run one after another rather than in parallel.
		AsyncTask.execute(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection huc = null;
				try {
					URL url = new URL("http://sdkserver.example/v1_0/sdk/getrealip");
					huc = (HttpURLConnection) url.openConnection();
					huc.setRequestMethod("POST");
					huc.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_3) "
							+ "AppleWebKit/537.36 (KHTML, like Gecko)"
							+ "Chrome/56.0.2924.87 Safari/537.36");
					huc.setDoOutput(true);
					huc.setDoInput(true);
					huc.setReadTimeout(10000);
					huc.setConnectTimeout(10000);
					// The body is form-encoded with only the app ID, e.g. "appid=1001".
					PrintWriter out = new PrintWriter(huc.getOutputStream());

					String str = "appid=" + getAppID();
					out.write(str);
					out.flush();
					out.close();
					// 获取响应状态
					int responseCode = huc.getResponseCode();
					// Only status 200 is handled; any other status falls through to the finally
					// block and leaves netIP unchanged.
					if (200 == responseCode) {// 连接成功
						// 当正确响应时处理数据
						InputStream is = huc.getInputStream();

						BufferedReader br = new BufferedReader(
								new InputStreamReader(is));

						StringBuilder strBuilder = new StringBuilder();
						String strLine;
						// readLine drops line breaks, so a multi-line body is joined without
						// separators before it is stored.
						while ((strLine = br.readLine()) != null) {
							strBuilder.append(strLine);
						}
						br.close();

						if (strBuilder.length() == 0) {
							Log.d(TAG, "SJSDK initWebIP2 strBuilder length is 0");
							return;
						} else {
							Log.i(TAG, "SJSDK initWebIP2 strBuilder=" + strBuilder);
						}
						// The whole response body is stored unparsed as the IP.
						SJSDK.getInstance().setNetIP(strBuilder.toString());
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on every path, including the early returns above, so the connection is
					// always released.
					if (huc != null) {
						huc.disconnect();
					}
				}
			}
		});

	}

	private void initCPS_channel() {
		// Bundle.getString returns null for a missing key, and getLogicChannel then falls back to
		// getCurrChannel.
		cps_channel = metaData.getString(LOGIC_CHANNEL_CPS);
	}

	private IApplicationListener newApplicationInstance(Application application,
	                                                    String proxyName) {
		// Returns null for a null or empty name, and the callers skip null results.
		if (SDKTools.isNullOrEmpty(proxyName)) {
			return null;
		}
		if (proxyName.startsWith(".")) {
			proxyName = DEFAULT_PKG_NAME + proxyName;
		}
		try {
			// Needs a class with an accessible no-argument constructor. Lookup and instantiation
			// failures are printed and give null, so one bad name does not stop the other
			// listeners from loading.
			Class<?> cls = Class.forName(proxyName);
			return (IApplicationListener) cls.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void onAuthResult(UToken token) {
		// Listeners always receive the token; the code is 6 when token.isSuc() holds and 7
		// otherwise. User IDs and tokenData change only on success.
		int code = 6;
		if (token.isSuc()) {
			sdkUserID = token.getSdkUserID();
			// Appending "" turns the user ID into a string whatever its type.
			sjUserID = token.getUserID() + "";
			tokenData = token;
		} else {
			code = 7;
		}

		for (ISJSDKListener listener : listeners) {
			listener.onAuthResult(code, token);
		}
	}

	public void attachBaseContext(Context context) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.attachBaseContext(context);
		}
	}

	public String getAnalyticsURL() {
		// Returns null before params load, then prefers SJ_ANALYTICS_URL, then derives from the
		// server base, e.g. base "host/api/" is trimmed and becomes "host/api/user".
		if (developInfo == null) {
			return null;
		}
		String url = "";
		if (developInfo.contains("SJ_ANALYTICS_URL")) {
			url = developInfo.getString("SJ_ANALYTICS_URL");
		} else {
			String sdkServerURL = getSJServerURL();
			if (sdkServerURL == null) {
				return null;
			}
			url = sdkServerURL + "/user";
		}
		return url;
	}

	public int getAppID() {
		// For example, with no SJ_APPID param and init(..., 1001, ...) this returns 1001; before
		// init and without the param it returns 0.
		if ((developInfo != null) && (developInfo.contains("SJ_APPID"))) {
			return developInfo.getInt("SJ_APPID");
		}
		return mGamePassedAppid;
	}

	public String getAppKey() {
		if ((developInfo != null) && (developInfo.contains("SJ_APPKEY"))) {
			return developInfo.getString("SJ_APPKEY");
		}
		return mGamePassedAppkey;
	}

	public Application getApplication() {
		return application;
	}

	public String getAuthURL() {
		if (developInfo == null) {
			// Unlike getAnalyticsURL and getOrderURL, a missing params object gives a fixed test
			// address rather than null, so isAuth is true even before params load.
			return "http://test.sdkserver.example/user/getToken";
		}
		String authURL = "";
		if (developInfo.contains("SJ_AUTH_URL")) {
			authURL = developInfo.getString("SJ_AUTH_URL");
		} else {
			String sdkServerURL = getSJServerURL();
			if (sdkServerURL == null) {
				return null;
			}
			authURL = sdkServerURL + "/user/getToken";
		}
		return authURL;
	}

	public String getChannelAppid() {
		// Reads the lowercase "appid" key, which is separate from SJ_APPID, and gives "" when it
		// is missing.
		if ((developInfo != null) && (developInfo.contains("appid"))) {
			return developInfo.getString("appid");
		}
		return "";
	}

	public String getChannelAppkey() {
		if ((developInfo != null) && (developInfo.contains("appkey"))) {
			return developInfo.getString("appkey");
		}
		return "";
	}

	public Activity getContext() {
		return context;
	}

	public String getCurrChannel() {
		// The server flag wins once initChannel_flag has stored a non-empty value. Before that, or
		// when the server sent "", the SJ_Channel param is used, then "", so this never returns
		// null.
		if (channel_flag == null || channel_flag.isEmpty()) {
			Log.i("SJSDK", "getLogicChannel is no channel_flag:" + channel_flag);
			if ((developInfo != null) && (developInfo.contains("SJ_Channel"))) {
				return developInfo.getString("SJ_Channel");
			}
			return "";
		}
		Log.i("SJSDK", "getLogicChannel is have channel_flag:" + channel_flag);
		return channel_flag;
	}

	/**
	 * 获取CPS渠道，未配置CPS的，再去拿真实渠道
	 *
	 * @return String cps
	 */
	public String getLogicChannel() {
		// An empty CPS value counts as absent, e.g. "" falls through to getCurrChannel just like
		// null.
		if (cps_channel != null && !cps_channel.isEmpty()) {
			Log.i("SJSDK", "getLogicChannel0 is " + cps_channel);
			return cps_channel;
		}
		String currChannel = getCurrChannel();
		Log.i("SJSDK", "getLogicChannel1 is " + currChannel);
		return currChannel;
	}


	public Bundle getMetaData() {
		return metaData;
	}

	public String getNetIP() {
		return netIP;
	}

	public String getOrderURL() {
		// Returns null before params load; otherwise SJ_ORDER_URL or the server base plus
		// "/pay/getOrderID".
		if (developInfo == null) {
			return null;
		}
		String url = "";
		if (developInfo.contains("SJ_ORDER_URL")) {
			url = developInfo.getString("SJ_ORDER_URL");
		} else {
			String sdkServerURL = getSJServerURL();
			if (sdkServerURL == null) {
				return null;
			}
			url = sdkServerURL + "/pay/getOrderID";
		}
		return url;
	}

	public String getPChannel() {
		if ((developInfo != null) && (developInfo.contains("SJ_Channel"))) {
			return developInfo.getString("SJ_Channel");
		}
		// Without an SJ_Channel param, a fixed literal is returned; that string is also what the
		// update check and the channel request send.
		return "sujie";
	}

	public String getPayURL() {
		if (developInfo == null) {
			// Same three tiers as getAuthURL: fixed test address, explicit SJ_PAY_URL, or the
			// server base plus "/pay/getOrderId".
			return "http://test.sdkserver.example/pay/getOrderId";
		}
		String url = "";
		if (developInfo.contains("SJ_PAY_URL")) {
			url = developInfo.getString("SJ_PAY_URL");
		} else {
			String sdkServerURL = getSJServerURL();
			if (sdkServerURL == null) {
				return null;
			}
			url = sdkServerURL + "/pay/getOrderId";
		}
		return url;
	}

	public String getPrivateKey() {
		if ((developInfo != null) && (developInfo.contains("SJ_PRIVATEKEY"))) {
			return developInfo.getString("SJ_PRIVATEKEY");
		}
		return mGamePassedPrivateKey;
	}

	public SJSDKParams getSDKParams() {
		return developInfo;
	}

	public String getSDKUserID() {
		return sdkUserID;
	}

	public String getSDKVersionCode() {
		if ((developInfo != null) && (developInfo.contains("SJ_SDK_VERSION_CODE"))) {
			return developInfo.getString("SJ_SDK_VERSION_CODE");
		}
		return "";
	}

	public SJBaseInfo getSJBaseInfo() {
		return sjBaseInfo;
	}

	public String getSJServerURL() {
		// A present but blank SJSERVER_URL gives null, which makes every derived getter return
		// null. A missing key, or missing params, gives the test server instead.
		if ((developInfo != null) && (developInfo.contains("SJSERVER_URL"))) {
			String serverURL = developInfo.getString("SJSERVER_URL");
			if ((serverURL == null) || (serverURL.trim().length() == 0)) {
				return null;
			}

			// Strips every trailing slash, e.g. "host/api//" becomes "host/api", so the appended
			// paths never produce a double slash.
			while (serverURL.endsWith("/")) {
				serverURL = serverURL.substring(0, serverURL.length() - 1);
			}

			return serverURL;
		}
		return "http://test.sdkserver.example";
	}

	public String getSdkToken() {
		return sdkToken;
	}

	public String getSimpleLoginURL() {
		// Same pattern as getPayURL, with the SJ_SimpleLogin_URL key and the "/v1_0/sdk/login"
		// path.
		if (developInfo == null) {
			return "http://test.sdkserver.example/v1_0/sdk/login";
		}
		String url = "";
		if (developInfo.contains("SJ_SimpleLogin_URL")) {
			url = developInfo.getString("SJ_SimpleLogin_URL");
		} else {
			String sdkServerURL = getSJServerURL();
			if (sdkServerURL == null) {
				return null;
			}
			url = sdkServerURL + "/v1_0/sdk/login";
		}

		return url;
	}

	public String getSimplePayURL() {
		// Same pattern, with the SJ_SimplePay_URL key and the "/pay/psdk/paycallback" path.
		if (developInfo == null) {
			return "http://test.sdkserver.example/pay/psdk/paycallback";
		}
		String url = "";
		if (developInfo.contains("SJ_SimplePay_URL")) {
			url = developInfo.getString("SJ_SimplePay_URL");
		} else {
			String sdkServerURL = getSJServerURL();
			if (sdkServerURL == null) {
				return null;
			}
			url = sdkServerURL + "/pay/psdk/paycallback";
		}
		return url;
	}

	public String getSjExtension() {
		return sj_extension;
	}

	public String getSjUserID() {
		return sjUserID;
	}

	public int getSubChannel() {
		if ((developInfo != null) && (developInfo.contains("SJ_Sub_Channel"))) {
			return developInfo.getInt("SJ_Sub_Channel");
		}
		return 0;
	}

	public UToken getUToken() {
		return tokenData;
	}

	public String getVersion() {
		if ((developInfo != null) && (developInfo.contains("SJ_Version"))) {
			String version = developInfo.getString("SJ_Version");
			// Both null and empty values become "", so callers never receive null.
			if ((version == null) || (version.equals(""))) {
				return "";
			}
			return version;
		}
		return "";
	}

	public String getipURL() {
		if (developInfo == null) {
			return "http://test.sdkserver.example/v1_0/sdk/getrealip";
		}
		String url = "";
		// Has no explicit-key override; it is always derived from the server base, and null when
		// that base is blank.
		String sdkServerURL = getSJServerURL();
		if (sdkServerURL == null) {
			return null;
		}
		url = sdkServerURL + "/v1_0/sdk/getrealip";

		return url;
	}

	public void init(Activity activity, int appId, String appKey, String privateKey,
	                 ISJSDKListener listener) {
		// A null listener returns before anything is stored, so no permission check or
		// initialisation happens.
		if (listener == null) {
			Log.d("SJSDK", "SJInitListener must be not null.");
			return;
		}

		this.context = activity;
		this.mGamePassedAppid = appId;
		this.mGamePassedAppkey = appKey;
		this.mGamePassedPrivateKey = privateKey;

		// The listener is registered only after checkpermission returns; when permissions are
		// already held, initAfterPermission has started by then.
		checkpermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
		setSDKListener(listener);

	}

	public void initChannel_flag() {
		AsyncTask.execute(new Runnable() {

			@Override
			public void run() {
				try {

					Map<String, String> params = new HashMap<String, String>();
					// Unix time in seconds, sent as the timestamp and mixed into the signature.
					long time = System.currentTimeMillis() / 1000;
					String timestamp = time + "";

					// The signature hashes app ID, app key and timestamp joined in that order,
					// e.g. 1001, "k", 123 give the input "1001k123"; a null key joins as the text
					// "null".
					String sign = EncryptUtils.md5((getInstance().getAppID()
							+ getInstance().getAppKey() + timestamp).getBytes("UTF-8"));

					params.put("appid", getInstance().getAppID() + "");
					params.put("pchannel", getInstance().getPChannel());
					params.put("timestamp", timestamp);
					params.put("sign", sign);

					String channelUrl = "http://sdkserver.example/v1_0/app/gameinit";
					String httpResult = SJHttpUtils.httpPost(channelUrl, params);
					Log.i("SJSDK", "gameinit HttpResult:" + httpResult);
					// A null or empty response leaves channel_flag and sj_channel unchanged.
					if ((httpResult == null) || (httpResult.isEmpty())) {
						Log.d(TAG, "SJSDK initChannel_flag result is "
								+ httpResult);
						return;
					}
					JSONObject json = new JSONObject(httpResult);
					String data = json.optString("data");
					// getInt throws when "state" is missing, and the catch below only prints it.
					// The "data" string is parsed as nested JSON only when state is 1.
					int state = json.getInt("state");
					if (state == 1) {

						JSONObject chanelJson = new JSONObject(data);
						// optString gives "" for missing keys, so channel_flag can become "",
						// which getCurrChannel treats as unset.
						sj_channel = chanelJson.optString("sj_channel");
						channel_flag = chanelJson.optString("channel_flag");
						Log.i("SJSDK", "channel_flag is " + channel_flag);
					} else {
						Log.d("SJSDK", "auth failed. the state is " + state);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void initializeBaseInfo() {
		// Reuses the existing object and overwrites its fields on each call.
		if (sjBaseInfo == null) {
			sjBaseInfo = new SJBaseInfo();
		}

		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is hashed.
			byte[] bySignature = packageInfo.signatures[0].toByteArray();
			String signature = EncryptUtils.md5(bySignature);
			Log.i("BASEINFO", signature);

			// The cert is a hash of the app key followed by the signature hash; if UTF-8 were
			// unsupported it would stay null.
			String api_key = getAppKey() + signature;
			String cert = null;
			try {
				cert = EncryptUtils.md5(api_key.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sjBaseInfo.setAppVersionName(packageInfo.versionName);
			sjBaseInfo.setAppVersionCode(String.valueOf(packageInfo.versionCode));
			sjBaseInfo.setAppDeviceID(MiroRixDeviceUtil.getDeviceID(getContext()));
			sjBaseInfo.setAppDeviceType(Build.DEVICE);
			sjBaseInfo.setAppCert(cert);
			sjBaseInfo.setAppPackageName(context.getPackageName());
			Log.i("BASEINFO", sjBaseInfo.toString());

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public boolean isAuth() {
		// False only when params exist, SJ_AUTH_URL is absent and SJSERVER_URL is blank; in every
		// other case authentication runs after login.
		return getAuthURL() != null;
	}

	public boolean isGetOrder() {
		return getOrderURL() != null;
	}

	public boolean isSDKShowSplash() {
		if ((developInfo != null) && (developInfo.contains("SJ_SDK_SHOW_SPLASH"))) {
			// Case-insensitive match, so "TRUE" counts; any other value, or a missing key, gives
			// false.
			return "true".equalsIgnoreCase(developInfo
					.getString("SJ_SDK_SHOW_SPLASH"));
		}
		return false;
	}

	public boolean isUseSJAnalytics() {
		if ((developInfo != null) && (developInfo.contains("SJ_ANALYTICS"))) {
			return "true".equalsIgnoreCase(developInfo
					.getString("SJ_ANALYTICS"));
		}
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * @param app
	 * @param baseContext
	 */
	public void onAppAttachBaseContext(Application app, Context baseContext) {
		// Meant to run from the host Application's attachBaseContext. MultiDex is installed before
		// any plugin loading so that classes in secondary dex files can be resolved by reflection.
		this.application = app;
		Log.d("SJSDK", "the application is " + this.application.toString());
		MultiDex.install(application);
		// Clearing first means a repeated call rebuilds the list instead of duplicating listeners.
		this.applicationListeners.clear();

		PluginFactory.getInstance().loadPluginInfo(baseContext);

		developInfo = PluginFactory.getInstance().getSDKParams(baseContext);
		metaData = PluginFactory.getInstance().getMetaData(baseContext);

		// For example "A,,.B" yields listeners A and com.sj.sdk.B; the empty segment is skipped.
		if (metaData.containsKey(APP_PROXY_NAME)) {
			String appList = metaData.getString(APP_PROXY_NAME);
			for (String proxyName : appList.split(",")) {
				if (!TextUtils.isEmpty(proxyName)) {
					Log.d("SJSDK", "add a new application listener:" + proxyName);
					IApplicationListener listener = newApplicationInstance(app, proxyName);
					if (listener != null) {
						applicationListeners.add(listener);
					}
				}
			}
		}

		if (metaData.containsKey(APP_GAME_NAME)) {
			String gameApp = metaData.getString(APP_GAME_NAME);
			IApplicationListener listener = newApplicationInstance(app, gameApp);
			if (listener != null) {
				Log.e("SJSDK", "add a game application listener:" + gameApp);
				applicationListeners.add(listener);
			}
		}

		// Each listener receives the base context in list order: proxy listeners first, then the
		// game listener.
		for (IApplicationListener listener : applicationListeners) {
			listener.onProxyAttachBaseContext(baseContext);
		}
	}

	public void onAppConfigurationChanged(Application app, Configuration newConfig) {
		for (IApplicationListener listener : applicationListeners) {
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	public void onAppCreate(Application app) {
		try {
			Log.d("SJSDK", "application create.");
			Log.e("SJSDK", "the application is " + this.application.toString());

			// An exception from any listener stops the remaining ones and is only printed.
			for (IApplicationListener listener : applicationListeners) {
				listener.onProxyCreate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBackPressed() {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onBackPressed();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onConfigurationChanged(newConfig);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onCreate(savedInstanceState);
		}
	}

	public void onDestroy() {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onDestroy();
		}
	}

	public void onInitResult(int code, String params) {
		for (ISJSDKListener listener : listeners) {
			listener.onInitResult(code, params);
			// Logged once per listener, inside the loop.
			Log.e("SJSDK", "initresult=============" + params);
		}
	}

	public void onLoginResult(int code, String params) {
		for (ISJSDKListener listener : listeners) {
			// Listeners hear the raw login result first; verification then runs in the background,
			// and its outcome arrives later through onAuthResult.
			listener.onLoginResult(code, params);
		}

		if (isAuth()) {
			AuthTask authTask = new AuthTask();
			authTask.execute(params);
		}
		Log.i("SJSDK","loginresult===="  + params);
		// getCurrChannel returns "" rather than null, so equals is called directly. For "dangle"
		// the params are parsed as JSON and their "token" stored; malformed JSON is only printed.
		String channel = getCurrChannel();
		if(channel.equals("dangle")){
			try {
				JSONObject obj = new JSONObject(params);
				String dangletoken = obj.optString("token");
				sdkToken = dangletoken;
				Log.i("SJSDK","dangleToken===="  + dangletoken);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void onLogout(int code) {
		for (ISJSDKListener listener : listeners) {
			listener.onLogout(code);
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onNewIntent(intent);
		}
	}

	public void onPause() {
		if (activityCallbacks != null) {
			for (IActivityCallback cb : activityCallbacks) {
				cb.onPause();
			}
		}
		// Analytics is paused after the callbacks, whether or not plugins were initialised.
		SJAnalytics.getInstance().onPause(getContext());
	}

	public void onPayResult(int code, String params) {
		for (ISJSDKListener listener : listeners) {
			listener.onPayResult(code, params);
		}

		// The pay dialog is hidden after every pay result, once all listeners have been told.
		SJPay.getInstance().hideDialog();
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			// This forwarding is what delivers results to the permission callback registered in
			// checkpermission.
			cb.onRequestPermissionResult(requestCode, permissions, grantResults);
		}
	}

	public void onRestart() {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onRestart();
		}
	}

	public void onResult(int code, String params) {
		for (ISJSDKListener listener : listeners) {
			listener.onResult(code, params);
		}

		// Codes 12 to 16 also hide the pay dialog; all other codes are only forwarded.
		switch (code) {
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				SJPay.getInstance().hideDialog();
				break;
			default:
				break;
		}
	}

	public void onResume() {
		if (activityCallbacks != null) {
			for (IActivityCallback cb : activityCallbacks) {
				cb.onResume();
			}
		}
		SJAnalytics.getInstance().onResume(getContext());
	}

	public void onSaveInstanceState(Bundle outState) {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onSaveInstanceState(outState);
		}
	}

	public void onShare(int code) {
		for (ISJSDKListener listener : listeners) {
			listener.onShare(code);
		}
	}

	public void onStart() {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onStart();
		}
	}

	public void onStop() {
		if (activityCallbacks == null) {
			return;
		}

		for (IActivityCallback cb : activityCallbacks) {
			cb.onStop();
		}
	}

	public void onSwitchAccount(int code) {
		for (ISJSDKListener listener : listeners) {
			listener.onSwitchAccount(code);
		}
	}

	public void onSwitchAccount(int code, String params) {
		for (ISJSDKListener listener : listeners) {
			listener.onSwitchAccount(code, params);
		}

		// Unlike onLoginResult, verification runs here without checking isAuth.
		AuthTask authTask = new AuthTask();
		authTask.execute(params);
	}

	public void onTerminate() {
		for (IApplicationListener listener : applicationListeners) {
			// Listeners are notified before logging is torn down, so they can still log.
			listener.onProxyTerminate();
		}
		Log.destroy();
	}

	public void runOnMainThread(Runnable runnable) {
		// The handler is assigned when the singleton is created. Posting queues the runnable even
		// when already on the main thread, so it runs later, not inline.
		if (mainThreadHandler != null) {
			mainThreadHandler.post(runnable);
			return;
		}
		if (context != null) {
			context.runOnUiThread(runnable);
		}
	}

	public void setActivityCallback(IActivityCallback callback) {
		// Duplicates are detected with equals and null is ignored; nothing here ever removes a
		// callback.
		if ((!activityCallbacks.contains(callback)) && (callback != null)) {
			activityCallbacks.add(callback);
		}
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * 设置用户IP
	 *
	 * @param netIP
	 */
	public void setNetIP(String netIP) {
		this.netIP = netIP;
	}

	public void setSDKListener(ISJSDKListener listener) {
		if ((!listeners.contains(listener)) && (listener != null)) {
			listeners.add(listener);
		}
	}

	public void setSdkToken(String token) {
		this.sdkToken = token;
	}

	public void setSdkUserID(String sdkUserID) {
		this.sdkUserID = sdkUserID;
	}

	public void setSjExtension(String extend) {
		this.sj_extension = extend;
	}

	public void setSjUserID(String sjUserID) {
		this.sjUserID = sjUserID;
	}

	/**
	 * Inner class, so onPostExecute reaches this singleton's onAuthResult on the main thread.
	 * AsyncTask rules expect execute on the main thread, so onLoginResult and onSwitchAccount
	 * should be called there.
	 */
	class AuthTask extends AsyncTask<String, Void, UToken> {
		@Override
		protected UToken doInBackground(String... params) {
			// Only the first argument, the login params string from the caller, is sent for
			// verification.
			String sdkParams = params[0];
			Log.d("SJSDK", "begin to auth...");
			return SJVerify.authReqData(sdkParams);
		}

		@Override
		protected void onPostExecute(UToken token) {
			onAuthResult(token);
		}
	}
}
