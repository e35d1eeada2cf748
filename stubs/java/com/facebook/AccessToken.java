// Stand-in for the Facebook SDK's AccessToken: the token of the signed-in local account.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    static AccessToken current;

    final String userId;
    final Set<String> permissions;

    public AccessToken(String userId, Collection<String> permissions) {
        this.userId = userId;
        this.permissions = new HashSet<String>(permissions);
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        // Trackers are called at once here; the SDK tells them by local broadcast and also caches
        // the token.
        if (old != token) {
            for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(AccessTokenTracker.tracking)) {
                tracker.onCurrentAccessTokenChanged(old, token);
            }
        }
    }
}
