/*
 * Declares hooks matching the Android Activity lifecycle and event callbacks, plus
 * attachBaseContext and permission results, so an implementer can receive each of them forwarded
 * from a host activity.
 */
package com.mirorix.sj.callinterface;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Description：activity生命周期回调接口
 */
public interface IActivityCallback {
	void onCreate(Bundle savedInstanceState);

	void onRestart();

	void onStart();

	void onPause();

	void onStop();

	void onDestroy();

	void onResume();

	void onNewIntent(Intent intent);

	void onBackPressed();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	void attachBaseContext(Context context);

	void onSaveInstanceState(Bundle outState);
	
	/**
	 * The arrays are parallel: grantResults[i] is the outcome for permissions[i].
	 */
	void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
