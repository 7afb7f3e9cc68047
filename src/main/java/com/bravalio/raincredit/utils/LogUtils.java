package com.bravalio.raincredit.utils;

import android.util.Log;

/**
 * Logs under one tag, and only when logging was switched on by init.
 */
public class LogUtils {

	private static String tag = "RAINCREDIT";
	/**
	 * Logging is on until init turns it off.
	 */
	private static boolean enabled = true;

	public static void init(String logTag, boolean isEnabled) {
		tag = logTag;
		enabled = isEnabled;
	}

	public static void log(String msg) {
		if (enabled) {
			// String.valueOf logs a null message as "null".
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void logJson(String json) {
		log("json:" + json);
	}
}
