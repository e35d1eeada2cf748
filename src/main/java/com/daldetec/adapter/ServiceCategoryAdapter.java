/*
 * Fills a list of service categories, one row per ServiceModel showing its name in a custom font
 * and its image loaded by Glide. Tapping a row's image does three things: it resets the search and
 * filter state held as statics on GaddiCareMasterActivity, it may send an analytics event, and it
 * swaps in a SearchByFragment for the chosen category. Connectivity and the timestamp put into
 * that event are both taken once, when the adapter is built.
 */
package com.daldetec.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.fragment.SearchByFragment;
import com.daldetec.models.ServiceModel;
import com.daldetec.util.UserPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The Class ServiceCategoryAdapter is an adapter. It show service category and
 * opens the search screen when a category image is clicked.
 */
public class ServiceCategoryAdapter extends BaseAdapter {

	// Define variables.
	private ArrayList<ServiceModel> mData = new ArrayList<>();
	private GaddiCareMainActivity activity;
	Typeface font;
	private boolean isInternet;

    /**
     * Set only in the constructor and read only by the tap handler's analytics text.
     */
    private Calendar calendar;
    private String currentDate;
    private String currentTime;

	/**
	 * Instantiates a new service category adapter.
	 * 
	 * @param activity
	 *            the activity
	 * @param map
	 *            the map
	 */
	public ServiceCategoryAdapter(GaddiCareMainActivity activity,
			ArrayList<ServiceModel> map) {
		// The caller's list object itself is kept, so clearData empties it for the caller too, and
		// changes made by the caller show up here.
		mData = map;
		this.activity = activity;
		font = Typeface.createFromAsset(this.activity.getAssets(),
				"MyriadPro-Regular.otf");

        // Connectivity is checked once; every later tap decides on tracking from this stored
        // value, not from the network state at tap time.
        isInternet = GaddiCareMainActivity.isNetConnected(this.activity);

        // current time
        calendar = Calendar.getInstance(Locale.getDefault());
        // Day-month-year with dashes and 24-hour hours:minutes, formatted once here, so every
        // event sent by this adapter carries the time it was built.
        currentDate = new SimpleDateFormat("dd-MM-yyyy").format(calendar
                .getTime());
        currentTime = new SimpleDateFormat("HH:mm").format(calendar
                .getTime());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return mData.size();
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	public String getItem(int position) {
		return String.valueOf(mData.get(position));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		LayoutInflater inflator = activity.getLayoutInflater();

		// Rows are recycled: a new row is inflated and its views looked up only once, then the
		// holder is kept as the view's tag and reused on later calls.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.service_category_row, null);

			view.txtViewTitle = (TextView) convertView
					.findViewById(R.id.textView1);
			view.imgViewFlag = (ImageView) convertView
					.findViewById(R.id.service_image);

			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		// Font, text, image and listener are all set on every call, because a recycled row still
		// shows whatever position it held before.
		view.txtViewTitle.setTypeface(font);

		view.txtViewTitle.setText(mData.get(position).getService_category());

		// Each image is scaled to 200 by 200 and shows the noimage drawable until loading
		// finishes.
		Glide.with(activity).load(mData.get(position).getService_image())
				.override(200, 200).placeholder(R.drawable.noimage).into(view.imgViewFlag);

		// A fresh listener replaces the old one on each bind, so a recycled row always opens its
		// current position.
		view.imgViewFlag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Fragment searchFragment = new SearchByFragment();

				activity.clearMasterServiceCategory();
				activity.clearListServiceCategory();

				if (GaddiCareMasterActivity.locationClicked) {
					GaddiCareMasterActivity.locationClicked = false;
				}
				// Search state goes back to defaults before the search screen opens: category id
				// 0, vehicle type -1, every sort flag 0, and filtering off with brand and product
				// selections emptied.
				GaddiCareMasterActivity.service_category_id = 0;
				GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
				GaddiCareMasterActivity.sort_by_distance = 0;
				GaddiCareMasterActivity.sort_by_ratings = 0;
				GaddiCareMasterActivity.sort_by_open = 0;

				GaddiCareMasterActivity.filterApplied = false;
				GaddiCareMasterActivity.MasterFilterBrandId.clear();
				GaddiCareMasterActivity.MasterFilterBrandName.clear();
				// Zero-length arrays drop any earlier brand and product checkbox states.
				GaddiCareMasterActivity.blBrandName = new boolean[0];
				GaddiCareMasterActivity.selListBrandName.clear();
				GaddiCareMasterActivity.blProductName = new boolean[0];
				GaddiCareMasterActivity.selListCarName.clear();
				GaddiCareMasterActivity.MasterFilterProductId.clear();

                // Tracking Service
                try {
                    // Any exception while building or sending the event is printed and swallowed,
                    // so navigation below still happens.
                    if (isInternet) {

                        // Dispatch analytics hits every 15 seconds
                        GoogleAnalytics.getInstance(activity).setLocalDispatchPeriod(15);

                        String sendData = "UserID :"
                                + UserPreferences.getStoredLoginDetails(activity)
                                .getConsumer_id().trim() + " Username :"
                                + UserPreferences.getStoredLoginDetails(activity)
                                .getFirstname() + " "
                                + UserPreferences.getStoredLoginDetails(activity)
                                .getLastname() + " Time :" + currentTime
                                + " Date :" + currentDate
                                + " Service Category ID :"
                                + mData.get(position).getService_id()
                                + " Service Category name :"
                                + mData.get(position).getService_category();


                        DaldeTecApplication.getInstance().trackEvent("Service", "Service Detail Checked By User",
                                sendData);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

				// The search screen receives Mode "STACK" plus the category's id and name; the
				// same mode is also recorded on the activity before the fragment is swapped in.
				Bundle bundle = new Bundle();
				bundle.putString("Mode", "STACK");
				bundle.putString("vendor_service_type_id",
						mData.get(position).getService_id());
				bundle.putString("service_category",
						mData.get(position).getService_category());
				searchFragment.setArguments(bundle);
				activity.isFrome("STACK");
				activity.ReplaceWithoutAnimFragement(searchFragment);
			}
		});

		return convertView;
	}

	/**
	 * Clear data.
	 */
	public void clearData() {
		// Only the list is emptied; the view changes after the caller notifies the adapter.
		mData.clear();
	}

	/**
	 * The Class ViewHolder store service category and service image.
	 */
	public static class ViewHolder {

		/** The img view flag. */
		public ImageView imgViewFlag;

		/** The txt view title. */
		public TextView txtViewTitle;
	}
}
