// Stand-in for the Facebook SDK's LoginManager: logging in signs in the one local account (Profile).
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Signs in at once with no login screen; the SDK opens one and reports later through the
     * CallbackManager.
     */
    public void logInWithReadPermissions(Collection<String> permissions) {
        Profile profile = new Profile();
        AccessToken token = new AccessToken(profile.getId(), permissions);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(profile);
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
