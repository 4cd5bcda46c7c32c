// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Signs a stand-in account in and answers payments as unpaid unless a test says otherwise.
 * Records every call so the launcher and tests see what reached the channel SDK.
 */
public class YaYaWan {

	/** How login or pay answers. */
	public enum Answer {
		SUCCESS, FAILED, CANCELLED
	}

	private static YaYaWan instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> roleData = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	private final String uid = "yyw" + (100000 + new Random().nextInt(900000));
	private Answer loginAnswer = Answer.SUCCESS;
	private Answer payAnswer = Answer.FAILED;
	private YYWUserCallBack userCallBack;
	private YYWUser user;

	public static synchronized YaYaWan getInstance() {
		if (instance == null) {
			instance = new YaYaWan();
		}
		return instance;
	}

	/** Every call so far, as "name args…". */
	public List<String> calls() {
		return calls;
	}

	/** The role data last given to setData. */
	public Map<String, String> roleData() {
		return roleData;
	}

	public void setLoginAnswer(Answer answer) {
		loginAnswer = answer;
	}

	public void setPayAnswer(Answer answer) {
		payAnswer = answer;
	}

	private void record(String call) {
		Log.i("YaYaWan", call);
		calls.add(call);
	}

	public void initSdk(Activity activity) {
		record("initSdk");
	}

	public void anim(Activity activity, YYWAnimCallBack callBack) {
		record("anim");
		callBack.onAnimSuccess("anim done", null);
	}

	public void onCreate(Activity activity) {
		record("onCreate");
	}

	public void onStop(Activity activity) {
		record("onStop");
	}

	public void onResume(Activity activity) {
		record("onResume");
	}

	public void onPause(Activity activity) {
		record("onPause");
	}

	public void onRestart(Activity activity) {
		record("onRestart");
	}

	public void onDestroy(Activity activity) {
		record("onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		record("onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		record("onNewIntent");
	}

	public void login(Activity activity, final YYWUserCallBack callBack) {
		record("login");
		userCallBack = callBack;
		final Answer answer = loginAnswer;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (answer == Answer.SUCCESS) {
					user = new YYWUser(uid, UUID.randomUUID().toString());
					callBack.onLoginSuccess(user, null);
				} else if (answer == Answer.CANCELLED) {
					callBack.onCancel();
				} else {
					callBack.onLoginFailed("login failed", null);
				}
			}
		});
	}

	public void logout(Activity activity) {
		record("logout");
		final YYWUserCallBack callBack = userCallBack;
		if (callBack == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				user = null;
				callBack.onLogout(null);
			}
		});
	}

	public void setData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName, String createTime, String dataType) {
		record("setData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName + " "
				+ createTime + " " + dataType);
		roleData.put("roleId", roleId);
		roleData.put("roleName", roleName);
		roleData.put("roleLevel", roleLevel);
		roleData.put("zoneId", zoneId);
		roleData.put("zoneName", zoneName);
		roleData.put("createTime", createTime);
		roleData.put("dataType", dataType);
	}

	public void pay(Activity activity, final YYWOrder order, final YYWPayCallBack callBack) {
		record("pay " + order.orderId + " " + order.goods + " " + order.money);
		final Answer answer = payAnswer;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (answer == Answer.SUCCESS) {
					callBack.onPaySuccess(user, order, null);
				} else if (answer == Answer.CANCELLED) {
					callBack.onPayCancel("pay cancelled", null);
				} else {
					callBack.onPayFailed("not paid", null);
				}
			}
		});
	}

	public void exit(final Activity activity, final YYWExitCallback callBack) {
		record("exit");
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle("Exit game")
						.setMessage("Do you want to exit the game?")
						.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callBack.onExit();
							}
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});
	}
}
