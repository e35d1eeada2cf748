/*
 * Adapter for a list of nearby vendors. Each row shows the name, address, distance, image and a
 * five-star rating, plus a favourite toggle stored in a bookmark table through DatabaseHelper. The
 * constructor loads all bookmarks once into tempDatabase, and getView matches each row's vendor id
 * against that snapshot. The favourite handlers write to the database and reload the snapshot. Row
 * and location clicks log an analytics event when online, then run an AsyncTask that builds a
 * Bundle from the activity's master vendor list and swaps in a details or map fragment, with a
 * spinner shown meanwhile. ValueFilter narrows mDataset by agency name and keeps the unfiltered
 * list in mStringFilterList.
 */
package com.daldetec.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.fragment.GoogleMapFragment;
import com.daldetec.fragment.NearByDetailsFragment;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.UserPreferences;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The constructor passes no list to ArrayAdapter, so the superclass's own storage stays empty.
 * Every count, item and sort override therefore reads mDataset.
 */
public class MyPagingAdaper extends ArrayAdapter<ListItemModel> implements
        Filterable {

    /**
     * The rows currently shown. It starts as the caller's list and is replaced by the list object
     * each filter run publishes.
     */
    private ArrayList<ListItemModel> mDataset;
    private GaddiCareMainActivity mContext;
    ProgressDialog mProgressDialog;
    private Typeface font;
    /**
     * Snapshot of bookmarked rows from Select_Bookmark. A row shows the filled favourite icon when
     * any entry here has the same vendor id, ignoring case.
     */
    private ArrayList<ListItemModel> tempDatabase = new ArrayList<ListItemModel>();
    Bundle bundle;
    String Mode;
    private DatabaseHelper mDbHelper;
    /**
     * Unfiltered source for ValueFilter. The constructor assigns the same list object as mDataset,
     * so until a filter publishes, sorting or clearing one also changes the other and the caller's
     * list.
     */
    private ArrayList<ListItemModel> mStringFilterList = new ArrayList<ListItemModel>();
    ValueFilter valueFilter;
    /**
     * Static, so every adapter instance passes the same database version to DatabaseHelper.
     */
    static int version_val = 1;

    private Calendar calendar;

    /**
     * This and currentTime are formatted once in the constructor. Every analytics event this
     * adapter sends carries the construction time, not the click time.
     */
    private String currentDate;

    private String currentTime;
    private DatabaseHelper dbAdapters;

    /**
     * Reloaded from the activity on each getData call, so it reflects the activity's list at click
     * time.
     */
    private ArrayList<VendorModel> MasterNearBy = new ArrayList<VendorModel>();

    /**
     * Index of the number last chosen in the dial dialog. It is kept between dialogs, so the next
     * dialog preselects the same position.
     */
    int dialSelected = 0;

    /**
     * Rounds to at most two decimals and drops trailing zeros, e.g. "3.456" shows as 3.46 and
     * "2.50" as 2.5.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Sampled once in the constructor. Analytics events are sent only if the device was connected
     * when the adapter was built.
     */
    private boolean isInternet;

    public MyPagingAdaper(GaddiCareMainActivity context, int resource,
                          ArrayList<ListItemModel> myDataset, Bundle b) {
        // No list is handed to ArrayAdapter here, which is why getCount, getItem and sort are
        // overridden.
        super(context, resource);
        this.mDataset = myDataset;
        mStringFilterList = myDataset;
        mContext = context;
        this.bundle = b;
        font = Typeface.createFromAsset(mContext.getAssets(),
                "MyriadPro-Regular.otf");

        // Without a bundle, Mode stays null, and getData then stores a null "Mode" in every
        // details Bundle.
        if (this.bundle != null) {
            Mode = this.bundle.getString("Mode");
        }

        mDbHelper = new DatabaseHelper(mContext, "Database.sqlite", null,
                version_val);

        // The shared instance from getDBAdapterInstance is the one used for all bookmark reads and
        // writes. An IOException from createDataBase is only printed, and construction continues
        // to openDataBase.
        dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);

        try {
            dbAdapters.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Each database access in this class follows the same open, single operation, close
        // pattern.
        dbAdapters.openDataBase();
        this.tempDatabase = dbAdapters.Select_Bookmark();
        dbAdapters.close();

        isInternet = GaddiCareMainActivity.isNetConnected(mContext);
        calendar = Calendar.getInstance(Locale.getDefault());

        // Day-month-year with dashes; the time below uses a 24-hour clock. Both use the device's
        // default locale through the calendar.
        currentDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar
                .getTime());

        currentTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());


    }

    /**
     * One ValueFilter is created lazily and reused for every filter request.
     */
    @Override
    public Filter getFilter() {

        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    /**
     * Sorts mDataset in place, not ArrayAdapter's internal (empty) list, then redraws. When no
     * filter is active this also reorders mStringFilterList, since both are the same object.
     */
    @Override
    public void sort(Comparator<? super ListItemModel> comparator) {
        Collections.sort(mDataset, comparator);
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when mDataset is null, e.g. when the constructor received a null list.
     */
    @Override
    public int getCount() {
        return mDataset != null ? mDataset.size() : 0;
    }

    @Override
    public ListItemModel getItem(int position) {
        return mDataset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever filtering or sorting
        // moves it.
        return position;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row. careRatings holds the
     * rating text of the vendor last bound to the row.
     */
    static class ViewHolder {
        private TextView care_name;
        private TextView care_location;
        private TextView care_distance;
        private LinearLayout location;
        private ImageButton care_call;
        private ImageButton care_current_location;
        private ImageView imageView;
        private String careRatings;
        private LinearLayout ll_parent;
        private LinearLayout ll_share;
        private ImageButton care_share;
        private ImageButton star1, star2, star3, star4, star5;
        private LinearLayout ll_fevourite_empty;
        private LinearLayout ll_fevourite_fill;
        private ImageButton care_fevourite_empty;
        private ImageButton care_fevourite_fill;
    }

    /**
     * All binding runs inside one try block. An exception part-way is printed, and the view is
     * returned with only the earlier steps applied, or null if inflation itself failed.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View v = null;

        try {
            ViewHolder mViewHolder = null;

            // A recycled row reuses the holder stored in its tag, so every visual state below must
            // be set explicitly for each bind.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.near_by_list_items, parent, false);

                mViewHolder = getHolder(position, v, parent);
                v.setTag(mViewHolder);

            } else {
                v = convertView;
                mViewHolder = (ViewHolder) v.getTag();

            }

            final ListItemModel data = mDataset.get(position);

            // A null item leaves a recycled row showing its previous vendor.
            if (data != null) {

                mViewHolder.care_name.setTypeface(font);
                mViewHolder.care_distance.setTypeface(font);
                mViewHolder.care_location.setTypeface(font);

                mViewHolder.care_name.setText(data.getVendor_agency_name());
                mViewHolder.care_location.setText(data
                        .getDisplay_address());


                // The distance string is parsed as a double, e.g. "3.456" becomes "3.46 km".
                // Non-numeric text throws, and the outer catch then skips everything below,
                // including the click handlers.
                mViewHolder.care_distance.setText(df.format(Double.parseDouble(data.getDistance_in_km()))+ " km");

                // toString on a null rating throws and is caught by the outer handler, leaving the
                // row only partly bound.
                mViewHolder.careRatings = data.getAvrage_ratings().toString();

                // Glide loads the image URL with spaces encoded as %20, scaled to 100x100, and
                // shows the noimage drawable until loading finishes.
                Glide.with(mContext)
                        .load(data.getVendor_image().replace(" ", "%20"))
                        .override(100, 100)

                        .placeholder(R.drawable.noimage)
                        .into(mViewHolder.imageView);

                // Mobile numbers come first, then landlines, each trimmed. With two mobiles and
                // one landline, indices 0 and 1 are mobiles and 2 is the landline in the dial
                // dialog.
                final ArrayList<String> contact_no = data
                        .getVendor_contact_no();
                ArrayList<String> landline_no = data.getVendor_land_line_no();

                ArrayList<String> merge = new ArrayList<String>();

                for (int i = 0; i < contact_no.size(); i++) {
                    merge.add(contact_no.get(i).trim());
                }

                for (int i = 0; i < landline_no.size(); i++) {
                    merge.add(landline_no.get(i).trim());
                }

                final CharSequence[] dialList = new CharSequence[merge.size()];

                for (int i = 0; i < merge.size(); i++) {
                    dialList[i] = merge.get(i);
                }

                // Resets to the empty icon first because a recycled row may still show the filled
                // state of another vendor.
                mViewHolder.ll_fevourite_empty.setVisibility(View.VISIBLE);
                mViewHolder.ll_fevourite_fill.setVisibility(View.GONE);

                for (int j = 0; j < tempDatabase.size(); j++) {
                    if (tempDatabase.size() > 0
                            && tempDatabase
                            .get(j)
                            .getVendor_id()
                            .equalsIgnoreCase(data.getVendor_id())) {
                        mViewHolder.ll_fevourite_empty.setVisibility(View.GONE);
                        mViewHolder.ll_fevourite_fill
                                .setVisibility(View.VISIBLE);
                    }

                }

                // A final copy of the holder, so the click listeners below can change this row's
                // icons.
                final ViewHolder holder = mViewHolder;

                // click to fill fevourite

                mViewHolder.care_fevourite_empty
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // The add path inserts only when allReadyExistBookmark returns
                                // "temp", compared ignoring case. Any other value skips the insert
                                // and leaves the icons unchanged.
                                String care_id = data.getVendor_id();
                                dbAdapters.openDataBase();
                                String count = dbAdapters
                                        .allReadyExistBookmark(care_id);
                                dbAdapters.close();
                                if (count
                                        .equalsIgnoreCase("temp")) {

                                    dbAdapters.openDataBase();
                                    dbAdapters.Insert_Bookmark(data);
                                    dbAdapters.close();
                                    // After inserting, all bookmarks are re-read so later binds
                                    // see the new entry. The icon flips only if the vendor id is
                                    // now found in the reloaded list.
                                    tempDatabase.clear();
                                    dbAdapters.openDataBase();
                                    tempDatabase = dbAdapters.Select_Bookmark();
                                    dbAdapters.close();
                                    for (int j = 0; j < tempDatabase.size(); j++) {
                                        if (tempDatabase
                                                .get(j)
                                                .getVendor_id()
                                                .equalsIgnoreCase(
                                                        data.getVendor_id())) {
                                            holder.ll_fevourite_empty
                                                    .setVisibility(View.GONE);
                                            holder.ll_fevourite_fill
                                                    .setVisibility(View.VISIBLE);
                                        }

                                    }
                                }
                            }
                        });

                // click to remove fevourite

                mViewHolder.care_fevourite_fill
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String care_id = data.getVendor_id();
                                dbAdapters.openDataBase();
                                String count = dbAdapters
                                        .allReadyExistBookmark(care_id);
                                dbAdapters.close();

                                // The remove path runs when the result is anything other than
                                // "temp". It deletes by vendor id, reloads the snapshot in the
                                // same open session and shows the empty icon.
                                if (!count
                                        .equalsIgnoreCase("temp")) {

                                    dbAdapters.openDataBase();
                                    dbAdapters.deleteRowBookmark(String
                                            .valueOf(care_id));
                                    tempDatabase = dbAdapters.Select_Bookmark();
                                    dbAdapters.close();
                                    holder.ll_fevourite_fill
                                            .setVisibility(View.GONE);
                                    holder.ll_fevourite_empty
                                            .setVisibility(View.VISIBLE);
                                }

                            }
                        });

                // Any exception while building the analytics event, such as a missing stored
                // login, is printed and ignored, so the dial step below still runs.
                mViewHolder.care_call.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            if (isInternet) {
                                // Sets how often, in seconds, Google Analytics dispatches queued
                                // hits.
                                GoogleAnalytics.getInstance(mContext)
                                        .setLocalDispatchPeriod(15);

                                // Event label combining the stored login's id and name with the
                                // constructor-time date and time and this row's vendor.
                                String sendData = "UserID :"
                                        + UserPreferences.getStoredLoginDetails(
                                        mContext).getConsumer_id()
                                        .trim()
                                        + " Username :"
                                        + UserPreferences.getStoredLoginDetails(
                                        mContext).getFirstname()
                                        + " "
                                        + UserPreferences.getStoredLoginDetails(
                                        mContext).getLastname()
                                        + " Time :"
                                        + currentTime
                                        + " Date :"
                                        + currentDate
                                        + " VendorID :"
                                        + data.getVendor_id()
                                        + " Vendor name :"
                                        + data.getVendor_agency_name();

                                DaldeTecApplication.getInstance().trackEvent(
                                        "Vendor", "Vendor Detail Dialed By User",
                                        sendData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // The dialog opens only when the merged mobile and landline list has at
                        // least one entry.
                        if (dialList.length > 0) {
                            Dialog dialog = DialDialog(dialList);
                            dialog.show();
                        } else {
                            ToastUtil.showShortToastMessage(mContext,
                                    "No Contact Number Found");
                        }
                    }
                });

                // The share button and its surrounding layout both call the activity's share
                // helper, so a tap on either area behaves the same.
                mViewHolder.care_share.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        GaddiCareMainActivity.share(mContext);

                    }
                });

                mViewHolder.ll_share.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        GaddiCareMainActivity.share(mContext);

                    }
                });

                // The rating is parsed as a float and truncated, so "3.7" lights three stars. A
                // value outside 0 to 5 matches no branch, and the row keeps its previous star
                // backgrounds.
                if (mViewHolder.careRatings != null) {
                    float temp = Float
                            .parseFloat(String.valueOf(mViewHolder.careRatings));

                    int rate = (int) temp;

                    if (rate == 0) {

                        mViewHolder.star1
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star2
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star3
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star4
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star5
                                .setBackgroundResource(R.drawable.ic_action_star_empty);

                    } else if (rate == 1) {

                        mViewHolder.star1
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star2
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star3
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star4
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star5
                                .setBackgroundResource(R.drawable.ic_action_star_empty);

                    } else if (rate == 2) {

                        mViewHolder.star1
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star2
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star3
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star4
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star5
                                .setBackgroundResource(R.drawable.ic_action_star_empty);

                    } else if (rate == 3) {

                        mViewHolder.star1
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star2
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star3
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star4
                                .setBackgroundResource(R.drawable.ic_action_star_empty);
                        mViewHolder.star5
                                .setBackgroundResource(R.drawable.ic_action_star_empty);

                    } else if (rate == 4) {

                        mViewHolder.star1
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star2
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star3
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star4
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star5
                                .setBackgroundResource(R.drawable.ic_action_star_empty);

                    } else if (rate == 5) {

                        mViewHolder.star1
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star2
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star3
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star4
                                .setBackgroundResource(R.drawable.ic_action_star);
                        mViewHolder.star5
                                .setBackgroundResource(R.drawable.ic_action_star);

                    }

                }

                // Tapping the row body logs a "checked" event when online, then opens the details
                // fragment through the background task.
                mViewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            if (isInternet) {
                                GoogleAnalytics.getInstance(mContext)
                                        .setLocalDispatchPeriod(15);

                                String sendData = "UserID :"
                                        + UserPreferences.getStoredLoginDetails(
                                        mContext).getConsumer_id()
                                        .trim()
                                        + " Username :"
                                        + UserPreferences.getStoredLoginDetails(
                                        mContext).getFirstname()
                                        + " "
                                        + UserPreferences.getStoredLoginDetails(
                                        mContext).getLastname()
                                        + " Time :"
                                        + currentTime
                                        + " Date :"
                                        + currentDate
                                        + " VendorID :"
                                        + data.getVendor_id()
                                        + " Vendor name :"
                                        + data.getVendor_agency_name();

                                DaldeTecApplication.getInstance().trackEvent(
                                        "Vendor", "Vendor Detail Checked By User",
                                        sendData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                        // A new task instance is required on every click, because an AsyncTask can
                        // be executed only once.
                        new getAsyBundleNearByDetailsFragment().execute(data);

                    }
                });

                // The location layout and the current-location button both open the map fragment
                // for this vendor.
                mViewHolder.location
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                new getAsyBundleGoogleMapFragment()
                                        .execute(data);
                            }
                        });

                mViewHolder.care_current_location
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                new getAsyBundleGoogleMapFragment()
                                        .execute(data);
                            }
                        });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Shorthand for the two-argument form with an empty message.
     */
    public void showWaitIndicator(boolean state) {
        showWaitIndicator(state, "");
    }

    /**
     * Each call with true dismisses any dialog still showing, then builds and shows a new one in
     * mProgressDialog. It cannot be cancelled by the user, so it stays up until
     * showWaitIndicator(false) is called. The message argument is not applied to the dialog.
     */
    public void showWaitIndicator(boolean state, String message) {

        try {

            if (state) {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                mProgressDialog = new ProgressDialog(mContext,
                        R.style.TransparentProgressDialog);
                mProgressDialog.setIndeterminateDrawable(mContext
                        .getResources().getDrawable(R.drawable.progressbar));
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } else if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every child view once for a freshly inflated row. An id missing from
     * near_by_list_items leaves its field null, and the resulting exception in getView is
     * swallowed.
     */
    private ViewHolder getHolder(int position, View v, ViewGroup parent) {

        ViewHolder mViewHolder = new ViewHolder();

        mViewHolder.care_name = (TextView) v.findViewById(R.id.care_name);
        mViewHolder.care_location = (TextView) v
                .findViewById(R.id.care_location);
        mViewHolder.care_call = (ImageButton) v.findViewById(R.id.care_call);
        mViewHolder.care_distance = (TextView) v
                .findViewById(R.id.care_distance);
        mViewHolder.location = (LinearLayout) v.findViewById(R.id.ll_location);
        mViewHolder.care_current_location = (ImageButton) v
                .findViewById(R.id.care_current_location);
        mViewHolder.imageView = (ImageView) v.findViewById(R.id.image_care);
        mViewHolder.ll_parent = (LinearLayout) v
                .findViewById(R.id.ll_near_list_item);
        mViewHolder.ll_share = (LinearLayout) v
                .findViewById(R.id.ll_care_share);
        mViewHolder.care_share = (ImageButton) v.findViewById(R.id.care_share);
        mViewHolder.star1 = (ImageButton) v.findViewById(R.id.care_star1);
        mViewHolder.star2 = (ImageButton) v.findViewById(R.id.care_star2);
        mViewHolder.star3 = (ImageButton) v.findViewById(R.id.care_star3);
        mViewHolder.star4 = (ImageButton) v.findViewById(R.id.care_star4);
        mViewHolder.star5 = (ImageButton) v.findViewById(R.id.care_star5);

        mViewHolder.ll_fevourite_empty = (LinearLayout) v
                .findViewById(R.id.ll_care_fevourite_empty);
        mViewHolder.ll_fevourite_fill = (LinearLayout) v
                .findViewById(R.id.ll_care_fevourite_fill);
        mViewHolder.care_fevourite_empty = (ImageButton) v
                .findViewById(R.id.care_fevourite_empty);
        mViewHolder.care_fevourite_fill = (ImageButton) v
                .findViewById(R.id.care_fevourite_fill);

        return mViewHolder;
    }

    /**
     * Called from doInBackground, so it runs off the UI thread. It returns the first vendor in
     * loadMasterNearBy whose id matches ignoring case. With no match it returns an empty, non-null
     * Bundle, so the caller still opens its fragment without vendor arguments.
     */
    private Bundle getData(ListItemModel listItem) {

        Bundle b = new Bundle();

        MasterNearBy = mContext.loadMasterNearBy();
        if (MasterNearBy.size() > 0) {

            for (int i = 0; i < MasterNearBy.size(); i++) {
                if (listItem.getVendor_id().equalsIgnoreCase(
                        MasterNearBy.get(i).getVendor_id())) {
                    VendorModel data = new VendorModel();
                    data = MasterNearBy.get(i);

                    // These keys are what the details and map fragments receive. The display
                    // address is stored under both CARE_DISPLAY_LOCATION and display_address.
                    b.putString("CARE_ID", data.getVendor_id());
                    b.putString("CARE_IMAGE", data.getVendor_image());
                    b.putString("CARE_NAME", data.getVendor_agency_name());
                    b.putString("CARE_NO", data.getVendor_contact_number());
                    b.putString("CARE_LOCATION", data.getVendor_city());
                    b.putString("CARE_DISPLAY_LOCATION",
                            data
                                    .getDisplay_address());
                    b.putString("CARE_RATING", data.getAvrage_ratings());
                    b.putString("CARE_WEBSITE", data.getVendor_website());
                    b.putString("CARE_DISTANCE", data.getDistance_in_km());
                    b.putString("CARE_ADDRESS", data.getVendor_address());
                    b.putString("CARE_LONGITUDE", data.getVendor_longitude());
                    b.putString("CARE_LATITUDE", data.getVendor_latitude());
                    b.putStringArrayList("CARE_USER_NAME",
                            data.getConsumer_name());
                    b.putStringArrayList("CARE_USER_RATED", data.getRatings());
                    b.putStringArrayList("CARE_USER_RATINGS_TEXT",
                            data.getComments());
                    b.putStringArrayList("CARE_CONTACT_NO",
                            data.getVendor_contact_no());
                    b.putStringArrayList("CARE_LANDLINE_NO",
                            data.getVendor_land_line_no());
                    b.putStringArrayList("RATINGS_ADDED_DATE",
                            data.getRatings_added_date());
                    b.putStringArrayList("CONSUMER_IMAGE",
                            data.getConsumer_image());
                    b.putStringArrayList("CARE_SERVICES", data.getService_title());
                    b.putString("display_address", data.getDisplay_address());
                    b.putBoolean("always_open", data.getAlways_open());
                    b.putString("opening_time", data.getOpening_time());
                    b.putString("closing_time", data.getClosing_time());
                    // Passes on the Mode read from the adapter's construction bundle, which may be
                    // null.
                    b.putString("Mode", Mode);

                    return b;
                }
            }
        }

        return b;
    }

    /**
     * Tapping a list item only records its index. The call starts only when Ok is pressed, and
     * Cancel just dismisses the dialog.
     */
    public Dialog DialDialog(final CharSequence[] dialList) {

        // a selection left over from a longer list must not point past this one
        if (dialSelected >= dialList.length) {
            dialSelected = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Select Number to Dial")
                .setSingleChoiceItems(dialList, dialSelected,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialSelected = which;

                            }
                        })
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Reads dialSelected when Ok is pressed, so without a tap the
                                // preselected index is dialed. Example: after a previous choice of
                                // 1 on a list of three, a new list of two preselects and dials
                                // index 1.
                                String number = dialList[dialSelected]
                                        .toString();

                                // ACTION_CALL dials immediately and needs the app to hold the
                                // Android call-phone permission.
                                Intent callIntent = new Intent(
                                        Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:"
                                        + number.trim()));
                                mContext.startActivity(callIntent);

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });

        return builder.create();
    }

    /**
     * onPreExecute shows the spinner on the UI thread, doInBackground builds the Bundle through
     * getData, and onPostExecute opens the map fragment. The spinner is hidden whether that step
     * succeeds or throws.
     */
    public class getAsyBundleGoogleMapFragment extends
            AsyncTask<ListItemModel, Void, Bundle> {

        @Override
        protected void onPreExecute() {

            showWaitIndicator(true);
            super.onPreExecute();
        }

        @Override
        protected Bundle doInBackground(ListItemModel... params) {
            ListItemModel model = params[0];

            Bundle bundle = getData(model);

            return bundle;
        }

        @Override
        protected void onPostExecute(Bundle result) {

            super.onPostExecute(result);
            try {

                if (result != null) {
                    Fragment details = new GoogleMapFragment();
                    // Marks the Bundle so the receiving fragment can tell it was opened from this
                    // list's map action.
                    result.putString("Clicked", "MAPFRAGMENT");
                    details.setArguments(result);

                    mContext.ReplaceFragement(details);
                }
                showWaitIndicator(false);

            } catch (Exception e) {
                e.printStackTrace();
                showWaitIndicator(false);
            }
        }
    }

    /**
     * Same flow as the map task, but opens NearByDetailsFragment and adds no "Clicked" key.
     */
    public class getAsyBundleNearByDetailsFragment extends
            AsyncTask<ListItemModel, Void, Bundle> {

        @Override
        protected void onPreExecute() {

            showWaitIndicator(true);
            super.onPreExecute();
        }

        @Override
        protected Bundle doInBackground(ListItemModel... params) {
            ListItemModel model = params[0];

            Bundle bundle = getData(model);

            return bundle;
        }

        @Override
        protected void onPostExecute(Bundle result) {

            super.onPostExecute(result);
            try {

                if (result != null) {
                    Fragment details = new NearByDetailsFragment();
                    details.setArguments(result);
                    mContext.ReplaceFragement(details);
                }
                showWaitIndicator(false);

            } catch (Exception e) {
                e.printStackTrace();
                showWaitIndicator(false);
            }
        }
    }

    /**
     * performFiltering runs on a worker thread and publishResults runs on the UI thread, per the
     * Filter contract. Only publishResults touches mDataset.
     */
    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // Matching is a case-insensitive substring test on the agency name, e.g. "car" matches
            // "City Cars" because "CITY CARS" contains "CAR".
            if (constraint != null && constraint.length() > 0) {

                ArrayList<ListItemModel> filterList = new ArrayList<ListItemModel>();
                for (int i = 0; i < mStringFilterList.size(); i++) {

                    if (mStringFilterList.get(i).getVendor_agency_name()
                            .toUpperCase()
                            .contains(constraint.toString().toUpperCase())) {

                        // Each match is a new ListItemModel carrying the nine constructor values
                        // plus the display address. The filtered rows are therefore separate
                        // objects from those in mStringFilterList.
                        ListItemModel data = new ListItemModel(
                                mStringFilterList.get(i).getVendor_id(),
                                mStringFilterList.get(i)
                                        .getVendor_agency_name(),

                                mStringFilterList.get(i).getDistance_in_km(),
                                mStringFilterList.get(i).getAvrage_ratings(),
                                mStringFilterList.get(i).getVendor_longitude(),
                                mStringFilterList.get(i).getVendor_latitude(),
                                mStringFilterList.get(i).getVendor_image(),
                                mStringFilterList.get(i)
                                        .getVendor_contact_no(), mStringFilterList
                                .get(i).getVendor_land_line_no());
                        data.setDisplay_address(mStringFilterList.get(i).getDisplay_address());

                        filterList.add(data);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;

            } else {

                // A null or empty constraint publishes mStringFilterList itself, so mDataset again
                // shares that list object.
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Swaps the reference; the unfiltered list stays in mStringFilterList for the next
            // filter run.
            mDataset = (ArrayList<ListItemModel>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the lists and drops references held by the adapter. When no filter is active,
     * mDataset, mStringFilterList and the caller's list are one object, so all three are emptied.
     */
    public void clearData() {

        mDataset.clear();
        tempDatabase.clear();
        mStringFilterList.clear();
        MasterNearBy.clear();
        bundle = null;
        calendar = null;
        currentDate = null;
        currentTime = null;
        mDbHelper = null;
        // After this the adapter no longer holds its shared database helper, which the favourite
        // click handlers call.
        dbAdapters = null;

    }

}
