/*
 * Drives the location picker through Robolectric as a user would, then checks what the main
 * activity saves and shows. Three shadows stand in for the platform Geocoder, a network class and
 * RestClient.parseJSON. The geocoder and RestClient shadows are steered through static fields that
 * a test sets just before the step they should affect. instrumentedPackages makes the app's
 * com.daldetec.comman.ui classes shadowable, so the RestClient shadow takes effect. Helpers wrap
 * taps, list rows and fragment lookups, and Host.waitFor separates steps whose results do not
 * appear within the tap itself.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.comman.ui.RestClient;
import com.daldetec.fragment.AutoSerchFragment;
import com.daldetec.fragment.FavoriteFragment;
import com.daldetec.fragment.FavoriteMapFragment;
import com.daldetec.fragment.GoogleMapFragment;
import com.daldetec.fragment.GoogleMapNavigation;
import com.daldetec.fragment.NearByDetailsFragment;
import com.daldetec.fragment.TabFragment;
import com.daldetec.models.ListItemModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocationTest.DeviceGeocoder.class, FailingNetwork.class, LocationTest.RefusingAreas.class},
        instrumentedPackages = "com.daldetec.comman.ui")
public class LocationTest {
    // The address expected after picking the first suggestion, both as the saved address and as
    // the footer text; it is not the street line the stub geocoder returns in the same test.
    static final String HADAPSAR = "Hadapsar, Pune, Maharashtra 411028, India";

    // Runs once, before any test in the class.
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void aPlaceChosenFromTheFooterIsSavedAndTheListIsMeasuredFromIt() throws Exception {
        DeviceGeocoder.answer = address("Hadapsar Road", "Pune");
        GaddiCareMainActivity main = Host.signedIn("loc-place@example.com");
        openNearBy(main);
        openLocation(main);
        // "NEAR" marks a picker opened from the footer; a picker opened at start carries "MAIN"
        // instead, as the next test checks.
        assertEquals("NEAR", shown(main).getArguments().getString("Mode"));
        pick(main, "Hada");
        main.findViewById(R.id.btn_add_location).performClick();
        // Waiting for rows as well as for the tab screen keeps the first-row assert from reading a
        // list that has not filled yet.
        Host.waitFor(() -> shown(main) instanceof TabFragment && rows(main).size() > 0);
        // Joins the four saved values so one assert shows them all; Double.toString drops trailing
        // zeros, which is why the longitude reads 73.926.
        assertEquals(HADAPSAR + " 18.5089 73.926 Pune",
                main.loadAddress() + " " + main.loadLatitude() + " " + main.loadLongitude() + " " + main.getCITY());
        assertEquals(HADAPSAR, text(main, R.id.location_text));
        // The first row changing to the centre listed first for the new point shows the list was
        // measured again from the picked place.
        assertEquals("Hadapsar Bike Point", rows(main).get(0).getVendor_agency_name());
    }

    @Test
    public void withNoSavedAddressTheFirstScreenAsksForOne() throws Exception {
        Host.signedIn("loc-first@example.com");
        // Signing in first and then removing only "Address" leaves a signed-in user with no saved
        // place; commit() writes before the next launch reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("Address").commit();
        GaddiCareMainActivity main = (GaddiCareMainActivity) Host.launch();
        assertTrue(shown(main) instanceof AutoSerchFragment);
        assertEquals("MAIN", shown(main).getArguments().getString("Mode"));
        pick(main, "Hada");
        main.findViewById(R.id.btn_add_location).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        assertEquals(HADAPSAR, text(main, R.id.location_text));
    }

    @Test
    public void anUnservedPlaceOffersTheServedAreas() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("loc-unserved@example.com");
        openLocation(main);
        pick(main, "Sitab");
        // Set after the pick so the pick's own requests reach the real parseJSON; only the next
        // parseJSON call after this line gets the refusal.
        RefusingAreas.refuseAreas = true;
        main.findViewById(R.id.btn_add_location).performClick();
        Host.waitFor(() -> main.findViewById(R.id.ll_zipcode).isShown());
        assertTrue(showing(main, "Sorry, we do not serve this location yet"));
        // The refused check leaves the previously saved address in place.
        assertEquals("Kothrud, Pune", main.loadAddress());
        View areasField = main.findViewById(R.id.tv_zipcode);
        areasField.performClick();
        // The areas list is still empty at this point, so tapping the field only toasts.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btn_add_location).performClick();
        // The condition taps the field on every check until a dialog exists, because the areas
        // arrive only after this second add tap. performClick returns true once a listener ran.
        Host.waitFor(() -> areasField.performClick() && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog areas = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = areas.getListView();
        assertEquals(Arrays.asList("Pune City", "Kothrud", "Hadapsar", "Pimpri-Chinchwad"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2), list.getItemAtPosition(3)));
        // Position 2 is the third item, so this selects the area at that index; the positive
        // button confirms it.
        shadowOf(areas).clickOnItem(2);
        areas.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> !areas.isShowing());
        main.findViewById(R.id.btn_add_location).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        // The chosen area becomes the saved address, its id and its latitude.
        assertEquals("Hadapsar 411028 18.5089", main.loadAddress() + " " + main.loadAddressId() + " " + main.loadLatitude());
    }

    @Test
    public void theCurrentLocationIsCheckedAndSaved() throws Exception {
        // Stands in for a GPS reading already on the device, so the current-location button finds
        // a fix without waiting.
        position(18.5590, 73.7868);
        DeviceGeocoder.answer = address("Baner Road, Baner", "Pune");
        GaddiCareMainActivity main = Host.signedIn("loc-here@example.com");
        openLocation(main).findViewById(R.id.btn_use_current_location).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        // 18.5590 prints as 18.559 for the same trailing-zero reason as in the first test.
        assertEquals("Baner Road, Baner 18.559 73.7868 Pune",
                main.loadAddress() + " " + main.loadLatitude() + " " + main.loadLongitude() + " " + main.getCITY());
        assertEquals("Baner Road, Baner", text(main, R.id.location_text));
        // An empty listener list shows the app stopped asking for updates once it had saved the
        // place.
        assertTrue(device().getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theCurrentLocationNeedsAProviderAFixAndAnAnswer() throws Exception {
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // With GPS off, the current-location row is hidden when the picker opens.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        GaddiCareMainActivity main = Host.signedIn("loc-nofix@example.com");
        assertEquals(View.GONE, openLocation(main).findViewById(R.id.ll_location).getVisibility());
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);

        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        View here = openLocation(main).findViewById(R.id.btn_use_current_location);
        here.performClick();
        // The button is enabled again once the attempt ends; with a provider but no fix yet, the
        // attempt ends in the GPS error message.
        Host.waitFor(() -> here.isEnabled());
        assertTrue(showing(main, "Something went wrong with your GPS"));

        // simulateLocation hands the fix to registered listeners, and main.gps takes its latitude
        // from it; the wait on a non-zero latitude covers that delivery.
        device.simulateLocation(fix(18.5590, 73.7868));
        Host.waitFor(() -> main.gps.getLatitude() != 0.0);
        // Makes the next network request fail, so the lookup after this tap cannot complete.
        FailingNetwork.failNext = true;
        here.performClick();
        Host.waitFor(() -> here.isEnabled());
        // A cleared flag proves the tap reached the network. The picker stays open and the saved
        // address is unchanged.
        assertFalse(FailingNetwork.failNext);
        assertTrue(shown(main) instanceof AutoSerchFragment);
        assertEquals("Kothrud, Pune", main.loadAddress());
    }

    @Test
    public void aCentresMapMarksItRoutesFromTheSavedLocationAndGoesBack() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("loc-map@example.com");
        openNearBy(main);
        // The row's location area opens the centre's map screen.
        row(main, "Shivajinagar Motors").findViewById(R.id.ll_location).performClick();
        Host.waitFor(() -> shown(main) instanceof GoogleMapFragment);
        assertMarkedAndRouted(main, "Shivajinagar Motors");
        back(main);
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        // Back returns to the tabs still in Near By mode.
        assertEquals("NEAR", shown(main).getArguments().getString("Mode"));
    }

    @Test
    public void aFavouritesMapMarksItRoutesAndGoesBack() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("loc-favmap@example.com");
        openNearBy(main);
        // Marks the row's centre as a favourite so the favourites list has an entry.
        row(main, "Shivajinagar Motors").findViewById(R.id.care_fevourite_empty).performClick();
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        // Drawer entry 1 opens the favourites screen.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        Host.waitFor(() -> shown(main) instanceof FavoriteFragment);
        ListView favourites = (ListView) main.findViewById(R.id.tab_list_faveroute);
        // The first favourite's location button opens its map.
        favourites.getChildAt(0).findViewById(R.id.care_current_location).performClick();
        Host.waitFor(() -> shown(main) instanceof FavoriteMapFragment);
        assertMarkedAndRouted(main, "Shivajinagar Motors");
        back(main);
        Host.waitFor(() -> shown(main) instanceof FavoriteFragment);
    }

    @Test
    public void theRouteJoinsTheDeviceAndTheCentreOnceAPositionIsKnown() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("loc-route@example.com");
        openNearBy(main);
        row(main, "Shivajinagar Motors").findViewById(R.id.ll_near_list_item).performClick();
        Host.waitFor(() -> shown(main) instanceof NearByDetailsFragment);
        main.findViewById(R.id.btn_care_distance).performClick();
        Host.waitFor(() -> shown(main) instanceof GoogleMapNavigation);
        GoogleMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        // Before any fix exists, the screen toasts, draws no route and marks only the centre.
        assertEquals("Device can't get your current location,Please try again.!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.getPolylines().size());
        assertEquals("Kothrud, Pune 18.5308,73.8475", map.getMarkers().get(0).getTitle() + " " + at(map.getMarkers().get(0).getPosition()));

        // Supplies a last known GPS position, which the route needs.
        position(18.5204, 73.8567);
        // Dismisses the first-run overlay so the touch below reaches the route button.
        main.findViewById(R.id.ll_transparent_info).performClick();
        View button = main.findViewById(R.id.imageButton_jobdetail_showRoute);
        int[] corner = new int[2];
        button.getLocationInWindow(corner);
        // The button's centre in window coordinates. Sending the touch to the decor view lets
        // hit-testing pick the target, as a real tap would, instead of calling the button
        // directly.
        float x = corner[0] + button.getWidth() / 2f, y = corner[1] + button.getHeight() / 2f;
        MainScreenTest.touch(main.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
        MainScreenTest.touch(main.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
        assertTrue(shown(main) instanceof GoogleMapNavigation);
        // A second marker now stands at the device position.
        assertEquals("You are here 18.5204,73.8567", map.getMarkers().get(1).getTitle() + " " + at(map.getMarkers().get(1).getPosition()));
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The route runs from the device's position to the centre.
        assertEquals("18.5204,73.8567 18.5308,73.8475", at(line.get(0)) + " " + at(line.get(1)));
        // No location listener remains once the route is drawn.
        assertTrue(device().getLocationUpdateListeners().isEmpty());
    }

    /** The map shows the centre and Route asks the maps app for the way from the saved location. */
    private static void assertMarkedAndRouted(GaddiCareMainActivity main, String centre) {
        GoogleMap map = ((MapView) main.findViewById(R.id.mapview)).getMap();
        MarkerOptions marker = map.getMarkers().get(0);
        // The marker and the camera target both sit on the centre's coordinates, and the camera
        // zoom is 15.
        assertEquals(centre + " 18.5308,73.8475 18.5308,73.8475 15.0", marker.getTitle() + " " + at(marker.getPosition())
                + " " + at(map.getCameraPosition().target) + " " + map.getCameraPosition().zoom);
        main.findViewById(R.id.btn_route).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        // saddr is the signed-in user's saved location and daddr the centre. Setting the package
        // sends the intent to the Google Maps app rather than to a chooser.
        assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?saddr=18.5074,73.8077&daddr=18.5308,73.8475 com.google.android.apps.maps",
                route.getAction() + " " + route.getDataString() + " " + route.getComponent().getPackageName());
    }

    /**
     * Types into the search field and taps the first suggestion, as the user does. The host shows
     * the window and gives it focus first: the suggestions drop down only in a focused window.
     */
    private static void pick(GaddiCareMainActivity main, String typed) throws Exception {
        ViewRootImpl window = main.getWindow().getDecorView().getViewRootImpl();
        window.dispatchAppVisibility(true);
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        AutoCompleteTextView field = (AutoCompleteTextView) main.findViewById(R.id.autoCompleteTextView);
        field.requestFocus();
        shadowOf(main).setCurrentFocus(field);
        field.setText(typed);
        // The suggestion popup opens once the typed text has been filtered against the
        // suggestions.
        Host.waitFor(() -> field.isPopupShowing());
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Taps the first suggestion through the list, so the field's item-click handling runs.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        // The address field filling in marks the end of the pick.
        Host.waitFor(() -> text(main, R.id.address).length() > 0);
    }

    /** The footer's location, as the user taps it. */
    private static View openLocation(GaddiCareMainActivity main) throws Exception {
        main.findViewById(R.id.ChangeLocationLayout).performClick();
        Host.waitFor(() -> shown(main) instanceof AutoSerchFragment);
        // Returns the picker's root view so callers can find its buttons.
        return shown(main).getView();
    }

    private static void openNearBy(GaddiCareMainActivity main) throws Exception {
        // The tab strip is the first child of sliding_tabs; its second child is the Near By tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        Host.waitFor(() -> rows(main).size() > 0);
    }

    private static List<ListItemModel> rows(GaddiCareMainActivity main) {
        ListView list = (ListView) main.findViewById(R.id.tab_list);
        List<ListItemModel> rows = new ArrayList<ListItemModel>();
        // The null checks make this return an empty list while the list or its adapter does not
        // exist yet, so waitFor can poll it safely.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add((ListItemModel) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private static View row(GaddiCareMainActivity main, String name) {
        ListView list = (ListView) main.findViewById(R.id.tab_list);
        List<ListItemModel> rows = rows(main);
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getVendor_agency_name())) {
                // Builds a fresh view for the row with no view to reuse, so its listeners come
                // from the adapter even when the row is not on screen.
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Fails the test when no row carries the name.
        throw new AssertionError(name + " is not listed");
    }

    private static Fragment shown(GaddiCareMainActivity main) {
        // Applies any fragment transaction a click committed, so the lookup sees the new screen
        // rather than the old one.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    // Depth-first search for a TextView whose text matches exactly. isShown is false if the view
    // or any ancestor is hidden, so hidden copies of the text do not count.
    private static boolean showing(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showing(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean showing(GaddiCareMainActivity main, String text) {
        return showing(main.getWindow().getDecorView(), text);
    }

    private static String text(GaddiCareMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String at(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    private static void back(GaddiCareMainActivity main) {
        // Sends both the press and the release, as a hardware back key would.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The device's position, as its GPS last reported it. */
    private static void position(double latitude, double longitude) {
        // Enables GPS first; the provider must be on for the app to read the last known fix from
        // it.
        device().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device().setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(latitude, longitude));
    }

    private static ShadowLocationManager device() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamps the fix with the current time, as a real reading carries one.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static List<Address> address(String line, String city) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLocality(city);
        return Collections.singletonList(address);
    }

    /**
     * The device's geocoder. Robolectric's ShadowGeocoder keeps its answer per instance, and the app
     * makes a new Geocoder for each lookup, so the answer is set here for all of them.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * An empty list means no address for the point until a test sets an answer.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }


    // Shadows RestClient.parseJSON so a test can refuse a single request. The reply carries status
    // "0" and a message, and the flag is cleared so later calls pass through to the real method.
    // volatile makes the flag the test thread sets visible to a call running on another thread.
    @Implements(RestClient.class)
    public static class RefusingAreas {
        static volatile boolean refuseAreas;

        @Implementation
        protected static String parseJSON(String url) {
            if (RefusingAreas.refuseAreas) {
                RefusingAreas.refuseAreas = false;
                return "{\"status\":\"0\",\"msg\":\"No locations found\"}";
            }
            // Shadow.directlyOn calls the real parseJSON and bypasses this shadow, which avoids
            // endless recursion.
            return Shadow.directlyOn(RestClient.class, "parseJSON", ClassParameter.from(String.class, url));
        }
    }
}
