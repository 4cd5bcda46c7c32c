/*
 * Implements every IActivityCallback method with an empty body. A subclass overrides only the
 * lifecycle events it needs, and every other event does nothing.
 */
package com.mirorix.sj.callinterfaceimpl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mirorix.sj.callinterface.IActivityCallback;

/**
 * Empty IActivityCallback; override the events needed.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onResume() {
	}

	/**
	 * Receives the activity's new intent; it is ignored unless a subclass overrides this.
	 */
	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Gets the request and result codes of a finished activity plus its data, which may be null;
	 * nothing happens here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void attachBaseContext(Context context) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Permission results arrive as parallel arrays, where permissions[i] matches grantResults[i].
	 */
	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
