package com.mirorix.sj.callinterface;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Description：activity生命周期回调接口
 */
public interface IActivityCallback {
	/**
	 * Each method matches an Activity lifecycle or event callback of the same name, so an
	 * implementer receives the host Activity's events.
	 */
	void onCreate(Bundle paramBundle);

	void onRestart();

	void onStart();

	void onPause();

	void onStop();

	void onDestroy();

	void onResume();

	void onNewIntent(Intent paramIntent);

	void onBackPressed();

	void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);

	void onConfigurationChanged(Configuration paramConfiguration);

	void attachBaseContext(Context paramContext);

	void onSaveInstanceState(Bundle paramBundle);
	
	void onRequestPermissionResult(int permsRequestCode, String[] pers, int[] res);
}
