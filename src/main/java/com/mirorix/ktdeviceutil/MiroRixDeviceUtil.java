/*
 * Produces a device identifier string and keeps it stable across runs by caching it in a static
 * field and in a file under external storage. getDeviceID checks the field first, then the file,
 * and only when the file is absent calls getDevice to derive a UUID and write it out.
 */
package com.mirorix.ktdeviceutil;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.UUID;

public class MiroRixDeviceUtil {

	public static String DeviceDir = Environment.getExternalStorageDirectory()
			+ "/kt/device/";

	public static String deviceidKey = "deviceid";
	private static String deviceid;
	
	private static String TAG="KTDeviceUtil";

	/**
	 * 根据android_id或IMEI生成设备ID
	 */
	private static String getDevice(Context mContext) {
		String androidId = Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		UUID uuid = null;
		try {
			// 有可能取不到android_id,或者取到默认的"9774d56d682e549c"
			if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
				// nameUUIDFromBytes builds a name-based UUID, so the same android_id yields the
				// same string on every call.
				uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
			} else {
				final String deviceId = ((TelephonyManager) mContext
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				// With no IMEI either, a random UUID is used, which differs per call, so only the
				// cache file keeps it stable.
				uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId
						.getBytes("utf8")) : UUID.randomUUID();
			}
		} catch (Exception e) {
			e.printStackTrace();
			uuid = UUID.randomUUID();
		}
		Log.i(TAG, "uuid=========---------="+uuid.toString());

		return uuid.toString();
	}

	/**
	 * 获取设备ID,优先读取缓存文件,否则生成并写入
	 */
	public static String getDeviceID(Context mContext) {
		Log.i(TAG, "getDevice=====================================================1");
		// An empty cached value counts as missing, so the next call reads the file again.
		if (deviceid == null || deviceid.isEmpty()) {
			File file = new File(DeviceDir, deviceidKey);
			if (!file.exists()) {
				deviceid = getDevice(mContext);
				Log.i(TAG, "getDevice=====================================================2-"+deviceid);
				file.getParentFile().mkdir();
				MiroRixFileUtil.writeFile(DeviceDir, deviceidKey, deviceid);
			} else {
				deviceid = MiroRixFileUtil.readFile(DeviceDir, deviceidKey);
				Log.i(TAG, "getDevice=====================================================3-"+deviceid);
			}
		}

		return deviceid;
	}

}
