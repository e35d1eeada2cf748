// Stand-in for Google Analytics' Tracker: logs each screen view and event (android.util.Log).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<String, String>(params);
        hit.put("screen", screenName);
        // Unlike the library, the hit is never sent.
        Log.i("GoogleAnalytics", trackingId + " " + hit);
    }
}
