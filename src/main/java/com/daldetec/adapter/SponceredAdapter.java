/*
 * Builds the pages of a pager of sponsored vendors, one inflated card per VendorModel with image,
 * name, distance, average rating, and a five-star row coloured and labelled by that rating. Each
 * page's views are looked up into fields of the adapter, so those fields hold the views of the
 * page built last; the click listener therefore works from the model it captured. Tapping a vendor
 * image may send an analytics event, then replaces the screen with a NearByDetailsFragment whose
 * arguments getData packs from that model. Each page is its own key object, added to the container
 * when built and removed when destroyed.
 */
package com.daldetec.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.fragment.NearByDetailsFragment;
import com.daldetec.models.VendorModel;
import com.daldetec.util.UserPreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Class SponceredAdapter represent details of sponsored care.
 */
public class SponceredAdapter extends PagerAdapter {

	// Define variable.
	/** The m data. */
	ArrayList<VendorModel> mData = new ArrayList<>();

	/** The rating stars. */
	ImageButton star1, star2, star3, star4, star5;

	/** The sponcered_rating. */
	Button sponcered_rating;

	/** The sponcered_rating_text. */
	TextView sponcered_rating_text;

	/** The font. */
	Typeface font;

	/** The m parent activity. */
	GaddiCareMainActivity mParentActivity;

	/** The sponcered_distance. */
	TextView sponcered_distance;

	/** The df. */
	DecimalFormat df = new DecimalFormat("#.##");

	/** The sponcered_name. */
	TextView sponcered_name;

	/** The vendor. */
	ImageView vendor;

	/** The bundle. */
	Bundle bundle;

	/** The Mode. */
	String Mode;

	/** The is internet. */
	private boolean isInternet;

	// Custom calender variables
	/** The calendar. */
	private Calendar calendar;

	/** The current date. */
	private String currentDate;

	/** The current time. */
	private String currentTime;

	/**
	 * Instantiates a new sponcered adapter.
	 * 
	 * @param parentActivity
	 *            the parent activity
	 * @param drawableArray
	 *            the drawable array
	 * @param b
	 *            the b
	 */
	public SponceredAdapter(GaddiCareMainActivity parentActivity,
			ArrayList<VendorModel> drawableArray, Bundle b) {
		
		// The caller's list object is kept, so clearData empties it for the caller too.
		mParentActivity = parentActivity;
		mData = drawableArray;
		bundle = b;
		font = Typeface.createFromAsset(mParentActivity.getAssets(),
				"MyriadPro-Regular.otf");

		// Mode takes the activity's current value only when a bundle is given; otherwise it stays
		// null and getData stores null under "Mode".
		if (bundle != null) {
			Mode = mParentActivity.getFrome();
		}

		// Connectivity is checked once; every tap decides on tracking from this stored value.
		isInternet = GaddiCareMainActivity.isNetConnected(mParentActivity);

		// current time
		calendar = Calendar.getInstance(Locale.getDefault());
		// Date and time are first set when the adapter is built and are taken again on each
		// tap, so every hit reports the moment of the tap.
		currentDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar
				.getTime());
		currentTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// The pager shows one page per vendor; an empty list gives no pages.
		return mData.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
	 * java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the inflated layout as the page key, so a plain identity check
		// matches a view to its page.
		return view == o;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup,
	 * int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Delegates so the page is built, added to the container and returned in one place.
		return getImageViewFromLayout(container, position);
	}

	/**
	 * Gets the image view from layout.
	 * 
	 * @param container
	 *            the container
	 * @param position
	 *            the position
	 * @return the image view from layout
	 */
	private Object getImageViewFromLayout(ViewGroup container,
			final int position) {

		// Initialize variable from xml layout.
		LinearLayout layout = (LinearLayout) mParentActivity
				.getLayoutInflater().inflate(R.layout.sponcered_list_item,
						container, false);

		// Inflated with attach set to false and then added here, so the layout itself is returned
		// and destroyItem can later remove exactly that view.
		container.addView(layout);
		// Held final for the click listener, because the view fields below are overwritten when
		// the next page is built.
		final VendorModel data = mData.get(position);

		// These fields are shared across pages: after this page is built they point at its views,
		// until the next instantiateItem replaces them.
		sponcered_name = (TextView) layout.findViewById(R.id.care_name);
		vendor = (ImageView) layout.findViewById(R.id.img_vendor);
		sponcered_rating = (Button) layout.findViewById(R.id.btn_care_ratings);
		sponcered_rating_text = (TextView) layout
				.findViewById(R.id.care_rating_text);
		sponcered_distance = (TextView) layout
				.findViewById(R.id.sponcered_distance);
		star1 = (ImageButton) layout.findViewById(R.id.care_star1);
		star2 = (ImageButton) layout.findViewById(R.id.care_star2);
		star3 = (ImageButton) layout.findViewById(R.id.care_star3);
		star4 = (ImageButton) layout.findViewById(R.id.care_star4);
		star5 = (ImageButton) layout.findViewById(R.id.care_star5);

		sponcered_name.setTypeface(font);
		sponcered_rating.setTypeface(font);
		sponcered_rating_text.setTypeface(font);
		sponcered_distance.setTypeface(font);

		// Vendor images are scaled to 300 by 200 with the noimage drawable shown while loading.
		Glide.with(mParentActivity).load(mData.get(position).getVendor_image())
				.override(300, 200).placeholder(R.drawable.noimage)
				.into(vendor);
		sponcered_name.setText(data.getVendor_agency_name());

		// The rating string is shown on the button, and the block below reads it back from there.
		sponcered_rating.setText(data.getAvrage_ratings().toString());

		// The distance string is parsed and printed with at most two decimals, so "3.456" shows
		// "3.46 km" and "2.0" shows "2 km"; text that is not a number throws
		// NumberFormatException.
		sponcered_distance.setText(df.format(Double.parseDouble(data.getDistance_in_km()))
				+ " km");

		// The rating is read back from the button text and cut down to a half. For example, "3.7"
		// becomes 3.5 and shows "Average" with three and a half stars. A value outside 0 to 5
		// matches no branch, which leaves the stars as the layout defines them. Text that is not
		// a number throws NumberFormatException.
		if (sponcered_rating.getText() != null) {
			float temp = Float.parseFloat(String.valueOf(sponcered_rating
					.getText()));
			float rate = (int) (temp * 2) / 2f;

			// Rating color with stars in images.
			if (rate == 0) {
				// Labels by rounded rating: 0 to 1.5 is Poor, 2 and 2.5 Fair, 3 and 3.5 Average, 4
				// and 4.5 Good, and only exactly 5 is Excellent, each band with its own button
				// colour.
				sponcered_rating.setBackgroundColor(Color.parseColor("#fe7903"));
				sponcered_rating_text.setText("Poor");
				// Each branch shows the whole part of the rating as full stars, then a half star
				// if the rating ends in .5, then empty stars; for 2.5, star1 and star2 are full,
				// star3 is half, and star4 and star5 are empty.
				star1.setBackgroundResource(R.drawable.ic_action_star_empty);
				star2.setBackgroundResource(R.drawable.ic_action_star_empty);
				star3.setBackgroundResource(R.drawable.ic_action_star_empty);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 0.5) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#fe7903"));
				sponcered_rating_text.setText("Poor");
				star1.setBackgroundResource(R.drawable.ic_action_half);
				star2.setBackgroundResource(R.drawable.ic_action_star_empty);
				star3.setBackgroundResource(R.drawable.ic_action_star_empty);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 1) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#fe7903"));
				sponcered_rating_text.setText("Poor");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star_empty);
				star3.setBackgroundResource(R.drawable.ic_action_star_empty);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 1.5) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#fe7903"));
				sponcered_rating_text.setText("Poor");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_half);
				star3.setBackgroundResource(R.drawable.ic_action_star_empty);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 2) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#febb00"));
				sponcered_rating_text.setText("Fair");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_star_empty);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 2.5) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#febb00"));
				sponcered_rating_text.setText("Fair");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_half);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 3) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#f0d610"));
				sponcered_rating_text.setText("Average");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_star);
				star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 3.5) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#f0d610"));
				sponcered_rating_text.setText("Average");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_star);
				star4.setBackgroundResource(R.drawable.ic_action_half);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 4) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#9acf27"));
				sponcered_rating_text.setText("Good");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_star);
				star4.setBackgroundResource(R.drawable.ic_action_star);
				star5.setBackgroundResource(R.drawable.ic_action_star_empty);
			} else if (rate == 4.5) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#9acf27"));
				sponcered_rating_text.setText("Good");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_star);
				star4.setBackgroundResource(R.drawable.ic_action_star);
				star5.setBackgroundResource(R.drawable.ic_action_half);
			} else if (rate == 5) {
				sponcered_rating.setBackgroundColor(Color.parseColor("#5ba729"));
				sponcered_rating_text.setText("Excellent");
				star1.setBackgroundResource(R.drawable.ic_action_star);
				star2.setBackgroundResource(R.drawable.ic_action_star);
				star3.setBackgroundResource(R.drawable.ic_action_star);
				star4.setBackgroundResource(R.drawable.ic_action_star);
				star5.setBackgroundResource(R.drawable.ic_action_star);
			}
		}
		// One listener per page, bound to that page's vendor through the captured model rather
		// than the shared fields.
		vendor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pass the data to details fragment for showing details.
				// Tracking Vendor
				if (isInternet) {

					// Clock read again at tap time, replacing the values set in the constructor.
					calendar = Calendar.getInstance(Locale.getDefault());
					currentDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar
							.getTime());
					currentTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());

					// Dispatch analytics hits every 15 seconds
					GoogleAnalytics.getInstance(mParentActivity)
							.setLocalDispatchPeriod(15);

					// Event text joins the stored user's consumer id, first and last name, the tap
					// time and date, and the vendor's id and agency name.
					String sendData = "UserID :"
							+ UserPreferences
									.getStoredLoginDetails(mParentActivity)
									.getConsumer_id().trim()
							+ " Username :"
							+ UserPreferences
									.getStoredLoginDetails(mParentActivity)
									.getFirstname()
							+ " "
							+ UserPreferences
									.getStoredLoginDetails(mParentActivity)
									.getLastname() + " Time :"
							+ currentTime + " Date :" + currentDate
							+ " VendorID :" + data.getVendor_id()
							+ " Vendor name :"
							+ data.getVendor_agency_name();

					// Sent under category "Vendor", only when the constructor found a connection.
					DaldeTecApplication.getInstance().trackEvent("Vendor",
							"Vendor Detail Checked By User", sendData);
				}

				// Navigation happens whether or not the event was sent.
				Fragment details = new NearByDetailsFragment();
				details.setArguments(getData(data));
				mParentActivity.ReplaceFragement(details);

			}
		});
		return layout;
	}

	/**
	 * Gets the data.
	 * 
	 * @param data
	 *            the data
	 * @return the data
	 */
	private Bundle getData(VendorModel data) {

		// Copies the vendor's fields, rating list and opening hours under fixed keys that the
		// details screen reads.
		Bundle b = new Bundle();
		b.putString("CARE_ID", data.getVendor_id());
		b.putString("CARE_IMAGE", data.getVendor_image());
		b.putString("CARE_NAME", data.getVendor_agency_name());
		b.putString("CARE_NO", data.getVendor_contact_number());
		b.putString("CARE_LOCATION", data.getVendor_city());
		b.putString("CARE_RATING", data.getAvrage_ratings());
		b.putString("CARE_WEBSITE", data.getVendor_website());
		b.putString("CARE_DISTANCE", data.getDistance_in_km());
		b.putString("CARE_ADDRESS", data.getVendor_address());
		b.putString("CARE_LONGITUDE", data.getVendor_longitude());
		b.putString("CARE_LATITUDE", data.getVendor_latitude());
		b.putStringArrayList("CARE_USER_NAME", data.getConsumer_name());
		b.putStringArrayList("CARE_USER_RATED", data.getRatings());
		b.putStringArrayList("CARE_USER_RATINGS_TEXT", data.getComments());
		b.putStringArrayList("CARE_CONTACT_NO", data.getVendor_contact_no());
		b.putStringArrayList("CARE_LANDLINE_NO", data.getVendor_land_line_no());
		b.putStringArrayList("RATINGS_ADDED_DATE", data.getRatings_added_date());
		b.putStringArrayList("CONSUMER_IMAGE", data.getConsumer_image());
		b.putStringArrayList("CARE_SERVICES", data.getService_title());
		// The activity is marked "SPONCERED", but the bundle's "Mode" gets the value captured in
		// the constructor, so the two can differ.
		mParentActivity.isFrome("SPONCERED");
		b.putString("Mode", Mode);

		// Opening hours
		b.putString("display_address", data.getDisplay_address());
		// Opening hours travel alongside the always-open flag so the details screen can show
		// either one.
		b.putBoolean("always_open", data.getAlways_open());
		b.putString("opening_time", data.getOpening_time());
		b.putString("closing_time", data.getClosing_time());

		return b;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup,
	 * int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the layout that instantiateItem added for this page.
		container.removeView((View) object);
	}

	/**
	 * Clear data.
	 */
	public void clearData() {
		// Only the list is emptied; the pager updates after the caller notifies it.
		mData.clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are just the page index, for example "Image = 2" for the third vendor.
		return "Image = " + position;
	}

}
