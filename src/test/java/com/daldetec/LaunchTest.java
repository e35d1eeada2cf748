package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.daldetec.fragment.TabFragment;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.UserPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void notSignedInLandsOnTheTutorial() {
        assertEquals(AppInfo.class, Host.launch().getClass());
    }

    @Test
    public void signedInLandsOnTheHomeTabs() {
        UserDataModel user = new UserDataModel();
        user.setConsumer_id("1");
        user.setFirstname("Asha");
        UserPreferences.storeUserData(RuntimeEnvironment.getApplication(), user);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("LoginId", 1).putString("Address", "Kothrud, Pune")
                .putString("Latitude", "18.5074").putString("Longitude", "73.8077").commit();

        Activity main = Host.launch();
        assertEquals(GaddiCareMainActivity.class, main.getClass());
        Fragment shown = ((GaddiCareMainActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertNotNull(shown);
        assertEquals(TabFragment.class, shown.getClass());
    }
}
