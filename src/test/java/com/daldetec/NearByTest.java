/*
 * Drives the near-by list of the app under Robolectric by clicking real views and reading rows
 * back from the list adapter: each test signs in through Host, opens the second tab, then checks
 * paging, row actions, filters and sorts. The app keeps filter and paging choices in static fields
 * of GaddiCareMasterActivity, so freshStart resets them before each test; otherwise one test's
 * picks would leak into the next. Helpers poll through Host.waitFor, and shown first runs pending
 * fragment transactions, so a click's fragment change is visible at once. DeviceGeocoder replaces
 * Geocoder so that a place pick yields a city the test sets.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.fragment.AutoSerchFragment;
import com.daldetec.fragment.FilterFragment;
import com.daldetec.fragment.GoogleMapFragment;
import com.daldetec.fragment.NearByDetailsFragment;
import com.daldetec.fragment.SearchByFragment;
import com.daldetec.fragment.TabFragment;
import com.daldetec.models.CarModel;
import com.daldetec.models.ListItemModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;
import com.paging.listview.PagingListView;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * instrumentedPackages makes Robolectric instrument the app's com.daldetec.comman.ui classes,
 * which a shadow needs before it can replace their methods; DeviceGeocoder and FailingNetwork are
 * the shadows in force for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NearByTest.DeviceGeocoder.class, FailingNetwork.class},
        instrumentedPackages = "com.daldetec.comman.ui")
public class NearByTest {
    // Positions in the filter dialogs, as the stand-in data lists them.
    static final int CAR = 1, BIKE = 2, TATA = 2, HONDA = 3, NEXON = 0, CITY = 2, DENTING = 3, BATTERY = 4;

    // Runs once for the class, so all tests share one server and differ only by the email they
    // sign in with.
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    /** The filter and paging state lives in static fields; a fresh start has none of it. */
    @Before
    public void freshStart() {
        GaddiCareMasterActivity.isNearLoaded = false;
        GaddiCareMasterActivity.filterApplied = false;
        GaddiCareMasterActivity.filterCleared = false;
        GaddiCareMasterActivity.locationClicked = false;
        GaddiCareMasterActivity.service_category_id = 0;
        // Unlike the other ids, which reset to 0, the vehicle type resets to -1.
        GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
        GaddiCareMasterActivity.sort_by_distance = 0;
        GaddiCareMasterActivity.sort_by_ratings = 0;
        GaddiCareMasterActivity.sort_by_open = 0;
        // The brand and product picks are collections, cleared in place rather than replaced.
        GaddiCareMasterActivity.MasterFilterBrandId.clear();
        GaddiCareMasterActivity.MasterFilterProductId.clear();
        // Paging state: a value left by an earlier test could change which page this test's list
        // asks for first.
        GaddiCareMasterActivity.is_continue = true;
        GaddiCareMasterActivity.last_vendor_id = null;
    }

    @Test
    public void nearByPagesToTheEndAndComesBackFromTheCache() throws Exception {
        GaddiCareMainActivity main = openNearBy("near-pages@example.com");
        // The first page holds 5 centres; the distance is shown with its unit, as in "4.94 km".
        assertEquals(5, rows(main).size());
        View row = row(main, "Shivajinagar Motors");
        assertEquals("Shivajinagar, Pune", text(row, R.id.care_location));
        assertEquals("4.94 km", text(row, R.id.care_distance));

        // Leaving the filter reloads the list; scrolling then fetches pages until all 11 centres
        // are in, and a second trip through the filter still shows 11, so rows already paged in
        // are kept rather than reloaded from page one.
        backFromFilter(main);
        scrollToEnd(main);
        assertEquals(11, rows(main).size());
        backFromFilter(main);
        assertEquals(11, rows(main).size());
        // A fresh row view is bound for the click, and the details fragment gets the centre's
        // address as its CARE_ADDRESS argument.
        row(main, "Kothrud Auto Care").findViewById(R.id.ll_near_list_item).performClick();
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        assertEquals("Plot 12, Paud Road, Kothrud", shown(main).getArguments().getString("CARE_ADDRESS"));
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() throws Exception {
        GaddiCareMainActivity main = openNearBy("near-fail@example.com");
        // The next page request is made to fail, so the first scroll leaves the count at 5;
        // scrolling again must ask for that page once more and reach 11.
        FailingNetwork.failNext = true;
        scrollToEnd(main);
        assertEquals(5, rows(main).size());
        scrollToEnd(main);
        assertEquals(11, rows(main).size());
    }

    @Test
    public void rowCallsSharesKeepsFavouritesAndOpensTheMap() throws Exception {
        GaddiCareMainActivity main = openNearBy("near-row@example.com");
        View row = row(main, "Shivajinagar Motors");
        row.findViewById(R.id.care_call).performClick();
        // The call button opens a list dialog of the centre's numbers; the positive button calls
        // the first one, as ACTION_CALL with a tel: URI.
        android.support.v7.app.AlertDialog dial = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView numbers = dial.getListView();
        assertEquals(Arrays.asList("9890422302", "9890422303"), Arrays.asList(numbers.getAdapter().getItem(0).toString(), numbers.getAdapter().getItem(1).toString()));
        dial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click handler run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:9890422302", call.getAction() + " " + call.getData());

        // Chinchwad Body Works is only on a later page, so the list is scrolled to the end before
        // its row can be found; with no number it shows a toast instead of a dialog.
        scrollToEnd(main);
        row(main, "Chinchwad Body Works").findViewById(R.id.care_call).performClick();
        assertEquals("No Contact Number Found", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.care_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // Ticking the favourite swaps the empty star for the filled one and saves the centre under
        // vendor id 2; unticking swaps back, after which the lookup returns "temp" instead of the
        // name.
        row.findViewById(R.id.care_fevourite_empty).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_care_fevourite_fill).getVisibility());
        assertEquals("Shivajinagar Motors", bookmark(main, "2"));
        row.findViewById(R.id.care_fevourite_fill).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_care_fevourite_empty).getVisibility());
        assertEquals("temp", bookmark(main, "2"));

        // The location row opens the map fragment with the centre's latitude passed as a string.
        row.findViewById(R.id.ll_location).performClick();
        Host.waitFor(() -> shown(main) instanceof GoogleMapFragment);
        assertEquals("18.5308", shown(main).getArguments().getString("CARE_LATITUDE"));
    }

    @Test
    public void filterShowsOnlyMatchingCentresAndClearShowsAllAgain() throws Exception {
        GaddiCareMainActivity main = openNearBy("near-filter@example.com");
        openFilter(main);
        choose(main, R.id.txt_vehicle_type, CAR);
        choose(main, R.id.txt_service_category, BATTERY);
        // The negative button must drop these picks: Bike and Denting are tapped but cancelled, so
        // only Car and Battery apply and vendors 2 and 7 remain.
        press(main, R.id.txt_vehicle_type, AlertDialog.BUTTON_NEGATIVE, BIKE);
        press(main, R.id.txt_service_category, AlertDialog.BUTTON_NEGATIVE, DENTING);
        apply(main);
        assertEquals(Arrays.asList("2", "7"), ids(main));

        openFilter(main);
        // Reopening the filter shows the applied picks, Car and Battery.
        assertEquals("Car Battery", text(main, R.id.txt_vehicle_type_selected) + " " + text(main, R.id.txt_service_category_selected));
        // Clearing and going back restores the unfiltered first page in its original order.
        main.findViewById(R.id.txt_clear).performClick();
        main.findViewById(R.id.btn_back).performClick();
        Host.waitFor(() -> rows(main).size() == 5);
        assertEquals(Arrays.asList("1", "2", "4", "7", "6"), ids(main));
    }

    @Test
    public void theDefaultCarIsTickedWhenNoFilterIsChosen() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("near-car@example.com");
        // Saves a default car of type 1 and brand 4 before the tab opens; with no filter chosen,
        // the filter is pre-filled from it.
        defaultCar(main, "1", "4", "9");
        openNearByTab(main);
        openFilter(main);
        assertEquals("Car", text(main, R.id.txt_vehicle_type_selected));
        assertEquals("Honda", text(main, R.id.txt_brand_name_selected));
        assertEquals("Amaze", text(main, R.id.txt_product_name_selected));
        main.findViewById(R.id.txt_brand_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView brands = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The brand dialog must tick exactly one item, the one at the HONDA position.
        assertEquals(1, brands.getCheckedItemCount());
        assertTrue(brands.isItemChecked(HONDA));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Applying with only a distance sort chosen must keep the default car's picks, as the
        // reopened filter shows.
        main.findViewById(R.id.ll_distance).performClick();
        apply(main);
        openFilter(main);
        assertEquals("Car Honda Amaze", text(main, R.id.txt_vehicle_type_selected) + " "
                + text(main, R.id.txt_brand_name_selected) + " " + text(main, R.id.txt_product_name_selected));
    }

    @Test
    public void vehicleBrandProductServiceAndCityFiltersAddUp() throws Exception {
        GaddiCareMainActivity main = openNearBy("near-filters@example.com");
        // Every page is loaded first, so each filter narrows all 11 centres.
        scrollToEnd(main);
        openFilter(main);
        choose(main, R.id.txt_vehicle_type, CAR);
        apply(main);
        // Car alone keeps 9 of the 11.
        assertEquals(Arrays.asList("1", "2", "4", "7", "6", "10", "5", "11", "8"), ids(main));

        openFilter(main);
        // Brands Tata and Honda with products City and Nexon drop vendor 6.
        choose(main, R.id.txt_brand_name, TATA, HONDA);
        choose(main, R.id.txt_product_name, CITY, NEXON);
        apply(main);
        assertEquals(Arrays.asList("1", "2", "4", "7", "10", "5", "11", "8"), ids(main));

        openFilter(main);
        // Tapping City again clears it, leaving Nexon only; the result drops vendor 2 and matches
        // the list sortsOrderTheFilteredCentres gets with Nexon alone.
        choose(main, R.id.txt_product_name, CITY);
        apply(main);
        assertEquals(Arrays.asList("1", "4", "7", "10", "5", "11", "8"), ids(main));

        openFilter(main);
        // Adding Denting keeps only vendors 4, 11 and 8.
        choose(main, R.id.txt_service_category, DENTING);
        apply(main);
        assertEquals(Arrays.asList("4", "11", "8"), ids(main));

        openFilter(main);
        // The location field opens the place search; picking the first suggestion for "Kothr",
        // placed in Pune by the geocoder, and adding it narrows the list to 4 and 8.
        shown(main).getView().findViewById(R.id.location_text).performClick();
        pick(main, "Kothr", "Pune");
        main.findViewById(R.id.btn_add_location).performClick();
        Host.waitFor(() -> shown(main) instanceof FilterFragment && main.findViewById(R.id.btn_apply) != null);
        apply(main);
        assertEquals(Arrays.asList("4", "8"), ids(main));
    }

    @Test
    public void sortsOrderTheFilteredCentres() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("near-sorts@example.com");
        // Ratings are posted before the tab opens, so the list is loaded with the new averages:
        // vendor 8 gets 5 stars and vendor 11 gets 4.
        rate(main, "8", "5");
        rate(main, "11", "4");
        openNearByTab(main);
        scrollToEnd(main);
        openFilter(main);
        choose(main, R.id.txt_vehicle_type, CAR);
        choose(main, R.id.txt_brand_name, TATA, HONDA);
        choose(main, R.id.txt_product_name, NEXON);
        main.findViewById(R.id.ll_distance).performClick();
        apply(main);
        assertEquals(Arrays.asList("1", "4", "7", "10", "5", "11", "8"), ids(main));

        openFilter(main);
        main.findViewById(R.id.ll_ratings).performClick();
        apply(main);
        List<Double> stars = new ArrayList<Double>();
        for (ListItemModel row : rows(main)) {
            stars.add(Double.valueOf(row.getAvrage_ratings()));
        }
        // The averages must already be in descending order: sorting a copy highest first must not
        // change it.
        List<Double> highestFirst = new ArrayList<Double>(stars);
        Collections.sort(highestFirst, Collections.reverseOrder());
        assertEquals(highestFirst, stars);
        assertEquals(7, stars.size());
        View top = list(main).getAdapter().getView(0, null, list(main));
        // The top row's first star uses the ic_action_star drawable.
        assertEquals(R.drawable.ic_action_star, shadowOf(top.findViewById(R.id.care_star1).getBackground()).getCreatedFromResId());

        // Sets the time the open-now filter compares against; at "18:45" vendors 11 and 8 drop
        // out.
        main.currentTime = "18:45";
        openFilter(main);
        main.findViewById(R.id.ll_isOpen).performClick();
        apply(main);
        assertEquals(Arrays.asList("1", "4", "7", "10", "5"), ids(main));
    }

    @Test
    public void aCategoryKeepsItsServiceWhenItsFilterIsOpenedAgain() throws Exception {
        final GaddiCareMainActivity main = Host.signedIn("near-stack@example.com");
        final GridView categories = (GridView) main.findViewById(R.id.gridViewStack);
        // BATTERY is used here as a position in the category grid, so the grid must hold more
        // tiles than that.
        Host.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > BATTERY);
        categories.getAdapter().getView(BATTERY, null, categories).findViewById(R.id.service_image).performClick();
        Host.waitFor(() -> shown(main) instanceof SearchByFragment && rows(main).size() > 0);
        openFilter(main);
        // Applying a sort and then backing out of the filter must keep the category chosen from
        // the grid: the list stays a SearchByFragment with that category's centres.
        main.findViewById(R.id.ll_distance).performClick();
        main.findViewById(R.id.btn_apply).performClick();
        Host.waitFor(() -> shown(main) instanceof SearchByFragment && rows(main).size() > 0);
        openFilter(main);
        main.findViewById(R.id.btn_back).performClick();
        Host.waitFor(() -> shown(main) instanceof SearchByFragment && rows(main).size() > 0);
        assertEquals(Arrays.asList("2", "7", "10", "3", "5"), ids(main));
    }

    /** The device's geocoder; the app makes a new one for each lookup. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Set by pick before the search runs; the shadow reads it on each lookup.
         */
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Whatever the coordinates or maxResults, each call returns one address in the default
            // locale, named by the set city.
            Address address = new Address(Locale.getDefault());
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }


    static GaddiCareMainActivity openNearBy(String email) throws Exception {
        GaddiCareMainActivity main = Host.signedIn(email);
        openNearByTab(main);
        return main;
    }

    // The tab strip's first child holds the tab views; child 1 is the second tab. The wait ends
    // once the first page has rows.
    static void openNearByTab(final GaddiCareMainActivity main) throws Exception {
        ((ViewGroup) TabFragment.mSlidingTab.getChildAt(0)).getChildAt(1).performClick();
        Host.waitFor(() -> rows(main).size() > 0);
    }

    /** Types into the place search, takes the first suggestion; the geocoder names its city. */
    static void pick(final GaddiCareMainActivity main, String typed, String city) throws Exception {
        DeviceGeocoder.city = city;
        Host.waitFor(() -> shown(main) instanceof AutoSerchFragment);
        // The window is made visible and given focus, and the field focused, because an
        // AutoCompleteTextView shows its dropdown only while its window has focus.
        ViewRootImpl window = main.getWindow().getDecorView().getViewRootImpl();
        window.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        final AutoCompleteTextView field = (AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextView);
        field.requestFocus();
        shadowOf(main).setCurrentFocus(field);
        field.setText(typed);
        Host.waitFor(() -> field.isPopupShowing());
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Taps the first suggestion; the wait then ends once the address text the geocoder fills
        // in is non-empty.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        Host.waitFor(() -> text(main, R.id.address).length() > 0);
    }

    static void openFilter(final GaddiCareMainActivity main) throws Exception {
        main.findViewById(R.id.filter_image_button).performClick();
        Host.waitFor(() -> shown(main) instanceof FilterFragment && main.findViewById(R.id.txt_vehicle_type) != null);
        final View field = main.findViewById(R.id.txt_vehicle_type);
        // Keeps clicking the vehicle field until a dialog other than the previous one opens, so
        // the filter's dialogs are known to respond before the test goes on; that probe dialog is
        // then dismissed.
        final Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        Host.waitFor(() -> field.performClick() && ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    static void backFromFilter(final GaddiCareMainActivity main) throws Exception {
        openFilter(main);
        main.findViewById(R.id.btn_back).performClick();
        // Leaving the filter reloads the list; the wait ends once rows are back.
        Host.waitFor(() -> rows(main).size() > 0);
    }

    /** Opens the field's dialog, taps the items and presses its positive button. */
    static void choose(GaddiCareMainActivity main, int field, int... items) {
        press(main, field, AlertDialog.BUTTON_POSITIVE, items);
    }

    /** Opens the field's dialog, taps the items and presses the given button. */
    static void press(GaddiCareMainActivity main, int field, int button, int... items) {
        main.findViewById(field).performClick();
        // Idles the main looper so the clicked field's dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int item : items) {
            // Each tap goes through the dialog's item handler; on a multi-choice list a second tap
            // on a ticked item clears it.
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(button).performClick();
        // Lets the button's handler run before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void apply(final GaddiCareMainActivity main) throws Exception {
        main.findViewById(R.id.btn_apply).performClick();
        // Applying returns to the tab fragment; the wait also needs the list and its adapter so
        // row reads do not see an empty list.
        Host.waitFor(() -> shown(main) instanceof TabFragment && list(main) != null && list(main).getAdapter() != null);
    }

    /** Scrolls to the last row until no further page comes. */
    static void scrollToEnd(final GaddiCareMainActivity main) throws Exception {
        int before;
        do {
            before = rows(main).size();
            // Selecting the last row lets the list fetch its next page; the inner loop polls up to
            // 20 times, 100 ms apart, until the count changes. A round that adds nothing ends it,
            // e.g. 5, then 11, then 11 again.
            list(main).setSelection(before - 1);
            for (int i = 0; i < 20 && rows(main).size() == before; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } while (rows(main).size() > before);
    }

    /** Stores a default car on the server and on the device, as signing in does. */
    static void defaultCar(GaddiCareMainActivity main, String type, String brand, String product) throws Exception {
        String consumer = UserPreferences.getStoredLoginDetails(main).getConsumer_id();
        // The server's reply holds the new car as the first entry of its "data" array; its
        // vehicle_id is then made the default.
        JSONObject car = new JSONObject(post(NetworkConstants.API_ADD_NEW_CAR_URL, "consumer_id", consumer,
                "vehicle_type_id", type, "vehicle_brand_id", brand, "vehicle_title", product)).getJSONArray("data").getJSONObject(0);
        post(NetworkConstants.API_ADD_CAR_TO_DEFAULT_URL, "consumer_id", consumer, "vehicle_id", car.getString("vehicle_id"));
        // The same car, marked default with "1", is stored on the device so the app can read it
        // without the server.
        CarModel model = new CarModel();
        model.setVehicle_id(car.getString("vehicle_id"));
        model.setVehicle_type_id(type);
        model.setVehicle_brand_id(brand);
        model.setVehicle_title(product);
        model.setDefault_car("1");
        UserPreferences.storeDefaultCarData(main, model);
    }

    static void rate(GaddiCareMainActivity main, String vendor, String stars) {
        post(NetworkConstants.API_ADD_RATINGS_URL, "consumer_id", UserPreferences.getStoredLoginDetails(main).getConsumer_id(),
                "vendor_id", vendor, "ratings", stars, "comments", "");
    }

    static String post(String url, String... pairs) {
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        // Pairs come as name, value, name, value; an odd count reads past the end and throws.
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return RestClientPost.parseJSON(url, form);
    }

    static String bookmark(GaddiCareMainActivity main, String vendor) {
        DatabaseHelper db = DatabaseHelper.getDBAdapterInstance(main);
        // The database is opened and closed around each lookup.
        db.openDataBase();
        String name = db.allReadyExistBookmark(vendor);
        db.close();
        return name;
    }

    static Fragment shown(GaddiCareMainActivity main) {
        // Runs fragment transactions a click has queued, so the fragment now in frame_container is
        // returned rather than the one before it.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static PagingListView list(GaddiCareMainActivity main) {
        return (PagingListView) main.findViewById(R.id.tab_list);
    }

    static List<ListItemModel> rows(GaddiCareMainActivity main) {
        List<ListItemModel> rows = new ArrayList<ListItemModel>();
        PagingListView list = list(main);
        // Gives an empty list while the list view or its adapter is absent, so waits can poll
        // before the list is built.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add((ListItemModel) list.getAdapter().getItem(i));
        }
        return rows;
    }

    static List<String> ids(GaddiCareMainActivity main) {
        List<String> ids = new ArrayList<String>();
        for (ListItemModel row : rows(main)) {
            ids.add(row.getVendor_id());
        }
        return ids;
    }

    /** A freshly bound view of the named centre's row. */
    static View row(GaddiCareMainActivity main, String name) {
        List<ListItemModel> rows = rows(main);
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getVendor_agency_name())) {
                // Binds a new view with no view to reuse, so it shows the row's current state; a
                // name not in the list fails the test.
                return list(main).getAdapter().getView(i, null, list(main));
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(GaddiCareMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
