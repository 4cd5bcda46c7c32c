/*
 * JavaScript-callable feature that forwards analytics events from the page to the SJAnalytics
 * singleton. Each method reads positional values from the JSON argument array, logs them, and
 * passes them on with the context captured in onStart. Calls made before onStart therefore pass a
 * null context. Missing array entries are not errors: optString gives "", optDouble gives NaN and
 * optBoolean gives false.
 */
package com.mirorix.h5pluseproject;

import android.content.Context;
import android.os.Bundle;

import com.mirorix.sj.log.Log;
import com.mirorix.sj.plugin.SJAnalytics;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class SJAnalyticsH5Bridge extends StandardFeature {

	private final String TAG = SJAnalyticsH5Bridge.class.getSimpleName();
	private Context mContext;

	@Override
	public void onStart(Context context, Bundle bundle, String[] strings) {
		super.onStart(context, bundle, strings);
		// This stored context is the one every event method hands to SJAnalytics.
		mContext = context;
	}

	public void setAdjustPayEvent(IWebview pWebview, JSONArray argu) {
		String eventName = argu.optString(0);
		// A missing or non-numeric price becomes NaN rather than raising an error.
		double eventPrice = argu.optDouble(1);
		String currencyType = argu.optString(2);

		Log.d(TAG, "setEvent eventName:" + eventName + " price:" + eventPrice + " currency:" + currencyType);

		SJAnalytics.getInstance().setAdjustPayEvent(mContext, eventName, eventPrice, currencyType);
	}

	public void setEvent(IWebview pWebview, JSONArray argu) {
		String eventName = argu.optString(0);
		String eventInfo = argu.optString(1);

		Log.d(TAG, "setEvent eventName:" + eventName + "  eventContent:" + eventInfo);

		SJAnalytics.getInstance().setEvent(mContext, eventName, eventInfo);
	}

	public void setLoginSuccess(IWebview pWebview, JSONArray argu) {
		String loginId = argu.optString(0);
		Log.d(TAG, "setLoginSuccess userId:" + loginId);

		SJAnalytics.getInstance().setLoginSuccess(mContext, loginId);
	}

	public void setOrder(IWebview pWebview, JSONArray argu) {
		String orderId = argu.optString(0);
		String orderParams = argu.optString(1);
		String orderExtras = argu.optString(2);

		Log.d(TAG, "setOrder orderId:" + orderId + " currencyType:" + orderExtras);

		SJAnalytics.getInstance().setOrder(mContext, orderId, orderParams, orderExtras);
	}

	public void setPayment(IWebview pWebview, JSONArray argu) {
		String orderId = argu.optString(0);
		String payMethod = argu.optString(1);
		String payType = argu.optString(2);
		String proId = argu.optString(3);
		String proAmount = argu.optString(4);
		String currencyType = argu.optString(5);
		String orderPrice = argu.optString(6);
		// The eight positional strings are forwarded in the same order: order id, pay method, pay
		// type, product id, amount, currency, order price and coupon code.
		String couponCode = argu.optString(7);

		Log.d(TAG, "setPayment orderId:" + orderId + " paymentType:" + payMethod + " currencyType:" + payType + " currencyAmount:" + proId);

		SJAnalytics.getInstance().setPayment(mContext, orderId,payMethod,payType,proId,proAmount,currencyType,orderPrice,couponCode);
	}

	public void setRegister(IWebview pWebview, JSONArray argu) {
		String loginId = argu.optString(0);
		String regMethod = argu.optString(1);
		// A missing or non-boolean entry reads as false.
		boolean isSuccess = argu.optBoolean(2);

		Log.d(TAG, "setRegister userId:" + loginId + " method:" + regMethod + "isSuccess:" + isSuccess);

		// SJAnalytics takes the method before the login id, the reverse of their array positions.
		SJAnalytics.getInstance().setRegister(mContext, regMethod,loginId, isSuccess);
	}
}
