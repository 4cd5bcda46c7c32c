/*
 * Static helpers that read device, app and network facts from platform services, system properties
 * and /proc files. Most methods are stateless reads. Failures are usually swallowed, and the
 * method falls back to an empty string, zero or the NOT_FIND code instead of throwing. initWebIP
 * is the one exception: it fetches the public IP on a background thread and writes it into the
 * shared static SJSDKPlugin.webNetIP.
 */
package com.mirorix.h5pluseproject;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mirorix.h5pluseproject.plugins.SJSDKPlugin;
import com.mirorix.sj.net.SJConstantsUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class KTCSMobileUtil {

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// density is the px-per-dp factor, for example 2.75 on a 440 dpi screen.
		float scale = context.getResources().getDisplayMetrics().density;

		// Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at 2.75 gives
		// 27.5 + 0.5 = 28.0, so 28 px.
		return (int) (dpValue * scale + 0.5F);
	}

	/**
	 * 获取手机sdk版本信息
	 * 
	 * @return sdk版本信息
	 */
	public static String getAndroidSDKVersion() {
		String version = "";
		try {
			version = Build.VERSION.SDK;

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取应用程序的版本号
	 * @param mContext 上下文对象
	 * @return 版本号
	 */
	public static String getAppVersionCode(Context mContext) {
	    String mAppVer="";
		try {
			// Looks up this app's own package; flags 0 asks for only the basic PackageInfo fields.
			String pkName = mContext.getPackageName();
			PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(
					pkName, 0);
			// versionCode is an int, so a successful read always yields a non-empty decimal
			// string; the empty fallback below only applies when the lookup threw.
			mAppVer = String.valueOf(packInfo.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if( mAppVer != null && mAppVer.length() > 0){return mAppVer;}
		else{return "";}
	}
	/**
	 * 获取应用程序版本名称信息
	 * @param mContext 上下文对象
	 * @return 版本名称
	 */
	public static String getAppVersionName(Context mContext) {
		String mAppVer = "";
		try {
			String pkName = mContext.getPackageName();
			PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(
					pkName, 0);
			mAppVer = String.valueOf(packInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if( mAppVer != null && mAppVer.length() > 0){return mAppVer;}
		else{return "";}
	}

	/**
	 * 获取网络类型，1表示wifi,2表示2G网络,3表示3G网络,4表示4G网络
	 * 
	 * @param context
	 *            上下文对象
	 * @return 网络类型，1表示wifi,2表示2G网络,3表示3G网络,4表示4G网络,其他为0
	 */
	public static int getCurrentNetType(Context context) {
		// Stays at NOT_FIND when the service or active network is missing, or when a mobile
		// subtype matches none of the groups below.
		int type = SJConstantsUtil.NOT_FIND;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return type;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return type;
		}
		// Only Wi-Fi and cellular are classified; other transports such as Ethernet keep NOT_FIND.
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = SJConstantsUtil.NET_WIFI;
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Subtypes are matched by explicit lists, so for example HSPA, HSPA+ or NR fall
			// through and the result stays NOT_FIND.
			int subType = info.getSubtype();
			if (subType == TelephonyManager.NETWORK_TYPE_CDMA
					|| subType == TelephonyManager.NETWORK_TYPE_GPRS
					|| subType == TelephonyManager.NETWORK_TYPE_EDGE) {
				type = SJConstantsUtil.NET_2G;
			} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
					|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
				type = SJConstantsUtil.NET_3G;
			} else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
				type = SJConstantsUtil.NET_4G;
			}
		}
		return type;

	}
	
	/**
	 * 获取手机型号名称
	 * 
	 * @return 手机型号名称
	 */
	public static String getDeviceType() {
		// Brand and model joined by an underscore; the model part may itself contain spaces.
		return android.os.Build.BRAND + "_" + android.os.Build.MODEL;
	}

	/**
	 * 获取OS类型，如果是Linux就返回Android
	 * 
	 * @return OS类型
	 */
	public static String getOSType() {
		String osname = System.getProperty("os.name");
		// On Android os.name is normally "Linux", so it is reported as "Android"; any other value
		// is returned unchanged.
		if (osname.endsWith("Linux")) {
			osname = "Android";
		}
		return osname;
	}

	/**
	 * 根据pid获取进程
	 * 
	 * @param c
	 *            Context
	 * @return 当前进程名称
	 */
	public static String getPackageName(Context c) {
		// Despite the name, returns the name of the process with this pid, which for a secondary
		// process carries a ":suffix" after the package name.
		int myPid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) c
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningAppProcessInfo rpi : mActivityManager
				.getRunningAppProcesses()) {
			if (rpi.pid == myPid) {
				return rpi.processName;
			}
		}
		// Reached when no running process entry has this pid.
		return "";
	}
	
	/**
	 * 获取服务提供商名称
	 * 
	 * @param c
	 *            Context
	 * @return 10086表示移动，10010表示联通，10000表示电信，0表示未知
	 */
	public static String getProvidersName(Context c) {
		TelephonyManager telephonyManager = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
		// Only the leading MCC+MNC digits of the subscriber ID are compared; 460 is China's
		// country code. An unlisted prefix leaves operator at 0, so the result is "0".
		String imsi;
		try {
			imsi = telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			// Without the phone-state right (or on Android 10 and later) the ID can't be read.
			return "0";
		}
		if (imsi == null || imsi.equals("")) {
			return "0";
		}
		int operator = 0;
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			operator = SJConstantsUtil.OPERATOR_CMCC;
		} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
			operator = SJConstantsUtil.OPERATOR_CUCC;
		} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
			operator = SJConstantsUtil.OPERATOR_CTCC;
		}
		return String.valueOf(operator);
	}
	
	/**
	 * 获取手机系统版本
	 * 
	 * @param c
	 * @return 手机系统版本
	 */
	public static String getSystemVersion(Context c) {
		String systemversion = Build.VERSION.RELEASE;

		if (systemversion != null)
			return systemversion;
		else
			return "";
	}
	
	/**
	 * 获取手机内存大小
	 * 
	 * @return 手机内存大小
	 */
	public static String getTotalRam(Context c) {
		// The first line of /proc/meminfo reads "MemTotal: <n> kB", so splitting it on whitespace
		// puts the kilobyte count at index 1.
		String path = "/proc/meminfo";

		String memTotalKb = null;
		int totalRam = 0;
		try {
			FileReader fileReader = new FileReader(path);

			BufferedReader br = new BufferedReader(fileReader, 8192);

			// Any read or parse failure is caught below and leaves memTotalKb null, which gives
			// "0GB".
			memTotalKb = br.readLine().split("\\s+")[1];

			br.close();
		} catch (Exception e) {

			e.printStackTrace();

		}
		if (memTotalKb != null) {

			// Dividing kB by 1024*1024 gives GiB, rounded up: 3809276 kB / 1048576 ≈ 3.63, and
			// ceil gives 4, so the result is "4GB".
			totalRam = (int) Math.ceil((Float.valueOf(memTotalKb) / (1024 * 1024)));

		}

		return totalRam + "GB" ;
	}

	/**
	 * Returns immediately; the result only appears later in SJSDKPlugin.webNetIP, so readers must
	 * tolerate the field not yet being set.
	 */
	public static void initWebIP() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				BufferedReader br = null;
				HttpURLConnection conn = null;
				try {
					URL url = new URL("http://passport.sdk.example/v1_0/game/getrealip");
					conn = (HttpURLConnection) url.openConnection();
					// Sends a form-style POST body with the app id; connect and read each time out
					// after 10 s.
					conn.setRequestMethod("POST");
					conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_3) AppleWebKit/537.36 (KHTML, like Gecko)Chrome/56.0.2924.87 Safari/537.36");
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setReadTimeout(10000);
					conn.setConnectTimeout(10000);
					PrintWriter pw = new PrintWriter(conn.getOutputStream());
					pw.write("appid=YOUR_APP_ID");
					pw.flush();
					pw.close();
					int code = conn.getResponseCode();
					if (200 == code) {
						InputStream is = conn.getInputStream();
						br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
						StringBuilder sb = new StringBuilder();
						String line;

						// Lines are concatenated without separators, so a multi-line body becomes
						// one string.
						while ((line = br.readLine()) != null) {
							sb.append(line);
						}
						// An empty body or a non-200 status leaves webNetIP as it was.
						if (sb.length() == 0) {
							return;
						}
						Log.e("H5Game", "ip====" + sb);
						SJSDKPlugin.webNetIP = sb.toString();
					}

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (br != null) {
						try {
							br.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 判断当前是否有网络可用
	 *
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				// Connecting counts as available, so true can come back before traffic can flow.
				return info.isConnectedOrConnecting();
			}
		}
		return false;
	}
	
	
	/**
	 * 判断当前设备是手机还是平板，没有光线传感器时视为平板
	 * 
	 * @param context
	 * @return 平板返回 True，手机返回 False
	 */
	public static boolean isPad(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A device without a light sensor is treated as a tablet, so this can disagree with
		// isPadByScreenSize.
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		return sensor == null;
	}
	
	/**
	 * 按屏幕尺寸判断是否为平板，大屏及以上返回 True
	 */
	public static boolean isPadByScreenSize(Context context) {
		// The mask keeps only the size bits, so LARGE and XLARGE return true; SMALL, NORMAL and
		// UNDEFINED return false.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
