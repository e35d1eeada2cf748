// Stand-in for the Facebook SDK's GraphRequest: /me answers with the fields asked for, from the
// signed-in local account (Profile); any other token gets no object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Only the callback is posted here; the SDK runs the request in a background task before
        // calling back.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The response is empty, with no JSON or error, unlike the SDK's GraphResponse.
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        Profile profile = Profile.getCurrentProfile();
        if (accessToken == null || accessToken != AccessToken.current || profile == null) {
            return null;
        }
        JSONObject me = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                if (field.equals("id")) {
                    me.put("id", profile.id);
                } else if (field.equals("name")) {
                    me.put("name", profile.firstName + " " + profile.lastName);
                } else if (field.equals("email") && accessToken.permissions.contains("email")) {
                    me.put("email", profile.email);
                } else if (field.equals("picture")) {
                    me.put("picture", new JSONObject().put("data", new JSONObject().put("url", profile.picture)));
                } else if (field.equals("link")) {
                    me.put("link", "https://www.facebook.com/" + profile.id);
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
