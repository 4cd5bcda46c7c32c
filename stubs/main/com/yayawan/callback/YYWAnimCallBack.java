// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.callback;

public interface YYWAnimCallBack {
	void onAnimSuccess(String msg, Object extra);

	void onAnimFailed(String msg, Object extra);

	void onAnimCancel(String msg, Object extra);
}
