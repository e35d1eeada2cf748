/*
 * Exercises the signed-in main screen through Robolectric: tabs and footer, the first-run overlay,
 * the drawer, toolbar actions, the back warning, home cards and categories, offline retry, the
 * ticker and the draggable bubble. Each test signs in a fresh user through Host, drives views with
 * clicks, key events or raw touches, and reads back the fragment in frame_container. The main
 * looper is advanced by hand wherever behaviour depends on elapsed time, such as the drawer slide,
 * the lapse of the exit warning and the ticker's auto-advance. touch is also used by LocationTest.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.adapter.SponceredAdapter;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.fragment.AboutUs;
import com.daldetec.fragment.AddVehicle;
import com.daldetec.fragment.AutoSerchFragment;
import com.daldetec.fragment.ChangePasswordFragment;
import com.daldetec.fragment.DemoTickerFragment;
import com.daldetec.fragment.FavoriteFragment;
import com.daldetec.fragment.Feedback;
import com.daldetec.fragment.MyProfile;
import com.daldetec.fragment.SearchByFragment;
import com.daldetec.fragment.SearchFragmentNew;
import com.daldetec.fragment.SuggestServiceCenter;
import com.daldetec.fragment.TabFragment;
import com.daldetec.fragment.TermsCondition;
import com.daldetec.models.VendorModel;
import com.daldetec.util.NetworkConstants;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void tabsFooterAndFirstRunOverlay() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("tabs@example.com");
        View overlay = main.findViewById(R.id.ll_transparent_info);
        // The overlay shows on a first run and hides once tapped.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals("Pit Stop", text(strip.getChildAt(0)));
        assertEquals("NEAR BY", text(strip.getChildAt(1)));
        ViewPager pager = (ViewPager) main.findViewById(R.id.sliding_tabs_viewpager);
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // Returning the pager to the first tab sets the activity's from-value to "STACK".
        assertEquals("STACK", main.getFrome());
        strip.getChildAt(1).performClick();
        assertEquals("Kothrud, Pune", text(main.findViewById(R.id.location_text)));
        main.findViewById(R.id.ChangeLocationLayout).performClick();
        Fragment picker = shown(main);
        assertTrue(picker instanceof AutoSerchFragment);
        assertEquals("NEAR", picker.getArguments().getString("Mode"));
        // A new launch after the overlay was dismissed keeps it hidden, so the dismissal outlives
        // the activity.
        GaddiCareMainActivity again = (GaddiCareMainActivity) Host.launch();
        assertEquals(View.GONE, again.findViewById(R.id.ll_transparent_info).getVisibility());
    }

    @Test
    public void drawerShowsTheUserAndOpensEachEntry() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("drawer@example.com");
        // Taps every ImageButton in the toolbar, which includes the navigation button that opens
        // the drawer.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) {
                main.toolbar.getChildAt(i).performClick();
            }
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // The drawer's slide advances when the view tree draws. Each step idles the looper 20 ms
        // and draws into an off-screen bitmap; 50 steps allow at most one second.
        for (int i = 0; i < 50 && !main.mDrawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals("Asha", text(main.txtProfileName));
        List<Class<?>> screens = Arrays.<Class<?>>asList(MyProfile.class, FavoriteFragment.class,
                SuggestServiceCenter.class, Feedback.class, AboutUs.class, TermsCondition.class,
                ChangePasswordFragment.class);
        // Drawer entries 0 to 6 open these screens in list order.
        for (int i = 0; i < screens.size(); i++) {
            drawer(main, i);
            Class<?> screen = screens.get(i);
            Host.waitFor(() -> screen.isInstance(shown(main)));
        }
        drawer(main, 7);
        // Entry 7 starts a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        drawer(main, 8);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Entry 8 signs out: it starts LoginActivity, finishes the main screen and leaves
        // loadPrefs at 0.
        assertTrue(main.isFinishing());
        assertEquals(0, main.loadPrefs());
    }

    @Test
    public void toolbarAddVehicleAndSearch() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("toolbar@example.com");
        // Runs the menu item as if it had been selected.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_add_vehicle, 0);
        Host.waitFor(() -> shown(main) instanceof AddVehicle);
        // A second launch is used for search because the first one now shows the add-vehicle
        // screen.
        GaddiCareMainActivity again = (GaddiCareMainActivity) Host.launch();
        again.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Host.waitFor(() -> shown(again) instanceof SearchFragmentNew);
    }

    @Test
    public void backOnceWarnsAndTheWarningLapses() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("back@example.com");
        back(main);
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        // Clears recorded toasts so the next assert can only pass on a new toast.
        ShadowToast.reset();
        // 2.1 s later the first press has lapsed, so a second press warns again instead of
        // exiting, and the tabs stay shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(main);
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof TabFragment);
    }

    @Test
    public void homeCardsAndCategoriesOpenTheirScreens() throws Exception {
        NearByTest.rate(Host.signedIn("home@example.com"), "7", "3");
        GaddiCareMainActivity main = (GaddiCareMainActivity) Host.launch();
        ViewPager cards = (ViewPager) main.findViewById(R.id.sponcered_view_pager);
        GridView grid = (GridView) main.findViewById(R.id.gridViewStack);
        // The grid holds six categories once the home data has arrived.
        Host.waitFor(() -> grid.getChildCount() == 6);
        List<NameValuePair> at = new ArrayList<NameValuePair>();
        at.add(new BasicNameValuePair("latitude", "18.5074"));
        at.add(new BasicNameValuePair("longitude", "73.8077"));
        // Fetches the home data straight from the endpoint with the saved coordinates, so the
        // card's rating is compared with whatever the server holds now instead of a fixed value.
        JSONObject first = new JSONObject(RestClientPost.parseJSON(NetworkConstants.API_HOME_SCREEN_INFO_URL, at))
                .getJSONObject("data").getJSONArray("sponsered_vendor").getJSONObject(0);
        assertEquals(4, cards.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.circle_indicator).getVisibility());
        View card = cards.getChildAt(0);
        assertEquals("Kothrud Auto Care", text(card.findViewById(R.id.care_name)));
        assertEquals("0 km", text(card.findViewById(R.id.sponcered_distance)));
        assertEquals(first.getString("avrage_ratings"), text(card.findViewById(R.id.btn_care_ratings)));
        assertFalse(text(card.findViewById(R.id.care_rating_text)).isEmpty());
        DetailsTest.openCard(main, "Swargate Tyre House");
        Host.waitFor(() -> "Pune".equals(text(main.findViewById(R.id.care_location))));
        assertEquals("9922888907", text(main.findViewById(R.id.care_phone_number)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.care_call).getVisibility());
        // The details screen lists two service categories.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.ll_service_category_text)).getChildCount());
        ListView reviews = (ListView) main.findViewById(R.id.tab_list_ratings);
        // Builds review row 1 directly from the adapter, whether or not it is on screen.
        assertEquals("Asha Kulkarni", text(reviews.getAdapter().getView(1, null, reviews).findViewById(R.id.user_name)));
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        GridView home = (GridView) main.findViewById(R.id.gridViewStack);
        Host.waitFor(() -> home.getChildCount() == 6);
        // The fifth grid cell is the Battery category; tapping its image opens the category search
        // with its name and type id as arguments.
        View battery = home.getChildAt(4);
        assertEquals("Battery", text(battery.findViewById(R.id.textView1)));
        battery.findViewById(R.id.service_image).performClick();
        Fragment list = shown(main);
        assertTrue(list instanceof SearchByFragment);
        assertEquals("Battery", list.getArguments().getString("service_category"));
        assertEquals("5", list.getArguments().getString("vendor_service_type_id"));
    }

    @Test
    public void offlineHomeUsesTheCacheOrOffersRetry() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("offline@example.com");
        Host.waitFor(() -> ((GridView) main.findViewById(R.id.gridViewStack)).getChildCount() == 6);
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later in the test.
        NetworkInfo online = net.getActiveNetworkInfo();
        // No active network means the device is offline.
        shadowOf(net).setActiveNetworkInfo(null);
        // Leaving for the ticker and coming back rebuilds the home screen while offline. It still
        // has six categories and four cards, so it did not need the network.
        main.findViewById(R.id.ticker_image_button).performClick();
        Host.waitFor(() -> shown(main) instanceof DemoTickerFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        assertEquals(6, ((GridView) main.findViewById(R.id.gridViewStack)).getAdapter().getCount());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.sponcered_view_pager)).getAdapter().getCount());
        // A fresh launch while offline shows the retry alerts checked below.
        GaddiCareMainActivity empty = (GaddiCareMainActivity) Host.launch();
        List<Dialog> alerts = new ArrayList<Dialog>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_retry) != null) {
                assertEquals("No Internet Connection", text(d.findViewById(R.id.text_msg)));
                alerts.add(d);
            }
        }
        assertFalse(alerts.isEmpty());
        for (Dialog alert : alerts) {
            alert.findViewById(R.id.tv_retry).performClick();
            // Retrying while still offline leaves each alert open.
            assertTrue(alert.isShowing());
        }
        shadowOf(net).setActiveNetworkInfo(online);
        for (Dialog alert : alerts) {
            alert.findViewById(R.id.tv_retry).performClick();
            // Once online, retry closes each alert, and the grid then fills.
            assertFalse(alert.isShowing());
        }
        Host.waitFor(() -> ((GridView) empty.findViewById(R.id.gridViewStack)).getChildCount() == 6);
    }

    @Test
    public void aRevisitDoesNotDoubleTheCategories() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("revisit@example.com");
        Host.waitFor(() -> ((GridView) main.findViewById(R.id.gridViewStack)).getChildCount() == 6);
        // Dropping the stored master data before the revisit makes the home screen load it again;
        // the counts staying at 6 and 4 show nothing was appended twice.
        main.clearMasterData();
        main.findViewById(R.id.ticker_image_button).performClick();
        Host.waitFor(() -> shown(main) instanceof DemoTickerFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        // The sponsored adapter is set only after the reload, so the counts are read after that.
        Host.waitFor(() -> ((ViewPager) main.findViewById(R.id.sponcered_view_pager)).getAdapter() != null);
        assertEquals(6, ((GridView) main.findViewById(R.id.gridViewStack)).getAdapter().getCount());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.sponcered_view_pager)).getAdapter().getCount());
    }

    @Test
    public void sponsoredStarsFollowTheRatingToTheHalf() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("stars@example.com");
        int on = R.drawable.ic_action_star, half = R.drawable.ic_action_half, off = R.drawable.ic_action_star_empty;
        // 4.5 gives four full stars and a half, and 3.7 gives three and a half. A fraction shows
        // one half star rather than rounding up, while 2.0 shows exactly two.
        assertCard(main, "4.5", "Good", on, on, on, on, half);
        assertCard(main, "3.7", "Average", on, on, on, half, off);
        assertCard(main, "2.0", "Fair", on, on, off, off, off);
    }

    @Test
    public void tickerPagesMoveAndOpenTheirDetails() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("ticker@example.com");
        Host.waitFor(() -> ((GridView) main.findViewById(R.id.gridViewStack)).getChildCount() == 6);
        main.findViewById(R.id.ticker_image_button).performClick();
        Host.waitFor(() -> shown(main) instanceof DemoTickerFragment);
        ViewPager pages = (ViewPager) main.findViewById(R.id.ticker_view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // Six seconds of idle time moves the ticker on by exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pages.getCurrentItem());
        View page = null;
        // ViewPager children are not kept in page order, so the page is found by its title.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if ("Book a service".equals(text(pages.getChildAt(i).findViewById(R.id.ticker_name)))) {
                page = pages.getChildAt(i);
            }
        }
        page.findViewById(R.id.ticker_image).performClick();
        // Runs posted work so the tapped page's dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewPager inDialog = (ViewPager) dialog.findViewById(R.id.ticker_view_pager);
        // The dialog opens on the same page position that was tapped.
        assertEquals(1, inDialog.getCurrentItem());
        View detail = null;
        for (int i = 0; i < inDialog.getChildCount(); i++) {
            if ("2".equals(text(inDialog.getChildAt(i).findViewById(R.id.ticker_id)))) {
                detail = inDialog.getChildAt(i);
            }
        }
        assertEquals("Book a service", text(detail.findViewById(R.id.ticker_title)));
        assertEquals("Coming soon", text(detail.findViewById(R.id.ticker_status)));
        detail.findViewById(R.id.ibtn_close).performClick();
        assertFalse(dialog.isShowing());
        main.findViewById(R.id.btn_more_details).performClick();
        // Host.next returns the activity the tap started, which must be BookingComing.
        Activity booking = Host.next(main);
        assertEquals(BookingComing.class, booking.getClass());
        booking.findViewById(R.id.btn_back).performClick();
        // Its back button finishes it.
        assertTrue(booking.isFinishing());
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
    }

    @Test
    public void bubbleOpensTheTickerOnATapButNotOnADrag() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("bubble@example.com");
        View bubble = main.findViewById(R.id.bubble_button);
        touch(bubble, MotionEvent.ACTION_DOWN, 20, 20);
        // Moving 70 px between press and release makes this a drag, which must not open the
        // ticker.
        touch(bubble, MotionEvent.ACTION_MOVE, 20, 90);
        touch(bubble, MotionEvent.ACTION_UP, 20, 90);
        assertTrue(shown(main) instanceof TabFragment);
        touch(bubble, MotionEvent.ACTION_DOWN, 20, 20);
        // Press and release at one point make a tap, which opens the ticker.
        touch(bubble, MotionEvent.ACTION_UP, 20, 20);
        assertTrue(shown(main) instanceof DemoTickerFragment);
    }

    /**
     * Builds an adapter around one vendor with the given rating and instantiates its only page in
     * a throwaway FrameLayout. Then checks the rating word and each star's background resource;
     * the message names the rating and the star number.
     */
    private static void assertCard(GaddiCareMainActivity main, String rating, String word, int... stars) {
        VendorModel vendor = new VendorModel();
        vendor.setVendor_agency_name("Card");
        vendor.setAvrage_ratings(rating);
        vendor.setDistance_in_km("1.5");
        SponceredAdapter adapter = new SponceredAdapter(main, new ArrayList<VendorModel>(Arrays.asList(vendor)), new Bundle());
        View card = (View) adapter.instantiateItem(new FrameLayout(main), 0);
        assertEquals(word, text(card.findViewById(R.id.care_rating_text)));
        int[] ids = {R.id.care_star1, R.id.care_star2, R.id.care_star3, R.id.care_star4, R.id.care_star5};
        for (int i = 0; i < 5; i++) {
            assertEquals(rating + " star " + (i + 1), stars[i],
                    shadowOf(card.findViewById(ids[i]).getBackground()).getCreatedFromResId());
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and event times are equal and metaState is 0; the coordinates are relative to
        // the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Runs whatever the touch posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drawer(GaddiCareMainActivity main, int entry) {
        ListView list = (ListView) main.findViewById(R.id.drawer_list);
        // getChildAt counts visible rows, so the entry must be on screen for its view to be
        // passed.
        list.performItemClick(list.getChildAt(entry), entry, entry);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void back(Activity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Fragment shown(GaddiCareMainActivity main) {
        // Applies pending transactions first, as in LocationTest, so a just-committed screen is
        // the one found.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
