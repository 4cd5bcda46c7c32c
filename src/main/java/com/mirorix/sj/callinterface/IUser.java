/*
 * The calls a channel's user plugin must answer. isSupportMethod lets a caller ask by name whether
 * an optional call is supported.
 */
package com.mirorix.sj.callinterface;

import com.mirorix.sj.bean.SJUserExtraData;

/**
 * A channel's user plugin.
 */
public interface IUser {

	void login();

	void logout();

	void submitExtraData(SJUserExtraData extraData);

	void exit();

	void switchLogin();

	boolean isSupportMethod(String methodName);
}
