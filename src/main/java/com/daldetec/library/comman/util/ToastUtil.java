/*
 * Static helpers that show a plain text message as a Toast, for either the short or the long
 * standard duration.
 */
package com.daldetec.library.comman.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showShortToastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
