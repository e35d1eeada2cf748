/*
 * Shows every review of one place in a ListView, using only data passed in the fragment arguments;
 * nothing is fetched. onViewCreated copies the place details and five string lists out of the
 * bundle and hands the lists to an AllReviews adapter. Both the toolbar arrow and the back key
 * send that same bundle, unchanged, to a new NearByDetailsFragment, so the details screen receives
 * the keys it originally sent.
 */
package com.daldetec.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.AllReviews;

import java.util.ArrayList;

public class AllReviewsFragment extends GaddiCareMasterFragment {
	Typeface font;
	GaddiCareMainActivity mContext;
	ListView tab_list;
	String mode;
	/**
	 * Copies of the place details from the arguments; when the screen goes back, the whole bundle
	 * b is forwarded rather than these fields.
	 */
	String care_distance, care_address, care_latitude,
			care_longitude, care_contact_no, care_ratings, care_website,
			care_location, care_name;
	Bundle b;   
	/**
	 * Review lists read from the arguments and passed as they are to the adapter constructor.
	 */
	ArrayList<String> User_Name, User_Rated, User_RatingsText,
			Ratings_Added_Text, Consumer_Image;
	AllReviews adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setHasOptionsMenu(true);
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = (GaddiCareMainActivity) getMasterActivity();
		font = Typeface.createFromAsset(mContext.getAssets(),
				"MyriadPro-Regular.otf");

		View rootView = inflater.inflate(R.layout.all_reviews_fragment,
				container, false);
		tab_list = (ListView) rootView.findViewById(R.id.tab_list_ratings);
		mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwards the original arguments bundle, so NearByDetailsFragment gets back the
				// same CARE_* keys it supplied.
				Fragment details = new NearByDetailsFragment();
				details.setArguments(b);
				mContext.ReplaceFragement(details);
			}
		});
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) { 
		super.onViewCreated(view, savedInstanceState);
		getMasterActivity().showTitle();
		getMasterActivity().hideFooterLayout();
		getMasterActivity().setTitle("ALL REVIEWS"); 

		b = getArguments();
		// Without arguments no adapter is set and the list stays empty.
		if (b != null) {
			mode = b.getString("Mode");
			care_name = b.getString("CARE_NAME");
			care_contact_no = b.getString("CARE_NO");
			care_location = b.getString("CARE_LOCATION");
			care_ratings = b.getString("CARE_RATING");
			care_website = b.getString("CARE_WEBSITE");
			care_distance = b.getString("CARE_DISTANCE");
			care_address = b.getString("CARE_ADDRESS");
			care_latitude = b.getString("CARE_LATITUDE");
			care_longitude = b.getString("CARE_LONGITUDE");  
			User_Name = b.getStringArrayList("CARE_USER_NAME");
			User_Rated = b.getStringArrayList("CARE_USER_RATED");
			User_RatingsText = b.getStringArrayList("CARE_USER_RATINGS_TEXT");
			Ratings_Added_Text = b.getStringArrayList("RATINGS_ADDED_DATE");
			Consumer_Image = b.getStringArrayList("CONSUMER_IMAGE");
			adapter = new AllReviews(mContext, R.layout.list_item_reviews,
					User_Name, User_Rated, User_RatingsText,
					Ratings_Added_Text, Consumer_Image);
			tab_list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} 
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() { 
		super.onResume();
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		// Set again on each resume; it returns false, so other handlers still see the key event
		// after the screen is replaced.
		getView().setOnKeyListener(new View.OnKeyListener() { 
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Fragment details = new NearByDetailsFragment();
						details.setArguments(b);
						mContext.ReplaceFragement(details);
					}
				}
				return false;
			}
		});
	} 
}
