package com.mirorix.sj.callinterface;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application events forwarded to proxy application classes.
 */
public interface IApplicationListener {

	/**
	 * Each method mirrors the Application callback of the same name.
	 */
	void onProxyAttachBaseContext(Context context);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration config);

	void onProxyTerminate();
}
