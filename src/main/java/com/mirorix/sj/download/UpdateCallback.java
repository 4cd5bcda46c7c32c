package com.mirorix.sj.download;

/**
 * Result of the update check.
 */
public interface UpdateCallback {

	/**
	 * ApkUpdateUtils calls this on a background thread, unless the URL was empty.
	 */
	void onUpdateCallback(boolean hasUpdate);
}
