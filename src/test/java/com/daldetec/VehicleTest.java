/*
 * Robolectric tests that drive the signed-in main activity through adding a vehicle, the add
 * form's date and choice checks, the profile's car list and location change, and changing the
 * password. They check both the screen and the cars that the all-cars endpoint returns. Each test
 * gets its activity from Host.signedIn with its own address and moves between fragments by menu,
 * drawer and button taps. After each step the helpers either wait or idle the main looper, so the
 * app's queued work and fragment changes are done before the next assertion; waitFor, choose and
 * pickDate wrap this for fragments, list dialogs and date pickers. Gallery and picture supply the
 * content Uri that the image picker's result carries.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.fragment.AddVehicle;
import com.daldetec.fragment.AutoSerchFragment;
import com.daldetec.fragment.ChangePasswordFragment;
import com.daldetec.fragment.MyProfile;
import com.daldetec.fragment.TabFragment;
import com.daldetec.models.CarModel;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest {
    /**
     * Runs once before all tests of the class; the tests that count stored cars rely on each
     * test's sign-in address starting with no cars.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void addsACarWithAPictureFromTheHomeTabsAndMakesTheFirstOneDefault() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("caradd@example.com");
        // Opens the add form from the home screen's toolbar; its views can only be found once
        // waitFor sees the fragment shown and resumed.
        main.toolbar.getMenu().performIdentifierAction(R.id.action_add_vehicle, 0);
        waitFor(main, AddVehicle.class);

        main.findViewById(R.id.txt_add_car_image).performClick();
        // Tapping the image text must start an activity for a result with ACTION_PICK; the shadow
        // records the start instead of launching anything.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Handing the Uri back runs the activity's result handling, and any query the app makes on
        // that Uri is answered by Gallery.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture(main)));
        ImageView carImage = (ImageView) main.findViewById(R.id.img_car);
        assertEquals(View.VISIBLE, carImage.getVisibility());
        assertNotNull(carImage.getDrawable());

        // Indexes are positions in each loaded list, not ids, and each list depends on the choice
        // made before it.
        choose(main, R.id.txt_vehicle_type, 0);
        choose(main, R.id.txt_brand_name, 1);
        choose(main, R.id.txt_product_name, 1);
        // Months are given from 1, so this enters 15 January 2020, which the server stores as
        // 15-1-2020 without zero padding.
        pickDate(main, R.id.edit_year_purchased, 15, 1, 2020);
        pickDate(main, R.id.edit_service_on, 1, 6, 2021);
        ((EditText) main.findViewById(R.id.edit_km_driven)).setText("12000");
        ((EditText) main.findViewById(R.id.edit_nickname)).setText("Blue");
        main.findViewById(R.id.btn_add_vehicle).performClick();

        // An add started from the home screen leads back to TabFragment in STACK mode, not to the
        // profile as in addCar.
        Fragment tabs = waitFor(main, TabFragment.class);
        assertEquals("STACK", tabs.getArguments().getString("Mode"));
        // The first car of a new account becomes the default kept in UserPreferences, so the
        // nickname typed above comes back from there.
        CarModel car = UserPreferences.getStoredDefaultCarDetails(main);
        assertEquals("Blue", car.getCar_nickname());
        // vehicle_title is compared with an id string, not with the product name shown in the
        // field.
        assertEquals("5", car.getVehicle_title());
        // Index 0 is the only car of this fresh account.
        assertEquals("15-1-2020", cars(main).getJSONObject(0).getString("vehicle_purchase_date"));
    }

    @Test
    public void addRefusesFutureDatesAndAServiceBeforeThePurchase() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("cardates@example.com");
        main.toolbar.getMenu().performIdentifierAction(R.id.action_add_vehicle, 0);
        waitFor(main, AddVehicle.class);
        // All three choices are made first so that only the date checks can refuse the add.
        choose(main, R.id.txt_vehicle_type, 0);
        choose(main, R.id.txt_brand_name, 0);
        choose(main, R.id.txt_product_name, 0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Calendar months start at 0, hence the +1 to match pickDate; tomorrow is the nearest date
        // that counts as future.
        int day = tomorrow.get(Calendar.DATE), month = tomorrow.get(Calendar.MONTH) + 1, year = tomorrow.get(Calendar.YEAR);

        pickDate(main, R.id.edit_year_purchased, day, month, year);
        // The purchase date is checked while the service field is still empty; the expected texts
        // must match down to the trailing space.
        assertEquals("Your Vehicle Purchase Date Should be Before Current Date ", addAndReadAlert(main));
        pickDate(main, R.id.edit_year_purchased, 10, 3, 2021);
        pickDate(main, R.id.edit_service_on, day, month, year);
        assertEquals("Your Last Service Date Should be Before Current Date ", addAndReadAlert(main));
        // 9 March is one day before the 10 March purchase, so only the order check fails.
        pickDate(main, R.id.edit_service_on, 9, 3, 2021);
        assertEquals("Your Last Service Date Should be After Vehicle Purchase Date ", addAndReadAlert(main));

        // One day after the purchase and in the past passes every check; no nickname or distance
        // is given, and the add still succeeds.
        pickDate(main, R.id.edit_service_on, 11, 3, 2021);
        main.findViewById(R.id.btn_add_vehicle).performClick();
        waitFor(main, TabFragment.class);
        JSONArray stored = cars(main);
        // The three refused attempts stored nothing, so exactly one car exists.
        assertEquals(1, stored.length());
        assertEquals("11-3-2021", stored.getJSONObject(0).getString("vehicle_service_on"));
    }

    @Test
    public void aNewTypeOrBrandStartsTheNextChoiceOver() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("carchoice@example.com");
        main.toolbar.getMenu().performIdentifierAction(R.id.action_add_vehicle, 0);
        waitFor(main, AddVehicle.class);
        // With nothing chosen the add is refused by a toast naming the first empty choice.
        assertEquals("Select Vehicle Type", addAndReadToast(main));
        choose(main, R.id.txt_vehicle_type, 0);
        assertEquals("Select Brand", addAndReadToast(main));
        // Type 0 loads four brands; the returned count is the size of the list the dialog showed.
        assertEquals(4, choose(main, R.id.txt_brand_name, 0));
        assertEquals("Select Product", addAndReadToast(main));
        assertEquals(3, choose(main, R.id.txt_product_name, 2));

        // Changing the brand clears the product, so the add again asks for a product.
        choose(main, R.id.txt_brand_name, 1);
        assertEquals("Select Product", addAndReadToast(main));
        // -1 confirms without tapping an item; the field still fills, and with this brand's two
        // products it reads i20.
        assertEquals(2, choose(main, R.id.txt_product_name, -1));
        assertEquals("i20", text(main, R.id.txt_product_name_selected));

        // A new type clears both brand and product, so the add asks for a brand first.
        choose(main, R.id.txt_vehicle_type, 2);
        assertEquals("Select Brand", addAndReadToast(main));
        assertEquals(1, choose(main, R.id.txt_brand_name, -1));
        assertEquals(1, choose(main, R.id.txt_product_name, -1));
        // Both single-entry lists were confirmed without a tap and still name their one entry.
        assertEquals("Ashok Leyland Dost", text(main, R.id.txt_brand_name_selected) + " " + text(main, R.id.txt_product_name_selected));
        main.findViewById(R.id.btn_add_vehicle).performClick();
        waitFor(main, TabFragment.class);
        JSONObject car = cars(main).getJSONObject(0);
        // The stored car carries ids for type, brand and product, joined here into one string.
        assertEquals("3 8 13", car.getString("vehicle_type_id") + " " + car.getString("vehicle_brand_id") + " " + car.getString("vehicle_title"));
    }

    @Test
    public void profileShowsTheUserAndTheCarsWithTheDefaultMarked() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("carprofile@example.com");
        // Drawer row 0 opens the profile.
        drawer(main, 0);
        waitFor(main, MyProfile.class);
        assertEquals("Asha Kulkarni", text(main, R.id.txt_profile_name));
        assertEquals("carprofile@example.com", text(main, R.id.txt_profile_email));
        // The car list loads after the fragment shows, so the empty text is polled for rather than
        // read once.
        Host.waitFor(() -> text(main, R.id.txt_no_vehicle).equals("No vehicle added yet"));

        // Adding from the profile and backing out must return to the profile with nothing added.
        main.findViewById(R.id.btn_add_vehicle).performClick();
        waitFor(main, AddVehicle.class);
        back(main);
        waitFor(main, MyProfile.class);
        // addCar waits for MyProfile, which is where an add started from the profile returns.
        addCar(main, "First");
        addCar(main, "Second");
        ViewGroup list = (ViewGroup) main.findViewById(R.id.ll_vehicle_list);
        // The list fills in when the cars arrive, so its child count is polled.
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals("First", ((TextView) list.getChildAt(0).findViewById(R.id.txt_car_nickname)).getText().toString());
        // Only the first car added is marked default.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.txt_car_default).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.txt_car_default).getVisibility());

        // Permission, provider and a location are all set before the tap, so a current location is
        // ready when the app asks for one.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5204);
        here.setLongitude(73.8567);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        // ChangeLocationLayout is a field of the activity and is tapped directly; it opens the
        // location search.
        main.ChangeLocationLayout.performClick();
        waitFor(main, AutoSerchFragment.class);
        main.findViewById(R.id.btn_use_current_location).performClick();
        waitFor(main, MyProfile.class);
        // Using the current location returns to the profile and saves the latitude, which is read
        // back as text.
        assertEquals("18.5204", main.loadLatitude());
    }

    @Test
    public void changesThePasswordAndSignsInWithTheNewOne() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("pwchange@example.com");
        // Drawer row 6 opens the password change; secret12 is accepted as the old password here,
        // while secret99 is refused in the next test.
        drawer(main, 6);
        waitFor(main, ChangePasswordFragment.class);
        ((EditText) main.findViewById(R.id.editText_old_pwd)).setText("secret12");
        ((EditText) main.findViewById(R.id.editText_new_pwd)).setText("newpass34");
        main.findViewById(R.id.btn_Submit_change_pwd).performClick();
        // A successful change returns to the home tabs in STACK mode.
        Fragment tabs = waitFor(main, TabFragment.class);
        assertEquals("STACK", tabs.getArguments().getString("Mode"));

        // Drawer row 8 signs out, and the activity taken from Host.next is used as the login
        // screen.
        drawer(main, 8);
        Activity login = Host.next(main);
        ((EditText) login.findViewById(R.id.edit_email)).setText("pwchange@example.com");
        ((EditText) login.findViewById(R.id.edit_pass)).setText("newpass34");
        login.findViewById(R.id.btn_login).performClick();
        // Sign-in answers asynchronously, so the test polls until an activity has been started and
        // then checks that it is the main activity.
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(GaddiCareMainActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndAWrongOldPassword() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("pwwrong@example.com");
        drawer(main, 6);
        waitFor(main, ChangePasswordFragment.class);
        // Empty fields are caught before any request, and the old password is checked first.
        main.findViewById(R.id.btn_Submit_change_pwd).performClick();
        assertEquals("Enter your Old Password.", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.editText_old_pwd)).setText("secret99");
        main.findViewById(R.id.btn_Submit_change_pwd).performClick();
        assertEquals("Enter your New Password.", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.editText_new_pwd)).setText("newpass34");
        main.findViewById(R.id.btn_Submit_change_pwd).performClick();
        // A wrong old password is known only after the server answers, so the toast is polled for;
        // the form must stay shown.
        Host.waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(main) instanceof ChangePasswordFragment);
    }

    /** A gallery of one picture: the provider answers the picture's file path, as MediaStore does. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; it keeps no state.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {uri.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports PNG, the only kind of file picture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Uri picture(Context context) throws Exception {
        // Registers Gallery under the authority test.gallery, so content Uris with that authority
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        File file = new File(context.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap is enough for the image view to get a drawable.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path begins with a slash, so it becomes the Uri's path unchanged and
        // Gallery.query returns the real file path.
        return Uri.parse("content://test.gallery" + file.getAbsolutePath());
    }

    private static JSONArray cars(GaddiCareMainActivity main) throws Exception {
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        // consumer_id is the signed-in user's id, taken from the activity.
        form.add(new BasicNameValuePair("consumer_id", main.CONSUMER_ID));
        // Reads the reply's data array; a reply without one throws and fails the test.
        return new JSONObject(RestClientPost.parseJSON(NetworkConstants.API_GET_ALL_CAR_URL, form)).getJSONArray("data");
    }

    private static void addCar(GaddiCareMainActivity main, String nickname) throws Exception {
        main.findViewById(R.id.btn_add_vehicle).performClick();
        waitFor(main, AddVehicle.class);
        // Type 1, brand 0 and product 0 with no dates entered, which the form accepts.
        choose(main, R.id.txt_vehicle_type, 1);
        choose(main, R.id.txt_brand_name, 0);
        choose(main, R.id.txt_product_name, 0);
        ((EditText) main.findViewById(R.id.edit_nickname)).setText(nickname);
        main.findViewById(R.id.btn_add_vehicle).performClick();
        // Waits for the profile, since the add was started from there.
        waitFor(main, MyProfile.class);
    }

    private static String addAndReadToast(GaddiCareMainActivity main) {
        // Clearing the recorded toasts first means an earlier toast's text is never returned for
        // this tap.
        ShadowToast.reset();
        main.findViewById(R.id.btn_add_vehicle).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String addAndReadAlert(GaddiCareMainActivity main) {
        main.findViewById(R.id.btn_add_vehicle).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        // The latest dialog must be showing, so a stale dialog from an earlier step fails here
        // instead of being read.
        assertTrue(alert.isShowing());
        // Dismissed so the next tap starts with no alert open; its views still hold the message
        // afterwards.
        alert.dismiss();
        return ((TextView) alert.findViewById(R.id.text_msg)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment shown(GaddiCareMainActivity main) {
        // Runs committed but still queued fragment transactions, so the container holds the latest
        // fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static Fragment waitFor(GaddiCareMainActivity main, Class<? extends Fragment> type) throws Exception {
        // Requires both the type and the resumed state, so the fragment's views are in place; the
        // polling is done by Host.waitFor.
        Host.waitFor(() -> type.isInstance(shown(main)) && shown(main).isResumed());
        return shown(main);
    }

    private static void drawer(GaddiCareMainActivity main, int position) {
        ListView items = (ListView) main.findViewById(R.id.drawer_list);
        // getChildAt counts visible rows, so position matches only while the list is unscrolled
        // and the row is on screen.
        items.performItemClick(items.getChildAt(position), position, position);
    }

    private static void back(Activity activity) {
        // Sends a full press, down then up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Taps a choice field until its list has loaded, taps the item (none when -1), then OK; returns the list's size. */
    private static int choose(GaddiCareMainActivity main, int field, int item) throws Exception {
        View v = main.findViewById(field);
        // The alert shown before the tap, kept so that a new one can be told apart from it.
        Dialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The list may load later, so taps are repeated until a different alert dialog appears.
        Host.waitFor(() -> v.performClick() && ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (item >= 0) {
            shadowOf(dialog).clickOnItem(item);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the OK button before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        // The count is read from the dialog that was just confirmed.
        return dialog.getListView().getAdapter().getCount();
    }

    /** Taps a date field and sets the date in its picker. */
    private static void pickDate(GaddiCareMainActivity main, int field, int day, int month, int year) {
        long t = SystemClock.uptimeMillis();
        // This field's date picker is opened by a touch-up event, not a click.
        main.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so pickDate with 15, 1, 2020 calls updateDate(2020, 0,
        // 15).
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Lets the field take the picked date before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
