// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
	void onLoginSuccess(YYWUser user, Object result);

	void onLoginFailed(String msg, Object result);

	void onLogout(Object msg);

	void onCancel();
}
