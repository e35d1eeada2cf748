/*
 * Shows one care location from the fragment arguments as a marker on an embedded map, and opens a
 * driving route from the saved location to that place in the Google Maps app. Arguments are read
 * in onViewCreated into fields that the click and key listeners use later; the same Bundle is
 * changed with putString and handed on to the next fragment. The toolbar back icon and the
 * hardware back key use the same branch order, driven by the activity's getFrome value, "Mode" and
 * "Clicked". Each MapView lifecycle callback is passed on from the matching fragment callback.
 */
package com.daldetec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;

public class GoogleMapFragment extends GaddiCareMasterFragment

{
	GoogleMap map;

	MapView mapView;
	Bundle bundle;
	Typeface font;
	/**
	 * Filled from the argument bundle in onViewCreated; mode and Clicked decide where back and
	 * change-location go.
	 */
	String mode,care_name,care_contact_no,care_location,care_ratings,care_website,
	care_distance,care_address,care_latitude, care_longitude,Clicked;
	boolean isInternet;

	Toolbar mToolbar;
	Button route;
	/**
	 * Start point comes from the activity's saved location and end point from the arguments;
	 * together they build the route URL.
	 */
	Double slat,slon,elat,elon;
	/**
	 * Kept so the route click can clear its visible flag.
	 */
	MarkerOptions marker;
	GaddiCareMainActivity mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onPrepareOptionsMenu runs and can hide the search and add-vehicle items.
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.map_fragment, container,
				false);
		// The host must be GaddiCareMainActivity, otherwise this cast throws ClassCastException.
		mContext = (GaddiCareMainActivity) getMasterActivity();
		font = Typeface.createFromAsset(mContext.getAssets(),
				"MyriadPro-Regular.otf");
		// Default bar setup; onViewCreated overrides footer and title for the PROFILE plus
		// MAPFRAGMENT case.
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().showFooterLayout();
		getMasterActivity().hideTitle();
		mToolbar = mContext.toolbar;

		mToolbar.setNavigationIcon(getResources().getDrawable(
				R.drawable.ic_backpress));
		// The listener reads mode, Clicked and bundle, which onViewCreated sets after onCreateView
		// returns, so they are filled by the time a click arrives.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				InputMethodManager inputManager = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				// hide the keyboard only if a view has focus
				View focusedView = mContext.getCurrentFocus();
				if (focusedView != null) {
					inputManager.hideSoftInputFromWindow(
							focusedView.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}

				// A "SEARCH" origin from the activity is checked before mode, and that
				// NearByDetailsFragment gets no arguments.
				if(mContext.getFrome().equalsIgnoreCase("SEARCH"))
				{
					Fragment nearByDetailsFragment = new NearByDetailsFragment();
					mContext.ReplaceFragement(nearByDetailsFragment);
				}
				else
				if (mode.equalsIgnoreCase("NEAR")) {
					Fragment tabFragment = new TabFragment();
					bundle.putString("Mode", mode);
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				}
				else
				if(mode.equalsIgnoreCase("STACK")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){

					Fragment tabFragment = new SearchByFragment();
					bundle.putString("Mode", mode);
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				}
				else
				if(mode.equalsIgnoreCase("PROFILE")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){

					Fragment tabFragment = new MyProfile();
					// Mode passed on is the activity's getFrome value, not "PROFILE".
					bundle.putString("Mode", mContext.getFrome());
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				}
				else
				if(mode.equalsIgnoreCase("STACK")){

					Fragment tabFragment = new TabFragment();
					bundle.putString("Mode", mode);
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				}
				else
				if (mode.equalsIgnoreCase("LOCATION")) {
					Fragment tabFragment = new TabFragment();
					// LOCATION goes back to the tabs as "NEAR".
					bundle.putString("Mode", "NEAR");
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				}
				else
				if (mode.equalsIgnoreCase("DETAILS")) {
					Fragment details = new NearByDetailsFragment();
					details.setArguments(bundle);
					mContext.ReplaceFragement(details);
				}
				else {
					Fragment details = new NearByDetailsFragment();
					details.setArguments(bundle);
					mContext.ReplaceFragement(details);
				}
			}
		});

		return rootView;

	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// This Bundle object is shared with the next fragment, because the listeners write into it
		// and pass it on.
		bundle = getArguments();
		isInternet = new InternetStatus()
				.isInternetOn(getMasterActivity());
		mapView = (MapView) view.findViewById(R.id.mapview);
		route = (Button) view.findViewById(R.id.btn_route);
		if (bundle != null) {
			mode = bundle.getString("Mode");

			Clicked = bundle.getString("Clicked");

			// For a profile opened from the map, the footer is hidden and the title "LOCATION"
			// shown, overriding the setup in onCreateView.
			if(mode.equalsIgnoreCase("PROFILE") && Clicked.equalsIgnoreCase("MAPFRAGMENT"))
			{
				getMasterActivity().hideFooterLayout();
				getMasterActivity().showTitle();
				getMasterActivity().setTitle("LOCATION");
			}
			care_name = bundle.getString("CARE_NAME");

			care_contact_no = bundle.getString("CARE_NO");
			care_location = bundle.getString("CARE_LOCATION");

			care_ratings = bundle.getString("CARE_RATING");

			care_website = bundle.getString("CARE_WEBSITE");

			care_distance = bundle.getString("CARE_DISTANCE");

			care_address = bundle.getString("CARE_ADDRESS");

			care_latitude = bundle.getString("CARE_LATITUDE");

			care_longitude = bundle.getString("CARE_LONGITUDE");

		}

		// parseDouble throws NumberFormatException on text that is not a number and
		// NullPointerException on null, so the activity must hold saved coordinates.
		slat = Double.parseDouble(mContext.loadLatitude());
		slon = Double.parseDouble(mContext.loadLongitude());

		// Read from the bundle directly, outside the null check above, so arguments with both
		// coordinates are required.
		elat=Double.parseDouble(bundle.getString("CARE_LATITUDE"));
		elon=Double.parseDouble(bundle.getString("CARE_LONGITUDE"));

		// Must come before the map is used; later callbacks forward onResume, onPause, onDestroy
		// and onLowMemory.
		mapView.onCreate(savedInstanceState);

		MapsInitializer.initialize(getActivity());
		route.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					if(marker != null && marker.isVisible())
					{
						marker.visible(false);
					}

					// open the route from the saved location to the care location in Google Maps
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://maps.google.com/maps?saddr="+slat+","+slon+"&daddr="+elat+","+elon));
					// Pins the intent to the Google Maps activity; if it is not installed,
					// startActivity throws ActivityNotFoundException, and the catch below shows
					// the toast.
					intent
							.setClassName("com.google.android.apps.maps",
									"com.google.android.maps.MapsActivity");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showLongToastMessage(getMasterActivity(),
							"Device can't get your current location,Please try again.!");
				}

			}
		});

		// Acts only when Clicked is "MAPFRAGMENT"; it opens AutoSerchFragment with a Mode matching
		// the current one and records the origin via isFrome. A mode can match just one branch, so
		// at most one replacement happens.
		mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mode.equalsIgnoreCase("NEAR")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){
					Fragment zip = new AutoSerchFragment();
					bundle.putString("Mode","NEAR");
					bundle.putString("Clicked", "MAPFRAGMENT");
					zip.setArguments(bundle);
					mContext.isFrome(mode);
					mContext.ReplaceFragement(zip);
				}
				if(mode.equalsIgnoreCase("STACK")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){
					Fragment zip = new AutoSerchFragment();
					bundle.putString("Mode","STACK");
					bundle.putString("Clicked", "MAPFRAGMENT");
					zip.setArguments(bundle);
					mContext.isFrome(mode);
					mContext.ReplaceFragement(zip);
				}
				else
				if(mode.equalsIgnoreCase("DETAILS")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){
					Fragment zip = new AutoSerchFragment();
					bundle.putString("Mode","DETAILS");
					zip.setArguments(bundle);
					mContext.isFrome(mode);
					mContext.ReplaceFragement(zip);
				}
				else
				if(mode.equalsIgnoreCase("PROFILE") && Clicked.equalsIgnoreCase("MAPFRAGMENT")){
					Fragment zip = new AutoSerchFragment();
					// For PROFILE the activity's existing origin is kept instead of mode.
					mContext.isFrome(mContext.getFrome());
					bundle.putString("Mode","PROFILE");
					bundle.putString("Clicked",Clicked);
					zip.setArguments(bundle);

					mContext.ReplaceFragement(zip);
				}
				else
				if(mode.equalsIgnoreCase("STACK")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){
					Fragment zip = new AutoSerchFragment();
					bundle.putString("Mode","STACK");
					zip.setArguments(bundle);
					mContext.isFrome(mode);
					mContext.ReplaceFragement(zip);
				}


			}
		});
		// Map setup depends on the connectivity check done earlier in this method; without it, map
		// stays null and no marker is drawn.
		if (isInternet)

		{
			map = mapView.getMap();

			// Hides the built-in button while still showing the user's location dot.
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.setMyLocationEnabled(true);
			try {
				MapsInitializer.initialize(getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Title is built by concatenation, so a missing name shows as "null".
			marker = new MarkerOptions().position(
					new LatLng(Double.parseDouble(care_latitude), Double
							.parseDouble(care_longitude))).title(""+care_name
					);

			marker.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.ic_action_location_marker));
			map.addMarker(marker);

			// Centres on the care location at zoom 15.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					Double.parseDouble(care_latitude), Double
					.parseDouble(care_longitude)), 15));

		}

	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {

		// Neither search nor add vehicle is offered on this screen.
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
		// The root view must take focus so its key listener receives the back key.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts only on key release, with the same destination order as the toolbar icon;
				// returning false leaves the event unconsumed.
				if (event.getAction() == KeyEvent.ACTION_UP)
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if(mContext.getFrome().equalsIgnoreCase("SEARCH"))
						{
							Fragment nearByDetailsFragment = new NearByDetailsFragment();
							mContext.ReplaceFragement(nearByDetailsFragment);
						}
						else
						if (mode.equalsIgnoreCase("NEAR")) {
							Fragment tabFragment = new TabFragment();
							bundle.putString("Mode", mode);
							tabFragment.setArguments(bundle);
							mContext.ReplaceFragement(tabFragment);
						}
						else
						if(mode.equalsIgnoreCase("STACK")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){

							Fragment tabFragment = new SearchByFragment();
							bundle.putString("Mode", mode);
							tabFragment.setArguments(bundle);
							mContext.ReplaceFragement(tabFragment);
						}
						else
						if(mode.equalsIgnoreCase("PROFILE")&& Clicked.equalsIgnoreCase("MAPFRAGMENT")){

							Fragment tabFragment = new MyProfile();
							bundle.putString("Mode", mContext.getFrome());
							tabFragment.setArguments(bundle);
							mContext.ReplaceFragement(tabFragment);
						}
						else
						if(mode.equalsIgnoreCase("STACK")){

							Fragment tabFragment = new TabFragment();
							bundle.putString("Mode", mode);
							tabFragment.setArguments(bundle);
							mContext.ReplaceFragement(tabFragment);
						}
						else
						if (mode.equalsIgnoreCase("LOCATION")) {
							Fragment tabFragment = new TabFragment();
							bundle.putString("Mode", "NEAR");
							tabFragment.setArguments(bundle);
							mContext.ReplaceFragement(tabFragment);
						}
						else {
							if (mode.equalsIgnoreCase("DETAILS")) {
								Fragment details = new NearByDetailsFragment();
								details.setArguments(bundle);
								mContext.ReplaceFragement(details);
							}
							else {
								Fragment details = new NearByDetailsFragment();
								details.setArguments(bundle);
								mContext.ReplaceFragement(details);
							}
						}
					}
				return false;
			}
		});

	}

	public void onPause() {
		super.onPause();
		// Map view is paused after the fragment.
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

}
