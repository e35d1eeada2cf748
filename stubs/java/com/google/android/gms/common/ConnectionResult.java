// Stand-in for Google Play services' ConnectionResult: a failed connect of a GoogleApiClient.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    private final GoogleApiClient client;

    public ConnectionResult(int errorCode, GoogleApiClient client) {
        this.errorCode = errorCode;
        this.client = client;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    // The user picks the one local account: the client is signed in and connects again.
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        client.setSignedIn(true);
        client.connect();
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
