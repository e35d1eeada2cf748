package com.daldetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.VideoView;

import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.models.UserDataModel;
import com.daldetec.server.StandInServer;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part: the stand-in server behind the app's one setting, the launcher activity, the
 * splash video played to its end, and the activities the app starts.
 */
public final class Host {
    private Host() {
    }

    /** Starts the stand-in server unless the setting already points at one. */
    public static void server() throws Exception {
        if (System.getProperty("daldetec.api.root") == null) {
            System.setProperty("daldetec.api.root", StandInServer.start(0).root());
        }
    }

    /** Launches SplashScreenActivity, plays its video to the end and returns where it lands. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        VideoView video = (VideoView) splash.findViewById(R.id.vidView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return next(splash);
    }

    /** Builds and shows the activity that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A signed-in user, as the sign-in screens leave one: registered on the server, stored, with
     * LoginId 1 and an address in Kothrud, Pune. Returns the main screen the launch lands on.
     */
    public static GaddiCareMainActivity signedIn(String email) throws Exception {
        server();
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("firstname", "Asha"));
        form.add(new BasicNameValuePair("lastname", "Kulkarni"));
        form.add(new BasicNameValuePair("email", email));
        form.add(new BasicNameValuePair("password", "secret12"));
        form.add(new BasicNameValuePair("contact_number", "9876543210"));
        JSONObject data = new JSONObject(RestClientPost.parseJSON(NetworkConstants.API_USER_REGISTER_URL, form)).getJSONObject("data");
        Context context = RuntimeEnvironment.getApplication();
        UserDataModel user = new UserDataModel();
        user.setConsumer_id(data.getString("consumer_id"));
        user.setFirstname(data.getString("firstname"));
        user.setLastname(data.getString("lastname"));
        user.setEmail(email);
        user.setContact_number(data.getString("contact_number"));
        UserPreferences.storeUserData(context, user);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("LoginId", 1)
                .putString("Address", "Kothrud, Pune").putString("Latitude", "18.5074")
                .putString("Longitude", "73.8077").commit();
        return (GaddiCareMainActivity) launch();
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }
}
