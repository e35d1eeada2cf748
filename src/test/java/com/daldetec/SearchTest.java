/*
 * Tests the service-category list and word search: category signs in, taps the first tile of the
 * category grid and waits for centres, and the tests then check names, paging from 5 to 6 rows,
 * Back navigation, row actions, a numeric distance sort, a brand and product filter, and search by
 * words. Rows are read straight from the list adapter; shown runs pending fragment transactions
 * first so a click's fragment change is seen at once. freshStart resets three static filter flags
 * of GaddiCareMasterActivity, since they would carry over between tests. back sends a full Back
 * key press as a down event followed by an up event.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.fragment.GoogleMapFragment;
import com.daldetec.fragment.NearByDetailsFragment;
import com.daldetec.fragment.SearchByFragment;
import com.daldetec.fragment.SearchFragmentNew;
import com.daldetec.fragment.TabFragment;
import com.daldetec.models.ListItemModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * FailingNetwork is the shadow in force; instrumenting com.daldetec.comman.ui lets Robolectric
 * apply it to classes there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FailingNetwork.class, instrumentedPackages = "com.daldetec.comman.ui")
public class SearchTest {
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    /** Filter state lives in static fields; a fresh start has none of it. */
    @Before
    public void freshStart() {
        GaddiCareMasterActivity.filterApplied = false;
        GaddiCareMasterActivity.filterCleared = false;
        GaddiCareMasterActivity.locationClicked = false;
    }

    @Test
    public void aCategoryListsItsCentresNearestFirstPagedAndCached() throws Exception {
        GaddiCareMainActivity main = category("cat-job@example.com");
        // The first page lists the category's 5 centres, nearest first.
        assertEquals(Arrays.asList("Kothrud Auto Care", "Shivajinagar Motors", "Baner Hyundai Service",
                "Katraj Two Wheeler Clinic", "Hadapsar Bike Point"), names(main));
        // Selecting the last of 5 rows fetches the next page, which brings a sixth centre.
        list(main).setSelection(4);
        Host.waitFor(() -> names(main).size() == 6);
        assertEquals("Kharadi Commercial Vehicle Works", names(main).get(5));

        row(main, 5).findViewById(R.id.ll_near_list_item).performClick();
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        assertEquals("Kharadi Commercial Vehicle Works", shown(main).getArguments().getString("CARE_NAME"));
        // The first Back returns to the list with all 6 rows still there; the second leaves the
        // category for the tab fragment.
        back(main);
        Host.waitFor(() -> names(main).size() > 0);
        assertEquals(6, names(main).size());
        back(main);
        assertEquals(TabFragment.class, shown(main).getClass());
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        GaddiCareMainActivity main = category("cat-fail@example.com");
        // The next request is made to fail; the wait ends once the flag reads false again, after
        // which the list must still hold 5 rows, and a second selection must load the sixth.
        FailingNetwork.failNext = true;
        list(main).setSelection(4);
        Host.waitFor(() -> !FailingNetwork.failNext);
        assertEquals(5, names(main).size());
        list(main).setSelection(4);
        Host.waitFor(() -> names(main).size() == 6);
    }

    @Test
    public void rowActionsCallShareFavouriteOnAndOffAndMap() throws Exception {
        GaddiCareMainActivity main = category("cat-rows@example.com");
        View row = row(main, 0);
        row.findViewById(R.id.care_call).performClick();
        // The call dialog lists the centre's 2 numbers.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        row.findViewById(R.id.care_fevourite_empty).performClick();
        // Each check binds row 0 afresh, so it shows the saved favourite state, not the state of
        // the view that was clicked.
        assertEquals(View.VISIBLE, list(main).getAdapter().getView(0, null, list(main))
                .findViewById(R.id.ll_care_fevourite_fill).getVisibility());
        row.findViewById(R.id.care_fevourite_fill).performClick();
        assertEquals(View.GONE, list(main).getAdapter().getView(0, null, list(main))
                .findViewById(R.id.ll_care_fevourite_fill).getVisibility());
        row.findViewById(R.id.care_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(main).getNextStartedActivity().getAction());
        // The current-location view opens the map fragment, given the centre's name.
        row.findViewById(R.id.care_current_location).performClick();
        Host.waitFor(() -> shown(main) instanceof GoogleMapFragment);
        assertEquals("Kothrud Auto Care", shown(main).getArguments().getString("CARE_NAME"));
    }

    @Test
    public void sortByDistanceComparesNumbers() throws Exception {
        GaddiCareMainActivity main = category("cat-sort@example.com");
        list(main).setSelection(4);
        Host.waitFor(() -> names(main).size() == 6);
        main.findViewById(R.id.filter_image_button).performClick();
        // Called for its side effect: it runs the queued transaction, so the filter's views exist
        // before they are clicked.
        shown(main);
        main.findViewById(R.id.ll_distance).performClick();
        main.findViewById(R.id.btn_apply).performClick();
        Host.waitFor(() -> shown(main) instanceof SearchByFragment && names(main).size() == 6);
        List<Double> km = new ArrayList<Double>();
        for (ListItemModel m : items(main)) {
            // Distances are parsed as numbers: sorted as text, "10.5" would come before "9.2",
            // which this check would reject.
            km.add(Double.parseDouble(m.getDistance_in_km()));
        }
        List<Double> sorted = new ArrayList<Double>(km);
        Collections.sort(sorted);
        assertEquals(sorted, km);
    }

    @Test
    public void brandsAndProductFilterTogether() throws Exception {
        GaddiCareMainActivity main = category("cat-filter@example.com");
        main.findViewById(R.id.filter_image_button).performClick();
        shown(main);
        // Vehicle type item 1, brands 0 and 1, and product 0 together leave 2 centres.
        choose(main, R.id.txt_vehicle_type, 1);
        choose(main, R.id.txt_brand_name, 0, 1);
        choose(main, R.id.txt_product_name, 0);
        main.findViewById(R.id.btn_apply).performClick();
        Host.waitFor(() -> shown(main) instanceof SearchByFragment && names(main).size() > 0);
        assertEquals(Arrays.asList("Kothrud Auto Care", "Shivajinagar Motors"), names(main));
    }

    @Test
    public void searchByWordsOpensTheDetailsAndBack() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("words-job@example.com");
        main.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        shown(main);
        ((TextView) main.findViewById(R.id.auto_search_words)).setText("kothrud");
        main.findViewById(R.id.btn_search).performClick();
        ListView results = (ListView) main.findViewById(R.id.list_search_result);
        Host.waitFor(() -> results.getAdapter() != null && results.getChildCount() > 0);
        // "kothrud" matches one result; tapping it shows that centre's details, and Back returns
        // to the search screen.
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(results.getChildAt(0), 0, 0);
        Host.waitFor(() -> "Kothrud Auto Care".equals(((TextView) main.findViewById(R.id.care_name)).getText().toString()));
        back(main);
        assertEquals(SearchFragmentNew.class, shown(main).getClass());
    }

    @Test
    public void wordsAreNeededOfferedAgainAndNoMatchSaysSo() throws Exception {
        GaddiCareMainActivity main = category("words-rules@example.com");
        main.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        shown(main);
        // An empty search shows a toast instead of running.
        main.findViewById(R.id.btn_search).performClick();
        assertEquals("Please enter words to search", ShadowToast.getTextOfLatestToast());
        ((TextView) main.findViewById(R.id.auto_search_words)).setText("spa tyres");
        main.findViewById(R.id.btn_search).performClick();
        TextView none = (TextView) main.findViewById(R.id.txt_no_result);
        Host.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("No service centre found", none.getText().toString());
        back(main);
        assertEquals(SearchByFragment.class, shown(main).getClass());

        main.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        shown(main);
        AutoCompleteTextView words = (AutoCompleteTextView) main.findViewById(R.id.auto_search_words);
        // Words searched before are offered again: typing "spa" suggests the earlier "spa tyres".
        words.setText("spa");
        Host.waitFor(() -> words.getAdapter().getCount() == 1);
        assertEquals("spa tyres", words.getAdapter().getItem(0));
    }


    private static GaddiCareMainActivity category(String email) throws Exception {
        GaddiCareMainActivity main = Host.signedIn(email);
        GridView grid = (GridView) main.findViewById(R.id.gridViewStack);
        // Tile 0 is the first category; the wait ends once its centres are listed.
        Host.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.service_image).performClick();
        Host.waitFor(() -> names(main).size() > 0);
        return main;
    }

    /** Opens a filter dialog once the filter data is in, ticks the items and presses OK. */
    private static void choose(GaddiCareMainActivity main, int id, int... items) throws Exception {
        // Clicks again on each poll, since the dialog opens only once the filter data is in; the
        // wait ends on the first dialog that is showing.
        Host.waitFor(() -> {
            main.findViewById(id).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i : items) {
            // Each item is clicked through the list with a freshly bound view and its position, as
            // a user tap would be.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed, so its choice is applied before the next step.
        Host.waitFor(() -> !dialog.isShowing());
    }

    private static void back(GaddiCareMainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Fragment shown(GaddiCareMainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static ListView list(GaddiCareMainActivity main) {
        return (ListView) main.findViewById(R.id.tab_list);
    }

    private static View row(GaddiCareMainActivity main, int position) {
        // Binds a new view with no view to reuse, so it reflects the row's current state.
        return list(main).getAdapter().getView(position, null, list(main));
    }

    private static List<ListItemModel> items(GaddiCareMainActivity main) {
        List<ListItemModel> items = new ArrayList<ListItemModel>();
        ListView list = list(main);
        // Gives an empty list while the list view or its adapter is absent, so waits can poll
        // early.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            items.add((ListItemModel) list.getAdapter().getItem(i));
        }
        return items;
    }

    private static List<String> names(GaddiCareMainActivity main) {
        List<String> names = new ArrayList<String>();
        for (ListItemModel m : items(main)) {
            names.add(m.getVendor_agency_name());
        }
        return names;
    }
}
