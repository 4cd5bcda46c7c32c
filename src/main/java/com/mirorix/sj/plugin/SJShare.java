package com.mirorix.sj.plugin;

/**
 * Creates the channel's share plugin when the plugin list names one.
 */
public class SJShare {

	private static SJShare instance;
	private Object sharePlugin;

	private SJShare() {
	}

	public static SJShare getInstance() {
		if (instance == null) {
			instance = new SJShare();
		}
		return instance;
	}

	public void init() {
		// Stays null when the plugin list names no share plugin or the plugin cannot be created.
		sharePlugin = PluginFactory.getInstance().initPlugin(PluginFactory.PLUGIN_TYPE_SHARE);
	}
}
