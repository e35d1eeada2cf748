/*
 * Base AppCompatActivity that holds screen state in public static fields and offers helpers for
 * the header and footer, alert and progress dialogs, and a SharedPreferences cache. Each cached
 * list is written by Gson as a JSON array into its own named preferences file under a single key.
 * The matching load method returns a new ArrayList, or null when that key is absent, and the clear
 * method wipes the whole file. Location, address, first-run flag and int values go into the
 * default preferences instead, which clearPreference wipes. The view helpers look up ids that must
 * exist in whatever content view the caller has set. showWaitIndicator(false) only works after an
 * earlier showWaitIndicator(true) on the same instance.
 */
package com.daldetec.comman.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;
import com.daldetec.R;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.BrandModel;
import com.daldetec.models.CarModel;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.ProductModel;
import com.daldetec.models.ServiceModel;
import com.daldetec.models.TickerModel;
import com.daldetec.models.UserDataModel;
import com.daldetec.models.VehicleTypeModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.UserPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GaddiCareMasterActivity extends AppCompatActivity implements GoogleMap.OnMapLoadedCallback {
    /**
     * Assigned only by showWaitIndicator(true), so a showWaitIndicator(false) call must follow a
     * true call on this same instance.
     */
    ProgressDialog mProgressDialog;
    /**
     * These static fields belong to the class, not to an instance, so every instance in the
     * process reads and writes the same values and they outlive any single activity.
     */
    public static String service_category_title, vendor_vehicle_type;
    public static String Brand_Name, Product_Name, last_vendor_id, search_last_vendor_id;
    public static ArrayList<String> MasterArray = new ArrayList<String>();
    public static ArrayList<String> demo = new ArrayList<String>();
    public static CharSequence[] BrandNameMaster, BrandIDMaster, BrandVTIDMaster;
    public static CharSequence[] ProductNameMaster, ProductIDMaster;
    public static CharSequence[] ServiceNameMaster, ServiceIDMaster;
    public static CharSequence[] VehicleTypeNameMaster, VehicleTypeIDMaster;
    /**
     * Only service_category_id (0) and vendor_vaehical_type_id (-1) get explicit starting values;
     * vehicleSelected and serviceSelected start at the int default 0.
     */
    public static int vehicleSelected, serviceSelected, service_category_id = 0, vendor_vaehical_type_id = -1;
    public static boolean filterCleared = false, filterApplied = false, locationClicked = false;
    public static ArrayList<String> MasterFilterBrandId = new ArrayList<String>();
    public static ArrayList<String> MasterFilterBrandName = new ArrayList<String>();
    public static ArrayList<Integer> selListBrandName = new ArrayList<Integer>();
    public static ArrayList<Integer> selListCarName = new ArrayList<Integer>();
    public static ArrayList<VehicleTypeModel> vehicletypeMaster = new ArrayList<VehicleTypeModel>();
    public static ArrayList<BrandModel> brandsMaster = new ArrayList<BrandModel>();
    /**
     * Passed as the version argument when mDbHelper is built in onCreate.
     */
    static int version_val = 1;
    public static String service_cagegory;
    private DatabaseHelper mDbHelper;
    public static ArrayList<ProductModel> productsMaster = new ArrayList<ProductModel>();
    public static ArrayList<ServiceModel> servicetypeMaster = new ArrayList<ServiceModel>();
    public static String address;
    public static double latitude, longitude;
    /**
     * Set once in onCreate and set again only by the retry button of showAlertNoInternet, so it
     * can be stale after connectivity changes.
     */
    public boolean isInternet;
    private DatabaseHelper dbAdapters;
    public static boolean is_continue = true, search_is_continue = true;
    public static ArrayList<String> MasterFilterProductId = new ArrayList<String>();
    public static boolean  isAddSelected = false,isNearLoaded=false;

    /**
     * Not allocated here, so both arrays stay null until some other code assigns them.
     */
    public static boolean[] blBrandName;
    public static boolean[] blProductName;

    /**
     * The three sort values start at 0 and are not read or written anywhere in this class.
     */
    public static int sort_by_distance = 0;
    public static int sort_by_ratings = 0;
    public static int sort_by_open = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connectivity is sampled once per creation; later changes are not tracked here.
        isInternet = new InternetStatus().isInternetOn(this);
        // Two helpers are kept: one built directly with the file name and version_val, and one
        // obtained from getDBAdapterInstance, which is the one createDataBase runs on.
        mDbHelper = new DatabaseHelper(GaddiCareMasterActivity.this, "Database.sqlite", null, version_val);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
        try {

            // An IOException is only printed, so onCreate finishes even if the database could not
            // be created, and later database use must cope with that.
            dbAdapters.createDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * set title of header label
     *
     * @param title
     */
    public void setTitle(String title) {
        // A call with a String argument binds to this overload rather than
        // Activity.setTitle(CharSequence), so it changes the title_text view, not the window
        // title, and it also undoes an earlier hideTitle.
        TextView titleTextView = (TextView) findViewById(R.id.title_text);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(title);
    }

    public void setTextSize(int title_text_size) {
        TextView titleTextView = (TextView) findViewById(R.id.title_text);
        // The int widens to the float overload of TextView.setTextSize, which reads the value as
        // scaled pixels (sp).
        titleTextView.setTextSize(title_text_size);
    }

    public void setLocationText(String text) {
        // A null text leaves the current location text unchanged; an empty string still overwrites
        // it.
        if (text != null) {

            TextView location_text = (TextView) findViewById(R.id.location_text);
            location_text.setText(text);
        }
    }

    /**
     * get Address from Latitude and Logitude
     */
    public void getLocation(double Latitude, double Longitude) {
        // The default locale makes the returned address lines use the device language.
        Geocoder geoCoder = new Geocoder(GaddiCareMasterActivity.this, Locale.getDefault());
        List<Address> list;
        if (geoCoder != null) {
            try {
                // getFromLocation is synchronous, so the calling thread waits until the lookup
                // finishes.
                TextView location_text = (TextView) findViewById(R.id.location_text);
                // Asks for at most one match and shows the first address line of that match. With
                // no match the text stays as it was. Only IOException is handled.
                list = geoCoder.getFromLocation(Latitude, Longitude, 1);
                if (list != null && !list.isEmpty()) {
                    // String concatenation turns a null address line into the visible text null
                    // rather than throwing.
                    location_text.setText(list.get(0).getAddressLine(0) + "");
                }
            } catch (IOException e) {
                // Only IOException is caught; other exceptions from the lookup, such as
                // IllegalArgumentException for out-of-range coordinates, reach the caller.
                e.printStackTrace();
            }
        }

    }


    /**
     * To hide header of activity
     */
    public void hideToolBar() {
        // GONE also removes the toolbar's space from the layout, so the content below moves up.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
    }


    public void showToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * To hide top bar header of activity
     */
    public void hideTopBar() {
        // top_layout must be a RelativeLayout in the current content view or the cast fails.
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.top_layout);
        toolbar.setVisibility(View.GONE);
    }

    public void showTopBar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.top_layout);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void showTitle() {
        // Works on the same title_text view as setTitle and setTextSize.
        TextView toolbar = (TextView) findViewById(R.id.title_text);
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        TextView toolbar = (TextView) findViewById(R.id.title_text);
        toolbar.setVisibility(View.GONE);
    }

    public void showFooterLayout() {
        LinearLayout footer_layout = (LinearLayout) findViewById(R.id.ChangeLocationLayout);
        footer_layout.setVisibility(View.VISIBLE);
    }

    public void hideFooterLayout() {
        LinearLayout footer_layout = (LinearLayout) findViewById(R.id.ChangeLocationLayout);
        // INVISIBLE, unlike the GONE used by the other hide methods, keeps the footer's space, so
        // nothing around it shifts.
        footer_layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Save address in default preferences
     *
     * @param value
     */
    public void saveAddress(String value) {
        // Address, Latitude and Longitude are stored as strings in the default preferences and
        // read back by loadAddress, loadLatitude and loadLongitude; commit writes synchronously
        // and its boolean result is ignored.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Address", value);
        edit.commit();

    }

    public void saveLatitude(String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Latitude", value);
        edit.commit();

    }

    public void saveLongitude(String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Longitude", value);
        edit.commit();
    }

    /**
     * Each call serializes the whole list and replaces the previous value. An empty list is stored
     * as [] and loads back as an empty list, which loadMasterNearBy distinguishes from the null it
     * returns when nothing was stored.
     */
    public void storeMasterNearBy(ArrayList<VendorModel> masterNearBy) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("MASTER_NEAR_BY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(masterNearBy);
        edit.putString("master_near_by", jsonFavorites);
        edit.commit();
    }

    /**
     * Same scheme as storeMasterNearBy, kept in the separate MASTER_DATA file so clearing one
     * cache leaves the other intact.
     */
    public void storeMasterData(ArrayList<VendorModel> masterNearBy) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("MASTER_DATA", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(masterNearBy);
        edit.putString("master_data", jsonFavorites);
        edit.commit();
    }

    /**
     * Gson fills a VendorModel array, and the copy into a new ArrayList gives callers a resizable
     * list, because Arrays.asList alone is fixed-size. The result is null when master_data was
     * never stored or after clearMasterData.
     */
    public ArrayList<VendorModel> loadMasterData() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<VendorModel> user = null;
        SharedPreferences sp = getSharedPreferences("MASTER_DATA", MODE_PRIVATE);
        if (sp.contains("master_data")) {
            String jsonFavorites = sp.getString("master_data", null);
            Gson gson = new Gson();
            VendorModel[] vendorModels = gson.fromJson(jsonFavorites,
                    VendorModel[].class);
            List<VendorModel> nearbyList = Arrays.asList(vendorModels);
            user = new ArrayList<>(nearbyList);
            return (ArrayList<VendorModel>) user;
        }
        return (ArrayList<VendorModel>) user;
    }

    /**
     * Ticker items go into their own MASTER_TICKER file; loadMasterTicker and clearMasterTicker
     * use the same file name and key.
     */
    public void storeMasterTicker(ArrayList<TickerModel> masterNearBy) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("MASTER_TICKER", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(masterNearBy);
        edit.putString("master_ticker", jsonFavorites);
        edit.commit();
    }

    /**
     * Returns null until storeMasterTicker has run, or after clearMasterTicker; otherwise it
     * returns a fresh resizable list.
     */
    public ArrayList<TickerModel> loadMasterTicker() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<TickerModel> user = null;
        SharedPreferences sp = getSharedPreferences("MASTER_TICKER", MODE_PRIVATE);
        if (sp.contains("master_ticker")) {
            String jsonFavorites = sp.getString("master_ticker", null);
            Gson gson = new Gson();
            TickerModel[] tickerModels = gson.fromJson(jsonFavorites, TickerModel[].class);
            List<TickerModel> tickerList = Arrays.asList(tickerModels);
            user = new ArrayList<>(tickerList);
            return (ArrayList<TickerModel>) user;
        }
        return (ArrayList<TickerModel>) user;
    }

    /**
     * The store, load and clear methods for services must all use the MASTER_SERVICE file and the
     * master_service key to find each other's data.
     */
    public void storeMasterService(ArrayList<ServiceModel> masterNearBy) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("MASTER_SERVICE", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(masterNearBy);
        edit.putString("master_service", jsonFavorites);
        edit.commit();
    }

    /**
     * Same decode path as loadMasterData, using ServiceModel[] so Gson builds the right element
     * type.
     */
    public ArrayList<ServiceModel> loadMasterService() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<ServiceModel> user = null;
        SharedPreferences sp = getSharedPreferences("MASTER_SERVICE", MODE_PRIVATE);
        if (sp.contains("master_service")) {
            String jsonFavorites = sp.getString("master_service", null);
            Gson gson = new Gson();
            ServiceModel[] serviceModels = gson.fromJson(jsonFavorites,
                    ServiceModel[].class);
            List<ServiceModel> servList = Arrays.asList(serviceModels);
            user = new ArrayList<>(servList);
            return (ArrayList<ServiceModel>) user;
        }
        return (ArrayList<ServiceModel>) user;
    }


    /**
     * ListItemModel lists use their own files, separate from the VendorModel files, so a list is
     * only ever decoded as the type it was stored as.
     */
    public void storeListNearBy(ArrayList<ListItemModel> listNearBy) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("LIST_NEAR_BY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(listNearBy);
        edit.putString("list_near_by", jsonFavorites);
        edit.commit();
    }

    /**
     * Stored under LIST_SERVICE_CATEGORY and read by loadListServiceCategory with the same key.
     */
    public void storeListServiceCategory(ArrayList<ListItemModel> listNearBy) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("LIST_SERVICE_CATEGORY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(listNearBy);
        edit.putString("list_service_category", jsonFavorites);
        edit.commit();
    }

    /**
     * Holds VendorModel items, so loadMasterServiceCategory decodes it with VendorModel[].
     */
    public void storeMasterServiceCategory(ArrayList<VendorModel> masterServiceCategory) {
        // used for store arrayList in json format
        SharedPreferences sp = getSharedPreferences("MASTER_SERVICE_CATEGORY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(masterServiceCategory);
        edit.putString("master_service_category", jsonFavorites);
        edit.commit();
    }


    /**
     * Reads what storeMasterNearBy wrote. For example, storing a list of three vendors, then
     * loading, gives a new list of three; after clearMasterNearBy the result is null.
     */
    public ArrayList<VendorModel> loadMasterNearBy() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<VendorModel> user = null;
        SharedPreferences sp = getSharedPreferences("MASTER_NEAR_BY", MODE_PRIVATE);
        if (sp.contains("master_near_by")) {
            String jsonFavorites = sp.getString("master_near_by", null);
            Gson gson = new Gson();
            VendorModel[] vendorModels = gson.fromJson(jsonFavorites,
                    VendorModel[].class);
            List<VendorModel> nearbyList = Arrays.asList(vendorModels);
            user = new ArrayList<>(nearbyList);
            return (ArrayList<VendorModel>) user;
        }
        return (ArrayList<VendorModel>) user;
    }

    /**
     * Null when list_near_by is absent, else a resizable copy of the decoded ListItemModel array.
     */
    public ArrayList<ListItemModel> loadListNearBy() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<ListItemModel> user = null;
        SharedPreferences sp = getSharedPreferences("LIST_NEAR_BY", MODE_PRIVATE);
        if (sp.contains("list_near_by")) {
            String jsonFavorites = sp.getString("list_near_by", null);
            Gson gson = new Gson();
            ListItemModel[] listItemModels = gson.fromJson(jsonFavorites,
                    ListItemModel[].class);
            List<ListItemModel> listModelList = Arrays.asList(listItemModels);
            user = new ArrayList<>(listModelList);
            return (ArrayList<ListItemModel>) user;
        }
        return (ArrayList<ListItemModel>) user;
    }

    /**
     * Mirrors loadListNearBy for the LIST_SERVICE_CATEGORY file.
     */
    public ArrayList<ListItemModel> loadListServiceCategory() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<ListItemModel> user = null;
        SharedPreferences sp = getSharedPreferences("LIST_SERVICE_CATEGORY", MODE_PRIVATE);
        if (sp.contains("list_service_category")) {
            String jsonFavorites = sp.getString("list_service_category", null);
            Gson gson = new Gson();
            ListItemModel[] listItemModels = gson.fromJson(jsonFavorites,
                    ListItemModel[].class);
            List<ListItemModel> listModelList = Arrays.asList(listItemModels);
            user = new ArrayList<>(listModelList);
            return (ArrayList<ListItemModel>) user;
        }
        return (ArrayList<ListItemModel>) user;
    }

    /**
     * Mirrors loadMasterNearBy for the MASTER_SERVICE_CATEGORY file.
     */
    public ArrayList<VendorModel> loadMasterServiceCategory() {
        // used for retrieving arraylist from json formatted string
        //use shared prefrence to get data
        ArrayList<VendorModel> user = null;
        SharedPreferences sp = getSharedPreferences("MASTER_SERVICE_CATEGORY", MODE_PRIVATE);
        if (sp.contains("master_service_category")) {
            String jsonFavorites = sp.getString("master_service_category", null);
            Gson gson = new Gson();
            VendorModel[] vendorModels = gson.fromJson(jsonFavorites,
                    VendorModel[].class);
            List<VendorModel> nearbyList = Arrays.asList(vendorModels);
            user = new ArrayList<>(nearbyList);
            return (ArrayList<VendorModel>) user;
        }
        return (ArrayList<VendorModel>) user;
    }


    /**
     * Each of these files holds one key, so clearing the file equals removing that key, and the
     * matching load method then returns null.
     */
    public void clearMasterNearBy() {
        SharedPreferences sp = getSharedPreferences("MASTER_NEAR_BY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    public void clearMasterData() {
        SharedPreferences sp = getSharedPreferences("MASTER_DATA", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    public void clearMasterService() {
        SharedPreferences sp = getSharedPreferences("MASTER_SERVICE", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    public void clearMasterTicker() {
        SharedPreferences sp = getSharedPreferences("MASTER_TICKER", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    public void clearListNearBy() {
        SharedPreferences sp = getSharedPreferences("LIST_NEAR_BY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    public void clearListServiceCategory() {
        SharedPreferences sp = getSharedPreferences("LIST_SERVICE_CATEGORY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }

    public void clearMasterServiceCategory() {
        SharedPreferences sp = getSharedPreferences("MASTER_SERVICE_CATEGORY", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }


    /**
     * Returns the string written by saveLatitude, or null if none was saved or clearPreference has
     * run; parsing to a number is left to the caller.
     */
    public String loadLatitude() {
        //use shared prefrence to get data
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getString("Latitude", null);
    }


    public String loadLongitude() {
        //use shared prefrence to get data
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getString("Longitude", null);
    }


    /**
     * Null until saveAddress runs, and again after clearPreference.
     */
    public String loadAddress() {
        //use shared prefrence to get data
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getString("Address", null);
    }

    public void saveAddressId(String value) {
        // The save, load and clear methods must all keep using the same name and mode.
        SharedPreferences sp = getSharedPreferences("ADDRESSID", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("postal_id", value);
        edit.commit();
    }

    /**
     * Null when no id was saved or after clearAddressId; clearPreference does not touch this file.
     */
    public String loadAddressId() {
        SharedPreferences sp = getSharedPreferences("ADDRESSID", Context.MODE_PRIVATE);
        return sp.getString("postal_id", null);
    }

    public void clearAddressId() {
        SharedPreferences sp = getSharedPreferences("ADDRESSID", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();
    }


    /**
     * Defaults to false when the key was never saved, including after clearPreference.
     */
    public boolean loadIsFirstPrefs() {
        //use shared prefrence to get data
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getBoolean("isFirst", false);
    }

    public void saveIsFirstPrefs(boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isFirst", value);
        edit.commit();
    }

    /**
     * Wipes every key in the default preferences: Address, Latitude, Longitude, isFirst, LoginId
     * and any key written by savePrefs. The named cache files and ADDRESSID keep their data.
     */
    public void clearPreference() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor dbEditor = prefs.edit();
        dbEditor.clear();
        dbEditor.commit();
    }

    /**
     * Returns true if network is available
     */
    public static boolean isNetConnected(Context context) {
        // Static, so it works with any Context. It returns true only when an active network exists
        // and reports both available and connected; with no active network it returns false.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param msg
     * @param drawable to show alert box
     */
    @SuppressLint("NewApi")
    public void showAlert(String msg, Drawable drawable) {
        // @SuppressLint("NewApi") silences the lint warning for View.setBackground, which needs
        // API 16.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window attributes are set before show so the animation and transparent background take
        // effect when the dialog first appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
        // A null drawable removes the image view entirely, so the message takes its place.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }
        // The retry button is hidden, so OK is the only way to close this alert from its layout.
        tv_retry.setVisibility(View.GONE);
        dialogtitle.setText(msg);
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * @param msg
     * @param dr  to show Internet alert box
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg, Drawable dr) {
        // Same alert layout as showAlert, but the retry button stays visible.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
        if (dr == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(dr);
        }

        dialogtitle.setText(msg);
        text_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Retry checks the network again and refreshes isInternet; the dialog closes only when a
        // connection is found, otherwise it stays open for another try.
        tv_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isInternet = isNetConnected(GaddiCareMasterActivity.this);
                if (isInternet) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public ProgressBar getProgressBar(Activity mContext) {
        // getRootView of the content view is the window's top view, so the spinner overlays the
        // whole screen, toolbar included.
        ViewGroup layout = (ViewGroup) mContext.findViewById(android.R.id.content).getRootView();
        ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
        // The drawable comes from this activity's resources while the views are built with
        // mContext.
        pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);
        RelativeLayout rl = new RelativeLayout(mContext);
        rl.setGravity(Gravity.CENTER);
        rl.addView(pb);
        // Each call adds another full-size centered wrapper to the root; the caller receives only
        // the bar, so hiding the bar leaves its wrapper in place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(rl, params);
        return pb;
    }

    public void showWaitIndicator(boolean state) {
        showWaitIndicator(state, "");
    }

    public void showWaitIndicator(boolean state, String message) {

        if (state) {
            // Each true call creates a new dialog and replaces the field, so calls must alternate
            // true then false; a second true before a false leaves the first dialog open with no
            // reference to dismiss it.
            mProgressDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the back key cannot close it; only showWaitIndicator(false) does.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Storage is handed to UserPreferences with this activity as the Context.
     */
    public void updateUser(UserDataModel user) {
        UserPreferences.storeUserData(this, user);
    }

    public void updateDefaultCar(CarModel user) {
        UserPreferences.storeDefaultCarData(this, user);
    }

    /**
     * Holds the last value read by loadPrefs.
     */
    int loginid;

    /**
     * Writes an int under any key into the default preferences, but loadPrefs reads only LoginId.
     * For example, savePrefs("LoginId", 42) makes loadPrefs return 42, while a value saved under
     * another key is never read back here.
     */
    public void savePrefs(String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public int loadPrefs() {
        //use shared prefrence to get data
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Returns 0 when LoginId was never saved or after clearPreference.
        loginid = sp.getInt("LoginId", 0);
        return loginid;
    }
}
