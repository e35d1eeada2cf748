package com.daldetec.library.comman.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a usable network connection, the same check as the base
 * activity's isNetConnected.
 */
public class InternetStatus {

	public boolean isInternetOn(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}
}
