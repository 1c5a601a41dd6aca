/*
 * Static logging helpers that write to the Android log only while the private DEBUG flag is true.
 * The flag starts false and no method here changes it.
 */
package app.browser.util;

import android.util.Log;

public class DebugLog {

	private static boolean DEBUG = false;

	public static void log(final String tag, final String msg) {
		DebugLog.log(tag, msg, null);
	}

	/**
	 * A throwable raises the entry to error level with its stack trace; without one the message is
	 * logged at info.
	 */
	public static void log(final String tag, final String msg, final Throwable t) {
		if (DebugLog.DEBUG) {
			if (t != null) {
				Log.e(tag, msg, t);
			} else {
				Log.i(tag, msg);
			}
		}
	}

	public static void errorLog(final String tag, final String msg) {
		DebugLog.errorLog(tag, msg, null);
	}

	public static void errorLog(final String tag, final String msg, final Throwable t) {
		if (DebugLog.DEBUG) {
			if (t != null) {
				Log.e(tag, msg, t);
			} else {
				Log.e(tag, msg);
			}
		}
	}

	public static void errorLog(final String tag, final Throwable t) {
		if (DebugLog.DEBUG && (t != null)) {
			// The tag doubles as the message text.
			Log.e(tag, tag, t);
		}
	}

	public static void e(final String message) {
		if (DebugLog.DEBUG) {
			Log.e("spn", message);
		}
	}

	public static void e(final Throwable t) {
		if (DebugLog.DEBUG) {
			Log.e("spn", "", t);
		}
	}
}
