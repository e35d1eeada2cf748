/*
 * Shows the detail screen for one vendor: a list header with image, name, address, phone numbers,
 * opening hours, service tags, average-rating stars and a favourite toggle, above a ListView of
 * reviews. Data comes from one of two sources. When fragment arguments exist, onViewCreated binds
 * them directly; when there are none, MyAsyncSearch posts a vendor-detail request and fills the
 * same fields and listeners from the JSON reply. Rating runs in a fixed order:
 * GetMyRatingByVendorID loads a stored comment and rating for the logged-in consumer_id,
 * RateReviewDialog shows them, and its OK button runs AddRatings, which posts the new rating and
 * redraws the average and the review list. Buttons, the toolbar arrow and the back key open other
 * fragments with a Bundle built from the arguments (getData), from the fields (getDataSearch), or
 * from the mode and the activity's getFrome value.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.ReviewsAdapter;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.comman.ui.UnderlineTextView;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.ListItemModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields: widget references found in the list header, vendor
 * values copied from the arguments or the server, and parallel review lists handed to
 * ReviewsAdapter. The nested AsyncTasks and RateReviewDialog read and write these same fields.
 * They therefore assume onViewCreated has already run and the header widgets exist.
 */
public class NearByDetailsFragment extends GaddiCareMasterFragment {
    /*Defined int Data*/
    static int version_val = 1;
    /*Defined View*/
    Dialog dialog;
    /**
     * Assigned only by showWaitIndicator(true) and dismissed by showWaitIndicator(false). It stays
     * null until the first true call, so a false call must come after one.
     */
    ProgressDialog mProgressDialog;
    View root;
    /*Defined Bundle*/
    private Bundle bundle;
    /*Defined progressbar and listview*/
    ProgressBar pb;
    /**
     * The reviews ListView; the inflated header and footer layouts are attached to it, so most
     * widgets of the screen scroll with the reviews.
     */
    ListView tab_list;
    LinearLayout coreLayout;
    /**
     * Replaced rather than updated whenever the review lists change. The arguments path,
     * MyAsyncSearch and AddRatings each build a new ReviewsAdapter over the current lists and set
     * it on tab_list.
     */
    ReviewsAdapter adapter;
    /*Defined Fragment Parameter*/
    String mode;
    private Calendar calendar;
    /**
     * Captured once in onCreateView with the patterns dd-MM-yyyy and HH:mm. They are only used in
     * the dial analytics event and are not refreshed while the screen stays open.
     */
    private String currentDate, currentTime;
    //this header required,footer for header
    ViewGroup header,footer;
    /*Defined Context*/
    private GaddiCareMainActivity mContext;
    /*Defined TypeFace For Font*/
    Typeface font;
    /*Defined TextView*/
    TextView rating_text,Review, care_rating_text;
    TextView toal_reviews, header_toal_reviews, txt_opening_time, txt_closing_time;
    TextView care_information_open, care_phone_number, Name, Location, Address, txt_care_website, Distance, txt_service_cagegory;
    TextView Bookmark, Number;
     /* Defined StringArray List for vendor details*/
    ArrayList<String> User_Rated ,User_Name,service_category ,User_RatingsText, Ratings_Added_text, contact_no ,landline_no;
    /**
     * Mobile numbers followed by landline numbers, rebuilt only when contact_no and landline_no
     * are both non-null. It is joined with commas into care_phone_number and copied element by
     * element into dialList.
     */
    ArrayList<String> merge;
        private LinearLayout ll_service_category,ll_service_category_text,ll_opening_hours;
    /**
     * Same entries and order as merge, held as the CharSequence array that the dial dialog's
     * single-choice list takes. It stays null until merge is built, which is why the
     * arguments-path call button checks it for null before use.
     */
    private CharSequence[] dialList;
    /**
     * Index of the checked number in the dial dialog. It is kept across openings, so the dialog
     * reopens with the previous choice checked, and the Ok button dials the entry at this index.
     */
    int dialSelected=0;
    /*Defined  Bundle object for get all Near By Care details*/
    private String care_id, care_image, care_name, care_contact_no, care_location, care_ratings, care_website, care_distance, care_address, care_latitude, care_longitude;
    /**
     * Comma-joined service titles, for example ["Wash", "Tyres"] becomes "Wash,Tyres". Only the
     * MyAsyncSearch path writes it into txt_service_cagegory.
     */
    private String care_services;
    /*Defined rating input*/
    String comments_string;
    /**
     * Star value sent by AddRatings, as the text "0" to "5". GetMyRatingByVendorID resets it to
     * "", then RateReviewDialog sets it from the loaded rating or from a star tap.
     */
    String rating = "0";
    /*Defined Button*/
    Button CareRating, AllReviews, MoreInfo, MoreAddress;
    Button addReview, ShowDistance;
 /*Defined ImageView*/
    ImageView careImage;
    /*Defined ImageButton*/
    ImageButton Rate, care_call, ShowLocation;
    private DatabaseHelper mDbHelper;
    ImageButton Share,star1,star2,star3,star4,star5;
    /**
     * Bookmark rows from the most recent query. A non-empty result for care_id selects the filled
     * favourite icon. Each Select_ call replaces the reference, and clear() is called on the
     * previous list first.
     */
    private ArrayList<ListItemModel> tempDatabase  = new ArrayList<ListItemModel>();

    /*Defined  LinearLayout*/
    LinearLayout llInformation,ll_rate,ll_call,ll_star;
    /*Defined UnderlineTextView*/
    UnderlineTextView call_title;
    /*Defined  MapFragment*/
    private GoogleMap map;
    MarkerOptions marker;
    /*Defined  ImageButton*/
    ImageButton Favourate;
    /*Defined StringArray List for vendor details*/
    ArrayList<String> vendor_contact_no = new ArrayList<String>();
    /**
     * Contact and landline numbers parsed by MyAsyncSearch; each vendor object in the reply gets
     * fresh lists, which are then assigned to contact_no and landline_no.
     */
    ArrayList<String> vendor_land_line_no = new ArrayList<String>();
    /**
     * Parallel review lists filled by MyAsyncSearch, one entry per review at the same index in
     * each list. Several of them are afterwards aliased into User_Name, User_Rated,
     * User_RatingsText and Ratings_Added_text, so they share list objects with those fields.
     */
    ArrayList<String> review_id = new ArrayList<String>();
    ArrayList<String> ratings_date = new ArrayList<String>();
    ArrayList<String> vendor_id = new ArrayList<String>();
    ArrayList<String> consumer_id = new ArrayList<String>();
    ArrayList<String> comments = new ArrayList<String>();
    ArrayList<String> consumer_name = new ArrayList<String>();
    ArrayList<String> consumer_image = new ArrayList<String>();
    ArrayList<String> ratings = new ArrayList<String>();
    /**
     * Service type ids from the vendor-detail reply, kept at the same index as the titles in
     * service_category.
     */
    ArrayList<String> service_type_id = new ArrayList<String>();
    ArrayList<String> vendor_service_type_id = new ArrayList<String>();
    /**
     * always_open is kept as text. On the arguments path it is String.valueOf of a boolean ("true"
     * or "false"); on the search path it is the raw server string. Boolean.parseBoolean converts
     * it back, so any text other than "true" in any letter case becomes false.
     */
    private String always_open,opening_time,closing_time;
    /**
     * Filled by GetMyRatingByVendorID just before RateReviewDialog opens, and read by the dialog
     * to prefill its text box and stars. They become "" and "0" when the server status is not "1".
     */
    private String latestComments,latestRatings;
    /**
     * Raw response text of the vendor-detail request; the same string is returned to
     * onPostExecute.
     */
    String searchResult;
    /**
     * Shared DatabaseHelper from getDBAdapterInstance, used for every bookmark query and write.
     * Each use is wrapped in openDataBase and close.
     */
    private DatabaseHelper dbAdapters;
    private String display_address;
    /**
     * Read from the "service_category" argument and passed on again by getData under the key
     * "serviceCagegory".
     */
    private String serviceCagegory;
    /**
     * Turns on the options menu for this fragment, so onPrepareOptionsMenu runs and can hide the
     * search item and hook up the add-vehicle item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    /**
     * Inflates the list layout, sets the activity's bars, records the analytics screen view and
     * installs the toolbar back handler. View lookups and data binding are left to onViewCreated,
     * which runs after this method returns root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mContext = (GaddiCareMainActivity) getMasterActivity();
        // Loaded once from assets here and reused for every text view styled in onViewCreated and
        // MyAsyncSearch.
        font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
        getMasterActivity().showTopBar();
        getMasterActivity().showToolBar();
        getMasterActivity().showFooterLayout();
        getMasterActivity().hideTitle();
        root = inflater.inflate(R.layout.near_by_details_listview, container, false);
        // Connectivity is sampled once at view creation. Later handlers reuse this flag, and only
        // the retry button in showAlertNoInternet refreshes it.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());
        calendar = Calendar.getInstance(Locale.getDefault());
        // Both strings come from the same Calendar instant, so the date and time sent with a dial
        // event describe when this screen was built, not when the call was placed.
        currentDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
        currentTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());
        // Analytics setup is optional: any exception is printed and ignored so the screen still
        // builds, and nothing is tracked while offline.
        try {
            if (isInternet) {
                // Locally stored hits are dispatched every 15 seconds, then the screen view is
                // recorded under a fixed screen name.
                GoogleAnalytics.getInstance(mContext).setLocalDispatchPeriod(15);
                DaldeTecApplication.getInstance().trackScreenView("Near By Detail Screen");

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // The toolbar arrow replaces the system back behaviour for this screen; onResume installs
        // matching routing for the hardware back key.
        mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
        mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is closed before the fragment is replaced, so it does not stay
                // open over the next screen.
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Routing depends on how the screen was loaded. With arguments it switches on
                // mode, which onViewCreated copied from getFrome; without them it asks getFrome
                // directly. A value that matches no branch does nothing, and the user stays on
                // this screen.
                if (bundle != null) {
                    // For SPONCERED the activity value is set to "STACK" and read back into mode,
                    // and that value is written as Mode into the existing arguments bundle. All
                    // vendor keys therefore travel to TabFragment as well.
                    if (mode.equalsIgnoreCase("SPONCERED")) {
                        Fragment tabFragment = new TabFragment();
                        mContext.isFrome("STACK");
                        mode = mContext.getFrome();
                        bundle.putString("Mode", mode);
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mode.equalsIgnoreCase("SERVICE")) {
                        Fragment tabFragment = new SearchByFragment();
                        bundle.putString("Mode", "STACK");
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mode.equalsIgnoreCase("STACK")) {
                        Fragment tabFragment = new TabFragment();
                        bundle.putString("Mode", "STACK");
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mode.equalsIgnoreCase("NEAR")) {
                        Fragment tabFragment = new TabFragment();
                        bundle.putString("Mode", "NEAR");
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    }else if (mode.equalsIgnoreCase("DETAILS")) {
                        Fragment tabFragment = new TabFragment();
                        bundle.putString("Mode", "NEAR");
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    }else if (mode.equalsIgnoreCase("SEARCHBY")) {
                        Fragment tabFragment = new SearchByFragment();
                        mContext.isFrome("STACK");
                        mode = mContext.getFrome();
                        Bundle bundle = new Bundle();
                        bundle.putString("service_category", GaddiCareMasterActivity.service_category_title);
                        bundle.putString("Mode", mContext.getFrome());
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    }
                } else {
                    // Without arguments the screen was filled by MyAsyncSearch, so the previous
                    // screen is chosen from the activity's getFrome value. Each new TabFragment or
                    // SearchByFragment gets a fresh Bundle carrying only Mode, plus
                    // service_category for SEARCHBY.
                    if (mContext.getFrome().equalsIgnoreCase("STACK")) {
                        Fragment tabFragment = new TabFragment();
                        mContext.isFrome("STACK");
                        mode = mContext.getFrome();
                        Bundle bundle = new Bundle();
                        bundle.putString("Mode", mContext.getFrome());
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    }else if (mContext.getFrome().equalsIgnoreCase("NEAR")) {
                        Fragment tabFragment = new TabFragment();
                        mContext.isFrome("NEAR");
                        mode = mContext.getFrome();
                        Bundle bundle = new Bundle();
                        bundle.putString("Mode", mContext.getFrome());
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mContext.getFrome().equalsIgnoreCase("SEARCHBY")) {
                        Fragment tabFragment = new SearchByFragment();
                        mContext.isFrome("STACK");
                        mode = mContext.getFrome();
                        Bundle bundle = new Bundle();
                        bundle.putString("service_category", GaddiCareMasterActivity.service_category_title);
                        bundle.putString("Mode", mContext.getFrome());
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mContext.getFrome().equalsIgnoreCase("SEARCH")) {
                        // SEARCH returns to SearchFragmentNew with no arguments at all.
                        Fragment search = new SearchFragmentNew();
                        mContext.ReplaceFragement(search);
                    }
                }
            }
        });

        // The header views are not yet found here; they are inflated and looked up in
        // onViewCreated.
        return root;
    }


    /**
     * Finds every header widget, then binds from the arguments bundle when present or starts
     * MyAsyncSearch when absent. The ShowLocation, MoreAddress, ShowDistance and AllReviews
     * listeners at the end are installed in both cases, and each chooses its Bundle at click time
     * by whether bundle is null.
     */
    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        tab_list = (ListView) root.findViewById(R.id.tab_list_ratings);
        coreLayout = (LinearLayout) root.findViewById(R.id.core_layout);
        LayoutInflater inflater = mContext.getLayoutInflater();
        // Header and footer are inflated with tab_list as parent only for layout params
        // (attachToRoot false). The addHeaderView and addFooterView calls attach them, and the
        // false isSelectable argument keeps them from acting as clickable list rows.
        header = (ViewGroup) inflater.inflate(R.layout.near_by_details_header, tab_list, false);
        // Both views are added before any setAdapter call below, because older Android releases
        // throw if addHeaderView follows setAdapter.
        footer = (ViewGroup) inflater.inflate(R.layout.near_by_details_footer, tab_list, false);
        /*
         *Add Header ListView Extra Field
         */
        tab_list.addHeaderView(header, null, false);
         /*
         *Add Footer ListView Extra Field
         */
        tab_list.addFooterView(footer, null, false);
        // Every widget is looked up in header, not root, because these views live in the inflated
        // header layout that the ListView owns.
        careImage = (ImageView) header.findViewById(R.id.care_image);
        Name = (TextView) header.findViewById(R.id.care_name);
        Location = (TextView) header.findViewById(R.id.care_location);
        Address = (TextView) header.findViewById(R.id.care_address);
        CareRating = (Button) header.findViewById(R.id.btn_care_ratings);
        care_rating_text = (TextView) header.findViewById(R.id.care_ratings_text);
        rating_text = (TextView) header.findViewById(R.id.care_rating_text);
        llInformation=(LinearLayout)header.findViewById(R.id.ll_information);
        care_information_open = (TextView) header.findViewById(R.id.care_information_open);
        addReview = (Button) header.findViewById(R.id.btn_add_review);
        ShowLocation = (ImageButton) header.findViewById(R.id.btn_show_location);
        ShowDistance = (Button) header.findViewById(R.id.btn_care_distance);
        MoreInfo = (Button) header.findViewById(R.id.btn_more_information);
        MoreAddress = (Button) header.findViewById(R.id.btn_address_more);
        care_call = (ImageButton) header.findViewById(R.id.care_call);
        ll_call = (LinearLayout) header.findViewById(R.id.ll_care_call);
        Rate = (ImageButton) header.findViewById(R.id.btn_rate);
        care_phone_number = (TextView) header.findViewById(R.id.care_phone_number);
        call_title = (UnderlineTextView) header.findViewById(R.id.call_title);
        ll_star = (LinearLayout) header.findViewById(R.id.ll_star);
        ll_rate = (LinearLayout) header.findViewById(R.id.ll_rate);
        txt_service_cagegory = (TextView) header.findViewById(R.id.txt_service_category);
        txt_care_website = (TextView) header.findViewById(R.id.care_website);
        ll_service_category = (LinearLayout) header.findViewById(R.id.ll_service_category);
        ll_service_category_text = (LinearLayout) header.findViewById(R.id.ll_service_category_text);
            ll_opening_hours=(LinearLayout)header.findViewById(R.id.ll_opening_hours);
            txt_opening_time = (TextView) header.findViewById(R.id.txt_opening_time);
            txt_closing_time = (TextView) header.findViewById(R.id.txt_closing_time);
        Favourate = (ImageButton) header.findViewById(R.id.btn_favourite);

        toal_reviews = (TextView) header.findViewById(R.id.total_reviews);
        header_toal_reviews = (TextView) header.findViewById(R.id.header_total_reviews);
        AllReviews = (Button) header.findViewById(R.id.btn_all_review);
        star1 = (ImageButton) header.findViewById(R.id.care_star1);
        star2 = (ImageButton) header.findViewById(R.id.care_star2);
        star3 = (ImageButton) header.findViewById(R.id.care_star3);
        star4 = (ImageButton) header.findViewById(R.id.care_star4);
        star5 = (ImageButton) header.findViewById(R.id.care_star5);
        Share = (ImageButton) header.findViewById(R.id.btn_share);
        // These three views get the font on both paths; the rest are styled only after data is
        // known, in the arguments branch or in MyAsyncSearch.
        txt_care_website.setTypeface(font);
        txt_opening_time.setTypeface(font);
        txt_closing_time.setTypeface(font);
        /*Get Bundle Object*/
        bundle = getArguments();
         /* Database Adapter class object */
        mDbHelper = new DatabaseHelper(mContext, "Database.sqlite", null, version_val);

        // createDataBase runs on the shared instance before any bookmark query. An IOException is
        // only printed, so the later openDataBase calls run regardless.
        dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
        try {
            dbAdapters.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Arguments path: every value shown comes from the Bundle passed in by the previous
        // screen, and no network request is made for vendor details.
        if (bundle != null) {
            // mode is taken from the activity's getFrome value, not from the "Mode" argument. The
            // back handlers and ChangeLocationLayout use it later.
            mode = mContext.getFrome();
             /*Get Bundle Object Value*/
            care_id = bundle.getString("CARE_ID");
            care_image = bundle.getString("CARE_IMAGE");
            care_name = bundle.getString("CARE_NAME");
            care_contact_no = bundle.getString("CARE_NO");
            care_location = bundle.getString("CARE_LOCATION");
            care_ratings = bundle.getString("CARE_RATING");
            care_website = bundle.getString("CARE_WEBSITE");
            care_distance = bundle.getString("CARE_DISTANCE");
            care_address = bundle.getString("CARE_ADDRESS");
            care_latitude = bundle.getString("CARE_LATITUDE");
            care_longitude = bundle.getString("CARE_LONGITUDE");
            // Review data arrives as five parallel lists indexed alike: names, images, dates, star
            // values and comments. Any of them is null when the caller left its key out.
            User_Name = bundle.getStringArrayList("CARE_USER_NAME");
                consumer_image =bundle.getStringArrayList("CONSUMER_IMAGE");
                Ratings_Added_text = bundle.getStringArrayList("RATINGS_ADDED_DATE");

            User_Rated = bundle.getStringArrayList("CARE_USER_RATED");
            User_RatingsText = bundle.getStringArrayList("CARE_USER_RATINGS_TEXT");
            contact_no=bundle.getStringArrayList("CARE_CONTACT_NO");
            landline_no=bundle.getStringArrayList("CARE_LANDLINE_NO");
            service_category=bundle.getStringArrayList("CARE_SERVICES");
            serviceCagegory=bundle.getString("service_category");
            display_address = bundle.getString("display_address");
            // Bundle.getBoolean yields false for a missing key, so always_open becomes "false"
            // when the argument is absent.
            always_open = String.valueOf(bundle.getBoolean("always_open"));
            opening_time = bundle.getString("opening_time");
            closing_time = bundle.getString("closing_time");
            // merge is always a new list here. Worked example: contact_no ["A"] and landline_no
            // ["B", "C"] give merge ["A", "B", "C"] and a dialList of three entries. If either
            // list is null, both merge and dialList keep no numbers.
            merge = new ArrayList<String>();
            if(contact_no!=null&&landline_no!=null){
                for (int i = 0; i < contact_no.size(); i++) {
                    merge.add(contact_no.get(i));
                }
                for (int i = 0; i < landline_no.size(); i++) {
                    merge.add(landline_no.get(i));
                }
                // dialList is sized from merge so the two stay index-aligned. DialDialog reads
                // dialList[dialSelected] as the number to dial.
                dialList= new CharSequence[merge.size()];
                for (int i = 0; i < merge.size(); i++) {
                    dialList[i]=merge.get(i);
                }
            }
                //Condition check when a user rated List is empty.
                if (User_Name != null && User_Rated != null && User_RatingsText != null) {
                        // The rating section is hidden as soon as any of the three review lists is
                        // empty, even if the others have entries.
                        if (User_Name.size() <= 0 || User_Rated.size() <= 0 || User_RatingsText.size() <= 0) {
                            ll_rate.setVisibility(View.GONE);
                        }
                    }
            // Font styling is applied only on this path; MyAsyncSearch repeats the same calls
            // after its data arrives.
            Name.setTypeface(font);
            Location.setTypeface(font);
            Address.setTypeface(font);
            toal_reviews.setTypeface(font);
            header_toal_reviews.setTypeface(font);
            CareRating.setTypeface(font);
            care_rating_text.setTypeface(font);
            care_information_open.setTypeface(font);
            ShowDistance.setTypeface(font);
            AllReviews.setTypeface(font);
            MoreInfo.setTypeface(font);
            MoreAddress.setTypeface(font);
            care_phone_number.setTypeface(font);
            txt_service_cagegory.setTypeface(font);
                   /*Set and Update Selected Field Data on UI*/
           if (care_image != null) {

                // Spaces in the image path are replaced by %20 before loading, for example "a
                // b.png" becomes "a%20b.png". Glide requests a 300 by 200 image and shows noimage
                // while it loads. With no CARE_IMAGE argument the layout's own image stays.
                Glide.with(mContext)
                        .load(care_image.replace(" ", "%20")).override(300,200)
                        .placeholder(R.drawable.noimage)
                        .into(careImage);
            }

            Name.setText(care_name);
            Location.setText(care_location);
            Address.setText(care_address);
            CareRating.setText(care_ratings);
            txt_care_website.setText(care_website);
            // Hours show only when both times are non-null and non-empty. " AM" and " PM" are
            // fixed suffixes, so "9:00" and "8:00" appear as "9:00 AM" and "8:00 PM". If either
            // time is null, this block changes nothing.
            if(opening_time!=null&&closing_time!=null){
                if (!opening_time.equalsIgnoreCase("")&&!closing_time.equalsIgnoreCase("")) {
                    txt_opening_time.setText(opening_time+" AM");
                    txt_closing_time.setText(closing_time+" PM");
                }else{
                    ll_opening_hours.setVisibility(View.GONE);
                }
            }


            // When merge has entries, the joined list replaces the CARE_NO argument in
            // care_contact_no, for example "A,B,C". merge stays empty when landline_no is null, so
            // a non-null contact_no with a null landline_no hides the call icon, number and title.
            // A null contact_no leaves CARE_NO as it was.
            if (contact_no != null) {
                if (merge.size()>0) {
                    care_contact_no =TextUtils.join(",",merge);
                    care_phone_number.setText(care_contact_no);
                } else {
                    care_call.setVisibility(View.GONE);
                    care_phone_number.setVisibility(View.GONE);
                    call_title.setVisibility(View.GONE);
                }
            }
            // One chip TextView per service title is appended to ll_service_category_text. Margins
            // and padding are in pixels, and setTextSize(15) is in scaled pixels. A null list
            // hides both the category label and its container.
            if(service_category!=null) {
                if (service_category.size() > 0) {
                    care_services = TextUtils.join(",", service_category);
                }
                for (int i = 0; i < service_category.size(); i++) {
                    TextView mTextView = new TextView(mContext);
                    LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsExample.setMargins(5, 5, 5, 5);
                    mTextView.setText(service_category.get(i));
                    mTextView.setTextSize(15);
                    mTextView.setPadding(10, 10, 10, 10);
                    mTextView.setLayoutParams(paramsExample);
                    mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.button_theme));
                    ll_service_category_text.addView(mTextView);

                }
            }else{
                txt_service_cagegory.setVisibility(View.GONE);
                ll_service_category.setVisibility(View.GONE);
            }

            //Condition check when care rating list not null on Ratings Button background set color
            if (care_ratings != null) {
                // Float.parseFloat throws NumberFormatException for text that is not a number.
                float temp = Float.parseFloat(String.valueOf(care_ratings));
                // Rounds down to the nearest half star by truncating twice the value: 3.7 gives
                // 7.4, then 7, then 3.5. 4.9 gives 4.5, and -0.3 gives 0 because the int cast
                // truncates toward zero.
                float rate = (int) (temp * 2) / 2f;
                             
                // Each half step has its own branch. == is exact here because every multiple of
                // 0.5 is exactly representable as a float. Only one branch can match. A value
                // above 5, such as 5.6 rounding to 5.5, matches none, so the layout's stars and
                // colour stay. Labels go Poor below 2, Fair at 2 and 2.5, Average at 3 and 3.5,
                // Good at 4 and 4.5, Excellent at 5.
                if(rate==0){                    
                    CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                    rating_text.setText("Poor");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                   

                }if(rate==0.5){
                    CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                    rating_text.setText("Poor");
                    star1.setBackgroundResource(R.drawable.ic_action_half);
                    star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                }if(rate==1){
                    CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                     rating_text.setText("Poor");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                   
                }else if(rate==1.5){
                    CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                   rating_text.setText("Poor");                   
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_half);
                    star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                   
                }else if(rate==2){
                    CareRating.setBackgroundColor(Color.parseColor("#febb00"));
                    rating_text.setText("Fair");                   
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                   

                }else if(rate==2.5){
                    CareRating.setBackgroundColor(Color.parseColor("#febb00"));
                    rating_text.setText("Fair");                   
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_half);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                    

                }else if(rate==3){
                    CareRating.setBackgroundColor(Color.parseColor("#f0d610"));
                    rating_text.setText("Average");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_star);
                    star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                   

                }else if(rate==3.5){
                    CareRating.setBackgroundColor(Color.parseColor("#f0d610"));
                    rating_text.setText("Average");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_star);
                    star4.setBackgroundResource(R.drawable.ic_action_half);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                  

                }else if(rate==4){
                    CareRating.setBackgroundColor(Color.parseColor("#9acf27"));
                    rating_text.setText("Good");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_star);
                    star4.setBackgroundResource(R.drawable.ic_action_star);
                    star5.setBackgroundResource(R.drawable.ic_action_star_empty);                    

                }else if(rate==4.5){
                    CareRating.setBackgroundColor(Color.parseColor("#9acf27"));
                    rating_text.setText("Good");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_star);
                    star4.setBackgroundResource(R.drawable.ic_action_star);
                    star5.setBackgroundResource(R.drawable.ic_action_half);                    

                }else if(rate==5){
                    CareRating.setBackgroundColor(Color.parseColor("#5ba729"));
                    rating_text.setText("Excellent");                    
                    star1.setBackgroundResource(R.drawable.ic_action_star);
                    star2.setBackgroundResource(R.drawable.ic_action_star);
                    star3.setBackgroundResource(R.drawable.ic_action_star);
                    star4.setBackgroundResource(R.drawable.ic_action_star);
                    star5.setBackgroundResource(R.drawable.ic_action_star);                    

                }

            }
                //Condition check when user rated List not null and set their adapter
            if (User_Name != null && User_Rated != null && User_RatingsText != null) {
                if (User_Name.size() > 0 && User_Rated.size() > 0 && User_RatingsText.size() > 0) {
                    int sum = User_Name.size();
                    care_rating_text.setText("(" + sum + "Reviews)");
                    toal_reviews.setText("(" + sum + ")");
                    header_toal_reviews.setText("( " + sum + " )");
                    adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews,User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                    tab_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    ll_rate.setVisibility(View.GONE);
                    adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews,User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                    tab_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                   
                }
            } else {
                // Null lists are replaced with empty ones so the adapter receives non-null names,
                // ratings and comments. Ratings_Added_text and consumer_image are passed as they
                // are and may be null.
                ll_rate.setVisibility(View.GONE);
                User_Name = new ArrayList<String>();
                User_Rated = new ArrayList<String>();
                User_RatingsText = new ArrayList<String>();
        adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews,User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
               /*Change location functionality Define when user click on AutoSerchFragment*/
            mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment zip = new AutoSerchFragment();
                    bundle.putString("Mode", "DETAILS");
                    bundle.putString("Clicked", "DETAILS");
                    zip.setArguments(bundle);
                    mContext.isFrome(mode);
                    mContext.ReplaceFragement(zip);

                }
            });

               /*While care contact empty check*/
            if (care_contact_no!=null&&care_contact_no.equalsIgnoreCase("")) {
               care_call.setVisibility(View.GONE);
                ll_call.setVisibility(View.GONE);
               call_title.setVisibility(View.GONE);
               care_phone_number.setVisibility(View.GONE);
           }



               /*Clicked on Listener*/
            care_call.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A call is offered only when dialList has at least one entry; otherwise a
                    // short "No Contact Number" toast is shown.
                    if (dialList != null && dialList.length>0) {
                        try {
                            if (isInternet) {
                                GoogleAnalytics.getInstance(mContext).setLocalDispatchPeriod(15);
                                // The event text joins the stored consumer id, first and last
                                // names, the time and date captured in onCreateView, and the
                                // vendor id and name. Any exception, for example from the stored
                                // login details, is printed, and the dial dialog still opens.
                                String sendData = "UserID :" + UserPreferences.getStoredLoginDetails(mContext).getConsumer_id().trim() + " Username :" + UserPreferences.getStoredLoginDetails(mContext).getFirstname() + " " + UserPreferences.getStoredLoginDetails(mContext).getLastname() + " Time :" + currentTime + " Date :" + currentDate + " VendorID :" + care_id + " Vendor name :" + care_name;
                                   DaldeTecApplication.getInstance().trackEvent("Vendor", "Vendor Detail Dialed By User", sendData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // DialDialog builds a new dialog on each tap, so the list always reflects
                        // the current dialList.
                        Dialog dialog = DialDialog();
                        dialog.show();
                        } else {
                            ToastUtil.showShortToastMessage(mContext, "No Contact Number");
                        }
                    }
                });
            // The add-review button leads to AllReviewsFragment with a fresh copy of the arguments
            // from getData, so later writes there do not touch this fragment's bundle.
            addReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Fragment details = new AllReviewsFragment();
                        details.setArguments(getData());
                        mContext.ReplaceFragement(details);
                 }
            });

               /*Clicked on Rate Button Listener*/
            Rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isInternet) {
                        new GetMyRatingByVendorID().execute();
                    } else {
                        showAlertNoInternet("No Internet Connection", getResources().getDrawable(R.drawable.conecction_lost), "GetMyRatingByVendorID");
                    }
                }
            });
            // Shares plain text through the system chooser. The body ends with a store address
            // built from getPackageName(), so it follows the installed package.
            Share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Vehicle service, Roadside assistance , and lots more. One app for your beloved vehicle \nhttps://play.google.com/store/apps/details?id="+mContext.getPackageName();
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "GarageMate");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });
                /*Select DataBase for Select Id Existing Bookmark*/
            dbAdapters.openDataBase();
            tempDatabase.clear();
            tempDatabase = dbAdapters.Select_BookmarkByID(care_id);
            dbAdapters.close();
            if(tempDatabase!=null&&tempDatabase.size()>0) {
                Favourate.setBackgroundResource(R.drawable.ic_action_favourite);
            }
               /*Clicked on Favourite Button Listener*/
            Favourate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        dbAdapters.openDataBase();
                    String count = dbAdapters.allReadyExistBookmark(care_id);
                    dbAdapters.close();
                    if (count.equalsIgnoreCase("temp")) {
                       /*Insert DataBase for Bookmark Near By Care*/
                        dbAdapters.openDataBase();
                        // Insert_Bookmark takes the image, times, flags, address and number lists
                        // from fields, and the remaining vendor values straight from the arguments
                        // bundle.
                        dbAdapters.Insert_Bookmark(care_image,closing_time,opening_time,always_open,display_address,landline_no,contact_no,bundle.getString("CARE_DISTANCE"), bundle.getString("CARE_LOCATION"), bundle.getString("CARE_ID"), bundle.getString("CARE_NAME"), bundle.getString("CARE_ADDRESS"), bundle.getString("CARE_WEBSITE"), bundle.getString("CARE_RATING"), bundle.getString("CARE_LATITUDE"), bundle.getString("CARE_LONGITUDE"));
                        dbAdapters.close();
                        tempDatabase.clear();

                        // After inserting, all bookmarks are re-read. The filled icon is set only
                        // if one row's vendor id equals CARE_ID, ignoring case, so a failed insert
                        // leaves the icon as it was.
                        dbAdapters.openDataBase();
                        tempDatabase = dbAdapters.Select_Bookmark();
                        dbAdapters.close();

                        for (int j = 0; j < tempDatabase.size(); j++) {
                            if (tempDatabase.get(j).getVendor_id().equalsIgnoreCase(bundle.getString("CARE_ID"))) {
                                Favourate.setBackgroundResource(R.drawable.ic_action_favourite);
                            }
                        }
                    } else {
                        // Deleting needs no re-read; the icon is switched to the empty heart right
                        // away.
                        dbAdapters.openDataBase();
                        dbAdapters.deleteRowBookmark(String.valueOf(care_id));
                        dbAdapters.close();
                        Favourate.setBackgroundResource(R.drawable.ic_action_favourite_empty);
                    }
                }
            });

        } else {
            // No arguments: the vendor must be fetched by the id stored in the activity. Offline,
            // the alert's retry button runs MyAsyncSearch through the "MyAsyncSearch" key.
            if (isInternet) {
                new MyAsyncSearch().execute();
            } else {
                showAlertNoInternet("No Internet Connection", getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncSearch");
            }
        }
        // Opens GoogleMapFragment with Clicked "MAPFRAGMENT" and Mode "DETAILS". With arguments
        // the same bundle object is reused and changed. Without them a new Bundle is built from
        // the fields, with the same keys as getDataSearch except "merge".
        ShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundle != null) {
                    Fragment details = new GoogleMapFragment();
                    bundle.putString("Mode", "DETAILS");
                    bundle.putString("Clicked", "MAPFRAGMENT");
                    details.setArguments(bundle);
                    mContext.ReplaceFragement(details);
                } else {
                    Fragment details = new GoogleMapFragment();
                    Bundle b = new Bundle();
                    b.putString("CARE_ID", care_id);
                    b.putString("CARE_IMAGE",care_image);
                    b.putString("CARE_NAME", care_name);
                    b.putString("CARE_NO", care_contact_no);
                    b.putString("CARE_LOCATION", care_location);
                    b.putString("CARE_RATING", care_ratings);
                    b.putString("CARE_WEBSITE", care_website);
                    b.putString("CARE_DISTANCE",care_distance);
                    b.putString("CARE_ADDRESS", care_address);
                    b.putString("CARE_LONGITUDE",care_longitude);
                    b.putString("CARE_LATITUDE",care_latitude);
                    b.putStringArrayList("CARE_USER_NAME", User_Name);
                    b.putStringArrayList("CARE_USER_RATED", User_Rated);
                    b.putStringArrayList("CARE_USER_RATINGS_TEXT", User_RatingsText);
                    b.putStringArrayList("RATINGS_ADDED_DATE",Ratings_Added_text);
                    b.putStringArrayList("CONSUMER_IMAGE", consumer_image);
                    b.putStringArrayList("CARE_SERVICES", service_category);
                    // The list is stored as its toString form, for example ["3", "7"] becomes "[3,
                    // 7]", not as a string list.
                    b.putString("vendor_service_type_id", String.valueOf(vendor_service_type_id));
                    b.putString("Mode", "DETAILS");
                    b.putString("Clicked", "MAPFRAGMENT");
                    b.putString("display_address", display_address);
                    b.putBoolean("always_open", Boolean.parseBoolean(always_open));
                    b.putString("opening_time", opening_time);
                    b.putString("closing_time", closing_time);
                    b.putStringArrayList("CARE_CONTACT_NO", contact_no);
                    b.putStringArrayList("CARE_LANDLINE_NO", landline_no);
                    details.setArguments(b);
                    mContext.ReplaceFragement(details);
                }
            }
        });
        // The address button also opens GoogleMapFragment, but with a copy: getData when arguments
        // exist, getDataSearch otherwise. Neither adds the Clicked key.
        MoreAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundle != null) {
                    Fragment details = new GoogleMapFragment();
                    details.setArguments(getData());
                    mContext.ReplaceFragement(details);
                } else {
                    Fragment details = new GoogleMapFragment();
                    details.setArguments(getDataSearch());
                    mContext.ReplaceFragement(details);
               }
            }
        });

        /*Near By Care Passing The Fragment*/
        ShowDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundle != null) {
                    Fragment details = new GoogleMapNavigation();
                    bundle.putString("Mode", "DETAILS");
                    bundle.putString("Clicked", "MAPNAVIGATION");
                    details.setArguments(bundle);
                    mContext.ReplaceFragement(details);

                } else {
                    Fragment details = new GoogleMapNavigation();
                    Bundle b = getDataSearch();
                    b.putString("Mode", "DETAILS");
                    b.putString("Clicked", "MAPNAVIGATION");
                    details.setArguments(b);
                    mContext.ReplaceFragement(details);
                }
            }
        });

        /*Button on Click Listener */
        AllReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bundle != null) {
                    Fragment details = new AllReviewsFragment();
                    details.setArguments(getData());
                    mContext.ReplaceFragement(details);
                } else {
                    Fragment details = new AllReviewsFragment();
                    details.setArguments(getDataSearch());
                    mContext.ReplaceFragement(details);
                }
            }
        });
    }


    /**
     * Sets the text of the title_text view found inside the given view; it throws if that view has
     * no such child.
     */
    public void setTitle(View view, String title) {
        TextView titleTextView = (TextView) view.findViewById(R.id.title_text);
        titleTextView.setText(title);
    }

    /**
     * Builds a new Bundle from the arguments bundle, so values written back there are passed on,
     * such as CARE_RATING and the review lists updated by AddRatings. Only serviceCagegory,
     * display_address, always_open and Mode come from fields. It requires bundle to be non-null.
     */
    private Bundle getData() {
        Bundle b = new Bundle();
         /*Set details*/
        b.putString("CARE_ID", bundle.getString("CARE_ID"));
        b.putString("CARE_IMAGE",bundle.getString("CARE_IMAGE"));
        b.putString("CARE_NAME", bundle.getString("CARE_NAME"));
        b.putString("CARE_NO", bundle.getString("CARE_NO"));
        b.putString("CARE_LOCATION", bundle.getString("CARE_LOCATION"));
        b.putString("CARE_RATING", bundle.getString("CARE_RATING"));
        b.putString("CARE_WEBSITE", bundle.getString("CARE_WEBSITE"));
        b.putString("CARE_DISTANCE",bundle.getString("CARE_DISTANCE"));
        b.putString("CARE_ADDRESS", bundle.getString("CARE_ADDRESS"));
        b.putString("CARE_LONGITUDE",bundle.getString("CARE_LONGITUDE"));
        b.putString("CARE_LATITUDE",bundle.getString("CARE_LATITUDE"));
        b.putStringArrayList("CARE_USER_NAME", bundle.getStringArrayList("CARE_USER_NAME"));
        b.putStringArrayList("CARE_USER_RATED", bundle.getStringArrayList("CARE_USER_RATED"));
        b.putStringArrayList("CARE_USER_RATINGS_TEXT", bundle.getStringArrayList("CARE_USER_RATINGS_TEXT"));
        b.putStringArrayList("RATINGS_ADDED_DATE", bundle.getStringArrayList("RATINGS_ADDED_DATE"));
        b.putStringArrayList("CONSUMER_IMAGE", bundle.getStringArrayList("CONSUMER_IMAGE"));
        b.putStringArrayList("CARE_SERVICES", bundle.getStringArrayList("CARE_SERVICES"));
        b.putString("vendor_service_type_id", bundle.getString("vendor_service_type_id"));
        b.putString("service_category", bundle.getString("service_category"));
        b.putString("serviceCagegory", serviceCagegory);
        b.putString("display_address", display_address);
        // Boolean.parseBoolean turns the stored string back into the flag; any text other than
        // "true" in any letter case gives false.
        b.putBoolean("always_open", Boolean.parseBoolean(always_open));
        b.putString("opening_time", bundle.getString("opening_time"));
        b.putString("closing_time", bundle.getString("closing_time"));
        b.putStringArrayList("CARE_CONTACT_NO", bundle.getStringArrayList("CARE_CONTACT_NO"));
        b.putStringArrayList("CARE_LANDLINE_NO", bundle.getStringArrayList("CARE_LANDLINE_NO"));
        b.putString("Mode", mode);
        return b;
    }
    /**
     * Builds a new Bundle from the fields instead of the arguments. This is the source for copies
     * on the MyAsyncSearch path. Beyond getData's keys it adds "merge", and vendor_service_type_id
     * is stored as the list's toString form, such as "[a, b]".
     */
    private Bundle getDataSearch() {
        Bundle b = new Bundle();
        b.putString("CARE_ID", care_id);
        b.putString("CARE_IMAGE",care_image);
        b.putString("CARE_NAME", care_name);
        b.putString("CARE_NO", care_contact_no);
        b.putString("CARE_LOCATION", care_location);
        b.putString("CARE_RATING", care_ratings);
        b.putString("CARE_WEBSITE", care_website);
        b.putString("CARE_DISTANCE",care_distance);
        b.putString("CARE_ADDRESS", care_address);
        b.putString("CARE_LONGITUDE",care_longitude);
        b.putString("CARE_LATITUDE",care_latitude);
        b.putStringArrayList("CARE_USER_NAME", User_Name);
        b.putStringArrayList("CARE_USER_RATED", User_Rated);
        b.putStringArrayList("CARE_USER_RATINGS_TEXT", User_RatingsText);
        b.putStringArrayList("RATINGS_ADDED_DATE",Ratings_Added_text);
        b.putStringArrayList("CONSUMER_IMAGE", consumer_image);
        b.putStringArrayList("CARE_SERVICES", service_category);
        b.putStringArrayList("merge", merge);
        b.putString("vendor_service_type_id", String.valueOf(vendor_service_type_id));
        b.putString("Mode", mode);
        b.putString("display_address", display_address);
        b.putBoolean("always_open", Boolean.parseBoolean(always_open));
        b.putString("opening_time", opening_time);
        b.putString("closing_time", closing_time);
        b.putStringArrayList("CARE_CONTACT_NO", contact_no);
        b.putStringArrayList("CARE_LANDLINE_NO", landline_no);
        return b;
    }

    /**
     * Installs back-key routing on the fragment's root view each time the fragment resumes,
     * repeating the toolbar arrow's logic from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused in touch mode, otherwise it never receives
        // the key events the listener below waits for.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of BACK is handled, so one press triggers a single replacement
                // instead of one for the down and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                  if (bundle != null) {
                    if (mode.equalsIgnoreCase("SPONCERED")) {
                        Fragment tabFragment = new TabFragment();
                        mContext.isFrome("STACK");
                        mode = mContext.getFrome();
                        bundle.putString("Mode", mode);
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mode.equalsIgnoreCase("SERVICE")) {
                        Fragment tabFragment = new SearchByFragment();
                        bundle.putString("Mode", "STACK");
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    } else if (mode.equalsIgnoreCase("STACK")) {
                        Fragment tabFragment = new TabFragment();
                        bundle.putString("Mode", "STACK");
                        tabFragment.setArguments(bundle);
                        mContext.ReplaceFragement(tabFragment);
                    }else if (mode.equalsIgnoreCase("NEAR")) {
                      Fragment tabFragment = new TabFragment();
                      bundle.putString("Mode", "NEAR");
                      tabFragment.setArguments(bundle);
                      mContext.ReplaceFragement(tabFragment);
                  }else if (mode.equalsIgnoreCase("DETAILS")) {
                      Fragment tabFragment = new TabFragment();
                      bundle.putString("Mode", "NEAR");
                      tabFragment.setArguments(bundle);
                      mContext.ReplaceFragement(tabFragment);
                  }else if (mode.equalsIgnoreCase("SEARCHBY")) {
                      Fragment tabFragment = new SearchByFragment();
                      mContext.isFrome("STACK");
                      mode = mContext.getFrome();
                      // As in the toolbar handler, this local Bundle shadows the field, so
                      // SearchByFragment gets only the category title and Mode.
                      Bundle bundle = new Bundle();
                      bundle.putString("service_category", GaddiCareMasterActivity.service_category_title);
                      bundle.putString("Mode", mContext.getFrome());
                      tabFragment.setArguments(bundle);
                      mContext.ReplaceFragement(tabFragment);
                  }
                  } else {
                      if (mContext.getFrome().equalsIgnoreCase("STACK")) {
                          Fragment tabFragment = new TabFragment();
                          mContext.isFrome("STACK");
                          mode = mContext.getFrome();
                          Bundle bundle = new Bundle();
                          bundle.putString("Mode", mContext.getFrome());
                          tabFragment.setArguments(bundle);
                          mContext.ReplaceFragement(tabFragment);
                      }else if (mContext.getFrome().equalsIgnoreCase("NEAR")) {
                          Fragment tabFragment = new TabFragment();
                          mContext.isFrome("NEAR");
                          mode = mContext.getFrome();
                          Bundle bundle = new Bundle();
                          bundle.putString("Mode", mContext.getFrome());
                          tabFragment.setArguments(bundle);
                          mContext.ReplaceFragement(tabFragment);
                      }else if (mContext.getFrome().equalsIgnoreCase("SEARCHBY")) {
                          Fragment tabFragment = new SearchByFragment();
                          mContext.isFrome("STACK");
                          mode = mContext.getFrome();
                          Bundle bundle = new Bundle();
                          bundle.putString("service_category", GaddiCareMasterActivity.service_category_title);
                          bundle.putString("Mode", mContext.getFrome());
                          tabFragment.setArguments(bundle);
                          mContext.ReplaceFragement(tabFragment);
                      }else if (mContext.getFrome().equalsIgnoreCase("SEARCH")) {
                          Fragment search = new SearchFragmentNew();
                          mContext.ReplaceFragement(search);
                      }
                  }
            }
                // Returning false leaves the event unconsumed, including the BACK release, so
                // other handlers may still process it.
                return false;
            }
        });
    }

    /**
     * Builds, but does not show, a single-choice list of dialList with dialSelected pre-checked;
     * the caller shows it. dialList must be non-null and non-empty, which both call handlers check
     * first.
     */
    public Dialog DialDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle("Select Number to Dial")
                .setSingleChoiceItems(dialList, dialSelected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tapping a row only records the index; nothing is dialled until
                                // Ok is pressed.
                                dialSelected = which;
                            }
                        })
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Ok dials the recorded entry with ACTION_CALL and a "tel:" URI of
                                // the trimmed number, for example " A " becomes "tel:A".
                                String number = dialList[dialSelected].toString();
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:"+number.trim()));
                                mContext.startActivity(callIntent);
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            // Cancel needs no action; the dialog closes itself and dialSelected
                            // keeps its value.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        return builder.create();
    }

    /**
     * Hides the fragment-level progress bar used by GetMyRatingByVendorID and AddRatings if a task
     * left it visible. MyAsyncSearch's own bar is a separate field and is not reached here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }

    }

    /**
     * Repeats onPause's check, so a progress bar still showing is hidden when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Hides the search item and shows add-vehicle. Each menu preparation attaches a fresh click
     * listener to that item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.action_add_vehicle).setVisible(true);
            menu.findItem(R.id.action_add_vehicle).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Opens AddVehicle with Mode "DETAILS". With arguments, the arguments bundle
                    // itself is tagged and passed.
                    if (bundle != null) {
                        Fragment zip = new AddVehicle();
                        bundle.putString("Mode", "DETAILS");
                        zip.setArguments(bundle);
                        // The activity's current getFrome value is written back unchanged before
                        // the replacement.
                        mContext.isFrome(mContext.getFrome());
                        mContext.ReplaceFragement(zip);
                    }else{
                        Fragment zip = new AddVehicle();
                        // Without arguments a Bundle is built from the fields and stored in the
                        // bundle field. From then on bundle is non-null, so the back handlers and
                        // the buttons that check bundle take their with-arguments branch.
                        bundle=getDataSearch();
                        bundle.putString("Mode", "DETAILS");
                        zip.setArguments(bundle);
                        mContext.isFrome(mContext.getFrome());
                        mContext.ReplaceFragement(zip);
                    }
                    // Returning false lets normal menu-item handling continue after this listener.
                    return false;
                }
            });

    }
    /**
     * Loads the consumer's stored rating for this vendor, then opens RateReviewDialog prefilled
     * with it. It runs once per Rate tap or retry, and always shows the dialog when a parsable
     * reply arrives.
     */
    public class GetMyRatingByVendorID extends AsyncTask<Void, Void, String> {
        String getRatings;

        @Override
        protected void onPreExecute() {
            // Stored in the fragment's pb field, so onPause and onDestroy can hide this bar.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {

            // Posts the vendor id and the consumer id from the stored login details as form pairs.
            List<NameValuePair> ratingsData = new ArrayList<NameValuePair>();
            ratingsData.add(new BasicNameValuePair("vendor_id", care_id));
            ratingsData.add(new BasicNameValuePair("consumer_id", UserPreferences.getStoredLoginDetails(mContext).getConsumer_id()));

            // parseJSON runs on the background thread. Its result may be null, which onPostExecute
            // checks before parsing.
            getRatings = RestClientPost.parseJSON(NetworkConstants.API_GET_MY_RATING_BY_VENDOR_ID_URL, ratingsData);
            // Both inputs are cleared before the dialog opens, so a new submission starts from
            // what the dialog sets.
            comments_string="";
            rating="";
            return getRatings;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The bar is hidden before parsing, so it disappears even when the reply is null or
            // unreadable.
            pb.setVisibility(View.GONE);

            try {
                // A null reply shows nothing: no dialog and no toast.
                if (result != null) {
                    JSONObject jObject = new JSONObject(result.toString());
                    String status = jObject.getString("status");
                    // Status "1" carries the stored comment and rating under "data". Any other
                    // status opens an empty dialog with rating "0". Both paths create a new
                    // RateReviewDialog.
                    if (status.equalsIgnoreCase("1")) {
                        JSONObject mData = jObject.getJSONObject("data");
                        latestComments = mData.getString("comments");
                        latestRatings = mData.getString("ratings");
                        rateReviewDialog = new RateReviewDialog();
                        rateReviewDialog.showAlertDialog(mContext, care_id, true);
                    } else {
                       latestComments = "";
                        latestRatings = "0";
                       rateReviewDialog = new RateReviewDialog();
                        rateReviewDialog.showAlertDialog(mContext, care_id, true);
                    }
                    // Hidden a second time here, only when the reply was non-null.
                    pb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A missing key or bad JSON, for example status "1" without "data", lands here:
                // the trace is printed and a retry toast is shown.
                e.printStackTrace();
                ToastUtil.showShortToastMessage(mContext, "Unable to load your rating, please try again");
            }

        }
    }
    /**
     * Latest dialog helper; replaced each time GetMyRatingByVendorID finishes.
     */
    RateReviewDialog rateReviewDialog;
    /**
     * Shows the rate-and-review dialog. It writes the fragment's rating through star taps and sets
     * comments_string on OK, then starts AddRatings. It uses latestComments and latestRatings, so
     * GetMyRatingByVendorID must have set them first.
     */
    public class RateReviewDialog {
        GaddiCareMainActivity mContext;
        String vendor_id;
        boolean click = false;
        /**
         * Stores the context and vendor id, builds and shows the dialog, prefills it, and then
         * wires the star, OK and cancel buttons.
         */
        public void showAlertDialog(GaddiCareMainActivity context, String care_id, Boolean status) {

            mContext = context;
            vendor_id = care_id;
            Typeface.createFromAsset(mContext.getAssets(),"MyriadPro-Regular.otf");
            // Stored in the fragment's dialog field, not a local. AddRatings later uses it to
            // re-enable OK and to dismiss, so that task must follow a dialog opened here.
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_review_dialog);
            // Custom animation style and a fully transparent window background. The dialog can be
            // closed with BACK but not by touching outside it.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its views are looked up. This works because
            // setContentView has already created them.
            dialog.show();
            ImageView Star1 = (ImageView)dialog.findViewById(R.id.Star1);
            ImageView Star2 = (ImageView) dialog.findViewById(R.id.Star2);
            ImageView Star3 = (ImageView)dialog.findViewById(R.id.Star3);
            ImageView Star4 = (ImageView) dialog.findViewById(R.id.Star4);
            ImageView Star5 = (ImageView) dialog.findViewById(R.id.Star5);

            Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
            final EditText msg = (EditText) dialog.findViewById(R.id.edit_rating_message);
            final Button OK = (Button) dialog.findViewById(R.id.btn_ok);
            final TextView rating_value = (TextView) dialog.findViewById(R.id.value);
            final TextView rating_name = (TextView) dialog.findViewById(R.id.name);

            // Every "[" and "]" is removed from the stored comment, so "[Nice work]" becomes "Nice
            // work".
            msg.setText(latestComments.replaceAll("\\[|\\]", ""));
            // Only the exact texts "0" to "5" prefill stars, labels and rating. Any other text,
            // for example "3.5", leaves the layout's stars and keeps rating at the value it had
            // before, "" after a fetch.
            if(latestRatings.equalsIgnoreCase("0")){
                Star1.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                rating = "0";
                rating_value.setText("Rating : 0.0");
                rating_name.setText("Rating : Poor");
            }else if(latestRatings.equalsIgnoreCase("1")){
                click=true;
                Star1.setBackgroundResource(R.drawable.ic_action_star);
                Star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                rating = "1";
                rating_value.setText("Rating : 1.0");
                rating_name.setText("Rating : Poor");
            }else if(latestRatings.equalsIgnoreCase("2")){
                click=true;
                Star1.setBackgroundResource(R.drawable.ic_action_star);
                Star2.setBackgroundResource(R.drawable.ic_action_star);
                Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                rating = "2";
                rating = "2";
                rating_value.setText("Rating : 2.0");
                rating_name.setText("Rating : Fair");
            }else if(latestRatings.equalsIgnoreCase("3")){
                click=true;
                Star1.setBackgroundResource(R.drawable.ic_action_star);
                Star2.setBackgroundResource(R.drawable.ic_action_star);
                Star3.setBackgroundResource(R.drawable.ic_action_star);
                Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                rating = "3";
                rating_value.setText("Rating : 3.0");
                rating_name.setText("Rating : Average");
            }else if(latestRatings.equalsIgnoreCase("4")){
                click=true;
                Star1.setBackgroundResource(R.drawable.ic_action_star);
                Star2.setBackgroundResource(R.drawable.ic_action_star);
                Star3.setBackgroundResource(R.drawable.ic_action_star);
                Star4.setBackgroundResource(R.drawable.ic_action_star);
                Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                rating = "4";
                rating_value.setText("Rating : 4.0");
                rating_name.setText("Rating : Good");
            }else if(latestRatings.equalsIgnoreCase("5")){
                click=true;
                Star1.setBackgroundResource(R.drawable.ic_action_star);
                Star2.setBackgroundResource(R.drawable.ic_action_star);
                Star3.setBackgroundResource(R.drawable.ic_action_star);
                Star4.setBackgroundResource(R.drawable.ic_action_star);
                Star5.setBackgroundResource(R.drawable.ic_action_star);
                rating = "5";
                rating_value.setText("Rating : 5.0");
                rating_name.setText("Rating : Excellent");
            }

            // Each star tap fills itself and every lower star, empties the higher ones, and sets
            // rating and both labels to its number. Tapping Star3 gives rating "3", "Rating : 3.0"
            // and "Rating : Average".
            Star1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click=true;
                    Star1.setBackgroundResource(R.drawable.ic_action_star);
                    Star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                    Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                    rating = "1";
                    rating_value.setText("Rating : 1.0");
                    rating_name.setText("Rating : Poor");
                }
            });
            Star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click=true;
                    Star1.setBackgroundResource(R.drawable.ic_action_star);
                    Star2.setBackgroundResource(R.drawable.ic_action_star);
                    Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                    Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                    rating = "2";
                    rating_value.setText("Rating : 2.0");
                    rating_name.setText("Rating : Fair");
                }
            });
            Star3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click=true;
                    Star1.setBackgroundResource(R.drawable.ic_action_star);
                    Star2.setBackgroundResource(R.drawable.ic_action_star);
                    Star3.setBackgroundResource(R.drawable.ic_action_star);
                    Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                    Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                    rating = "3";
                    rating_value.setText("Rating : 3.0");
                    rating_name.setText("Rating : Average");
                }
            });
            Star4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click=true;
                    Star1.setBackgroundResource(R.drawable.ic_action_star);
                    Star2.setBackgroundResource(R.drawable.ic_action_star);
                    Star3.setBackgroundResource(R.drawable.ic_action_star);
                    Star4.setBackgroundResource(R.drawable.ic_action_star);
                    Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                    rating = "4";
                    rating_value.setText("Rating : 4.0");
                    rating_name.setText("Rating : Good");
                }
            });
            Star5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click=true;
                    Star1.setBackgroundResource(R.drawable.ic_action_star);
                    Star2.setBackgroundResource(R.drawable.ic_action_star);
                    Star3.setBackgroundResource(R.drawable.ic_action_star);
                    Star4.setBackgroundResource(R.drawable.ic_action_star);
                    Star5.setBackgroundResource(R.drawable.ic_action_star);
                    rating = "5";
                    rating_value.setText("Rating : 5.0");
                    rating_name.setText("Rating : Excellent");
                }
            });

            // The three submitting branches together send whenever the comment is non-empty or
            // rating is not "0". Only an empty comment with rating "0" is refused with a toast,
            // for example opening with no stored rating and pressing OK untouched.
            OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comments_string = msg.getText().toString();
                    if (!comments_string.equalsIgnoreCase("") && rating.equalsIgnoreCase("0")) {
                        if (isInternet) {
                            // OK is disabled while the request runs so a second tap cannot post
                            // twice. AddRatings re-enables it through the dialog field when the
                            // reply arrives.
                            OK.setEnabled(false);
                            new AddRatings().execute();
                        } else {
                            // Offline, the alert's retry button reruns AddRatings from the
                            // "AddRatings" key, posting the comments_string and rating already
                            // set. OK has not been disabled on this path.
                            showAlertNoInternet("No Internet Connection", getResources().getDrawable(R.drawable.conecction_lost), "AddRatings");
                        }
                    } else if (comments_string.equalsIgnoreCase("") && !rating.equalsIgnoreCase("0")) {
                        if (isInternet) {
                            OK.setEnabled(false);
                            new AddRatings().execute();
                        } else {
                            showAlertNoInternet("No Internet Connection", getResources().getDrawable(R.drawable.conecction_lost), "AddRatings");
                        }
                    } else if (!comments_string.equalsIgnoreCase("") && !rating.equalsIgnoreCase("0")) {
                        if (isInternet) {
                            OK.setEnabled(false);
                            new AddRatings().execute();
                        } else {
                            showAlertNoInternet("No Internet Connection", getResources().getDrawable(R.drawable.conecction_lost), "AddRatings");
                        }
                    } else {
                        ToastUtil.showShortToastMessage(mContext, "Please enter ratings or review");
                    }
                }
            });
            // Cancel only dismisses; rating and comments_string keep their values until the next
            // fetch resets them.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        }

    }

    /**
     * Convenience form that passes an empty message to the two-argument version.
     */
    public void showWaitIndicator(boolean state) {
        showWaitIndicator(state, "");
    }

    /**
     * true creates and shows a new non-cancelable spinner dialog each time; false dismisses the
     * one created most recently. Calling true twice replaces the reference, and only the second
     * dialog can then be dismissed.
     */
    public void showWaitIndicator(boolean state, String message) {
        if (state) {
            mProgressDialog = new ProgressDialog(mContext, R.style.TransparentProgressDialog);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }
//add Rating Comments In concerned Near By Care and refresh the listview data
    public class AddRatings extends AsyncTask<Void, Void, String> {

        /**
         * Raw response of the add-rating request, kept for the log line.
         */
        String editResult;

        @Override
        protected void onPreExecute() {
            // Stored in the fragment's pb field, so onPause and onDestroy can hide it.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {

            // The 1 is only an initial capacity; the list grows to hold all four pairs.
            List<NameValuePair> ratingsData = new ArrayList<NameValuePair>(1);
            ratingsData.add(new BasicNameValuePair("consumer_id", UserPreferences.getStoredLoginDetails(mContext).getConsumer_id()));
            ratingsData.add(new BasicNameValuePair("vendor_id", care_id));
            // comments_string and rating are fields set by RateReviewDialog before this task
            // starts; they are read here on the background thread.
            ratingsData.add(new BasicNameValuePair("comments", comments_string));
            ratingsData.add(new BasicNameValuePair("ratings", rating));

            editResult = RestClientPost.parseJSON(NetworkConstants.API_ADD_RATINGS_URL, ratingsData);
            // The comment is cleared once the request has returned, while rating keeps its value
            // until the next fetch.
            comments_string="";
            Log.d("ADD RATING", "" + editResult);
            return editResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            // Re-enables OK through the dialog field, for success and failure alike. This needs
            // RateReviewDialog to have set that field.
            dialog.findViewById(R.id.btn_ok).setEnabled(true);
            if (result != null) {
                try {
                    JSONObject jObject = new JSONObject(result.toString());
                    Log.d("RATING RESULT", "" + jObject);
                    // Status "1" means the post succeeded. The dialog closes, the activity's seven
                    // clear methods are called, and the average and review list are rebuilt from
                    // this reply.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        dialog.dismiss();
                        mContext.clearMasterNearBy();
                        mContext.clearMasterData();
                        mContext.clearMasterService();
                        mContext.clearMasterTicker();
                        mContext.clearMasterServiceCategory();

                        mContext.clearListServiceCategory();
                        mContext.clearListNearBy();

                        // New lists replace the old ones instead of clearing them, so the previous
                        // adapter keeps its own data until it is replaced below.
                        User_Name = new ArrayList<String>();
                        consumer_image=new ArrayList<String>();
                        Ratings_Added_text= new ArrayList<String>();
                        User_Rated=new ArrayList<String>();
                        User_RatingsText=new ArrayList<String>();
                        ToastUtil.showShortToastMessage(mContext, "" + jObject.getString("msg"));
                        // The new average is shown and also written into the arguments bundle, so
                        // getData passes the updated CARE_RATING to later screens.
                        care_ratings = jObject.getString("avrage_ratings");
                        CareRating.setText(care_ratings);
                        if (bundle != null) {
                            bundle.putString("CARE_RATING", care_ratings);
                        }
                        if (care_ratings != null) {
                            float temp = Float.parseFloat(String.valueOf(care_ratings));
                            // Same half-star rounding as in onViewCreated: 4.74 gives 9.48, then
                            // 9, then 4.5.
                            float rate = (int) (temp * 2) / 2f;

                            // Same mapping from half steps to stars, label and button colour as in
                            // onViewCreated. A value matching no branch leaves the previous
                            // drawing in place.
                            if (rate == 0) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);

                            }if (rate == 0.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_half);
                                star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            }if (rate == 1) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 1.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_half);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 2) {
                                CareRating.setBackgroundColor(Color.parseColor("#febb00"));
                                rating_text.setText("Fair");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);

                            } else if (rate == 2.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#febb00"));
                                rating_text.setText("Fair");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_half);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 3) {
                                CareRating.setBackgroundColor(Color.parseColor("#f0d610"));
                                rating_text.setText("Average");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 3.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#f0d610"));
                                rating_text.setText("Average");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_half);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 4) {
                                CareRating.setBackgroundColor(Color.parseColor("#9acf27"));
                                rating_text.setText("Good");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 4.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#9acf27"));
                                rating_text.setText("Good");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star);
                                star5.setBackgroundResource(R.drawable.ic_action_half);
                            } else if (rate == 5) {
                                CareRating.setBackgroundColor(Color.parseColor("#5ba729"));
                                rating_text.setText("Excellent");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star);
                                star5.setBackgroundResource(R.drawable.ic_action_star);

                            }
                        }

                        // The reply's "data" array holds the full review list. Its fields are
                        // appended in the same order to the five new lists, keeping them
                        // index-aligned.
                        JSONArray jArray_Vendor = jObject.getJSONArray("data");

                        for (int i = 0; i < jArray_Vendor.length(); i++) {
                            JSONObject json_data = jArray_Vendor.getJSONObject(i);


                            User_Name.add(json_data.getString("consumer_name"));
                            consumer_image.add(json_data.getString("consumer_image"));
                            Ratings_Added_text.add(json_data.getString("ratings_added_date"));
                            User_Rated.add(json_data.getString("ratings"));
                            User_RatingsText.add(json_data.getString("comments"));

                        }
                        // The rebuilt lists are written into the arguments bundle, so getData
                        // copies pass the new reviews on.
                        if (bundle != null) {
                            bundle.putStringArrayList("CARE_USER_NAME", User_Name);
                            bundle.putStringArrayList("CARE_USER_RATED", User_Rated);
                            bundle.putStringArrayList("CARE_USER_RATINGS_TEXT", User_RatingsText);
                            bundle.putStringArrayList("RATINGS_ADDED_DATE", Ratings_Added_text);
                            bundle.putStringArrayList("CONSUMER_IMAGE", consumer_image);
                        }
                        // With reviews, the three count labels are rewritten and the rating
                        // section is shown again in case it had been hidden.
                        if (User_Name.size() > 0 && User_Rated.size() > 0 && User_RatingsText.size() > 0) {
                            int sum = User_Name.size();
                            care_rating_text.setText("(" + sum + "Reviews)");
                            toal_reviews.setText("(" + sum + ")");
                            header_toal_reviews.setText("( " + sum + " )");
                            ll_rate.setVisibility(View.VISIBLE);
                            adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews, User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                            tab_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            ll_rate.setVisibility(View.GONE);
                            // With no reviews in the reply, the favourite button is hidden as well
                            // as the rating section.
                            Favourate.setVisibility(View.GONE);
                            adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews, User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                            tab_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // On any other status the server's "msg" is shown. The dialog stays open
                        // with OK already re-enabled, so the user can submit again.
                        ToastUtil.showShortToastMessage(mContext, "" + jObject.getString("msg"));
                    }


                } catch (Exception e) {
                    // Parse errors are only printed; no toast is shown for this task, and views
                    // updated before the error keep their new state.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Shows a non-cancelable offline alert with an OK button and a Retry button. Task names the
     * work to rerun on Retry. The NewApi suppression covers View.setBackground, which needs API
     * 16.
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg, Drawable drawable, final String Task) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
        // A null drawable hides the image view instead of leaving an empty slot.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }

        dialogtitle.setText(msg);
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        // Retry samples connectivity again and stores it in isInternet, so later handlers also see
        // the new state.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (isInternet) {
                    // Task must match one of the three task names, ignoring case. Any other value
                    // does nothing and leaves the alert open. The new task starts before the alert
                    // is dismissed.
                    if (Task.equalsIgnoreCase("MyAsyncSearch")) {
                        new MyAsyncSearch().execute();
                        dialog.dismiss();
                        } else if (Task.equalsIgnoreCase("GetMyRatingByVendorID")) {
                        new GetMyRatingByVendorID().execute();
                        dialog.dismiss();
                        } else if (Task.equalsIgnoreCase("AddRatings")) {
                        new AddRatings().execute();
                        dialog.dismiss();

                    }

                } else {
                    // Still offline: a long snackbar on coreLayout asks the user to enable the
                    // connection, and the alert stays open for another try.
                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                    snackbar.show();

                }
            }
        });
        dialog.show();
    }
    /**
     * Fetches full vendor details for the id stored in the activity, together with the device
     * location. It then does everything the arguments path does: binding fields, building chips,
     * stars and the review adapter, and installing the header listeners.
     */
    public class MyAsyncSearch extends AsyncTask<Void, Void, String> {
        /**
         * This field shadows the fragment's pb, so onPause and onDestroy do not touch the bar
         * shown for this task.
         */
        ProgressBar pb;
        @Override
        protected void onPreExecute() {
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // 3 is the initial capacity for the latitude, longitude and vendor_id pairs.
            List<NameValuePair> nearByData = new ArrayList<NameValuePair>(3);
            String s = mContext.loadLatitude();
            nearByData.add(new BasicNameValuePair("latitude", s));
            String s1 = mContext.loadLongitude();
            nearByData.add(new BasicNameValuePair("longitude", s1));
            // The vendor id is read from a static field on the activity class, not from the
            // arguments, which are absent on this path.
            String search_vendor_id = GaddiCareMainActivity.search_vendor_id;
            nearByData.add(new BasicNameValuePair("vendor_id", search_vendor_id));
            // Runs on the background thread and may return null, which skips all binding in
            // onPostExecute.
            searchResult = RestClientPost.parseJSON(NetworkConstants.API_VENDOR_DETAIL_BY_ID_URL, nearByData);
            Log.d("RESULT VENDOR BY ID", "" + searchResult);
            return searchResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            // A null reply leaves the header unbound, and the bar has already been hidden.
            if (result != null) {
                try {
                    JSONObject jObject = new JSONObject(result);
                    JSONArray jArray_Vendor = jObject.getJSONArray("data");
                    // Each vendor object overwrites all care_* fields and lists, so with several
                    // entries the last one's values are shown. UI work inside the loop, such as
                    // adding chips and setting listeners, is repeated for every entry.
                    for (int i = 0; i < jArray_Vendor.length(); i++) {
                        care_id = jArray_Vendor.getJSONObject(i).getString("vendor_id");
                        care_image = jArray_Vendor.getJSONObject(i).getString("vendor_image");
                        care_name = jArray_Vendor.getJSONObject(i).getString("vendor_agency_name");
                        care_location = jArray_Vendor.getJSONObject(i).getString("vendor_city");
                        care_ratings = jArray_Vendor.getJSONObject(i).getString("avrage_ratings");
                        care_website = jArray_Vendor.getJSONObject(i).getString("vendor_website");
                        care_distance = jArray_Vendor.getJSONObject(i).getString("distance_in_km");
                        care_address = jArray_Vendor.getJSONObject(i).getString("vendor_address");
                        care_latitude = jArray_Vendor.getJSONObject(i).getString("vendor_latitude");
                        care_longitude = jArray_Vendor.getJSONObject(i).getString("vendor_longitude");
                        display_address = jArray_Vendor.getJSONObject(i).getString("display_address");
                        always_open = jArray_Vendor.getJSONObject(i).getString("always_open");
                        opening_time = jArray_Vendor.getJSONObject(i).getString("opening_time");
                        closing_time = jArray_Vendor.getJSONObject(i).getString("closing_time");
                        // Review entries are split into parallel lists, one value per list for
                        // each review, in the reply's order.
                        JSONArray Ratings = jArray_Vendor.getJSONObject(i).getJSONArray("ratings");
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
                            ratings_date.add(data.getString("ratings_added_date"));
                            vendor_id.add(data.getString("vendor_id"));
                            consumer_id.add(data.getString("consumer_id"));
                            comments.add(data.getString("comments"));
                            ratings.add(data.getString("ratings"));
                            consumer_name.add(data.getString("consumer_name"));
                            consumer_image.add(data.getString("consumer_image"));
                        }
                        // Service type ids and titles are collected in pairs at the same index.
                        JSONArray jArrayServiceTypeId = jArray_Vendor.getJSONObject(i).getJSONArray("vendor_service_type_id");
                        service_type_id = new ArrayList<String>();
                        service_category =new ArrayList<String>();

                        for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
                            JSONObject data = jArrayServiceTypeId.getJSONObject(j);
                            service_type_id.add(data.getString("vendor_service_type_id"));
                            service_category.add(data.getString("service_title"));
                        }
                        // Numbers are read as plain strings from the array. Each vendor object
                        // gets fresh lists, so numbers from earlier entries are not kept.
                        JSONArray vendor_contact_number = jArray_Vendor.getJSONObject(i).getJSONArray("vendor_contact_number");
                        vendor_contact_no = new ArrayList<String>();
                        vendor_contact_no.clear();
                        for (int j = 0; j < vendor_contact_number.length(); j++) {
                            vendor_contact_no.add(vendor_contact_number.getString(j));
                        }
                        JSONArray vendor_land_line_number = jArray_Vendor.getJSONObject(i).getJSONArray("land_line_number");
                        vendor_land_line_no = new ArrayList<String>();
                        vendor_land_line_no.clear();
                        for (int j = 0; j < vendor_land_line_number.length(); j++) {
                            vendor_land_line_no.add(vendor_land_line_number.getString(j));
                        }
                        // The display lists now point at the parsed lists themselves, not copies.
                        // The adapter and getDataSearch use these same objects.
                        User_Name = consumer_name;
                        consumer_image = consumer_image;
                        Ratings_Added_text = ratings_date;
                        User_Rated = ratings;
                        User_RatingsText = comments;
                        contact_no = vendor_contact_no;
                        landline_no = vendor_land_line_no;
                        // Same merge as the arguments path. Both number lists are non-null here,
                        // so dialList is always rebuilt with merge's size.
                        merge = new ArrayList<String>();
                        if (contact_no != null && landline_no != null) {
                            for (int j = 0; j < contact_no.size(); j++) {
                                merge.add(contact_no.get(j));
                            }
                            for (int j = 0; j < landline_no.size(); j++) {
                                merge.add(landline_no.get(j));
                            }
                            dialList = new CharSequence[merge.size()];
                            for (int j = 0; j < merge.size(); j++) {
                                dialList[j]=merge.get(j);
                            }
                        }
                        // Chips are appended to the existing container without removing earlier
                        // children, so each vendor object in the reply adds its own set.
                        if (service_category != null) {
                            if (service_category.size() > 0) {
                                care_services = TextUtils.join(",", service_category);
                            }
                            for (int j = 0; j < service_category.size(); j++) {

                                TextView mTextView = new TextView(mContext);
                                LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                paramsExample.setMargins(5, 5, 5, 5);
                                mTextView.setText(service_category.get(j));
                                mTextView.setTextSize(15);
                                mTextView.setPadding(10, 10, 10, 10);
                                mTextView.setLayoutParams(paramsExample);
                                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.button_theme));
                                ll_service_category_text.addView(mTextView);

                            }
                        }else{
                            txt_service_cagegory.setVisibility(View.GONE);
                            ll_service_category.setVisibility(View.GONE);
                        }
                        //Condition check when a user rated List is empty.
                        if (User_Name.size() <= 0 || User_Rated.size() <= 0 || User_RatingsText.size() <= 0) {
                            ll_rate.setVisibility(View.GONE);
                        }
                        Name.setTypeface(font);
                        Location.setTypeface(font);
                        Address.setTypeface(font);
                        toal_reviews.setTypeface(font);
                        header_toal_reviews.setTypeface(font);
                        CareRating.setTypeface(font);
                        care_rating_text.setTypeface(font);
                        care_information_open.setTypeface(font);
                        ShowDistance.setTypeface(font);
                        AllReviews.setTypeface(font);
                        MoreInfo.setTypeface(font);
                        MoreAddress.setTypeface(font);
                        care_phone_number.setTypeface(font);
                        txt_service_cagegory.setTypeface(font);

                                      /*Set and Update Selected Field Data on UI*/
                        Glide.with(mContext)
                                .load(care_image.replace(" ", "%20")).override(300,200)
                                .placeholder(R.drawable.noimage)
                                .into(careImage);
                        // Unlike the arguments path, the image load above has no null check,
                        // because getString returns a string or throws.
                        Name.setText(care_name);
                        Location.setText(care_location);
                        Address.setText(care_address);
                        CareRating.setText(care_ratings);
                        txt_care_website.setText(care_website);

                        // Both times come from getString, which throws JSONException on a missing
                        // key, so only emptiness is checked. Either empty string hides the hours
                        // row.
                        if (!opening_time.equalsIgnoreCase("") && !closing_time.equalsIgnoreCase("")) {
                            txt_opening_time.setText(opening_time + " AM");
                            txt_closing_time.setText(closing_time + " PM");
                        } else {
                            ll_opening_hours.setVisibility(View.GONE);
                        }

                        // As on the arguments path, care_contact_no is set to the joined numbers,
                        // or the call widgets are hidden when there are none.
                        if (contact_no != null) {
                            if (merge.size()>0) {
                                care_contact_no =TextUtils.join(",",merge);
                                care_phone_number.setText(care_contact_no);
                            } else {
                                care_call.setVisibility(View.GONE);
                                care_phone_number.setVisibility(View.GONE);
                                call_title.setVisibility(View.GONE);
                            }
                        }
                        // Only this path writes the joined service titles into
                        // txt_service_cagegory as text.
                        if(service_category!=null) {
                            if (service_category.size() > 0) {
                                care_services = TextUtils.join(",", service_category);
                            }
                            txt_service_cagegory.setText(care_services);
                        }else{
                            txt_service_cagegory.setVisibility(View.GONE);
                            ll_service_category.setVisibility(View.GONE);
                        }

                        //Condition check when care rating list not null on Ratings Button background set color
                        if (care_ratings != null) {
                            float temp = Float.parseFloat(String.valueOf(care_ratings));
                            float rate = (int) (temp * 2) / 2f;

                            if (rate == 0) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);

                            }
                            if (rate == 0.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_half);
                                star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            }
                            if (rate == 1) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 1.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#fe7903"));
                                rating_text.setText("Poor");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_half);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 2) {
                                CareRating.setBackgroundColor(Color.parseColor("#febb00"));
                                rating_text.setText("Fair");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);

                            } else if (rate == 2.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#febb00"));
                                rating_text.setText("Fair");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_half);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 3) {
                                CareRating.setBackgroundColor(Color.parseColor("#f0d610"));
                                rating_text.setText("Average");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star_empty);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 3.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#f0d610"));
                                rating_text.setText("Average");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_half);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 4) {
                                CareRating.setBackgroundColor(Color.parseColor("#9acf27"));
                                rating_text.setText("Good");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star);
                                star5.setBackgroundResource(R.drawable.ic_action_star_empty);
                            } else if (rate == 4.5) {
                                CareRating.setBackgroundColor(Color.parseColor("#9acf27"));
                                rating_text.setText("Good");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star);
                                star5.setBackgroundResource(R.drawable.ic_action_half);
                            } else if (rate == 5) {
                                CareRating.setBackgroundColor(Color.parseColor("#5ba729"));
                                rating_text.setText("Excellent");
                                star1.setBackgroundResource(R.drawable.ic_action_star);
                                star2.setBackgroundResource(R.drawable.ic_action_star);
                                star3.setBackgroundResource(R.drawable.ic_action_star);
                                star4.setBackgroundResource(R.drawable.ic_action_star);
                                star5.setBackgroundResource(R.drawable.ic_action_star);

                            }

                        }
                        //Condition check when user rated List not empty and set their adapter
                        if (User_Name.size() > 0 && User_Rated.size() > 0 && User_RatingsText.size() > 0) {
                            int sum = User_Name.size();
                            care_rating_text.setText("(" + sum + "Reviews)");
                            toal_reviews.setText("(" + sum + ")");
                            header_toal_reviews.setText("( " + sum + " )");
                            adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews,User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                            tab_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            ll_rate.setVisibility(View.GONE);
                            adapter = new ReviewsAdapter(mContext, R.layout.list_item_reviews,User_Name, User_Rated, User_RatingsText,Ratings_Added_text,consumer_image,bundle);
                            tab_list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        }



               /*Change location functionality Define when user click on AutoSerchFragment*/
                        mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bundle != null) {
                                    Fragment zip = new AutoSerchFragment();
                                    bundle.putString("Mode", "DETAILS");
                                    bundle.putString("Clicked", "DETAILS");
                                    zip.setArguments(bundle);
                                    mContext.isFrome(mode);
                                    mContext.ReplaceFragement(zip);
                                } else {
                                    Bundle bs = new Bundle();
                                    Fragment zip = new AutoSerchFragment();
                                    bs.putString("Mode", "SEARCH");
                                    zip.setArguments(bs);
                                    mContext.ReplaceFragement(zip);
                                }
                            }
                        });

               /*While care contact empty check*/
                        if (care_contact_no != null && care_contact_no.equalsIgnoreCase("")) {
                            care_call.setVisibility(View.GONE);
                            ll_call.setVisibility(View.GONE);
                            call_title.setVisibility(View.GONE);
                            care_phone_number.setVisibility(View.GONE);
                        }


               /*Clicked on Listener*/
                        care_call.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // dialList was rebuilt earlier in this handler for every vendor
                                // object, so only its length needs checking.
                                if (dialList.length > 0) {
                                    try {
                                        if (isInternet) {
                                            GoogleAnalytics.getInstance(mContext).setLocalDispatchPeriod(15);
                                            String sendData = "UserID :" + UserPreferences.getStoredLoginDetails(mContext).getConsumer_id().trim() + " Username :" + UserPreferences.getStoredLoginDetails(mContext).getFirstname() + " " + UserPreferences.getStoredLoginDetails(mContext).getLastname() + " Time :" + currentTime + " Date :" + currentDate + " VendorID :" + care_id + " Vendor name :" + care_name;
                                              DaldeTecApplication.getInstance().trackEvent("Vendor", "Vendor Detail Dialed By User", sendData);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Dialog dialog = DialDialog();
                                    dialog.show();
                                } else {
                                    ToastUtil.showShortToastMessage(mContext, "No Contact Number");
                                }
                            }
                        });
                        // On this path the add-review screen gets a copy built from the fields by
                        // getDataSearch.
                        addReview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Fragment details = new AllReviewsFragment();
                                details.setArguments(getDataSearch());
                                mContext.ReplaceFragement(details);
                            }
                        });

               /*Clicked on Rate Button Listener*/
                        Rate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isInternet) {
                                    new GetMyRatingByVendorID().execute();
                                } else {
                                    showAlertNoInternet("No Internet Connection", getResources().getDrawable(R.drawable.conecction_lost), "GetMyRatingByVendorID");
                                }
                            }
                        });
                        // This path shares a fixed subject and body that differ from the arguments
                        // path's share text.
                        Share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                String shareBody = "Here is the share content body";
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            }
                        });
                /*Select DataBase for Select Id Existing Bookmark*/
                        dbAdapters.openDataBase();
                        tempDatabase.clear();
                        tempDatabase = dbAdapters.Select_BookmarkByID(care_id);
                        dbAdapters.close();
                        if(tempDatabase!=null&&tempDatabase.size()>0) {
                            Favourate.setBackgroundResource(R.drawable.ic_action_favourite);
                        }
               /*Clicked on Favourite Button Listener*/
                        Favourate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dbAdapters.openDataBase();
                                String count = dbAdapters.allReadyExistBookmark(care_id);
                                dbAdapters.close();
                                if (count.equalsIgnoreCase("temp")) {
                       /*Insert DataBase for Bookmark Near By Care*/
                                    dbAdapters.openDataBase();
                                    dbAdapters.Insert_Bookmark(care_image, closing_time, opening_time, always_open, display_address, landline_no, contact_no, care_distance, care_location, care_id,care_name, care_address, care_website, care_ratings, care_latitude, care_longitude);
                                    dbAdapters.close();
                                    tempDatabase.clear();

                                    dbAdapters.openDataBase();
                                    tempDatabase = dbAdapters.Select_Bookmark();
                                    dbAdapters.close();

                                    for (int j = 0; j < tempDatabase.size(); j++) {
                                        // Matches on the fetched care_id, ignoring case, and sets
                                        // the filled icon only if the insert produced a row.
                                        if (tempDatabase.get(j).getVendor_id().equalsIgnoreCase(care_id)) {
                                            Favourate.setBackgroundResource(R.drawable.ic_action_favourite);
                                        }
                                    }
                                } else {
                                    dbAdapters.openDataBase();
                                    dbAdapters.deleteRowBookmark(String.valueOf(care_id));
                                    dbAdapters.close();
                                    Favourate.setBackgroundResource(R.drawable.ic_action_favourite_empty);
                                }
                            }
                        });

                    }
                    // The bar is hidden again after binding, since onPostExecute already hid it
                    // before parsing.
                    pb.setVisibility(View.GONE);
                } catch (Exception e) {
                    // A missing key or bad JSON anywhere in the reply stops binding at that point
                    // and shows a retry toast. Views bound before the error keep their values.
                    e.printStackTrace();
                    ToastUtil.showShortToastMessage(mContext, "Unable to load vendor details, please try again");
                }
            }
        }
    }
}
