package com.daldetec.library.comman.util;

import android.util.Log;

/**
 * The logger class for printing logs on console.
 * 
 */
public class Logger {
	/**
	 * Debugging flag.
	 */
	private static boolean DEBUG = true;

	/**
	 * Tag.
	 */
	private final static String TAG = "Comman library";

	/**
	 * prints debug log.
	 * 
	 * @param logText
	 *            - text to print.
	 */
	public static void d(String logText) {
		// DEBUG gates debug, verbose, warn and info output; error output below is always logged.
		if (DEBUG) {
			// Concatenating with an empty string passes the text "null" when logText is null, so
			// Log always receives a String.
			Log.d(TAG, "" + logText);
		}
	}

	/**
	 * prints verbose log.
	 * 
	 * @param logText
	 *            - text to print.
	 */
	public static void v(String logText) {
		if (DEBUG) {
			Log.v(TAG, "" + logText);
		}
	}

	/**
	 * prints warn log.
	 * 
	 * @param logText
	 *            - text to print.
	 */
	public static void w(String logText) {
		if (DEBUG) {
			Log.w(TAG, "" + logText);
		}
	}

	/**
	 * prints info log.
	 * 
	 * @param logText
	 *            - text to print.
	 */
	public static void i(String logText) {
		if (DEBUG) {
			Log.i(TAG, "" + logText);
		}
	}

	/**
	 * prints error log.
	 * 
	 * @param logText
	 *            - text to print.
	 */
	public static void e(String logText) {
		Log.e(TAG, "" + logText);
	}

}
