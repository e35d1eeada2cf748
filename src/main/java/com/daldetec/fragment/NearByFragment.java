/*
 * Shows vendors near the user in a paging list, filtered and sorted on the device using static
 * filter and sort state held on the master activity. When the tab first becomes visible, or when
 * the view is rebuilt after that, the fragment either reuses the vendor lists cached in the host
 * activity or, if none are cached, requests the first page from the nearby-vendors endpoint with
 * GetVendors. Cached data goes through LoadFilter: its worker step, fetchData, picks the filtered
 * rows, and its UI step, setData, binds them with the matching sort; paging stays on only in the
 * unfiltered case. Further pages come from LoadNextVendors, which sends the last_vendor_id cursor,
 * appends the new vendors and writes the grown lists back to the activity cache. Two lists are
 * kept in step by index throughout: full VendorModel records, used for filtering, and
 * ListItemModel rows, used for display.
 */
package com.daldetec.fragment;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.MyPagingAdaper;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.NetworkConstants;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearby-vendor list screen: loads the cached list, starts the vendor fetch
 * when needed, and wires up the filter button.
 */
public class NearByFragment extends GaddiCareMasterFragment {

    /**
     * Host activity, cast in onCreateView, so this fragment must be attached to that activity type
     * or the cast throws ClassCastException. It supplies the two vendor caches, the current city
     * and time, the latitude and longitude, and the consumer id that the load and filter code
     * reads.
     */
    GaddiCareMainActivity mContext;
    /**
     * Database version passed to the DatabaseHelper constructor in onCreateView. The field is
     * static, so every instance of this fragment passes the same value.
     */
    static int version_val = 1;
    /**
     * Helper built in onCreateView from the database file name and version. dbAdapters below comes
     * from getDBAdapterInstance, and it is the one whose createDataBase is called.
     */
    private DatabaseHelper mDbHelper;
    private DatabaseHelper dbAdapters;
    Typeface font;
    /**
     * Full vendor records that GetVendors and LoadNextVendors append to, one per parsed vendor,
     * and that are written to the activity cache after each response. In the unfiltered branch of
     * setData this field is pointed at MasterNearBy, so later pages extend the cached record list
     * instead of a separate one.
     */
    ArrayList<VendorModel> nearVendor = new ArrayList<VendorModel>();
    /**
     * Rows shown by the list adapter. When the network tasks build this list, row i and nearVendor
     * entry i come from the same JSON vendor. fetchData replaces it with a new list on each run,
     * and the final branch of setData makes it the same object as MasterListNearBy.
     */
    ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
    /**
     * Cached full vendor records, reloaded from the activity on each fetchData run. The filter
     * tests read city, service, vehicle, brand, product and opening data from these records.
     */
    ArrayList<VendorModel> MasterNearBy = new ArrayList<VendorModel>();
    /**
     * Cached display rows from the activity, which must be index-matched to MasterNearBy. The
     * filters test record i there and copy row i from here, so this list needs the same order and
     * at least the same length, or get(i) throws IndexOutOfBoundsException.
     */
    ArrayList<ListItemModel> MasterListNearBy = new ArrayList<ListItemModel>();
    ImageButton filter_image_button;
    /**
     * Screen tag. It is set to "NEAR" in onCreateView and then overwritten in init with whatever
     * getFrome returns. The filter button passes the value it holds at click time to isFrome.
     */
    String mode;
    /**
     * Arguments given to each adapter built in this class. fetchData, setData and GetVendors put
     * "Mode" = "NEAR" into it before an adapter is created from it.
     */
    Bundle bundle;
    PagingListView tab_list;
    ProgressDialog mProgressDialog;
    private RelativeLayout coreLayout;
    LinearLayout error;
    private ProgressBar pb;
    MyPagingAdaper adapter;
    protected Handler handler;
    /**
     * Paging cursor from the last parsed server response, sent back as last_vendor_id to request
     * the following page. It is mirrored into the master activity's static field so that a later
     * instance can resume: the back-key handler saves it, and the final branch of setData reads it
     * back.
     */
    private String last_vendor_id;
    /**
     * The latest next-page task started by the listeners that setData and GetVendors register.
     * onPause, onDestroyView and onDestroy cancel it.
     */
    private LoadNextVendors loadnext;
    int pastVisiblesItems;
    /**
     * Raw response text of the latest request. It is written on the worker thread in
     * doInBackground and also returned as the task result.
     */
    private String serviceResult;
    /**
     * Scroll state captured just before the adapter is replaced and restored just after, so that
     * binding a new page does not move the list back to its top.
     */
    private Parcelable state;
    int totalItemCount;
    int visibleItemCount;
    /**
     * Per-vendor scratch lists filled while parsing a response. The parsing loops replace each one
     * with a new ArrayList for every vendor before filling it, so the lists given to one vendor's
     * models are not refilled for the next vendor. onDestroyView clears whichever lists the fields
     * hold at that moment.
     */
    ArrayList<String> vendor_contact_no = new ArrayList<String>();
    ArrayList<String> vendor_land_line_no = new ArrayList<String>();
    ArrayList<String> review_id = new ArrayList<String>();
    ArrayList<String> ratings_date = new ArrayList<String>();
    ArrayList<String> vendor_id = new ArrayList<String>();
    ArrayList<String> consumer_id = new ArrayList<String>();
    ArrayList<String> comments = new ArrayList<String>();
    ArrayList<String> consumer_name = new ArrayList<String>();
    ArrayList<String> consumer_image = new ArrayList<String>();
    ArrayList<String> ratings = new ArrayList<String>();
    ArrayList<String> service_type_id = new ArrayList<String>();
    ArrayList<String> service_title = new ArrayList<String>();
    ArrayList<String> vendor_service_type_id = new ArrayList<String>();
    ArrayList<String> vehicle_type_title = new ArrayList<String>();
    ArrayList<String> vehicle_brand_id = new ArrayList<String>();
    ArrayList<String> product_id = new ArrayList<String>();
    /**
     * Whether the server reported more pages. It starts true and is overwritten by the is_continue
     * value of each parsed response. The pagination listeners start LoadNextVendors only while it
     * is true, and LoadNextVendors adds the cursor to its request only while it is true.
     */
    private boolean is_continue = true;
    private boolean loading = true;
    /**
     * True from LoadNextVendors.onPreExecute until its onPostExecute. A task cancelled with
     * cancel(true) never reaches onPostExecute, so the lifecycle methods read this flag to close
     * the list's loading state themselves.
     */
    private boolean is_loading = false;

    /**
     * Loads the list the first time this tab becomes visible. Before the view exists, getView
     * returns null and nothing happens here; onCreateView handles later views once the static
     * isNearLoaded flag is set. Because the flag is static, it is shared by every instance, and
     * this path stays closed while the flag is true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!GaddiCareMasterActivity.isNearLoaded) {
                View view = getView();
                if (view != null) {
                    // The flag is set before the load starts, so a repeated visible event does not
                    // start a second load while the first one is still running.
                    GaddiCareMasterActivity.isNearLoaded = true;
                    // When the activity has no cached rows, the field keeps its current value. For
                    // a new fragment that value is the empty initial list, so the network path
                    // below is chosen.
                    if (mContext.loadListNearBy() != null) {
                        MasterListNearBy = new ArrayList<ListItemModel>();
                        MasterListNearBy = mContext.loadListNearBy();
                    }
                    if (MasterListNearBy.size() > 0) {
                        // Cached rows exist, so they are filtered and bound on a worker thread
                        // with no network request. Example: 20 cached rows, no filters and no sort
                        // flag set. fetchData matches no branch and leaves listItems empty, and
                        // setData's final branch then shows all 20 rows with paging on.
                        new LoadFilter().execute();
                    } else {
                        // isInternet was sampled in onCreateView and is not refreshed here, so it
                        // reflects connectivity at the time the view was created.
                        if (isInternet) {
                            new GetVendors().execute();
                        } else {
                            // Offline with nothing cached. The dialog's retry button checks
                            // connectivity again and starts GetVendors itself when it succeeds.
                            showAlertNoInternet(
                                    "No Internet Connection",
                                    getResources().getDrawable(
                                            R.drawable.conecction_lost));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the view, prepares the database and records analytics. When the tab has already been
     * loaded once, it repeats the choice between cached and network data that setUserVisibleHint
     * makes on first visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity reference is taken first because every later step, including the database
        // helpers, the fonts and the cache reads, goes through it.
        mContext = (GaddiCareMainActivity) getActivity();
        mDbHelper = new DatabaseHelper(mContext, "Database.sqlite",
                null, version_val);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
        // A failure to create the database is printed and ignored, and the view is still built.
        try {
            dbAdapters.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Registers this screen as "NEAR" with the activity before init, which reads getFrome into
        // mode.
        mContext.isFrome("NEAR");
        font = Typeface.createFromAsset(mContext.getAssets(),
                "MyriadPro-Regular.otf");
        getMasterActivity().showToolBar();
        getMasterActivity().showTopBar();
        getMasterActivity().showFooterLayout();
        getMasterActivity().hideTitle();
        View root = inflater.inflate(R.layout.near_by_fragment, container,
                false);
        // Connectivity is sampled once here. The load decisions below and in setUserVisibleHint
        // read this value, and only the retry button in the offline dialog refreshes it.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());
        mode = "NEAR";
        bundle = new Bundle();

        // Analytics run only when online, inside a try block, so an exception from tracking is
        // printed instead of ending view creation.
        try {
            if (isInternet) {
                GoogleAnalytics googleanalytics = GoogleAnalytics
                        .getInstance(mContext);
                // Sets the Google Analytics local dispatch period to 15 seconds before the screen
                // view is tracked.
                googleanalytics.setLocalDispatchPeriod(15);
                DaldeTecApplication.getInstance().trackScreenView(
                        "Near By Listing Screen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init must run before any load, because LoadFilter and GetVendors write to tab_list and
        // the error layout in their UI-thread callbacks.
        init(root);
        // Already loaded once: show the cached list, or fetch it again if empty
        if (GaddiCareMasterActivity.isNearLoaded) {
            // This runs only after the first load has set the flag. The very first load is left to
            // setUserVisibleHint, which runs once the view exists and the tab is visible.
            if (mContext.loadListNearBy() != null) {
                MasterListNearBy = new ArrayList<ListItemModel>();
                MasterListNearBy = mContext.loadListNearBy();
            }
            if (MasterListNearBy.size() > 0) {
                new LoadFilter().execute();
            } else {
                if (isInternet) {
                    new GetVendors().execute();
                } else {
                    showAlertNoInternet(
                            "No Internet Connection",
                            getResources().getDrawable(
                                    R.drawable.conecction_lost));
                }
            }
        }
        return root;
    }

    /**
     * Looks up the list, error and core layouts and wires the filter button. setData, the tasks
     * and the offline dialog all use these views without null checks, so they must be bound first.
     */
    private void init(View root) {
        filter_image_button = (ImageButton) root
                .findViewById(R.id.filter_image_button);
        tab_list = (PagingListView) root.findViewById(R.id.tab_list);
        error = (LinearLayout) root.findViewById(R.id.layout_error);
        coreLayout = (RelativeLayout) root.findViewById(R.id.core_layout);
        // Opens FilterFragment with Mode "FILTER" in place of this screen, without animation,
        // after passing the current mode to isFrome.
        filter_image_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Fragment zip = new FilterFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Mode", "FILTER");
                zip.setArguments(bundle);
                mContext.isFrome(mode);
                mContext.ReplaceWithoutAnimFragement(zip);
            }
        });
        // mode is reassigned after the listener is created. The listener reads the field when
        // clicked, so it sees this value and not the "NEAR" set in onCreateView.
        mode = mContext.getFrome();
    }

    // Builds the list from the cached vendors and shows it
    public class LoadFilter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        /**
         * Runs fetchData on the worker thread. AsyncTask runs onPostExecute on the UI thread after
         * this method returns, so setData sees the listItems built here without extra locking.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            // Only MasterListNearBy is checked here. fetchData separately checks the MasterNearBy
            // it reloads, and does nothing if that list is empty.
            if (MasterListNearBy.size() > 0) {
                fetchData();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void set) {
            super.onPostExecute(set);
            pb.setVisibility(View.GONE);
            try {
                // Any exception from binding, such as a NumberFormatException from a comparator,
                // is printed and the list keeps the adapter it had before.
                setData();
                pb.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                pb.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Chooses the rows to show from the cached vendors. It walks a first-match chain of filter
     * combinations read from the master activity's static fields: the three sort flags,
     * locationClicked, service_category_id, vendor_vaehical_type_id and the brand and product id
     * lists. Each branch tests record i of MasterNearBy and copies row i of MasterListNearBy, so
     * the two caches must stay index-matched. A combination must be tested before any looser
     * combination that would also match it. setData repeats the same chain to choose the sort.
     */
    private void fetchData() {

        MasterNearBy = new ArrayList<>();
        // The cached records are reloaded on each run, so the filters apply to the pages stored
        // most recently, including those appended by LoadNextVendors.
        MasterNearBy = mContext.loadMasterNearBy();
        if (MasterNearBy.size() > 0) {
            // A new list on each run means rows from an earlier filter never carry over. When no
            // branch matches, this list stays empty, and setData's final branch then replaces it
            // with the whole cache.
            listItems = new ArrayList<>();
            // Mode is set here, before setData builds any adapter from this bundle.
            bundle.putString("Mode", "NEAR");

            // Distance sort with city, service, vehicle, brand and product all set. Worked case:
            // city "Pune", service 3, vehicle 2, brands ["5","8"], products ["11"]. A record in
            // "pune" whose services contain "3", whose vehicles contain "2", with brands ["8"] and
            // products ["4","11"] fails at j=0 (no "5") and passes at j=1, so its row is added
            // once.
            if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                listItems = new ArrayList<>();
                // i walks the cached records, and the same i selects the row to copy. That is why
                // the record list and the row list must line up.
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    // Brands are tried one at a time. Products are matched as a set with
                    // Collections.disjoint, which is true when two collections share no element,
                    // so !disjoint means the vendor offers at least one selected product.
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        // A vendor passes on any selected brand together with any selected
                        // product.
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            // break ends the brand loop after the first matching brand, so a
                            // vendor that carries two selected brands is still added only once.
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                // The log pair marks which branch ran. setData logs the same pair for its mirror
                // branch, so the two steps can be matched in logcat.
                Log.d("DLSVBP", "1");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Same tests as the distance branch above; only the sort flag differs. That
                // difference matters later, when setData applies MyComparator_ratings instead of
                // MyComparator_distance.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSVBP", "2");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Open-now variant of the full filter set. A vendor must pass the open test and
                // the city, service, vehicle, brand and product tests.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        // The open test does not depend on j but is computed inside the brand
                        // loop. It reads the vendor's opening and closing text and the activity's
                        // current time, all through converTime.
                        String open_time = MasterNearBy.get(i).getOpening_time();
                        String close_time = MasterNearBy.get(i).getClosing_time();
                        Date op = converTime(open_time);
                        Date cl = converTime(close_time);
                        Date c = converTime(mContext.currentTime);
                        boolean isOpen = false;
                        // always_open from the response overrides the hours, so such a vendor
                        // passes the open test whatever its time strings hold.
                        if (MasterNearBy.get(i).getAlways_open()) {
                            isOpen = true;
                        } else {
                            // Both bounds are strict. With opening 09:00 and closing 18:00, a
                            // current time of 12:15 passes, but exactly 09:00 or 18:00 does not.
                            // All three values are parsed with the same HH:mm pattern, so they
                            // fall on the same day and compare by time of day.
                            if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                                isOpen = true;
                            }
                        }
                        if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("OLSVBP", "2 P 56");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Reached only with an empty product list, because with products set the first
                // branch, which has otherwise identical tests, would have matched. The product
                // test is therefore dropped here.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSVB", "3");

            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Rating-sort counterpart of the branch above, also reached only with no product
                // selected. A record passes when it carries any one selected brand and meets the
                // city, service and vehicle tests.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSVB", "4");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Open-now version without products. Inside the brand loop the time check comes
                // first, but the city, service, vehicle and brand tests still apply, so an
                // always-open vendor in another city is rejected.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        String open_time = MasterNearBy.get(i).getOpening_time();
                        String close_time = MasterNearBy.get(i).getClosing_time();
                        Date op = converTime(open_time);
                        Date cl = converTime(close_time);
                        Date c = converTime(mContext.currentTime);
                        boolean isOpen = false;
                        if (MasterNearBy.get(i).getAlways_open()) {
                            isOpen = true;
                        } else {
                            if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                                isOpen = true;
                            }
                        }
                        if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("OLSVB", "4 P 57");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Reached with no brand selected, because the distance branches that test brands
                // with these filters come first, and with products set. Here products are tried
                // one id at a time with contains, and break keeps a vendor from being added once
                // per matching product.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSVP", "5");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Rating-sort version of the product-only case. Example: products ["11","12"] and
                // record products ["12"]. j=0 fails, j=1 matches, and the row is added once.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSVP", "6");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Neither brand nor product is selected on this path, since the branches that test
                // them come earlier with the same flags. A single pass with no inner loop means no
                // break is needed to avoid duplicates.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DLSV", "7");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Same three tests as above, with the rating sort. A vendor city that differs only
                // in letter case, such as "PUNE" against a chosen "Pune", still passes because
                // equalsIgnoreCase is used.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RLSV", "8");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with location, service and vehicle. It is reached with no brand
                // selected, since the open branch with brands comes first. The product list is not
                // tested in this branch.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OLSV", "8 P 58");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // The vehicle type is -1 here, because the distance branch with location, service,
                // vehicle and brand comes first. The vehicle test is dropped, but at least one
                // selected brand must still match.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSB", "9");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Rating-sort counterpart with the vehicle type unset. Example: brands ["5"] and
                // record brands ["5","9"], with city and service matching. The row is added at
                // j=0.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSB", "10");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Vehicle type unset and, because the brand branch with these flags comes first,
                // no brand selected. Products are matched one id at a time.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DLSP", "11");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Rating-sort version of the product test with location and service. Example:
                // products ["11"] and record products ["11","12"]. The row is added at j=0 once
                // the city and service tests pass.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RLSP", "12");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                // Location and service only. This branch passes getCity() to equalsIgnoreCase
                // directly rather than through String.valueOf, so a null city fails the test
                // instead of being compared as the text "null".
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity())) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DLS", "13");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                // Rating-sort version of location and service. The city test comes first here, and
                // && stops at the first false test, so a vendor in another city never has its
                // service list read.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RLS", "14");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                // Open-now with location and service. A vendor must pass the time test and then
                // match both the city and the service category.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OLS", "14 P 59");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with service and vehicle, and no locationClicked requirement. After the
                // inline tests, the record must also pass mContext.cityBrandProduct; because &&
                // short-circuits, that call is made only for records that already passed the other
                // tests.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OSV", "60 P 67");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Location and vehicle without a service. service_category_id is 0 on this path,
                // because the location, service and vehicle branch with the same flags comes
                // earlier. Records must also pass mContext.cityBrandProduct.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DLV", "59 P 60");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Rating-sort version of location and vehicle. It uses the same city, vehicle and
                // cityBrandProduct tests as the distance version, so the two differ only in the
                // sort setData applies.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RLV", "60 P 61");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with location and vehicle. The time test is combined with the city,
                // vehicle and cityBrandProduct tests, and there is no service test because the
                // service id is 0 here.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }

                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OLV", "61 P 62");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Location is not clicked on this path, since the location variant comes first.
                // There is no reset here: rows are appended to the new list made at the top of
                // this method, which is still empty at this point.
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DSVB", "47");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Distance sort with service and vehicle, no location, and no brand selected,
                // since the brand version comes just before. Products are not tested.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DSV", "15");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Rating-sort counterpart of service and vehicle. Unlike the distance version
                // above, it also calls mContext.cityBrandProduct for each record.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RSV", "16");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Reached with no service and no location clicked, since the branches that add
                // either one come first with these flags. Brand ids go through String.valueOf
                // before contains.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DVB", "17");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Example: vehicle 2 and brands ["5","8"]. A record with vehicles ["2"] and brands
                // ["8"] fails at j=0, passes at j=1, and is then checked by
                // mContext.cityBrandProduct before its row is added.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RVB", "18");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Both brand and product lists must be non-empty to enter, and a vendor must carry
                // any selected brand and any selected product. Neither this
                // condition nor the next tests sort_by_open.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        // Here brands are tested as a set with disjoint and products one at a
                        // time, the reverse of the earlier branches; the rule is still one shared
                        // brand plus one shared product. Example: brands ["5"], products
                        // ["11","12"], record brands ["5"] and products ["12"]. j=0 fails, j=1
                        // passes.
                        if (!Collections.disjoint(MasterNearBy.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId) && MasterNearBy.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DBP", "19");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Rating-sort version of brand and product. It uses the same test, so the two
                // branches differ only in the comparator setData uses.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (!Collections.disjoint(MasterNearBy.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId) && MasterNearBy.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RBP", "20");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Reached with no service, no location clicked and no brand selected, since those
                // branches come earlier with these flags. Rows pass on the vehicle list alone,
                // with no city or cityBrandProduct check.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DV", "21");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Rating-sort version of the vehicle-only test. Example: vehicle 2 and record
                // vehicles ["1","2"]. The row is added.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RV", "22");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now with vehicle. The service id is 0 here, because the open branch with
                // service and vehicle comes earlier. A record must pass the time, vehicle and
                // cityBrandProduct tests.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }

                    if (isOpen && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OV", "22 P 63");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                // Location alone with the distance sort. Rows are kept by city only, and the brand
                // and product lists are not tested in this branch.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DL", "23");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                // Rating-sort version of the city-only test. The rows match the distance version
                // above, and only the order setData applies differs.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RL", "24");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked) {
                // Open-now with location. Example: a vendor in the chosen city with hours 08:00 to
                // 10:00 is dropped at 11:30 unless always_open is true.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OL", "24 P 64");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                // Service alone with the distance sort. Location is not clicked here, since the
                // location and service branch comes earlier, so service membership is the only
                // test.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("DS", "25");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                // Rating-sort version of the service-only test. Example: service 3 and a record
                // whose service list contains "3". The row is kept.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("RS", "26");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0) {
                // Open-now with service alone. A record needs both the time test and the service
                // category.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("OS", "26 P 65");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Brand-only test. Example: brands ["5","8"] and record brands ["8"]. The row is
                // added at j=1.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DB", "27");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Rating-sort version of the brand-only test, with the same break so that a vendor
                // with several matching brands appears once.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RB", "28");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Product-only test with the distance sort. Example: products ["11"] and record
                // products ["11"]. The row is added at j=0.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("DP", "29");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Rating-sort version of the product-only test. It keeps the same rows as the
                // distance version.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("RP", "30");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // From here on branches ignore the sort flags. They are reached when no
                // sort-specific branch matched, for example when all three flags are 0.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    // The test matches the first branch's, but this branch is reached without the
                    // distance pattern. setData binds its result without a comparator, so matching
                    // rows keep the cache order.
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSVBP", "31");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Unsorted location, service, vehicle and brand. Products are empty here, since
                // with products set the full branch above would have matched.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSVB", "32");

            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Full filter set without location. locationClicked is false on this path, because
                // the location variant comes first, so no city test is made.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("SVBP", "33");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Unsorted location, service and vehicle. Brands are empty here, because the
                // location, service, vehicle and brand branch comes first; products are not
                // tested.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("LSV", "34");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Location, vehicle, brand and product.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        // The vehicle type is tested here, but service_category_id is 0 on this
                        // path, because the branch that also requires a service comes first.
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LVBP", "35");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // The vehicle type is -1 here, since the full branch with vehicle comes first.
                // Brands are tried one by one and products as a set.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSBP", "36");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Reached with no brand selected, because the location, service, vehicle and brand
                // branch comes first. Products are matched one id at a time.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSVP", "37");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Vehicle type unset and product list empty, since the branches that add either
                // one come first. City, service and one matching brand decide.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSB", "38");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Vehicle type unset and no brand selected, since those branches come first. City,
                // service and one matching product decide.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSP", "39");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Reached with location not clicked and vehicle type unset, since the branches
                // requiring either one come first. Example: service 3, brands ["5"], products
                // ["11"], and a record with "3", brand "5" and product "11" is added at j=0.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LSP", "40");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Service 0 and vehicle type -1 on this path, because the variants that add them
                // come first. City, one shared brand and one selected product decide.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(getCity()) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId) && MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("LBP", "41");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                listItems = new ArrayList<>();
                // The service filter is added only when a category is set. Both loops also test
                // the chosen city and products.
                if (GaddiCareMasterActivity.service_category_id != 0) {
                    // Example: service 3, vehicle 2, brands ["5"]. A record needs "3" in its
                    // services, "2" in its vehicles and "5" in its brands before
                    // mContext.cityBrandProduct is called for it.
                    for (int i = 0; i < MasterNearBy.size(); i++) {
                        for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                            if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                                listItems.add(MasterListNearBy.get(i));
                                break;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < MasterNearBy.size(); i++) {
                        for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                            if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && mContext.cityBrandProduct(MasterNearBy.get(i))) {
                                listItems.add(MasterListNearBy.get(i));
                                break;
                            }
                        }
                    }
                }
                Log.d("VBMIX", "42");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && !Collections.disjoint(MasterNearBy.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("VBP", "43");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                // Unsorted location and service. City and service category both have to match.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("LS", "44");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Unsorted location and vehicle. The service id is 0 here, because the location
                // and service branch comes first.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("LV", "45");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Service and vehicle without location. locationClicked is false here, because the
                // location variants come earlier.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("SV", "46");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0) {
                // Distance sort with no filter on this path. The new list is replaced by
                // MasterListNearBy itself, the whole cache as the same object, and setData's
                // distance branch then orders it through the adapter.
                listItems = new ArrayList<>();
                listItems = MasterListNearBy;
                Log.d("D", "48");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0) {
                // Rating sort with no filter. As in the distance case, listItems becomes the
                // cached row list itself rather than a filtered copy.
                listItems = new ArrayList<>();
                listItems = MasterListNearBy;
                Log.d("R", "49");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1) {
                // Open-now with no other filter, so only the time test decides. Example: one
                // always_open record and one with hours 08:00 to 10:00 at a current time of 11:30;
                // only the first is kept.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    String open_time = MasterNearBy.get(i).getOpening_time();
                    String close_time = MasterNearBy.get(i).getClosing_time();
                    Date op = converTime(open_time);
                    Date cl = converTime(close_time);
                    Date c = converTime(mContext.currentTime);
                    boolean isOpen = false;
                    if (MasterNearBy.get(i).getAlways_open()) {
                        isOpen = true;
                    } else {
                        if (c.getTime() > op.getTime() && c.getTime() < cl.getTime()) {
                            isOpen = true;
                        }
                    }
                    if (isOpen) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("O", "49 P 66");
            } else if (GaddiCareMasterActivity.locationClicked) {
                // Single-filter fallbacks follow, tried in the order location, service, vehicle,
                // brand, product. The first one that is set decides, and the rest are not tested.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    if (MasterNearBy.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("L", "50");
            } else if (GaddiCareMasterActivity.service_category_id != 0) {
                // Service category alone. Rows are kept when their service list contains the
                // category id as text.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    if (MasterNearBy.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("S", "51");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Vehicle type alone, matched against the vendor_service_type_id values parsed
                // from each vendor's vehicle-type entries.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {

                    if (MasterNearBy.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))) {
                        listItems.add(MasterListNearBy.get(i));
                    }
                }
                Log.d("V", "52");
            } else if (GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Brand ids alone. The first matching brand adds the row and ends the inner loop.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("B", "53");
            } else if (GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Last fallback, on products. If no product is selected either, no branch runs and
                // listItems stays empty for setData's final branch.
                listItems = new ArrayList<>();
                for (int i = 0; i < MasterNearBy.size(); i++) {
                    for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
                        if (MasterNearBy.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))) {
                            listItems.add(MasterListNearBy.get(i));
                            break;
                        }
                    }
                }
                Log.d("P", "54");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * String.valueOf turns a null city into the text "null", so branches that wrap this call
     * compare against that text, while branches that pass it directly get false from
     * equalsIgnoreCase.
     */
    private String getCity() {
        return mContext.getCITY();
    }


    /**
     * Overload with no message; it forwards to the two-argument form with an empty string.
     */
    public void showWaitIndicator(boolean flag) {
        showWaitIndicator(flag, "");
    }

    /**
     * Shows or hides a spinner dialog. Showing creates a new non-cancelable ProgressDialog in the
     * transparent style with the app's progress drawable, so the back key cannot close it. Hiding
     * dismisses the current dialog only if it is showing.
     */
    public void showWaitIndicator(boolean flag, String message) {
        if (flag) {
            mProgressDialog = new ProgressDialog(mContext, R.style.TransparentProgressDialog);
            mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    // Parses an "HH:mm" time; falls back to the current date when parsing fails.
    private Date converTime(String mTime) {
        // A new formatter on each call: SimpleDateFormat is not thread-safe, and fetchData calls
        // this method from a worker thread.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Fallback value used when parsing fails: the present moment. Parsed values lie on 1
        // January 1970, so a failed current time is later than any closing time, c.getTime() <
        // cl.getTime() is false, and the vendor counts as closed unless always_open is true.
        Date convertedDate = new Date();
        try {
            // parse reads only hours and minutes, so "18:30" becomes 18:30 on 1 January 1970 in
            // the default time zone, and two parsed values compare purely by time of day.
            convertedDate = dateFormat.parse(mTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Installs a back-key handler on the root view each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable in touch mode and hold focus, or it receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP alone keeps a single press, which sends both a down and an
                // up event, from running the handler twice.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // The paging cursor is saved to the master activity's static fields before
                        // leaving, so a later instance can continue from the same cursor through
                        // setData's final branch.
                        GaddiCareMasterActivity.is_continue = is_continue;
                        GaddiCareMasterActivity.last_vendor_id = last_vendor_id;
                        // This screen is replaced by TabFragment, given Mode "STACK", without
                        // animation.
                        Fragment tabFragment = new TabFragment();
                        Bundle mBun = new Bundle();
                        mBun.putString("Mode", "STACK");
                        tabFragment.setArguments(mBun);
                        mContext.ReplaceWithoutAnimFragement(tabFragment);

                    }
                }
                // Returning false leaves the event unconsumed, so other back handling still
                // receives it.
                return false;
            }
        });
    }

    /**
     * Stops paging and empties the working lists when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The lists are cleared only when rows were shown. After setData's final branch, listItems
        // is the same object as MasterListNearBy, so clearing it also empties what that field
        // refers to.
        if (listItems.size() > 0) {
            tab_list.setHasMoreItems(false);
            nearVendor.clear();
            listItems.clear();
            vendor_contact_no.clear();
            vendor_land_line_no.clear();
            review_id.clear();
            ratings_date.clear();
            vendor_id.clear();
            consumer_id.clear();
            comments.clear();
            consumer_name.clear();
            consumer_image.clear();
            ratings.clear();
            service_type_id.clear();
            service_title.clear();
            vendor_service_type_id.clear();
            vehicle_type_title.clear();
            vehicle_brand_id.clear();
            product_id.clear();
        }

        // A task still running when cancel(true) is called gets onCancelled instead of
        // onPostExecute, so it does not rebind the list after the view is gone.
        if (loadnext != null) {
            loadnext.cancel(true);
        }
        // A cancelled task never resets is_loading, so the list's loading state is closed here,
        // with no more items.
        if (is_loading) {
            tab_list.onFinishLoading(false,null);
        }
    }

    /**
     * Same cancel-and-close steps as onDestroyView, applied when the fragment leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadnext != null) {
            loadnext.cancel(true);
        }
        if (is_loading) {
            tab_list.onFinishLoading(false, null);
        }
    }

    /**
     * Final cleanup inside a try block. It cancels paging, empties the adapter and dismisses a
     * showing wait dialog so the dialog does not outlive the fragment; any exception is printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (loadnext != null) {
                loadnext.cancel(true);
            }
            if (is_loading) {
                tab_list.onFinishLoading(false, null);
            }
            if (adapter != null) {
                adapter.clearData();
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog with no title bar, the given message and image, an OK button
     * that closes it, and a retry button that loads again once the device is back online.
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String title, Drawable drawable) {
        final Dialog dialog = new Dialog(mContext);
        // requestWindowFeature has to come before setContentView; Android rejects feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        final TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);

        // A null drawable hides the image view instead of leaving an empty space.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }
        dialogtitle.setText(title);

        text_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The retry handler checks connectivity again rather than trusting the value sampled when
        // the view was created.
        tv_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry refreshes the shared isInternet field, so later load decisions in this
                // fragment see the new value.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (isInternet) {
                    new GetVendors().execute();
                    dialog.dismiss();
                } else {
                    // Still offline: the dialog stays open, and a long Snackbar is shown on
                    // coreLayout.
                    Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                    snackbar.show();
                }
            }
        });

        dialog.show();

    }

    /**
     * Builds an indeterminate spinner centered in a full-size RelativeLayout and returns the
     * spinner.
     */
    public ProgressBar getProgress(Activity mContext) {
        ViewGroup layout = (ViewGroup) mContext.findViewById(android.R.id.content).getRootView();
        ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
        pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);

        RelativeLayout rl = new RelativeLayout(mContext);
        rl.setGravity(Gravity.CENTER);
        rl.addView(pb);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The wrapper is added to the activity's root view, on top of the content. Hiding the
        // returned bar leaves the wrapper layout attached, and removing it is up to the caller.
        layout.addView(rl, params);

        return pb;
    }

	// Picks a sort order and filter path for the nearby vendor list and binds it to the paging list view.
	private void setData()
	{
		// Nothing is bound when the cached records are empty, and the list keeps its previous
		// adapter and visibility. Each branch below repeats a fetchData condition in the same
		// order, so with unchanged static filters both steps pick the matching branch.
		if (MasterNearBy.size() > 0)
		{
			bundle.putString("Mode", "NEAR");
			
			if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{	
				// Filtered rows are bound with paging off. setHasMoreItems(false) stops the list
				// from asking for pages that fetchData has not filtered. An empty result shows the
				// error layout instead of the list.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				// Sorting happens before setAdapter, so the first draw is already in distance
				// order, nearest first.
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				// An empty filter result hides the list and shows the error layout; a non-empty
				// result does the reverse.
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DLSVBP", "1");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				// Ratings sort, highest average first. Example: rows rated "3.5", "4.8" and "4.0"
				// are shown as 4.8, 4.0, 3.5.
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSVBP", "2");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Open-now branches bind without a comparator, so rows keep the order they have in
				// the cache.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLSVBP", "2 P 56");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Distance-sorted result of the brand filter without products. Example: three
				// matching rows at "7.2", "0.8" and "3.0" km are shown as 0.8, 3.0, 7.2.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DLSVB", "3");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// The rating comparator returns Double.compare(rhs, lhs). For lhs "3.0" and rhs
				// "4.5" it returns 1, which puts the 4.5 row first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSVB", "4");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Open-now with brand. As in each open branch of this chain, the rows are bound in
				// fetchData's order and no comparator is applied.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLSVB", "4 P 57");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Product-filtered rows shown nearest first. distance_in_km is parsed as a number,
				// so "10.5" km sorts after "2.0" km.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DLSVP", "5");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Product-filtered rows shown by rating. Non-numeric rating text throws
				// NumberFormatException from the comparator, and LoadFilter catches and prints it.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSVP", "6");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Location, service and vehicle, nearest first. The list view is made visible only
				// when at least one row passed fetchData's filter.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLSV", "7");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Rating order for location, service and vehicle. It is the mirror of fetchData's
				// rating branch with the same tests.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSV", "8");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Open-now with location, service and vehicle. The rows already passed the time
				// test in fetchData and are shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLSV", "8 P 58");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Location, service and brand in distance order, matching fetchData's branch in
				// which the vehicle type is unset.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLSB", "9");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Rating order for location, service and brand.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSB", "10");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Location, service and product in distance order.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLSP", "11");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Rating order for location, service and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLSP", "12");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Location and service, nearest first. Example: rows at "4.1" and "1.2" km are
				// shown 1.2 first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLS", "13");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Location and service, highest rating first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLS", "14");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Open-now with location and service, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLS", "14 P 59");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Open-now with service and vehicle and no location requirement, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OSV", "60 P 67");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Location and vehicle, nearest first. The rows also passed
				// mContext.cityBrandProduct in fetchData.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DLV", "59 P 60");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Location and vehicle by rating.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RLV", "60 P 61");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Open-now with location and vehicle, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OLV", "61 P 62");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1  && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Service, vehicle and brand without location, nearest first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DSVB", "47");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Service and vehicle without location, nearest first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				
				Log.d("DSV", "15");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Service and vehicle by rating. These rows also passed mContext.cityBrandProduct
				// in fetchData.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RSV", "16");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1  && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Vehicle and brand in distance order.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DVB", "17");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1  && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Vehicle and brand by rating. Like fetchData's mirror branch, this condition does
				// not test sort_by_open.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RVB", "18");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Brand and product in distance order, taken from fetchData's branch that tests
				// brands as a set.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DBP", "19");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Brand and product by rating.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RBP", "20");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open ==0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Vehicle alone, nearest first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DV", "21");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && (GaddiCareMasterActivity.sort_by_open == 0) && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Vehicle alone, highest rating first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RV", "22");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Open-now with vehicle, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OV", "22 P 63");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked)
			{
				// City-only filter in distance order.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DL", "23");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked)
			{
				// City-only filter in rating order.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RL", "24");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked)
			{
				// Open-now in the chosen city, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OL", "24 P 64");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0  && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Service alone, nearest first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DS", "25");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0  && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Service alone, highest rating first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RS", "26");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1  && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Open-now with service, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("OS", "26 P 65");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Brand alone, nearest first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DB", "27");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Brand alone, highest rating first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RB", "28");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Product alone, nearest first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("DP", "29");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Product alone, highest rating first.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("RP", "30");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// From here the branches do not test the sort flags and bind without a comparator.
				// Rows stay in cache order, and paging stays off because they are a filtered
				// subset.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSVBP", "31");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Unsorted location, service, vehicle and brand.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSVB", "32");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted service, vehicle, brand and product without location.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("SVBP", "33");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Unsorted location, service and vehicle.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSV", "34");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted location, vehicle, brand and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LVBP", "35");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted location, service, brand and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSBP", "36");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted location, service, vehicle and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSVP", "37");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Unsorted location, service and brand.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSB", "38");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted location, service and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSP", "39");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted service, brand and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LSP", "40");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Unsorted location, brand and product.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LBP", "41");
			}
			else if(GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Vehicle with brand. The rows come from fetchData's branch that adds the service
				// test only when a category is set.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("VBMIX", "42");
			}
			else if(GaddiCareMasterActivity.vendor_vaehical_type_id !=-1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("VBP", "43");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id !=0)
			{
				// Unsorted location and service.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LS", "44");
			}
			else if(GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("LV", "45");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0 && GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Unsorted service and vehicle.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("SV", "46");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0)
			{
				// Distance sort of the whole cache. fetchData made listItems the MasterListNearBy
				// object itself, yet paging stays off in this branch, unlike the final one.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_distance());
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("D", "48");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0)
			{
				// Rating sort of the whole cache, again with paging off.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				adapter.sort(new MyComparator_ratings());
				
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("R", "49");
			}
			else if(GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1)
			{
				// Open-now filter alone, shown unsorted.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("O", "49 P 66");
			}
			
			else if(GaddiCareMasterActivity.locationClicked)
			{
				// Single-filter fallbacks, bound unsorted with paging off, in the same order
				// fetchData tries them.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("L", "50");
			}
			else if(GaddiCareMasterActivity.service_category_id !=0)
			{
				// Service filter alone.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("S", "51");
			}
			else if(GaddiCareMasterActivity.vendor_vaehical_type_id !=-1)
			{
				// Vehicle filter alone.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("V", "52");
			}
			else if(GaddiCareMasterActivity.MasterFilterBrandId.size() > 0)
			{
				// Brand filter alone.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("B", "53");
			}
			else if(GaddiCareMasterActivity.MasterFilterProductId.size() > 0)
			{
				// Product filter alone.
				adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
				tab_list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				tab_list.setHasMoreItems(false);
				
				if (listItems.size() > 0)
				{
					tab_list.setVisibility(View.VISIBLE);
					error.setVisibility(View.GONE);
				}
				else
				{
					tab_list.setVisibility(View.GONE);
					error.setVisibility(View.VISIBLE);
				}
				Log.d("P", "54");
			}
			else
			{
					listItems = new ArrayList<ListItemModel>();
				
					// This points listItems at MasterListNearBy itself rather than at a copy.
					// Later additions to either list therefore appear in both, and in the adapter
					// built below. nearVendor takes the cached vendors, so the next page is stored
					// after them.
					listItems = MasterListNearBy;
					nearVendor = MasterNearBy;
					
					// The values are logged before and after the restore, so logcat shows both the
					// old cursor and the restored one.
					Log.d("is_continue", ""+is_continue);
					Log.d("last_vendor_id", ""+last_vendor_id);
					
					// The cursor comes from the master activity's static fields, last written by a
					// parsed page or by the back-key handler, so paging continues from the stored
					// cursor instead of starting again from the first page.
					is_continue = GaddiCareMasterActivity.is_continue;
					last_vendor_id = GaddiCareMasterActivity.last_vendor_id;

					Log.d("is_continue", ""+is_continue);
					Log.d("last_vendor_id", ""+last_vendor_id);
					
					if (listItems.size() > 0)
					{
						tab_list.setVisibility(View.VISIBLE);
						error.setVisibility(View.GONE);
					}
					else
					{
						tab_list.setVisibility(View.GONE);
						error.setVisibility(View.VISIBLE);
					}	
					
					adapter = new MyPagingAdaper(mContext, R.layout.near_by_list_items,listItems, bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					// Only this unfiltered branch turns paging on, because new pages are appended
					// to the unfiltered lists shown here.
					tab_list.setHasMoreItems(true);
					
					tab_list.setPagingableListener(new PagingListView.Pagingable() 
					{
						@Override
						public void onLoadMoreItems() 
						{
							// Runs when the list reaches its end. If no more pages were reported,
							// it only closes the loading state with no more items.
							if (is_continue)
							{
								// The task is kept in loadnext so that onPause, onDestroyView and
								// onDestroy can cancel it.
								loadnext = new LoadNextVendors();
								loadnext.execute();
							}
							else
							{
								tab_list.onFinishLoading(false, null);
							}
						}
					});
					Log.d("ELSE", "55");
			}
		}
	}

	/**
	 * Fetches the page after last_vendor_id, appends it to nearVendor and listItems, writes both
	 * to the activity cache and rebinds the list with paging still on. It expects those two lists
	 * to hold the earlier pages, as they do after setData's final branch or after GetVendors.
	 */
	public class LoadNextVendors extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Marked as loading on the UI thread before the request, so that if the task is
			// cancelled mid-request the lifecycle methods can close the loading state.
			is_loading = true;
		}

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> nearByData = new ArrayList<NameValuePair>(1);

			nearByData.add(new BasicNameValuePair("latitude", mContext
					.loadLatitude()));
			nearByData.add(new BasicNameValuePair("longitude", mContext
					.loadLongitude()));
			// consumer_id is sent unless the filter has been cleared, the same rule GetVendors
			// uses for the first page.
			if (!GaddiCareMasterActivity.filterCleared) {
				nearByData.add(new BasicNameValuePair("consumer_id",
						mContext.CONSUMER_ID));
			}

			// Unlike the first-page request, this page request also carries the selected service
			// category when one is set.
			if(GaddiCareMasterActivity.service_category_id != 0) {
				nearByData.add(new BasicNameValuePair("vendor_service_type_id",
						String.valueOf(GaddiCareMasterActivity.service_category_id)));
			}

			// The cursor is added only while more pages are reported; without it the request
			// carries location data alone.
			if (is_continue) {
				nearByData.add(new BasicNameValuePair("last_vendor_id",
						last_vendor_id));
			}
			// parseJSON runs the POST on this worker thread. A null result is handled in
			// onPostExecute.
			serviceResult = RestClientPost.parseJSON(
					NetworkConstants.API_NEAR_BY_VENDORS_URL, nearByData);
			Log.d("PAGINATION", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// is_loading is reset first so that the lifecycle methods do not close a load that has
			// already finished.
			is_loading = false;
			// A failed request finishes loading with more items left, so the next scroll asks again.
			if (result == null) {
				tab_list.onFinishLoading(true, null);
			} else {
				try {
					JSONObject jObject = new JSONObject(result);
					// The cursor and continue flag are read and copied to the master activity's
					// static fields before the vendors are parsed, so they change even if a vendor
					// later in the page fails to parse.
					last_vendor_id = jObject.getString("last_vendor_id");

					is_continue = jObject.getBoolean("is_continue");
					GaddiCareMasterActivity.last_vendor_id = last_vendor_id;
					GaddiCareMasterActivity.is_continue = is_continue;
					JSONArray jArray_Vendor = jObject.getJSONArray("data");

					// Each vendor yields a VendorModel, used for filtering and details, and a
					// ListItemModel, used for the row. Both are appended in the same iteration,
					// which keeps the two lists index-matched.
					for (int i = 0; i < jArray_Vendor.length(); i++) {
						JSONObject json_data = jArray_Vendor.getJSONObject(i);
						JSONArray jArrayServiceTypeId = json_data
								.getJSONArray("vendor_service_type_id");
						JSONArray jArrayVehicleTypeId = json_data
								.getJSONArray("vendor_vaehical_type_id");
						JSONArray jArrayBrandTypeId = json_data
								.getJSONArray("vehicle_brand_id");
						JSONArray jArrayProductId = json_data
								.getJSONArray("vehicle_product_id");

						VendorModel model = new VendorModel();
						ListItemModel listItemModel = new ListItemModel();
						model.setVendor_id(json_data.getString("vendor_id"));
						listItemModel.setVendor_id(json_data
								.getString("vendor_id"));
						// serviceTitle
						service_type_id = new ArrayList<String>();
						service_title = new ArrayList<String>();
						// Service ids and titles are read from the same JSON object, so index j of
						// service_type_id and of service_title describe the same service.
						for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
							JSONObject data1 = jArrayServiceTypeId
									.getJSONObject(j);
							service_type_id.add(data1
									.getString("vendor_service_type_id"));
							service_title.add(data1.getString("service_title"));
						}
						model.setService_type_id(service_type_id);
						model.setService_title(service_title);

						// vehicletype
						vendor_service_type_id = new ArrayList<String>();
						vehicle_type_title = new ArrayList<String>();
						// Vehicle-type entries carry their id under the key
						// vendor_service_type_id. This list is what the vehicle filters in
						// fetchData compare with vendor_vaehical_type_id.
						for (int j = 0; j < jArrayVehicleTypeId.length(); j++) {
							JSONObject data1 = jArrayVehicleTypeId
									.getJSONObject(j);
							vendor_service_type_id.add(data1
									.getString("vendor_service_type_id"));
							vehicle_type_title.add(data1
									.getString("vehicle_type_title"));
						}
						model.setVendor_service_type_id(vendor_service_type_id);
						model.setVehicle_type_title(vehicle_type_title);

						// vehicle brand id

						vehicle_brand_id = new ArrayList<String>();
						// The brand ids collected here are what the brand filters compare with
						// MasterFilterBrandId.
						for (int j = 0; j < jArrayBrandTypeId.length(); j++) {
							JSONObject data1 = jArrayBrandTypeId
									.getJSONObject(j);

							vehicle_brand_id.add(data1
									.getString("vehicle_brand_id"));

						}
						model.setVehicle_brand_id(vehicle_brand_id);

						// vehicle product id
						product_id = new ArrayList<String>();
						// The product ids collected here are what the product filters compare with
						// MasterFilterProductId.
						for (int j = 0; j < jArrayProductId.length(); j++) {
							JSONObject data1 = jArrayProductId
									.getJSONObject(j);

							product_id.add(data1
									.getString("vehicle_product_id"));
						}
						model.setVehicle_product_id(product_id);

						model.setVendor_image(json_data
								.getString("vendor_image"));
						listItemModel.setVendor_image(json_data
								.getString("vendor_image"));
						model.setVendor_name(json_data
								.getString("vendor_name"));

						model.setVendor_agency_name(json_data
								.getString("vendor_agency_name"));
						listItemModel.setVendor_agency_name(json_data
								.getString("vendor_agency_name"));

						model.setVendor_email(json_data
								.getString("vendor_email"));

						model.setVendor_contact_number(json_data
								.getString("vendor_contact_number"));

						model.setLand_line_number(json_data
								.getString("land_line_number"));

						model.setVendor_address(json_data
								.getString("vendor_address"));

						model.setVendor_city(json_data.getString("vendor_city"));
						model.setVendor_zipcode(json_data
								.getString("vendor_zipcode"));
						model.setVendor_website(json_data
								.getString("vendor_website"));
						model.setVendor_authorization(json_data
								.getString("vendor_authorization"));
						model.setVendor_24x7(json_data.getString("vendor_24x7"));
						model.setVendor_latitude(json_data
								.getString("vendor_latitude"));
						listItemModel.setVendor_latitude(json_data
								.getString("vendor_latitude"));
						model.setVendor_longitude(json_data
								.getString("vendor_longitude"));
						listItemModel.setVendor_longitude(json_data
								.getString("vendor_longitude"));

						model.setSponsored(json_data.getString("sponsored"));
						model.setAvrage_ratings(json_data
								.getString("avrage_ratings"));
						listItemModel.setAvrage_ratings(json_data
								.getString("avrage_ratings"));

						model.setDistance_in_km(json_data
								.getString("distance_in_km"));
						listItemModel.setDistance_in_km(json_data
								.getString("distance_in_km"));

						// getBoolean throws JSONException when always_open is missing or not a
						// boolean value, which sends the rest of the page to the catch block.
						model.setAlways_open(json_data
								.getBoolean("always_open"));

						// Opening and closing times are kept as text and parsed later by
						// converTime with the HH:mm pattern.
						model.setOpening_time(json_data
								.getString("opening_time"));

						model.setClosing_time(json_data
								.getString("closing_time"));

						model.setDisplay_address(json_data
								.getString("display_address"));
						listItemModel.setDisplay_address(json_data
								.getString("display_address"));

						JSONArray vendor_contact_number = json_data
								.getJSONArray("vendor_contact_number");

						vendor_contact_no = new ArrayList<String>();
						vendor_contact_no.clear();
						// Contact numbers arrive as a plain array of strings, read with
						// getString(j).
						for (int j = 0; j < vendor_contact_number.length(); j++) {

							vendor_contact_no.add(vendor_contact_number
									.getString(j));

						}
						model.setVendor_contact_no(vendor_contact_no);
						listItemModel.setVendor_contact_no(vendor_contact_no);

						JSONArray vendor_land_line_number = json_data
								.getJSONArray("land_line_number");

						vendor_land_line_no = new ArrayList<String>();
						vendor_land_line_no.clear();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {

							vendor_land_line_no.add(vendor_land_line_number
									.getString(j));

						}
						model.setVendor_land_line_no(vendor_land_line_no);
						listItemModel.setVendor_land_line_no(vendor_land_line_no);

						// Ratings arrive as objects. The eight lists filled below are kept
						// parallel, so index j in each describes the same review.
						JSONArray Ratings = json_data.getJSONArray("ratings");

						review_id = new ArrayList<String>();
						ratings_date = new ArrayList<String>();
						vendor_id = new ArrayList<String>();
						consumer_id = new ArrayList<String>();
						comments = new ArrayList<String>();
						ratings = new ArrayList<String>();
						consumer_name = new ArrayList<String>();
						consumer_image = new ArrayList<String>();
						for (int j = 0; j < Ratings.length(); j++) {
							JSONObject data = Ratings.getJSONObject(j);

							review_id.add(data.getString("review_id"));

							ratings_date.add(data
									.getString("ratings_added_date"));

							vendor_id.add(data.getString("vendor_id"));

							consumer_id.add(data.getString("consumer_id"));

							comments.add(data.getString("comments"));

							ratings.add(data.getString("ratings"));
							consumer_name.add(data.getString("consumer_name"));
							consumer_image.add(data.getString("consumer_image"));
						}
						model.setReview_id(review_id);
						model.setRatings_added_date(ratings_date);
						model.setArrayVendor_id(vendor_id);
						model.setConsumer_id(consumer_id);
						model.setComments(comments);
						model.setRatings(ratings);
						model.setConsumer_name(consumer_name);
						model.setConsumer_image(consumer_image);
						// The record and its row are appended together, keeping nearVendor and
						// listItems at the same length.
						nearVendor.add(model);
						listItems.add(listItemModel);
					}
					// The cache is cleared and then rewritten with the accumulated lists, not only
					// this page, so a later LoadFilter filters everything held so far.
					mContext.clearMasterNearBy();
					mContext.storeMasterNearBy(nearVendor);
					mContext.clearListNearBy();
					mContext.storeListNearBy(listItems);
					// Ends the loading state with more items allowed. Whether the next scroll
					// requests again is decided by is_continue in the listener.
					tab_list.onFinishLoading(true, listItems);
					// Scroll state is saved before setAdapter, which would otherwise reset the
					// position, and restored below.
					state = tab_list.onSaveInstanceState();
					adapter = new MyPagingAdaper(mContext,
							R.layout.near_by_list_items, listItems,bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					tab_list.setHasMoreItems(true);
					// A fresh listener is registered with the new adapter so that paging continues
					// from the updated cursor.
					tab_list.setPagingableListener(new PagingListView.Pagingable() {
						public void onLoadMoreItems() {
							if (is_continue) {
								new LoadNextVendors().execute();
							} else {
								tab_list.onFinishLoading(false, null);
							}
						}
					});

					if (state != null) {
						tab_list.onRestoreInstanceState(state);
					}
				} catch (Exception e) {
					tab_list.onFinishLoading(true, null);
					state = tab_list.onSaveInstanceState();
					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {
						public void onLoadMoreItems() {
							if (is_continue) {
								new LoadNextVendors().execute();
							} else {
								tab_list.onFinishLoading(false, null);
							}
						}
					});

					if (state != null) {
						tab_list.onRestoreInstanceState(state);
					}
				}
			}
		}
	}
	/**
	 * Filters and binds the cached lists like LoadFilter, but without the progress bar: fetchData
	 * runs on the worker thread and setData on the UI thread.
	 */
	public class LoadResumeFilter extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (MasterListNearBy.size() > 0) {
				fetchData();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				// Binding errors are printed and ignored, leaving the list as it was.
				setData();

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}
	/**
	 * Orders by average rating, highest first, comparing the numbers. A null rating throws
	 * NullPointerException.
	 */
	public static class MyComparator_ratings implements Comparator<ListItemModel> {

		@Override
		public int compare(ListItemModel lhs, ListItemModel rhs) {
			// Example: for lhs "3.0" and rhs "4.5", Double.compare(4.5, 3.0) is 1, so the 4.5 row
			// sorts first. Non-numeric text throws NumberFormatException, which the callers of
			// setData catch and print.
			return Double.compare(Double.parseDouble(rhs.avrage_ratings), Double.parseDouble(lhs.avrage_ratings));
		}

	}

	/**
	 * Orders by distance, nearest first, comparing the numbers.
	 */
	public static class MyComparator_distance implements Comparator<ListItemModel> {

		@Override
		public int compare(ListItemModel lhs, ListItemModel rhs) {
			// Numeric rather than text order: "10.5" comes after "2.0" here, although as strings
			// "10.5" would sort first. Example: rows at 12.0, 3.4 and 0.9 km end up as 0.9, 3.4,
			// 12.0.
			return Double.compare(Double.parseDouble(lhs.distance_in_km), Double.parseDouble(rhs.distance_in_km));
		}
	}

	/**
	 * Fetches the first page of nearby vendors, fills the lists, caches them and binds the
	 * unfiltered list with paging on. It runs when no rows are cached and from the retry button of
	 * the offline dialog.
	 */
	public class GetVendors extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			// The non-cancelable wait dialog covers the screen until onPostExecute dismisses it.
			showWaitIndicator(true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// First-page request: latitude and longitude, plus consumer_id unless the filter has
			// been cleared. No service category or cursor is sent.
			List<NameValuePair> nearByData = new ArrayList<NameValuePair>(1);
			nearByData.add(new BasicNameValuePair("latitude", mContext
					.loadLatitude()));
			nearByData.add(new BasicNameValuePair("longitude", mContext
					.loadLongitude()));
			if (!GaddiCareMasterActivity.filterCleared) {
				nearByData.add(new BasicNameValuePair("consumer_id",
						mContext.CONSUMER_ID));
			}

			serviceResult = RestClientPost.parseJSON(
					NetworkConstants.API_NEAR_BY_VENDORS_URL, nearByData);
			Log.d("LATITUDE", "" + mContext.loadLatitude());
			Log.d("LONGITUDE", "" + mContext.loadLongitude());
			Log.d("NEARMAIN", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the result is inspected, so a null or unparsable
			// response does not leave it showing.
			showWaitIndicator(false);
			// A null result leaves the lists and the list view unchanged.
			if (result != null) {
				try {

					JSONObject jObject = new JSONObject(result);
					// The cursor and continue flag from this response start paging. Both are
					// mirrored to the master activity's static fields.
					last_vendor_id = jObject.getString("last_vendor_id");
					is_continue = jObject.getBoolean("is_continue");
					GaddiCareMasterActivity.last_vendor_id = last_vendor_id;
					GaddiCareMasterActivity.is_continue = is_continue;
					Log.d("last_vendor_id", "" + last_vendor_id);
					Log.d("is_continue", "" + is_continue);
					JSONArray jArray_Vendor = jObject.getJSONArray("data");

					// Same per-vendor parsing as LoadNextVendors. Rows are appended to whatever
					// nearVendor and listItems already hold.
					for (int i = 0; i < jArray_Vendor.length(); i++) {
						VendorModel model = null;
						ListItemModel listItemModel = null;
						JSONObject json_data = jArray_Vendor.getJSONObject(i);
						JSONArray jArrayServiceTypeId = json_data
								.getJSONArray("vendor_service_type_id");
						JSONArray jArrayVehicleTypeId = json_data
								.getJSONArray("vendor_vaehical_type_id");
						JSONArray jArrayBrandTypeId = json_data
								.getJSONArray("vehicle_brand_id");
						JSONArray jArrayProductId = json_data
								.getJSONArray("vehicle_product_id");
						model = new VendorModel();
						listItemModel = new ListItemModel();
						model.setVendor_id(json_data.getString("vendor_id"));
						listItemModel.setVendor_id(json_data
								.getString("vendor_id"));
						service_type_id = new ArrayList<String>();
						service_title = new ArrayList<String>();

						for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
							JSONObject data1 = jArrayServiceTypeId
									.getJSONObject(j);
							service_type_id.add(data1
									.getString("vendor_service_type_id"));
							service_title.add(data1.getString("service_title"));
						}
						model.setService_type_id(service_type_id);
						model.setService_title(service_title);

						vendor_service_type_id = new ArrayList<String>();
						vehicle_type_title = new ArrayList<String>();
						for (int j = 0; j < jArrayVehicleTypeId.length(); j++) {
							JSONObject data1 = jArrayVehicleTypeId
									.getJSONObject(j);
							vendor_service_type_id.add(data1
									.getString("vendor_service_type_id"));
							vehicle_type_title.add(data1
									.getString("vehicle_type_title"));
						}
						model.setVendor_service_type_id(vendor_service_type_id);
						model.setVehicle_type_title(vehicle_type_title);

						vehicle_brand_id = new ArrayList<String>();
						for (int j = 0; j < jArrayBrandTypeId.length(); j++) {
							JSONObject data1 = jArrayBrandTypeId
									.getJSONObject(j);
							vehicle_brand_id.add(data1
									.getString("vehicle_brand_id"));

						}
						model.setVehicle_brand_id(vehicle_brand_id);
						product_id = new ArrayList<String>();

						for (int j = 0; j < jArrayProductId.length(); j++) {
							JSONObject data1 = jArrayProductId.getJSONObject(j);
							product_id.add(data1
									.getString("vehicle_product_id"));

						}
						model.setVehicle_product_id(product_id);

						model.setVendor_image(json_data
								.getString("vendor_image"));
						listItemModel.setVendor_image(json_data
								.getString("vendor_image"));
						model.setVendor_name(json_data
								.getString("vendor_name"));
						model.setVendor_agency_name(json_data
								.getString("vendor_agency_name"));
						listItemModel.setVendor_agency_name(json_data
								.getString("vendor_agency_name"));
						model.setVendor_email(json_data
								.getString("vendor_email"));
						model.setVendor_contact_number(json_data
								.getString("vendor_contact_number"));
						model.setLand_line_number(json_data
								.getString("land_line_number"));
						model.setVendor_address(json_data
								.getString("vendor_address"));
						model.setVendor_city(json_data
								.getString("vendor_city"));
						model.setVendor_zipcode(json_data
								.getString("vendor_zipcode"));
						model.setVendor_website(json_data
								.getString("vendor_website"));
						model.setVendor_authorization(json_data
								.getString("vendor_authorization"));
						model.setVendor_24x7(json_data.getString("vendor_24x7"));
						model.setVendor_latitude(json_data
								.getString("vendor_latitude"));
						listItemModel.setVendor_latitude(json_data
								.getString("vendor_latitude"));
						model.setVendor_longitude(json_data
								.getString("vendor_longitude"));
						listItemModel.setVendor_longitude(json_data
								.getString("vendor_longitude"));
						model.setSponsored(json_data.getString("sponsored"));
						model.setAvrage_ratings(json_data
								.getString("avrage_ratings"));
						listItemModel.setAvrage_ratings(json_data
								.getString("avrage_ratings"));
						model.setDistance_in_km(json_data
								.getString("distance_in_km"));
						listItemModel.setDistance_in_km(json_data
								.getString("distance_in_km"));

						model.setAlways_open(json_data
								.getBoolean("always_open"));
						model.setOpening_time(json_data
								.getString("opening_time"));
						model.setClosing_time(json_data
								.getString("closing_time"));
						model.setDisplay_address(json_data
								.getString("display_address"));
						listItemModel.setDisplay_address(json_data
								.getString("display_address"));

						JSONArray vendor_contact_number = json_data
								.getJSONArray("vendor_contact_number");
						vendor_contact_no = new ArrayList<String>();
						vendor_contact_no.clear();
						for (int j = 0; j < vendor_contact_number.length(); j++) {
							final String String = vendor_contact_number
									.getString(j);
							vendor_contact_no.add(String);
						}
						model.setVendor_contact_no(vendor_contact_no);
						listItemModel.setVendor_contact_no(vendor_contact_no);

						JSONArray vendor_land_line_number = json_data
								.getJSONArray("land_line_number");
						vendor_land_line_no = new ArrayList<String>();
						vendor_land_line_no.clear();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {
							final String String = vendor_land_line_number
									.getString(j);
							vendor_land_line_no.add(String);
						}
						model.setVendor_land_line_no(vendor_land_line_no);
						listItemModel.setVendor_land_line_no(vendor_land_line_no);

						JSONArray Ratings = json_data.getJSONArray("ratings");
						review_id = new ArrayList<String>();
						ratings_date = new ArrayList<String>();
						vendor_id = new ArrayList<String>();
						consumer_id = new ArrayList<String>();
						comments = new ArrayList<String>();
						ratings = new ArrayList<String>();
						consumer_name = new ArrayList<String>();
						consumer_image = new ArrayList<String>();
						for (int j = 0; j < Ratings.length(); j++) {
							JSONObject data = Ratings.getJSONObject(j);
							review_id.add(data.getString("review_id"));
							ratings_date.add(data
									.getString("ratings_added_date"));
							vendor_id.add(data.getString("vendor_id"));
							consumer_id.add(data.getString("consumer_id"));
							comments.add(data.getString("comments"));
							ratings.add(data.getString("ratings"));
							consumer_name.add(data.getString("consumer_name"));
							consumer_image.add(data.getString("consumer_image"));

						}
						model.setReview_id(review_id);
						model.setRatings_added_date(ratings_date);
						model.setArrayVendor_id(vendor_id);
						model.setConsumer_id(consumer_id);
						model.setComments(comments);
						model.setRatings(ratings);
						model.setConsumer_name(consumer_name);
						model.setConsumer_image(consumer_image);
						// Record and row are appended in the same iteration, so index i still
						// pairs them when fetchData later filters the cache.
						nearVendor.add(model);
						listItems.add(listItemModel);

					}

					mContext.clearMasterNearBy();// clear all pre data before
													// adding new vendor data

					mContext.storeMasterNearBy(nearVendor);

					// The row cache is replaced right after the record cache, so both stores hold
					// lists from the same parse.
					mContext.clearListNearBy();
					mContext.storeListNearBy(listItems);
					// Mode is set before the adapter below reads the bundle.
					bundle.putString("Mode", "NEAR");
					// These read back the static values just written from the same response, so
					// the local values do not change here.
					is_continue = GaddiCareMasterActivity.is_continue;
					last_vendor_id = GaddiCareMasterActivity.last_vendor_id;
					adapter = new MyPagingAdaper(
							mContext,
							R.layout.near_by_list_items,
							listItems,
							bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					// Paging is on because this list is the unfiltered server order, which
					// LoadNextVendors extends.
					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {

						@Override
						public void onLoadMoreItems() {
							if (is_continue) {
								// The task is kept in loadnext so that the lifecycle methods can
								// cancel it.
								loadnext = new LoadNextVendors();
								loadnext.execute();
							} else {
								tab_list.onFinishLoading(false, null);

							}
						}
					});

				}// try
				catch (Exception e) {
					// parsing failed: keep the current list and still allow paging
					showWaitIndicator(false);
					// On a parse failure, loading ends with more items allowed, and the scroll
					// position is restored around re-registering the listener so that a later
					// scroll can request the next page.
					tab_list.onFinishLoading(true, listItems);
					state = tab_list.onSaveInstanceState();
					tab_list.setHasMoreItems(true);
					tab_list.setPagingableListener(new PagingListView.Pagingable() {

						@Override
						public void onLoadMoreItems() {
							if (is_continue) {
								new LoadNextVendors().execute();
							} else {
								tab_list.onFinishLoading(false, null);

							}
						}
					});
					if (state != null) {
						tab_list.onRestoreInstanceState(state);
					}
				}

			}// if ends

		}// end post execute

	}

}
