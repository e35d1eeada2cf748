/*
 * Static wrappers around android.util.Log that tag every message the same way and turn null into
 * "null" through string concatenation.
 */
package com.daldetec.util;

import android.util.Log;

public class Logger {

	private final static String TAG = "Comman library";

	// Enables the debug, verbose, warning and info logs
	private static boolean DEBUG = true;

	public static void d(String logMessage) {

		if (DEBUG) {

			Log.d(TAG, ""+ logMessage);
		}
	}

	public static void v(String logMessage) {

		if (DEBUG) {

			Log.v(TAG, ""+ logMessage);
		}
	}

	public static void w(String logMessage) {

		if (DEBUG) {

			Log.w(TAG, ""+ logMessage);
		}
	}

	public static void i(String logMessage) {

		if (DEBUG) {

			Log.i(TAG, ""+ logMessage);
		}
	}

	/**
	 * Error logs skip the DEBUG check, so they are always written.
	 */
	public static void e(String logMessage) {

		Log.e(TAG, ""+ logMessage);
	}
}
