/*
 * Implements IUser with calls that do nothing and a support check that always answers false. A
 * channel plugin overrides only the calls it backs.
 */
package com.mirorix.sj.callinterfaceimpl;

import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.callinterface.IUser;

/**
 * Empty IUser; channel user plugins override what they support.
 */
public class SJUserAdapter implements IUser {

	@Override
	public void login() {
	}

	@Override
	public void logout() {
	}

	@Override
	public void submitExtraData(SJUserExtraData extraData) {
	}

	@Override
	public void exit() {
	}

	@Override
	public void switchLogin() {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		// Returning false for every name means a plugin must override this to report any optional
		// method as supported.
		return false;
	}
}
