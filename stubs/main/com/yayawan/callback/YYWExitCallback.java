// Stand-in for the YaYaWan channel SDK (a third-party sign-in and billing SDK no registry serves).
package com.yayawan.callback;

public interface YYWExitCallback {
	void onExit();
}
