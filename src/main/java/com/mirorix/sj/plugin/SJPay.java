/*
 * Lazy singleton. init asks PluginFactory for the pay plugin, and pay shows a progress dialog on
 * SJSDK's activity before handing the order over. The dialog stays open until something calls
 * hideDialog.
 */
package com.mirorix.sj.plugin;

import android.app.Activity;
import android.app.ProgressDialog;

import com.mirorix.sj.R;
import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.callinterface.IPay;
import com.mirorix.sj.platform.SJSDK;

/**
 * Hands orders to the channel's pay plugin, with a waiting dialog until the result.
 */
public class SJPay {

	private static SJPay instance;
	private IPay payPlugin;
	private ProgressDialog waitingDialog;

	private SJPay() {
	}

	public static SJPay getInstance() {
		if (instance == null) {
			instance = new SJPay();
		}
		return instance;
	}

	public void init() {
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_PAY);
	}

	public void pay(SJPayParams params) {
		// With no pay plugin, pay returns silently, showing no dialog and delivering no result.
		if (payPlugin == null) {
			return;
		}
		Activity activity = SJSDK.getInstance().getContext();
		// Creates and shows a dialog, so pay must be called on the UI thread. A second pay
		// replaces the reference to any dialog still open.
		waitingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.sj_payWaitingNotice));
		payPlugin.pay(params);
	}

	public void hideDialog() {
		// Checks both conditions, so calling this twice, or before any pay, does nothing.
		if (waitingDialog != null && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
	}
}
