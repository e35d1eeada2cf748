/*
 * Drives the signed-in main screen under Robolectric to check a service centre's details page: its
 * contact actions, map pages and Back navigation, rating and re-rating, half-star averages, the
 * all-reviews list, an always-open favourite and the favourites list. Each test registers a fresh
 * user through Host.signedIn. The server is started once in server(), and openCard then finds the
 * named centre among the sponsored pager's cards and opens it. Helpers read which fragment sits in
 * frame_container, read labels by id, build list rows through their adapter and press Back by key
 * events. Every wait goes through Host.waitFor, which idles the main looper and fails after 200
 * tries.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.fragment.AllReviewsFragment;
import com.daldetec.fragment.FavoriteFragment;
import com.daldetec.fragment.FavoriteMapFragment;
import com.daldetec.fragment.GoogleMapFragment;
import com.daldetec.fragment.NearByDetailsFragment;
import com.daldetec.fragment.SearchByFragment;
import com.daldetec.fragment.TabFragment;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.UserPreferences;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Runs once per class; Host.server leaves an already set daldetec.api.root alone, so a later
     * class in the same JVM keeps talking to the same server and sees the ratings and users
     * earlier tests left there.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void detailsFromTheSponsoredCardAndBack() throws Exception {
        // Only opens and navigates, with no rating, so the ratings that
        // allReviewsListsEveryReviewAndReturns adds to this centre don't affect it.
        GaddiCareMainActivity main = Host.signedIn("details@example.com");
        openCard(main, "Kothrud Auto Care");
        assertEquals("Pune", text(main, R.id.care_location));
        assertEquals("Plot 12, Paud Road, Kothrud", text(main, R.id.care_address));
        assertEquals("www.kothrudautocare.example", text(main, R.id.care_website));
        assertEquals("09:00 AM", text(main, R.id.txt_opening_time));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_service_category_text)).getChildCount());
        // The call button shows a dialog listing the centre's numbers; two rows are expected here.
        main.findViewById(R.id.care_call).performClick();
        AlertDialog numbers = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, numbers.getListView().getCount());
        numbers.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition is true at once, so this just idles the looper a single time, letting the
        // dial intent be started before it is read.
        Host.waitFor(() -> true);
        assertEquals("tel:9822011201", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.btn_share).performClick();
        // Share goes out through a chooser intent, not straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // Both the location button and the address "more" button open GoogleMapFragment, and each
        // time one Back returns to the details; a third Back reaches TabFragment.
        main.findViewById(R.id.btn_show_location).performClick();
        Host.waitFor(() -> shown(main) instanceof GoogleMapFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        main.findViewById(R.id.btn_address_more).performClick();
        Host.waitFor(() -> shown(main) instanceof GoogleMapFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
    }

    @Test
    public void ratesACentreAndSeesTheNewAverage() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("rate@example.com");
        // The 1.0 average after one rating holds only while no other test rates Shivajinagar
        // Motors, since the server keeps its data between tests.
        openCard(main, "Shivajinagar Motors");
        Dialog dialog = rateDialog(main);
        // Before any star is picked, the dialog's label already reads Poor.
        assertEquals("Rating : Poor", text(dialog, R.id.name));
        dialog.findViewById(R.id.Star1).performClick();
        ((EditText) dialog.findViewById(R.id.edit_rating_message)).setText("Slow but honest");
        dialog.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        assertEquals("1.0", text(main, R.id.btn_care_ratings));
        assertEquals("Poor", text(main, R.id.care_rating_text));
        // Position 1 is read through the adapter, so the check doesn't depend on the row being
        // laid out on screen.
        assertEquals("Slow but honest", text(row(main, R.id.tab_list_ratings, 1), R.id.ratings_text));
        // Reopening the dialog shows this user's earlier comment and value again.
        Dialog again = rateDialog(main);
        assertEquals("Slow but honest", text(again, R.id.edit_rating_message));
        assertEquals("Rating : 1.0", text(again, R.id.value));
        assertEquals("Rating : Poor", text(again, R.id.name));
    }

    @Test
    public void aRefusedRatingCanBeSentAgain() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("retry@example.com");
        openCard(main, "Swargate Tyre House");
        Dialog dialog = rateDialog(main);
        // OK with no star and no text is refused locally with a toast before anything is sent.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter ratings or review", ShadowToast.getTextOfLatestToast());
        UserDataModel user = UserPreferences.getStoredLoginDetails(main);
        // The real id is kept so it can be stored back once the refused send is seen.
        String id = user.getConsumer_id();
        user.setConsumer_id("999");
        UserPreferences.storeUserData(main, user);
        dialog.findViewById(R.id.Star3).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> "Please sign in to rate this service centre".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the OK button must be enabled again, so the same open dialog can send
        // a second time.
        assertTrue(dialog.findViewById(R.id.btn_ok).isEnabled());
        user.setConsumer_id(id);
        UserPreferences.storeUserData(main, user);
        dialog.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> !dialog.isShowing());
        // With the real id back, the resend from the same dialog goes through and the lone Star3
        // rating gives an average of 3.0.
        assertEquals("3.0", text(main, R.id.btn_care_ratings));
    }

    @Test
    public void halfAveragesShowAHalfStar() throws Exception {
        // Two different users rate the same centre, 4 and then 5, so the average is (4 + 5) / 2 =
        // 4.5 over two reviews, and the fifth star shows the half drawable.
        GaddiCareMainActivity first = Host.signedIn("half1@example.com");
        openCard(first, "Aundh Car Spa");
        rate(first, R.id.Star4, "Good wash");
        GaddiCareMainActivity main = Host.signedIn("half2@example.com");
        openCard(main, "Aundh Car Spa");
        rate(main, R.id.Star5, "Spotless");
        assertEquals("4.5", text(main, R.id.btn_care_ratings));
        assertEquals("( 2 )", text(main, R.id.header_total_reviews));
        assertEquals(R.drawable.ic_action_half, star(main, R.id.care_star5));
        // The half star is checked again after a fresh open from the pager and after an open from
        // search results, so each path that fills the details must draw it.
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        openCard(main, "Aundh Car Spa");
        assertEquals(R.drawable.ic_action_half, star(main, R.id.care_star5));
        main.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Host.waitFor(() -> main.findViewById(R.id.auto_search_words) != null);
        ((EditText) main.findViewById(R.id.auto_search_words)).setText("Aundh");
        main.findViewById(R.id.btn_search).performClick();
        ListView results = (ListView) main.findViewById(R.id.list_search_result);
        Host.waitFor(() -> results.getCount() > 0);
        results.performItemClick(null, 0, 0);
        // Waits on the rating text as well as the fragment, so the star is checked only once the
        // values have loaded.
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment && "4.5".equals(text(main, R.id.btn_care_ratings)));
        assertEquals(R.drawable.ic_action_half, star(main, R.id.care_star5));
    }

    @Test
    public void allReviewsListsEveryReviewAndReturns() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("reviews@example.com");
        openCard(main, "Kothrud Auto Care");
        // A 3-star rating is added first so the all-reviews list has this user's own row to check.
        rate(main, R.id.Star3, "Fixed my brakes");
        main.findViewById(R.id.btn_all_review).performClick();
        Host.waitFor(() -> shown(main) instanceof AllReviewsFragment);
        ListView all = (ListView) main.findViewById(R.id.tab_list_ratings);
        // The newest review is expected as the last row of the full list.
        View row = row(main, R.id.tab_list_ratings, all.getCount() - 1);
        // The name comes from the first and last name Host.signedIn registers.
        assertEquals("Asha Kulkarni", text(row, R.id.user_name));
        // The list row shows the value as "3", while the details header shows an average such as
        // "3.0".
        assertEquals("3", text(row, R.id.btn_care_ratings));
        assertEquals("Fixed my brakes", text(row, R.id.ratings_text));
        // The date is expected as LocalDate.toString gives it, year-month-day, for the day the
        // test runs.
        assertEquals(LocalDate.now().toString(), text(row, R.id.user_rated_date));
        back(main);
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        assertEquals("Kothrud Auto Care", text(main, R.id.care_name));
        // Tapping a review row on the details page is a second way into AllReviewsFragment.
        row(main, R.id.tab_list_ratings, 1).findViewById(R.id.ll_reviews).performClick();
        Host.waitFor(() -> shown(main) instanceof AllReviewsFragment);
    }

    @Test
    public void alwaysOpenSurvivesAllReviews() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("open@example.com");
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.gridViewStack);
        // The home grid is expected to show six service categories before one is picked by its
        // label.
        Host.waitFor(() -> grid.getChildCount() == 6);
        child(grid, R.id.textView1, "Roadside Assistance").findViewById(R.id.service_image).performClick();
        Host.waitFor(() -> shown(main) instanceof SearchByFragment);
        ViewGroup list = (ViewGroup) main.findViewById(R.id.tab_list);
        Host.waitFor(() -> list.getChildCount() > 0);
        child(list, R.id.care_name, "Camp Battery and Electricals").findViewById(R.id.ll_near_list_item).performClick();
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        main.findViewById(R.id.btn_all_review).performClick();
        Host.waitFor(() -> shown(main) instanceof AllReviewsFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        main.findViewById(R.id.btn_favourite).performClick();
        // Reads the app's own Database.sqlite directly to check what the favourite button wrote
        // for vendor 10.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("Database.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor row = db.rawQuery("SELECT always_open FROM Bookmark WHERE vendor_id = ?", new String[] {"10"});
        assertTrue(row.moveToFirst());
        // The always-open flag must still be "true" after the trip through all reviews and back.
        assertEquals("true", row.getString(0));
        row.close();
        db.close();
        // A second click removes the favourite, and the button's background returns to the empty
        // icon.
        main.findViewById(R.id.btn_favourite).performClick();
        assertEquals(R.drawable.ic_action_favourite_empty, star(main, R.id.btn_favourite));
        back(main);
        // Back returns to the category list this centre was opened from, not to the home tabs.
        Host.waitFor(() -> shown(main) instanceof SearchByFragment);
    }

    @Test
    public void favouritesListAndUnfavourite() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("fav@example.com");
        // Drawer entry 1 is the favourites screen; for a new user it starts with the empty
        // message.
        openDrawer(main, 1);
        assertEquals("Your Favorite Service Station List is Empty", text(main, R.id.txtTitleBookmark));
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        openCard(main, "Kothrud Auto Care");
        main.findViewById(R.id.btn_favourite).performClick();
        assertEquals(R.drawable.ic_action_favourite, star(main, R.id.btn_favourite));
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        openDrawer(main, 1);
        View row = favourite(main);
        assertEquals("Kothrud Auto Care", text(row, R.id.care_name));
        row.findViewById(R.id.care_call).performClick();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        row.findViewById(R.id.care_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        row.findViewById(R.id.care_current_location).performClick();
        Host.waitFor(() -> shown(main) instanceof FavoriteMapFragment);
        back(main);
        Host.waitFor(() -> shown(main) instanceof FavoriteFragment);
        // Unfavouriting from the list row empties the list, and the empty message shows again.
        favourite(main).findViewById(R.id.care_fevourite_fill).performClick();
        assertEquals("Your Favorite Service Station List is Empty", text(main, R.id.txtTitleBookmark));
    }

    /**
     * Waits until the favourites list holds exactly one row and returns it; if it never does,
     * waitFor fails the test.
     */
    private static View favourite(GaddiCareMainActivity main) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.tab_list_faveroute);
        Host.waitFor(() -> list.getChildCount() == 1);
        return list.getChildAt(0);
    }

    /**
     * Steps the sponsored pager one page at a time from 0 without animation, idling once each
     * time, and checks every card the pager has laid out, which can include the pages beside the
     * current one. The break leaves only the inner loop; the outer loop then stops because the
     * details fragment is shown. The final check confirms the opened page is the named centre.
     */
    static void openCard(GaddiCareMainActivity main, String name) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.sponcered_view_pager);
        Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (int i = 0; !(shown(main) instanceof NearByDetailsFragment); i++) {
            pager.setCurrentItem(i, false);
            Host.waitFor(() -> true);
            for (int c = 0; c < pager.getChildCount(); c++) {
                View card = pager.getChildAt(c);
                if (name.equals(text(card, R.id.care_name))) {
                    card.findViewById(R.id.img_vendor).performClick();
                    Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
                    break;
                }
            }
        }
        assertEquals(name, text(main, R.id.care_name));
    }

    /**
     * Builds a fresh row view from the adapter with no view to reuse, so any position in adapter
     * order, counted from 0, can be read whether or not it is on screen.
     */
    private static View row(GaddiCareMainActivity main, int list, int position) {
        ListView view = (ListView) main.findViewById(list);
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * Returns the first child whose view with this id shows exactly this text; each child must
     * contain a TextView with that id, or text() throws. When none matches, an AssertionError
     * names the text.
     */
    private static View child(ViewGroup parent, int id, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (text.equals(text(parent.getChildAt(i), id))) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    /**
     * The dialog shown before the click is remembered so the wait needs a different one that is
     * showing; otherwise an older dialog could be returned.
     */
    private static Dialog rateDialog(GaddiCareMainActivity main) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.btn_rate).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Opens the rating dialog, picks the star, types the comment, presses OK and waits until the
     * dialog closes.
     */
    private static void rate(GaddiCareMainActivity main, int star, String comment) throws Exception {
        Dialog dialog = rateDialog(main);
        dialog.findViewById(star).performClick();
        ((EditText) dialog.findViewById(R.id.edit_rating_message)).setText(comment);
        dialog.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> !dialog.isShowing());
    }

    /**
     * Clicks a drawer entry by position using its laid-out child, so the entry must be on screen;
     * the wait assumes the entry leads to FavoriteFragment.
     */
    private static void openDrawer(GaddiCareMainActivity main, int entry) throws Exception {
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getChildAt(entry), entry, entry);
        Host.waitFor(() -> shown(main) instanceof FavoriteFragment);
    }

    /**
     * Gives the resource id the view's background drawable was created from, for comparison with
     * R.drawable values such as the half star.
     */
    private static int star(GaddiCareMainActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Looks the id up in a View, a Dialog or, for anything else, the main activity; the view found
     * must be a TextView, which EditText also is.
     */
    private static String text(Object in, int id) {
        View v = in instanceof View ? ((View) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((GaddiCareMainActivity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Sends both key down and key up, as a real press does; it doesn't wait, so callers wait for
     * the screen they expect.
     */
    private static void back(GaddiCareMainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs pending fragment transactions first so a just-committed replace is visible, then
     * returns what sits in frame_container, or null if empty.
     */
    private static Fragment shown(GaddiCareMainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }
}
