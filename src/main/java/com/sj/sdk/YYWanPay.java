/*
 * Payment adapter that passes every pay request, with the Activity given at construction, to the
 * YYWanSDK singleton and reports every method as supported.
 */
package com.sj.sdk;

import android.app.Activity;

import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.callinterface.IPay;

public class YYWanPay implements IPay {

	private Activity context;

	public YYWanPay(Activity context) {
		this.context = context;
	}

	@Override
	public void pay(SJPayParams data) {
		YYWanSDK.getInstance().pay(context, data);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
}
