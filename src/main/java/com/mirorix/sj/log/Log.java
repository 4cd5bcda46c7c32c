package com.mirorix.sj.log;

/**
 * SDK log front: writes straight to android.util.Log.
 */
public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	/**
	 * Takes only a message, so callers put the exception into the text.
	 */
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	/** Called when the application terminates; nothing is buffered, so it only marks the end. */
	public static void destroy() {
		android.util.Log.i("SJLog", "log end");
	}
}
