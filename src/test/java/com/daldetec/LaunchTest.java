/*
 * Checks where the app opens. A launch with no sign-in yields an AppInfo screen. A signed-in
 * launch puts a TabFragment in the main activity's frame_container slot. Both tests need
 * Host.server() to have run once for the class.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.daldetec.fragment.TabFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void signedInLandsOnTheHomeTabs() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("launch@example.com");
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(TabFragment.class, shown.getClass());
    }
}
