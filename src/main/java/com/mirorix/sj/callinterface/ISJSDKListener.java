/*
 * Callbacks through which the SDK reports each step's outcome to the game as an int code, some
 * also carrying a message or a token.
 */
package com.mirorix.sj.callinterface;

import com.mirorix.sj.verify.UToken;

/**
 * SDK results delivered to the game.
 */
public interface ISJSDKListener {

	void onAuthResult(int code, UToken token);

	void onInitResult(int code, String msg);

	void onLoginResult(int code, String msg);

	void onPayResult(int code, String msg);

	void onResult(int code, String msg);

	void onShare(int code);

	void onSwitchAccount(int code, String msg);

	/**
	 * An overload of onSwitchAccount without a message; an implementer must provide both forms.
	 */
	void onSwitchAccount(int code);

	void onLogout(int code);
}
