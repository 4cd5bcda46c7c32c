/*
 * Singleton that reads plugin_config.xml into a map from plugin type to class name, which
 * initPlugin then uses to create a plugin by reflection. For that reason loadPluginInfo must run
 * before any initPlugin call. It also loads developer_config.properties into SJSDKParams and reads
 * the application meta-data. Each reader logs its failures and returns whatever it has instead of
 * throwing.
 */
package com.mirorix.sj.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Xml;

import com.mirorix.sj.bean.SJSDKParams;
import com.mirorix.sj.log.Log;
import com.mirorix.sj.platform.SJSDK;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the channel's plugin list and settings from the assets and creates the plugins.
 */
public class PluginFactory {

	public static final int PLUGIN_TYPE_USER = 1;
	public static final int PLUGIN_TYPE_PAY = 2;
	public static final int PLUGIN_TYPE_SHARE = 3;

	private static final String TAG = "PluginFactory";
	private static PluginFactory instance;

	/**
	 * Maps a PLUGIN_TYPE_* value to a class name. A later entry with the same type replaces an
	 * earlier one.
	 */
	private final Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/** Reads assets/plugin_config.xml: &lt;plugin type=".." name=".."/&gt;. */
	public void loadPluginInfo(Context context) {
		// Cleared first, so a reload reflects only the current file.
		supportedPlugins.clear();
		InputStream in = null;
		try {
			in = context.getAssets().open("plugin_config.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
					// A missing type attribute or a value that is not a number throws and ends the
					// whole parse. Entries read before that point stay in the map.
					int type = Integer.parseInt(parser.getAttributeValue(null, "type").trim());
					supportedPlugins.put(type, parser.getAttributeValue(null, "name"));
					Log.d(TAG, "plugin " + type + ": " + supportedPlugins.get(type));
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "loading plugin_config.xml failed: " + e);
		} finally {
			close(in);
		}
	}

	/** Reads assets/developer_config.properties. */
	public SJSDKParams getSDKParams(Context context) {
		Properties props = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open("developer_config.properties");
			// If the file is missing, props stays empty and the returned SJSDKParams answers every
			// getString with null.
			props.load(in);
		} catch (Exception e) {
			Log.e(TAG, "loading developer_config.properties failed: " + e);
		} finally {
			close(in);
		}
		return new SJSDKParams(props);
	}

	/** The application meta-data, or an empty Bundle when there is none. */
	public Bundle getMetaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				return metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns a fresh empty Bundle instead of null, so callers can query the result without a
		// null check.
		return new Bundle();
	}

	/** Creates the plugin of the given type with the SDK's activity, or returns null. */
	public Object initPlugin(int type) {
		String name = supportedPlugins.get(type);
		if (name == null) {
			Log.d(TAG, "no plugin of type " + type);
			return null;
		}
		try {
			// The class must declare a constructor that takes exactly one Activity. It receives
			// SJSDK's current activity, so that activity must be set before any plugin is created.
			return Class.forName(name).getDeclaredConstructor(Activity.class)
					.newInstance(SJSDK.getInstance().getContext());
		} catch (Exception e) {
			// Any reflection failure, such as an unknown class or a missing constructor, gives
			// null, the same result as an unlisted type.
			Log.e(TAG, "creating plugin " + name + " failed: " + e);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Closes without throwing, so a failed close cannot override the result of the read.
	 */
	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
