/*
 * Hosts a pager of two tab titles ("Pit Stop", "NEAR BY") inside the main activity and keeps the
 * field active set to "STACK" for index 0 and "NEAR" for index 1. Every change to active is passed
 * on to the activity through isFrome. The location-bar click and the add-vehicle menu item read
 * active at click time and open their screen with the same "Mode" argument. onCreateView must run
 * before onViewCreated because it sets mContext, which every later step and listener uses. While
 * the fragment is resumed, pressing back twice within two seconds leaves the app.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.TabFragmentAdapter;
import com.daldetec.library.comman.util.SlidingTabLayout;
import com.daldetec.util.UserPreferences;

@SuppressLint("ValidFragment")
public class TabFragment extends GaddiCareMasterFragment {
    /**
     * Public and static, so every instance shares these two fields; each onViewCreated overwrites
     * them with the views of the newest layout.
     */
    public static ViewPager mViewPager;
    String mode;
    public static SlidingTabLayout mSlidingTab;
    /**
     * Set in onCreateView, so each instance and its listeners use the activity that created its
     * view.
     */
    GaddiCareMainActivity mContext;
    Bundle bundle;
    /**
     * Holds "STACK", "NEAR" or whatever "Mode" argument was passed in; the page listener replaces
     * it with "STACK" or "NEAR" once the pager reports index 0 or 1.
     */
    String active;
    private int pageSelected;
    TabFragmentAdapter adapter;
    private String[] titles = new String[]{"Pit Stop", "NEAR BY"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = (GaddiCareMainActivity) getActivity();
        // Replaces the activity's drawer toggle each time the view is created. Opening the drawer
        // re-reads the stored login details and shows the first name and a 150x150 profile
        // picture, with the launcher icon as a placeholder while it loads.
        mContext.mDrawerToggle = new ActionBarDrawerToggle(mContext, /* host Activity */
                mContext.mDrawerLayout, /* DrawerLayout object */
                mContext.toolbar, /* nav drawer icon to replace 'Up' caret */
                R.string.app_name, /* "open drawer" description */
                R.string.app_name/* "close drawer" description */
        ) {
            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                mContext.txtProfileName.setText(UserPreferences.getStoredLoginDetails(mContext).getFirstname().trim());
                Glide.with(mContext).load(UserPreferences.getStoredLoginDetails(mContext).getProfile_picture())
                        .override(150, 150)
                        .placeholder(R.drawable.ic_launcher)
                        .into(mContext.imgProfileImage);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mContext.mDrawerLayout
                .setDrawerListener(mContext.mDrawerToggle);
        // Brings the toggle icon in line with the drawer's current open or closed state, since the
        // toggle is new.
        mContext.mDrawerToggle.syncState();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_tab, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        getMasterActivity().showFooterLayout();
        getMasterActivity().hideTitle();
        getMasterActivity().showTopBar();
        getMasterActivity().showToolBar();
        bundle = getArguments();
        // All three branches make the same call, so the effect is isFrome(Mode). For example, a
        // "NEAR" argument gives isFrome("NEAR"). With no arguments the mode falls back to "STACK".
        if (bundle != null) {
            active = bundle.getString("Mode");
            if (active.equalsIgnoreCase("STACK")) {
                mContext.isFrome(active);
            } else if (active.equalsIgnoreCase("SEARCH")) {
                mContext.isFrome(active);
            } else {
                mContext.isFrome(active);

            }

        } else {
            active = "STACK";
            mContext.isFrome(active);
        }

        mSlidingTab = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs);
        mViewPager = (ViewPager) v.findViewById(R.id.sliding_tabs_viewpager);

        // Reads active when clicked, not when registered. Because contains is used, "STACK" opens
        // AutoSerchFragment in STACK mode and "NEAR" opens it in NEAR mode. A value matching
        // neither, such as "SEARCH" before any page event, does nothing.
        mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (active.contains("STACK")) {
                    Fragment zip = new AutoSerchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", "STACK");
                    zip.setArguments(bundle);
                    mContext.isFrome("STACK");
                    mContext.ReplaceFragement(zip);
                } else if (active.contains("NEAR")) {
                    Fragment zip = new AutoSerchFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", "NEAR");
                    zip.setArguments(bundle);
                    mContext.isFrome("NEAR");
                    mContext.ReplaceFragement(zip);
                }
            }
        });
        // Every branch builds a fresh adapter on the child fragment manager. It sets the titles
        // after the adapter is attached and calls notifyDataSetChanged so the pager refreshes.
        // setViewPager comes last, so the tab strip is built from a pager that already has its
        // adapter.
        if (bundle != null) {
            mode = bundle.getString("Mode");
            if (mode.contains("NEAR")) {
                adapter = new TabFragmentAdapter(getChildFragmentManager());
                mViewPager.setAdapter(adapter);
                adapter.setTitles(titles);
                adapter.notifyDataSetChanged();
                // Only NEAR mode asks for a different start page, index 2, with a smooth scroll.
                // The page listener is not registered yet, so this does not change active.
                mViewPager.setCurrentItem(2, true);
                mSlidingTab.setDistributeEvenly(true);
                mSlidingTab.setViewPager(mViewPager);
            } else if (mode.contains("STACK")) {
                adapter = new TabFragmentAdapter(getChildFragmentManager());
                mViewPager.setAdapter(adapter);
                adapter.setTitles(titles);
                adapter.notifyDataSetChanged();
                mSlidingTab.setDistributeEvenly(true);
                mSlidingTab.setViewPager(mViewPager);
            } else if (mode.contains("SEARCH")) {
                adapter = new TabFragmentAdapter(getChildFragmentManager());
                mViewPager.setAdapter(adapter);
                adapter.setTitles(titles);
                adapter.notifyDataSetChanged();
                mSlidingTab.setDistributeEvenly(true);
                mSlidingTab.setViewPager(mViewPager);
            }
        } else {
            adapter = new TabFragmentAdapter(getChildFragmentManager());
            mViewPager.setAdapter(adapter);
            adapter.setTitles(titles);
            adapter.notifyDataSetChanged();
            mSlidingTab.setDistributeEvenly(true);
            mSlidingTab.setViewPager(mViewPager);
        }


        // Both callbacks map index 0 to "STACK" and index 1 to "NEAR" and leave active unchanged
        // for any other index. onPageScrolled reports the leftmost visible page while dragging, so
        // active can change before a page is selected.
        mSlidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (position == 0) {
                    active = "STACK";
                    mContext.isFrome(active);
                } else if (position == 1) {
                    active = "NEAR";
                    mContext.isFrome(active);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    active = "STACK";
                    mContext.isFrome(active);
                } else if (position == 1) {
                    active = "NEAR";
                    mContext.isFrome(active);
                }

            }
        });


        // Shows the info overlay only while the stored first-run flag is false, then saves true so
        // later visits skip it.
        if (!mContext.loadIsFirstPrefs()) {
            mContext.ll_transparent_info.setVisibility(View.VISIBLE);
            mContext.saveIsFirstPrefs(true);
        }


    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_add_vehicle).setVisible(true);
        // The listener is set again each time the menu is prepared and follows the same STACK or
        // NEAR logic as the location-bar click. Returning false lets the item's normal menu
        // handling continue after the fragment swap.
        menu.findItem(R.id.action_add_vehicle).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (active.contains("STACK")) {
                    Fragment zip = new AddVehicle();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", "STACK");
                    zip.setArguments(bundle);
                    mContext.isFrome("STACK");
                    mContext.ReplaceFragement(zip);
                } else if (active.contains("NEAR")) {
                    Fragment zip = new AddVehicle();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", "NEAR");
                    zip.setArguments(bundle);
                    mContext.isFrome("NEAR");
                    mContext.ReplaceFragement(zip);
                }
                return false;
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and focused, or it receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // A new listener is made on each resume, so the double-press flag always starts out false.
        getView().setOnKeyListener(new View.OnKeyListener() {
            private boolean doubleBackToExitPressedOnce;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // First back release: set the flag, show a toast and consume the key. A second
                // release within 2000 ms sends the user to the home screen and ends the process
                // with System.exit(1), so the lines after it never run.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    if (doubleBackToExitPressedOnce) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        System.exit(1);
                    }
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(getActivity(), "Press again to exit.", Toast.LENGTH_SHORT).show();

                    // Handler() binds to the main looper because onResume runs on the main thread.
                    // It clears the flag after 2000 ms, so two presses three seconds apart only
                    // show the toast twice.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);

                    return true;

                }

                // Keys other than a back release are not consumed and keep their normal handling.
                return false;
            }
        });
    }


}
