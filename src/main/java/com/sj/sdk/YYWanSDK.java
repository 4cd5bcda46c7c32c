/*
 * Wraps the YaYaWan SDK behind one lazily created instance, tracking progress in a state enum and
 * forwarding results to SJSDK. initSDK registers Activity lifecycle forwarding, starts the YaYaWan
 * animation, initializes YaYaWan and marks the state inited. login and pay do not proceed before
 * that; login instead parks itself and runs at the end of initSDK. Login callbacks move the state
 * to logined or back to inited, while submitExtendData and pay translate SJ data into YaYaWan's
 * formats.
 */
package com.sj.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mirorix.sj.bean.SJPayParams;
import com.mirorix.sj.bean.SJSDKParams;
import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.callinterfaceimpl.ActivityCallbackAdapter;
import com.mirorix.sj.platform.SJSDK;
import com.mirorix.sj.utils.SDKTools;
import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import org.json.JSONObject;

public class YYWanSDK {

	private static YYWanSDK instance;
	/**
	 * Order matters: isInited, isLogined and login compare ordinals, so each later constant must
	 * stand for further progress.
	 */
	enum SDKState{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	private SDKState state = SDKState.StateDefault;
	/**
	 * Set when login runs before init is done; initSDK clears it and calls login at its end.
	 */
	private boolean loginAfterInit = false;
	private String uid;
	public boolean mRepeatCreate = false;
	private boolean isSwitchAccount = false;

	private YYWanSDK() {
	}

	/**
	 * Created on the first call and shared by every later caller.
	 */
	public static YYWanSDK getInstance() {
		if (instance == null) {
			instance = new YYWanSDK();
		}
		return instance;
	}

	private void parseSDKParams(SJSDKParams params) {
	}

	public void initSDK(Activity context, SJSDKParams params) {
		parseSDKParams(params);
		initSDK(context);
	}

	public void logout(Activity context) {
		YaYaWan.getInstance().logout(context);
	}

	public void switchAccount(Activity context) {
		isSwitchAccount = true;
		logout(context);
	}

	public void initSDK(final Activity context) {
		state = SDKState.StateIniting;

		// Forwards each host lifecycle event to YaYaWan, always with the Activity captured by this
		// initSDK call.
		SJSDK.getInstance().setActivityCallback(
				new ActivityCallbackAdapter() {
					@Override
					public void onCreate(Bundle savedInstanceState) {
						super.onCreate(savedInstanceState);
						YaYaWan.getInstance().onCreate(context);
					}

					@Override
					public void onStop() {
						super.onStop();
						YaYaWan.getInstance().onStop(context);
					}

					@Override
					public void onResume() {
						super.onResume();
						YaYaWan.getInstance().onResume(context);
					}

					@Override
					public void onPause() {
						super.onPause();
						YaYaWan.getInstance().onPause(context);
					}

					@Override
					public void onRestart() {
						super.onRestart();
						YaYaWan.getInstance().onRestart(context);
					}

					@Override
					public void onDestroy() {
						super.onDestroy();
						YaYaWan.getInstance().onDestroy(context);
					}

					@Override
					public void onActivityResult(int requestCode,
							int resultCode, Intent data) {
						super.onActivityResult(requestCode, resultCode, data);
						YaYaWan.getInstance().onActivityResult(context, requestCode, resultCode, data);
					}

					@Override
					public void onNewIntent(Intent intent) {
						super.onNewIntent(intent);
						 YaYaWan.getInstance().onNewIntent(intent);
					}
				});
		
		YaYaWan.getInstance().anim(context, new YYWAnimCallBack() {
			@Override
			public void onAnimSuccess(String msg, Object extra) {
				System.out.println("播放动画成功");
			}

			@Override
			public void onAnimFailed(String msg, Object extra) {
				System.out.println("播放动画失败");
			}

			@Override
			public void onAnimCancel(String msg, Object extra) {
				System.out.println("播放动画退出");
			}
		});
		
		YaYaWan.getInstance().initSdk(context);

		YaYaWan.getInstance().onCreate(context);
		
		// The state becomes inited as soon as these calls return, without waiting for the
		// animation callbacks, and success is reported to SJSDK at once.
		state = SDKState.StateInited;
		SJSDK.getInstance().onInitResult(1, "ucsdk init success");
		if (loginAfterInit) {
			// Cleared before login so a later initSDK call does not start a second login.
			loginAfterInit = false;
			login(context);
		}
	}

	public void login(final Activity context) {

		isSwitchAccount = false;
		
		// Before init (default or initing) the request is parked: the flag makes initSDK call
		// login when it finishes, using SJSDK's context rather than the Activity passed in.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK(SJSDK.getInstance().getContext());
			return;
		}

		// Checked only after init, so a parked login checks the network only when it finally runs.
		if (!SDKTools.isNetworkAvailable(SJSDK.getInstance().getContext())) {
			SJSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}

		state = SDKState.StateLogin;

		YaYaWan.getInstance().login(context, new YYWUserCallBack() {
			@Override
			public void onLogout(Object msg) {
				System.out.println("登出成功--");
				// A YaYaWan logout returns the state to inited, so isLogined turns false and login
				// can run again.
				SJSDK.getInstance().onLogout(10);
				state = SDKState.StateInited;
			}
			@Override
			public void onLoginSuccess(YYWUser yywUser, Object result) {
				// Keeps the uid and hands uid and token to SJSDK as the JSON string from
				// encodeLoginResult.
				state = SDKState.StateLogined;
				uid = yywUser.uid;
				String resultJsonStr = encodeLoginResult(yywUser.uid, yywUser.token);
				SJSDK.getInstance().onLoginResult(3, resultJsonStr);
			}
			@Override
			public void onLoginFailed(String msg, Object result) {
				state = SDKState.StateInited;
				SJSDK.getInstance().onLoginResult(4, msg);
			}
			@Override
			public void onCancel() {
				state = SDKState.StateInited;
				SJSDK.getInstance().onLoginResult(5, "login cancel!");
			}
		});
	}

	/**
	 * Builds {"uid":id,"token":token}; if a put throws, the partly filled object is still
	 * returned.
	 */
	private String encodeLoginResult(String id, String token) {
		JSONObject json = new JSONObject();
		try {
			json.put("uid", id);
			json.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
	
	public void submitExtendData(SJUserExtraData extraData){
		// Data types 1 and 5 are dropped here; below, 3, 2 and 4 become "1", "2" and "3", and any
		// other type "0".
		if (extraData.getDataType() == 1 || extraData.getDataType() == 5) {
			return;
		}
		long createtime = extraData.getRoleCreateTime();
		// Times arrive in milliseconds and are sent in seconds, with zero or negative meaning now:
		// 123456789000 becomes 123456789.
		if (createtime<=0) {
			createtime = System.currentTimeMillis()/1000;
		}else{
			createtime = createtime/1000;
		}
		long levelUpTime = extraData.getRoleLevelUpTime();
		if (levelUpTime<=0) {
			levelUpTime = System.currentTimeMillis()/1000;
		}else{
			levelUpTime = levelUpTime/1000;
		}
		
		String dataType = "0";
		if (extraData.getDataType() == 3) {
			dataType = "1";
		}else if (extraData.getDataType() == 2) {
			dataType = "2";
		}else if (extraData.getDataType() == 4) {
			dataType = "3";
		}
		
		YaYaWan.getInstance().setData(SJSDK.getInstance().getContext(),
				extraData.getRoleID(), extraData.getRoleName(),
				extraData.getRoleLevel(),
				extraData.getZoneID(), 
				extraData.getZoneName(),
				String.valueOf(createtime), dataType );
		
	}

	public void pay(Activity context, SJPayParams data) {
		
		// Requires init only; login state is not checked here.
		if (!isInited()) {
			SJSDK.getInstance().onResult(2, "The sdk is not inited.");
			return;
		}

		if (!SDKTools.isNetworkAvailable(context)) {
			SJSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		// Converted to cents, the unit YYWOrder takes: a price of 6 becomes 600, and the (int)
		// cast drops any fractional part first.
		long price = Long.valueOf((int)data.getPrice()) * 100;
			

		// The order ID is also passed as the developer-defined extra field.
		YYWOrder yywOrder = new YYWOrder(data.getOrderID(), //订单号
										data.getProductId(),//产品ID
										price,				//支付的金额 单位：分
				                        data.getOrderID()   //开发者自定义信息
												);
		// Each outcome goes to SJSDK with its own code; the user, order and result objects are not
		// passed on.
		YaYaWan.getInstance().pay(context, yywOrder, new YYWPayCallBack() {
					
			@Override
			public void onPaySuccess(YYWUser yywUser, YYWOrder yywOrder, Object result) {
				SJSDK.getInstance().onPayResult(12, "pay success!");
			}
			@Override
			public void onPayFailed(String msg, Object result) {
				SJSDK.getInstance().onPayResult(13, "pay failed!");
			}
			@Override
			public void onPayCancel(String msg, Object result) {
				SJSDK.getInstance().onPayResult(14, "pay cancel!");
			}
		});

	}

	public void exit(final Activity context) {
		// When YaYaWan reports exit, the process is killed at once, so nothing after onExit runs.
		YaYaWan.getInstance().exit(context, new YYWExitCallback() {
			
			@Override
			public void onExit() {
				System.out.println("退出");
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
	}
	
	public boolean isInited() {
		// True from inited onward, including while a login is in progress or done.
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	public boolean isLogined() {
		// True only in the logined state, the last constant.
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
}
