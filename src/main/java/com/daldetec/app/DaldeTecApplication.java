package com.daldetec.app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application object; screens send their analytics screen views and events through it.
 */
public class DaldeTecApplication extends Application {

	/**
	 * Placeholder analytics property id; the app has no property of its own.
	 */
	private static final String TRACKING_ID = "UA-00000000-1";

	private static DaldeTecApplication mInstance;
	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized DaldeTecApplication getInstance() {
		return mInstance;
	}

	private synchronized Tracker getTracker() {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
		}
		return mTracker;
	}

	public void trackScreenView(String screenName) {
		Tracker t = getTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void trackEvent(String category, String action, String label) {
		getTracker().send(new HitBuilders.EventBuilder().setCategory(category)
				.setAction(action).setLabel(label).build());
	}
}
