/*
 * Static helpers around the Android context. They cover a meta-data lookup through PluginFactory,
 * device id reads that answer "" on any failure, a null-or-empty test, a connectivity check, and a
 * reflection copy of an object's fields into a string map.
 */
package com.mirorix.sj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mirorix.sj.plugin.PluginFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class SDKTools {

	/** The application meta-data value for key as text, or null. */
	public static String getMetaData(Context context, String key) {
		Bundle metaData = PluginFactory.getInstance().getMetaData(context);
		// Any stored type is turned into text, so an int 7 becomes "7". A key that holds null
		// gives the text "null", not null.
		return metaData.containsKey(key) ? String.valueOf(metaData.get(key)) : null;
	}

	public static String getDeviceIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without the phone-state permission this throws, and the catch below turns that into
			// "".
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidId(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, info is null and the answer is false.
		return info != null && info.isConnected();
	}

	/** Puts each declared non-static field of obj into map under its name. */
	public static void insertVariableToMap(Object obj, Map<String, String> map) {
		if (obj == null) {
			return;
		}
		// getDeclaredFields covers only this class, not its superclasses, and includes private
		// fields, which is why setAccessible is called.
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				// Values pass through String.valueOf, so a null field becomes "null". A key
				// already in map is overwritten.
				map.put(field.getName(), String.valueOf(field.get(obj)));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
