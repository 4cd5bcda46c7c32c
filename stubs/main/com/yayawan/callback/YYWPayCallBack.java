// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
	void onPaySuccess(YYWUser user, YYWOrder order, Object result);

	void onPayFailed(String msg, Object result);

	void onPayCancel(String msg, Object result);
}
