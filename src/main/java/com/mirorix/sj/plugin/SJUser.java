/*
 * Lazy singleton. init creates the user plugin through PluginFactory, and each call then forwards
 * to that plugin.
 */
package com.mirorix.sj.plugin;

import com.mirorix.sj.bean.SJUserExtraData;
import com.mirorix.sj.callinterface.IUser;

/**
 * Forwards user calls to the channel's user plugin.
 */
public class SJUser {

	private static SJUser instance;
	private IUser userPlugin;

	private SJUser() {
	}

	public static SJUser getInstance() {
		if (instance == null) {
			instance = new SJUser();
		}
		return instance;
	}

	/**
	 * If no user plugin is listed, or the plugin fails to build, userPlugin stays null and every
	 * call below does nothing.
	 */
	public void init() {
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_USER);
	}

	/**
	 * Before init runs, userPlugin is null, so this and every other call is ignored.
	 */
	public void login() {
		if (userPlugin != null) {
			userPlugin.login();
		}
	}

	public void logout() {
		if (userPlugin != null) {
			userPlugin.logout();
		}
	}

	public void submitExtraData(SJUserExtraData extraData) {
		if (userPlugin != null) {
			userPlugin.submitExtraData(extraData);
		}
	}

	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
		}
	}
}
