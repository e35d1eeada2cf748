// Stand-in for Google Play services' GoogleApiClient. A client with a sign-in scope (Plus) connects
// only once signed in to the one local account (see ConnectionResult); other clients connect at once.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private final List<String> scopes = new ArrayList<String>();

        /**
         * The context is dropped; the library uses it to reach Play services.
         */
        public Builder(Context context) {
        }

        // The stand-in services need nothing from the client but its connection.
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(String scope) {
            scopes.add(scope);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final boolean signInRequired;
    private boolean signedIn;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        callbacks = builder.callbacks;
        failedListeners = builder.failedListeners;
        signInRequired = !builder.scopes.isEmpty();
    }

    public void connect() {
        if (connected) {
            return;
        }
        if (signInRequired && !signedIn) {
            // Listeners hear of the failure at once, on the calling thread; the library reports
            // connection results later, on the main thread.
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, this);
            for (OnConnectionFailedListener listener : failedListeners) {
                listener.onConnectionFailed(result);
            }
            return;
        }
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    // connect() finishes before it returns.
    public boolean isConnecting() {
        return false;
    }

    // Used by ConnectionResult (sign-in) and Plus.AccountApi (sign-out).
    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }
}
