/*
 * Level-gated wrappers over android.util.Log, all using the fixed tag spn. Each method logs only
 * when mDebuggable is at least its own level. With ApkInstaller.DEBUG true the threshold is ERROR
 * and every method passes; with it false the threshold is NONE and every method is silent.
 */
package app.browser.util;

import app.browser.download.ApkInstaller;

import android.util.Log;

public class LogUtil {

	/**
	 * Only this level is public; the others are private, so callers cannot choose a threshold.
	 */
	public static final int LEVEL_NONE = 0;

	private static final int LEVEL_VERBOSE = 1;

	private static final int LEVEL_DEBUG = 2;

	private static final int LEVEL_INFO = 3;

	private static final int LEVEL_WARN = 4;

	private static final int LEVEL_ERROR = 5;

	/**
	 * Fixed at class load; for example DEBUG true gives 5, which is at least each level from 1 to
	 * 5.
	 */
	private static int mDebuggable = ApkInstaller.DEBUG ? LEVEL_ERROR : LEVEL_NONE;

	private static final String TAG = "spn";

	public static void v(final String message) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_VERBOSE) {
			Log.v(LogUtil.TAG, message);
		}
	}

	public static void d(final String message) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_DEBUG) {
			Log.d(LogUtil.TAG, message);
		}
	}

	public static void i(final String message) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_INFO) {
			Log.i(LogUtil.TAG, message);
		}
	}

	public static void w(final String message) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_WARN) {
			Log.w(LogUtil.TAG, message);
		}
	}

	public static void w(final Throwable t) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_WARN) {
			Log.w(LogUtil.TAG, "", t);
		}
	}

	public static void w(final String message, final Throwable t) {
		// A null message suppresses the entry entirely, even when a throwable is given.
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_WARN && message != null) {
			Log.w(LogUtil.TAG, message, t);
		}
	}

	public static void e(final String message) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_ERROR) {
			Log.e(LogUtil.TAG, message);
		}
	}

	public static void e(final Throwable t) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_ERROR) {
			Log.e(LogUtil.TAG, "", t);
		}
	}

	public static void e(final String message, final Throwable t) {
		if (LogUtil.mDebuggable >= LogUtil.LEVEL_ERROR && message != null) {
			Log.e(LogUtil.TAG, message, t);
		}
	}
}
