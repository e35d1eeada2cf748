/*
 * Draws a route map through RouteDirection, aimed at the care coordinates from the arguments, and
 * asks for the current location when shown and again on each route-button tap. Change location and
 * the add-vehicle menu item both open another fragment with Mode "DISTANCE" and record the origin
 * held in mode. Back always returns to NearByDetailsFragment with the same arguments. The MapView
 * is released and cleared in onDestroyView, which is why the other lifecycle callbacks check it
 * for null.
 */
package com.daldetec.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.RouteDirection;
import com.daldetec.library.comman.util.ToastUtil;

public class GoogleMapNavigation extends GaddiCareMasterFragment {
	GoogleMap map;

	MapView mMapView;
	Typeface font;
	RouteDirection drawRoute;
	Bundle bundle;
	GaddiCareMainActivity mContext;
	ImageButton ib_showRoute;
	/**
	 * Set in onViewCreated from the activity's getFrome value and passed to isFrome when leaving.
	 */
	String mode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.google_map_navigation,
				container, false);
		mContext = (GaddiCareMainActivity) getMasterActivity();

		font = Typeface.createFromAsset(mContext.getAssets(),
				"MyriadPro-Regular.otf");
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().showFooterLayout();
		getMasterActivity().hideTitle();
		drawRoute = new RouteDirection();
		mMapView = (MapView) rootView.findViewById(R.id.map);
		// The map view is created and resumed here straight away, and resumed again in the
		// fragment's onResume.
		mMapView.onCreate(savedInstanceState);
		mMapView.onResume();
		MapsInitializer.initialize(getActivity());
		ib_showRoute = (ImageButton) rootView
				.findViewById(R.id.imageButton_jobdetail_showRoute);
		// Must not be null: the next call reads the destination coordinates from it.
		bundle = getArguments();
		drawRoute.inItMap(mMapView.getMap(), getMasterActivity(), bundle
				.getString("CARE_LATITUDE"), bundle.getString("CARE_LONGITUDE"));

		// mode is set by onViewCreated after this method returns, so it holds the origin when the
		// click arrives.
		mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment zip = new AutoSerchFragment();
				bundle.putString("Mode","DISTANCE");
				zip.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(zip);
			}
		});
		// The destination marker is drawn only once an address has been saved.
		if (mContext.loadAddress() != null) {
			drawRoute.ShowDestinationMarker(mContext.loadAddress());
		}
		// A failed location lookup is reported with a toast instead of ending the fragment.
		try {
			drawRoute.getCurrentLatLong();

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showLongToastMessage(getMasterActivity(),
					"Device can't get your current location,Please try again.!");
		}

		// Repeats the location lookup on each tap.
		ib_showRoute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					drawRoute.getCurrentLatLong();

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showLongToastMessage(getMasterActivity(),
							"Device can't get your current location,Please try again.!");
				}
			}
		});

		return rootView;

	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bundle = getArguments();
		if (bundle != null) {
			// mode comes from the activity, not from the arguments, and is set only when arguments
			// exist.
			mode = mContext.getFrome();
		}
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {

		menu.findItem(R.id.action_search).setVisible(false);
		// Shown on this screen; picking it opens AddVehicle, and returning false leaves default
		// menu handling in place.
		menu.findItem(R.id.action_add_vehicle).setVisible(true);
		menu.findItem(R.id.action_add_vehicle).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						Fragment zip = new AddVehicle();
						bundle.putString("Mode", "DISTANCE");
						zip.setArguments(bundle);
						mContext.isFrome(mode);
						mContext.ReplaceFragement(zip);

						return false;
					}
				});
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mMapView != null) {
			mMapView.onResume();
		}
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back always returns to NearByDetailsFragment with these arguments, and the
				// handled key is consumed.
				if (event.getAction() == KeyEvent.ACTION_UP)
					if (keyCode == KeyEvent.KEYCODE_BACK) {
					// Acts on key release and returns true to consume the back key.
					Fragment details = new NearByDetailsFragment();
					details.setArguments(bundle);
					mContext.ReplaceFragement(details);
					return true;
					}
				return false;
			}
		});

	}

	@Override
	public void onPause() {
		// Map view is paused before the fragment.
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (mMapView != null) {
			mMapView.onDestroy();
			// Cleared so a later callback cannot reach the released map view.
			mMapView = null;
		}
		super.onDestroyView();
	}
}
