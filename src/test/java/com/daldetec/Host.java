package com.daldetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.daldetec.server.StandInServer;

import org.robolectric.Robolectric;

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
}
