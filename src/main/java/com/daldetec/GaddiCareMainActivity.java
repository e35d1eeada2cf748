/*
 * Hosts every screen of the app in R.id.frame_container, under one toolbar, a side drawer and a
 * footer that shows the chosen location. onCreate binds the views, reads the consumer id and picks
 * the first fragment by whether a saved address exists. After that, drawer items, the search
 * action and the fragments themselves swap the container through ReplaceFragement. Fragments pass
 * a "Mode" string in their arguments and park the mode to come back to in frome through isFrome,
 * read back by getFrome. The location helpers serve the fragments: getAdress reverse-geocodes,
 * getCurrentLocation restarts the GPS tracker, and cityBrandProduct filters vendors.
 */
package com.daldetec;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.fragment.AboutUs;
import com.daldetec.fragment.AutoSerchFragment;
import com.daldetec.fragment.ChangePasswordFragment;
import com.daldetec.fragment.FavoriteFragment;
import com.daldetec.fragment.Feedback;
import com.daldetec.fragment.MyProfile;
import com.daldetec.fragment.SearchFragmentNew;
import com.daldetec.fragment.SuggestServiceCenter;
import com.daldetec.fragment.TabFragment;
import com.daldetec.fragment.TermsCondition;
import com.daldetec.google.GPSTracker;
import com.daldetec.models.VendorModel;
import com.daldetec.ui.BubbleView;
import com.daldetec.util.UserPreferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The main screen: toolbar, drawer, footer with the chosen location, and the container in which
 * every fragment of the app is shown. Fragments handle the back key themselves.
 */
public class GaddiCareMainActivity extends GaddiCareMasterActivity {
    public static String search_vendor_id;
    public Toolbar toolbar;
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    public TextView txtProfileName;
    public ImageView imgProfileImage;
    public LinearLayout ll_transparent_info;
    public LinearLayout ChangeLocationLayout;
    public GPSTracker gps;
    /**
     * Set once in onCreate as a 24-hour "HH:mm" string in the device locale, for example "14:05",
     * and not refreshed later.
     */
    public String currentTime;
    /**
     * Id of the signed-in consumer, read from the stored login in onCreate; fragments such as
     * MyProfile send it with their requests.
     */
    public String CONSUMER_ID;
    /**
     * The mode a fragment wants to return to. isFrome sets it before the fragment leaves and
     * getFrome reads it; it starts as "STACK".
     */
    private String frome = "STACK";
    /**
     * The order matters because openDrawerItem maps a tapped position to its action by index: 0 to
     * 6 are screens, 7 is Share and 8 is Logout. Any reordering here must be matched there.
     */
    private String[] drawerItems = new String[]{"My Profile", "Favorites", "Suggest Service Center",
            "Feedback", "About Us", "Terms and Conditions", "Change Password", "Share", "Logout"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaddi_care_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        txtProfileName = (TextView) findViewById(R.id.txtProfileName);
        imgProfileImage = (ImageView) findViewById(R.id.imgProfileImage);
        ll_transparent_info = (LinearLayout) findViewById(R.id.ll_transparent_info);
        ChangeLocationLayout = (LinearLayout) findViewById(R.id.ChangeLocationLayout);
        currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        // The login details are used at once with no null check, so this screen expects a consumer
        // to be stored before it opens.
        CONSUMER_ID = UserPreferences.getStoredLoginDetails(this).getConsumer_id();
        setLocationText(loadAddress());

        // Tapping the info overlay hides it for the rest of this activity's life; nothing in this
        // class shows it again.
        ll_transparent_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_transparent_info.setVisibility(View.GONE);
            }
        });

        // The BubbleView is not stored; all its work goes through applyListener on the bubble
        // button.
        new BubbleView(this, (ImageButton) findViewById(R.id.bubble_button),
                (RelativeLayout) findViewById(R.id.bubble_parent), "STACK").applyListener();

        ListView drawerList = (ListView) findViewById(R.id.drawer_list);
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, drawerItems));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed first so it does not stay open over the new screen or the
                // share chooser.
                mDrawerLayout.closeDrawer(Gravity.START);
                openDrawerItem(position);
            }
        });

        Fragment first;
        Bundle bundle = new Bundle();
        // With no saved address the user must pick a location first, so AutoSerchFragment opens in
        // MAIN mode. With a saved address, TabFragment opens in STACK mode.
        if (loadAddress() == null) {
            first = new AutoSerchFragment();
            bundle.putString("Mode", "MAIN");
        } else {
            first = new TabFragment();
            bundle.putString("Mode", "STACK");
        }
        first.setArguments(bundle);
        // The first screen appears without the fade that later switches use.
        ReplaceWithoutAnimFragement(first);
    }

    /**
     * Turns a drawer position into an action. Positions 0 to 6 open a fragment whose Mode is the
     * current frome, 7 opens the share chooser and returns, and any other position logs out.
     * Example: position 3 builds Feedback with Mode getFrome(), which is "STACK" unless a fragment
     * has called isFrome.
     */
    private void openDrawerItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0: fragment = new MyProfile(); break;
            case 1: fragment = new FavoriteFragment(); break;
            case 2: fragment = new SuggestServiceCenter(); break;
            case 3: fragment = new Feedback(); break;
            case 4: fragment = new AboutUs(); break;
            case 5: fragment = new TermsCondition(); break;
            case 6: fragment = new ChangePasswordFragment(); break;
            case 7:
                share(this);
                return;
            // Logout clears the stored preferences and starts LoginActivity in a fresh task, so
            // back cannot reach this screen. It then finishes this activity.
            default:
                clearPreference();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Mode", getFrome());
        fragment.setArguments(bundle);
        ReplaceFragement(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at the item. mDrawerToggle is never created in
        // this class, so it may be null.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            // A fragment's own listener may have opened the search screen already.
            getSupportFragmentManager().executePendingTransactions();
            // A new SearchFragmentNew replaces the container only when the container does not
            // already hold one, so repeated taps do not rebuild the search screen.
            if (!(getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SearchFragmentNew)) {
                Fragment search = new SearchFragmentNew();
                Bundle bundle = new Bundle();
                bundle.putString("Mode", getFrome());
                search.setArguments(bundle);
                ReplaceFragement(search);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is not called, so with the drawer closed the back key does nothing at
     * the activity level.
     */
    @Override
    public void onBackPressed() {
        // The fragments' key listeners handle back; only an open drawer is closed here.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Swaps the container's fragment with a fade. The old fragment is replaced, not added to the
     * back stack, so system back cannot return to it.
     */
    public void ReplaceFragement(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.frame_container, fragment).commit();
    }

    /**
     * Replaces the container's fragment with no animation; onCreate uses it for the first screen.
     */
    public void ReplaceWithoutAnimFragement(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment).commit();
    }

    /**
     * Stores the mode that getFrome returns. MyProfile calls it before leaving so it can recover
     * its mode when it is reopened.
     */
    public void isFrome(String frome) {
        this.frome = frome;
    }

    public String getFrome() {
        return frome;
    }

    /**
     * Returns the city stored under "City" in the default shared preferences, or "" when none was
     * stored.
     */
    public String getCITY() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("City", "");
    }

    /**
     * commit writes synchronously, so a getCITY call right after returns the new city.
     */
    public void storeCITY(String city) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString("City", city).commit();
    }

    /**
     * The chosen city, any chosen brand and any chosen product; a filter not chosen lets all pass.
     */
    public boolean cityBrandProduct(VendorModel vendor) {
        // Each test passes when its filter is off. The city test applies only while
        // locationClicked is set and ignores case. The brand and product tests apply only when
        // their id lists are non-empty, and pass if the vendor shares at least one id. Example:
        // with brand filter [3, 7] and vendor brands [7, 9], disjoint is false, so the brand test
        // passes.
        return (!locationClicked || vendor.getVendor_city().equalsIgnoreCase(getCITY()))
                && (MasterFilterBrandId.size() == 0 || !Collections.disjoint(vendor.getVehicle_brand_id(), MasterFilterBrandId))
                && (MasterFilterProductId.size() == 0 || !Collections.disjoint(vendor.getVehicle_product_id(), MasterFilterProductId));
    }

    /**
     * Reverse-geocodes to the first address line of the single best match. It returns "" when
     * there is no match or the geocoder throws IOException. Geocoder.getFromLocation is a blocking
     * call.
     */
    public String getAdress(double lat, double lng) {
        String address = "";
        try {
            List<Address> list = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (list != null && list.size() > 0) {
                address = list.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Stops any running tracker before making the new one, so gps only ever holds the newest
     * tracker.
     */
    public void getCurrentLocation() {
        if (gps != null) {
            gps.stopUsingGPS();
        }
        gps = new GPSTracker(this);
    }

    public void onResumeGetCurrentLocation() {
        getCurrentLocation();
    }

    /**
     * Static so that any context can call it. It sends a plain-text ACTION_SEND through a chooser,
     * with the app name as subject and a store link built from the package name.
     */
    public static void share(Context context) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Vehicle service, Roadside assistance , and lots more. One app for your beloved vehicle \nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
