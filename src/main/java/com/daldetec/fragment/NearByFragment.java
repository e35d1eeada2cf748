package com.daldetec.fragment;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.MyPagingAdaper;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Nearby-vendor list screen: loads the cached list, starts the vendor fetch
 * when needed, and wires up the filter button.
 */
public class NearByFragment extends GaddiCareMasterFragment {

    GaddiCareMainActivity mContext;
    static int version_val = 1;
    private DatabaseHelper mDbHelper;
    private DatabaseHelper dbAdapters;
    Typeface font;
    ArrayList<VendorModel> nearVendor = new ArrayList<VendorModel>();
    ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
    ArrayList<VendorModel> MasterNearBy = new ArrayList<VendorModel>();
    ArrayList<ListItemModel> MasterListNearBy = new ArrayList<ListItemModel>();
    ImageButton filter_image_button;
    String mode;
    Bundle bundle;
    PagingListView tab_list;
    ProgressDialog mProgressDialog;
    private RelativeLayout coreLayout;
    LinearLayout error;
    private ProgressBar pb;
    MyPagingAdaper adapter;
    protected Handler handler;
    private String last_vendor_id;
    private LoadNextVendors loadnext;
    int pastVisiblesItems;
    private String serviceResult;
    private Parcelable state;
    int totalItemCount;
    int visibleItemCount;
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
    private boolean is_continue = true;
    private boolean loading = true;
    private boolean is_loading = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The flag is set only once a view exists, before any task starts, so later visibility
            // changes never start a second load.
            if (!GaddiCareMasterActivity.isNearLoaded) {
                // Before onCreateView has run there is no view, so nothing loads here and
                // isInternet has not yet been set.
                View view = getView();
                if (view != null) {
                    GaddiCareMasterActivity.isNearLoaded = true;
                    // If the activity returns null, MasterListNearBy keeps its current contents
                    // (empty at first), so the size check below never sees null.
                    if (mContext.loadListNearBy() != null) {
                        MasterListNearBy = new ArrayList<ListItemModel>();
                        MasterListNearBy = mContext.loadListNearBy();
                    }
                    // A non-empty cached list is rebuilt locally with no network call. An empty
                    // one is fetched only when online; otherwise the user gets an alert.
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
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = (GaddiCareMainActivity) getActivity();
        mDbHelper = new DatabaseHelper(mContext, "Database.sqlite",
                null, version_val);
        dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
        try {
            dbAdapters.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mContext.isFrome("NEAR");
        font = Typeface.createFromAsset(mContext.getAssets(),
                "MyriadPro-Regular.otf");
        getMasterActivity().showToolBar();
        getMasterActivity().showTopBar();
        getMasterActivity().showFooterLayout();
        getMasterActivity().hideTitle();
        View root = inflater.inflate(R.layout.near_by_fragment, container,
                false);
        // Connectivity is read once, when the view is created; both load paths use this value.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());
        mode = "NEAR";
        bundle = new Bundle();

        try {
            // Analytics runs only when online. The catch keeps a tracking failure from stopping
            // view creation.
            if (isInternet) {
                GoogleAnalytics googleanalytics = GoogleAnalytics
                        .getInstance(mContext);
                googleanalytics.setLocalDispatchPeriod(15);
                DaldeTecApplication.getInstance().trackScreenView(
                        "Near By Listing Screen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init runs before either load path, so the views are bound before any task touches them.
        init(root);
        // Already loaded once: show the cached list, or fetch it again if empty
        if (GaddiCareMasterActivity.isNearLoaded) {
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

    private void init(View root) {
        filter_image_button = (ImageButton) root
                .findViewById(R.id.filter_image_button);
        tab_list = (PagingListView) root.findViewById(R.id.tab_list);
        error = (LinearLayout) root.findViewById(R.id.layout_error);
        coreLayout = (RelativeLayout) root.findViewById(R.id.core_layout);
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
        // This replaces the "NEAR" assigned in onCreateView with the activity's value.
        mode = mContext.getFrome();
    }

    // Builds the list from the cached vendors and shows it
    public class LoadFilter extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // This repeats the callers' non-empty check, so fetchData only ever runs on a
            // populated list, off the UI thread.
            if (MasterListNearBy.size() > 0) {
                fetchData();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void set) {
            super.onPostExecute(set);
            // The bar is hidden before setData, after it and in the catch, so it is gone even if
            // setData throws. Any such exception is only printed.
            pb.setVisibility(View.GONE);
            try {
                setData();
                pb.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                pb.setVisibility(View.GONE);
            }

        }
    }

}
