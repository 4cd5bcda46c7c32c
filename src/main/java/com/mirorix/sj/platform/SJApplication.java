package com.mirorix.sj.platform;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The app's Application: hands its lifecycle to SJSDK, which loads the developer settings, the
 * plugin list and the meta-data when the base context is attached.
 */
public class SJApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		// super runs first so the base context is set before SJSDK reads assets and meta-data
		// through it.
		super.attachBaseContext(base);
		SJSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SJSDK.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SJSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		// SJSDK tears down before super, the reverse of the order in the other callbacks.
		SJSDK.getInstance().onTerminate();
		super.onTerminate();
	}
}
