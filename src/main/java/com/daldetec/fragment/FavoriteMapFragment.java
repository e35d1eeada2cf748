/*
 * Shows a single place on a map and can hand a route to it over to the external maps app. The
 * arguments supply "Mode", "Clicked" and the place's name and coordinates as strings, and the
 * route's start point comes from coordinates cached by the host activity. The marker and camera
 * are set only if the device was connected when the view was created. The MapView receives the
 * fragment's resume, pause, destroy and low-memory callbacks. Toolbar back and hardware back
 * return to FavoriteFragment or MyProfile depending on "Clicked", passing on the same argument
 * bundle with "Mode" written back into it.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

public class FavoriteMapFragment extends GaddiCareMasterFragment 
{
	boolean isInternet;
	MapView mapView;
	Typeface font;
	GoogleMap map;
	GaddiCareMainActivity mContext;
	/**
	 * Clicked names the screen that opened this one, "FAVORITEFRAGMENT" or "PROFILEFRAGMENT",
	 * compared ignoring case. Any other value makes both back paths do nothing.
	 */
	String care_name, care_latitude, care_longitude, care_address, Clicked,mode;
	/**
	 * slat/slon are the route's start and elat/elon its end. All four are parsed once in
	 * onViewCreated and used only to build the route request.
	 */
	Double slat, slon, elat, elon;
	Toolbar mToolbar;
	Button route;
	MarkerOptions marker;
	 Bundle bundle;

	public FavoriteMapFragment() 
	{

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.map_fragment, container, false);
		// The host must be a GaddiCareMainActivity for this cast, and its toolbar is taken over
		// below.
		mContext = (GaddiCareMainActivity)getMasterActivity();
		font = Typeface.createFromAsset(mContext.getAssets(),"MyriadPro-Regular.otf");
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().showFooterLayout();
		getMasterActivity().hideTitle();
		mToolbar = mContext.toolbar;
		mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) mContext.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				// The Bundle received as arguments is reused for the next fragment after "Mode" is
				// put back, so the place keys and "Clicked" travel along with it.
				if (Clicked.equalsIgnoreCase("FAVORITEFRAGMENT")) {
					Fragment tabFragment = new FavoriteFragment();
					bundle.putString("Mode", mode);
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				} else if (Clicked.equalsIgnoreCase("PROFILEFRAGMENT")) {
					Fragment tabFragment = new MyProfile();
					bundle.putString("Mode", mode);
					tabFragment.setArguments(bundle);
					mContext.ReplaceFragement(tabFragment);
				}

			}
		});
	return rootView;

	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);

		bundle = getArguments();


		isInternet = new InternetStatus().isInternetOn(getMasterActivity());
		mapView = (MapView) view.findViewById(R.id.mapview);
		route =(Button)view.findViewById(R.id.btn_route);

		if (bundle != null) 
		{
			mode = bundle.getString("Mode");
			Clicked=bundle.getString("Clicked");
			Log.d("MODE", "" + mode);
			Log.d("Clicked", "" + Clicked);
			// The four checks act the same for each pairing of STACK or NEAR with the two source
			// screens. Any other combination keeps the footer shown and the title hidden from
			// onCreateView.
			if (mode.equalsIgnoreCase("STACK")
					&& Clicked.equalsIgnoreCase("PROFILEFRAGMENT")) {
				getMasterActivity().hideFooterLayout();
				getMasterActivity().showTitle();
				getMasterActivity().setTitle("LOCATION");
			}

			if (mode.equalsIgnoreCase("NEAR")
					&& Clicked.equalsIgnoreCase("PROFILEFRAGMENT")) {
				getMasterActivity().hideFooterLayout();
				getMasterActivity().showTitle();
				getMasterActivity().setTitle("LOCATION");
			}

			if (mode.equalsIgnoreCase("STACK")
					&& Clicked.equalsIgnoreCase("FAVORITEFRAGMENT")) {
				getMasterActivity().hideFooterLayout();
				getMasterActivity().showTitle();
				getMasterActivity().setTitle("LOCATION");
			}

			if (mode.equalsIgnoreCase("NEAR")
					&& Clicked.equalsIgnoreCase("FAVORITEFRAGMENT")) {
				getMasterActivity().hideFooterLayout();
				getMasterActivity().showTitle();
				getMasterActivity().setTitle("LOCATION");
			}

			care_name = bundle.getString("CARE_NAME");
			care_latitude = bundle.getString("CARE_LATITUDE");
			care_longitude = bundle.getString("CARE_LONGITUDE");

		}
		// Each coordinate must be a decimal string, for example "12.5" becomes 12.5.
		// Double.parseDouble throws NumberFormatException for anything else.
		slat = Double.parseDouble(mContext.loadLatitude());
		slon = Double.parseDouble(mContext.loadLongitude());

		elat = Double.parseDouble(bundle.getString("CARE_LATITUDE"));
		elon = Double.parseDouble(bundle.getString("CARE_LONGITUDE"));

		// MapView needs onCreate with the fragment's saved state before use, and MapsInitializer
		// readies factories such as BitmapDescriptorFactory.
		mapView.onCreate(savedInstanceState);
		MapsInitializer.initialize(getActivity());
		
		route.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				try
				{
					if(marker != null && marker.isVisible())
					{
						marker.visible(false);
					}

					// Builds a view request carrying saddr and daddr as "lat,lon" pairs.
					// setClassName pins it to the maps app's activity, so no chooser appears. If
					// that app is absent, startActivity throws and the toast below is shown.
					Intent intent  = new Intent(android.content.Intent.ACTION_VIEW, 
							Uri.parse("http://maps.google.com/maps?" + "saddr=" + slat+ "," + slon+ "&daddr=" +elat + "," + elon));
					intent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
					startActivity(intent);

				}
				catch (Exception e)
				{
					e.printStackTrace();
					ToastUtil.showLongToastMessage(getMasterActivity(), "Device can't get your current location,Please try again.!");
				}

			}
		});


		// Installs an empty listener on the activity's change-location layout, so taps on it do
		// nothing while this screen is shown.
		mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


			}
		});




		// The map is set up only when connected at creation. The built-in my-location button is
		// turned off while the location layer stays on, which requires location permission.
		if(isInternet){
			map = mapView.getMap();
			map.getUiSettings().setMyLocationButtonEnabled(false);
			map.setMyLocationEnabled(true);

			try 
			{
				MapsInitializer.initialize(getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The marker uses the place coordinates from the arguments, the same values as
			// elat/elon, with the place name as title. Zoom 15 shows street-level detail.
			marker = new MarkerOptions().position(
					new LatLng(Double.parseDouble(care_latitude),
							Double.parseDouble(care_longitude))).title(""
									+ care_name);

			marker.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.ic_action_location_marker));
			map.addMarker(marker);

			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					Double.parseDouble(care_latitude),
					Double.parseDouble(care_longitude)), 15));

		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		MenuItem speed = menu.findItem(R.id.action_search);
		speed.setVisible(false);
		MenuItem addVeh = menu.findItem(R.id.action_add_vehicle);
		addVeh.setVisible(false);
		super.onPrepareOptionsMenu(menu);
	}


	@Override
	public void onResume() 
	{
		// MapView does not follow the fragment lifecycle itself, so each callback here and below
		// is forwarded to it.
		mapView.onResume();
		super.onResume();

		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					if (Clicked.equalsIgnoreCase("FAVORITEFRAGMENT")) {
						Fragment tabFragment = new FavoriteFragment();
						bundle.putString("Mode", mode);
						tabFragment.setArguments(bundle);
						mContext.ReplaceFragement(tabFragment);
					} else if (Clicked.equalsIgnoreCase("PROFILEFRAGMENT")) {
						Fragment tabFragment = new MyProfile();
						bundle.putString("Mode", mode);
						tabFragment.setArguments(bundle);
						mContext.ReplaceFragement(tabFragment);
					}


				}
				// Returns false for every key, including a handled back press, so the event is
				// never marked consumed.
				return false;
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() 
	{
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
