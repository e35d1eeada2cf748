/*
 * Backs a scrolling list of nearby vendors. Each row shows the vendor's name, address, distance,
 * star rating and image, and has bookmark, call, share, map and detail actions. Rows are read from
 * mDataset, which the ValueFilter replaces with a filtered copy and resets to the base list when
 * the query is empty. Bookmarks are kept in a local SQLite table through DatabaseHelper, and
 * tempDatabase caches them so getView can pick the bookmark icon without a query per row. Detail
 * and map taps start an AsyncTask that finds the vendor in the activity's master list off the main
 * thread, then opens a fragment with the resulting Bundle while a progress dialog is shown.
 */
package com.daldetec.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class SearchByListAdapter extends ArrayAdapter<ListItemModel>implements Filterable {
	// All DB related Declarations 
	private DatabaseHelper mDbHelper;
	/**
	 * Shared helper returned by getDBAdapterInstance. Each use opens the database and closes it
	 * straight after, so no connection stays open between taps.
	 */
	private DatabaseHelper dbAdapters;
	/**
	 * Passed as the schema version when mDbHelper is built.
	 */
	static int version_val = 1;

	// ArrayList Declarations 
	private ArrayList<ListItemModel> mDataset;
	/**
	 * Bookmarked rows loaded at construction. They are refreshed after each insert or delete.
	 */
	private ArrayList<ListItemModel> tempDatabase = new ArrayList<ListItemModel>();
	/**
	 * Unfiltered source that the ValueFilter searches. It starts as the very list passed to the
	 * constructor, the same object as mDataset until a non-empty query runs.
	 */
	private ArrayList<ListItemModel> mStringFilterList = new ArrayList<ListItemModel>();
	/**
	 * Reloaded from the activity on every getData call, so it holds the master list as it is at
	 * tap time.
	 */
	private ArrayList<VendorModel> MasterServiceCategory = new ArrayList<VendorModel>();

	// Context Declarations
	GaddiCareMainActivity mContext;

	// Progress Dialog Declarations
	ProgressDialog mProgressDialog;
	/**
	 * Read once in the constructor. Whether a tap sends an analytics event depends on connectivity
	 * when the adapter was built, not when the tap happens.
	 */
	private boolean isInternet;

	// Bundle Declarations
	Bundle bundle;

	// Filter and Dial Dialog Related Declarations
	ValueFilter valueFilter;
	/**
	 * Index chosen in the dial dialog. A single value is shared by every row's dialog, so a choice
	 * carries over from one row to the next.
	 */
	int dialSelected = 0;

	// Date and Time (Current) Related Declarations
	private Calendar calendar;
	/**
	 * Set once in the constructor, so every analytics event from this adapter reports its creation
	 * date and time rather than the tap time.
	 */
	private String currentDate;
	private String currentTime;

	// Font Related Declarations
	Typeface font;

	// Declare Decimal Format
	DecimalFormat df = new DecimalFormat("#.##");

	// String Declaration
	String Mode;

	// constructor
	public SearchByListAdapter(GaddiCareMainActivity context, int texviewResourceid, ArrayList<ListItemModel> myDataset,
			Bundle b) {
		// No list is given to the super constructor, so ArrayAdapter's own storage stays empty.
		// That is why getCount, getItem and getView are overridden to read mDataset.
		super(context, texviewResourceid);
		mDataset = myDataset;
		// Same reference, not a copy: before any filtering, sorting or clearing one list also
		// changes the other and the caller's list.
		mStringFilterList = myDataset;
		mContext = context;
		bundle = b;

		// Loaded from assets once per adapter and applied to three text views in each row.
		font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");

		if (bundle != null) {
			// Mode is later passed on to the map fragment. Without a bundle it stays null.
			Mode = bundle.getString("Mode");
		}

		// DB Initialization
		mDbHelper = new DatabaseHelper(mContext, "Database.sqlite", null, version_val);
		// The database file is copied into place before it is opened, and it is closed again once
		// the bookmarks are read.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
		// A failed copy is only logged, and the database is then not opened.
		try {
			dbAdapters.createDataBase();
			dbAdapters.openDataBase();
			// If an IOException skips this line, tempDatabase keeps its empty initial list and no
			// row shows as bookmarked.
			tempDatabase = dbAdapters.Select_Bookmark();
			dbAdapters.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// check Network Connectivity
		isInternet = GaddiCareMainActivity.isNetConnected(mContext);

		
		// calendar(current date and time )
		calendar = Calendar.getInstance(Locale.getDefault());

		// Day-month-year separated by dashes, then a 24-hour hour:minute time. Both are formatted
		// in the default locale and used only in analytics text.
		SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
		currentDate = sdfDate.format(calendar.getTime());

		SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
		currentTime = sdfTime.format(calendar.getTime());

	}

	@Override
	public void sort(Comparator<? super ListItemModel> comparator) {
		// Sorts whatever list mDataset currently points to: the filtered copy while a query is
		// active, otherwise the base list. It does not call notifyDataSetChanged, so the list
		// redraws only when the adapter is next notified.
		Collections.sort(mDataset, comparator);
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused, so every search runs through one ValueFilter.
		if (valueFilter == null) {
			valueFilter = new ValueFilter();
		}
		return valueFilter;
	}

	@Override
	public int getCount() {
		// The count follows mDataset, so after publishResults swaps the list the row count matches
		// the filter result.
		return mDataset.size();
	}

	@Override
	public ListItemModel getItem(int position) {
		return mDataset.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes whenever sorting or filtering
		// reorders the list.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		try {
			ViewHolder mViewHolder = null;
			// Only a freshly inflated row runs the findViewById lookups. A recycled row gets its
			// holder back from the tag, so every field below must be reset for the new position.
			if (mView == null) {
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mView = vi.inflate(R.layout.search_by_list_items, parent, false);
				mViewHolder = getHolder(position, mView, parent);
				mView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) mView.getTag();
			}

			// Object
			final ListItemModel data = mDataset.get(position);

			// check if data is null or not
			if (data != null) {

				// Setting Typeface
				mViewHolder.care_name.setTypeface(font);
				mViewHolder.care_distance.setTypeface(font);
				mViewHolder.care_location.setTypeface(font);

				// assign name of care in text view
				mViewHolder.care_name.setText(data.getVendor_agency_name());
				// The distance line below parses the text as a double and formats it with "#.##":
				// "1.256" shows as "1.26 km" and "12.0" as "12 km". Non-numeric text throws, and
				// the outer catch returns the row as bound up to that point.
				mViewHolder.care_location.setText(data.getDisplay_address());

				// Convert string to double and setting(#.##) decimal format to text view
				mViewHolder.care_distance.setText(df.format(Double.parseDouble(data.getDistance_in_km())) + " km");

				// Get Vendor Ratings(avg)
				mViewHolder.careRatings = data.getAvrage_ratings().toString();

				// Vendor's Image Glide Loading
				Glide.with(mContext).load(data.getVendor_image().replace(" ", "%20")).override(100, 100)
						.placeholder(R.drawable.noimage).into(mViewHolder.imageView);

				// Mobile numbers come first, then landlines, each trimmed. For example, mobiles
				// ["98 "] and landlines [" 0112"] become ["98", "0112"], which becomes the dial
				// dialog's choice list.
				final ArrayList<String> contact_no = data.getVendor_contact_no();
				final ArrayList<String> landline_no = data.getVendor_land_line_no();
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

				// Reset to the unbookmarked icon first, because a recycled row may still show the
				// previous vendor's filled icon.
				mViewHolder.ll_fevourite_empty.setVisibility(View.VISIBLE);
				mViewHolder.ll_fevourite_fill.setVisibility(View.GONE);

				// Vendor ids are compared without regard to case. Any match in the cached
				// bookmarks switches the row to the filled icon.
				for (int j = 0; j < tempDatabase.size(); j++) {
					if (tempDatabase.size() > 0) {
						if (tempDatabase.get(j).getVendor_id().equalsIgnoreCase(data.getVendor_id())) {
							mViewHolder.ll_fevourite_empty.setVisibility(View.GONE);
							mViewHolder.ll_fevourite_fill.setVisibility(View.VISIBLE);
						}
					}
				}

				// Final copy so the click listeners below update this row's holder.
				final ViewHolder holder = mViewHolder;

				// Bookmark the vendor if not bookmarked yet
				mViewHolder.care_fevourite_empty.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String care_id = data.getVendor_id();

						dbAdapters.openDataBase();
						// The code treats the result "temp" as meaning the vendor is not yet
						// bookmarked. The insert only runs in that case, so repeated taps do not
						// add duplicate rows.
						String count = dbAdapters.allReadyExistBookmark(care_id);
						dbAdapters.close();
						if (count.equalsIgnoreCase("temp")) {
							dbAdapters.openDataBase();
							dbAdapters.Insert_Bookmark(data);
							dbAdapters.close();

							// The cache is reloaded from the table after the insert. The icon
							// changes only if the new row is actually found, so a failed insert
							// leaves the empty icon in place.
							tempDatabase.clear();
							dbAdapters.openDataBase();
							tempDatabase = dbAdapters.Select_Bookmark();
							dbAdapters.close();
							for (int j = 0; j < tempDatabase.size(); j++) {
								if (tempDatabase.get(j).getVendor_id().equalsIgnoreCase(data.getVendor_id())) {
									holder.ll_fevourite_empty.setVisibility(View.GONE);
									holder.ll_fevourite_fill.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				});

				// Remove the vendor's bookmark
				mViewHolder.care_fevourite_fill.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String care_id = data.getVendor_id();

						dbAdapters.openDataBase();
						String count = dbAdapters.allReadyExistBookmark(care_id);
						dbAdapters.close();
						// Delete only when the lookup reports an existing bookmark. The cache is
						// reloaded before the database closes, then the icons switch back to
						// unbookmarked.
						if (!count.equalsIgnoreCase("temp")) {
							dbAdapters.openDataBase();
							dbAdapters.deleteRowBookmark(String.valueOf(care_id));
							tempDatabase = dbAdapters.Select_Bookmark();
							dbAdapters.close();
							holder.ll_fevourite_fill.setVisibility(View.GONE);
							holder.ll_fevourite_empty.setVisibility(View.VISIBLE);
						}
					}
				});

				// On Dial Button Click
				mViewHolder.care_call.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							// The analytics event describes the user and vendor. Any exception
							// while building or sending it is caught, so the dial step below still
							// runs.
							if (isInternet) {
								GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
								analytics.setLocalDispatchPeriod(15);
								String sendData = "UserID :" + UserPreferences.getStoredLoginDetails(mContext)
										.getConsumer_id().trim() + " Username :"
										+ UserPreferences.getStoredLoginDetails(mContext).getFirstname() + " "
										+ UserPreferences.getStoredLoginDetails(mContext).getLastname() + " Time :"
										+ currentTime + " Date :" + currentDate + " VendorID :" + data.getVendor_id()
										+ " Vendor name :" + data.getVendor_agency_name();
								DaldeTecApplication.getInstance().trackEvent("Vendor", "Vendor Detail Dialed By User",
										sendData);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// An empty merged list shows a toast instead of a dialog with no choices.
						if (dialList.length > 0) {
							Dialog call = DialDialog(dialList);
							call.show();
						} else {
							ToastUtil.showShortToastMessage(mContext, "No Contact Number Found");
						}
					}
				});

				// Share
				mViewHolder.care_share.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both the share button and its surrounding layout trigger the same
						// activity-level share.
						GaddiCareMainActivity.share(mContext);
					}
				});

				// Share
				mViewHolder.ll_share.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						GaddiCareMainActivity.share(mContext);

					}
				});

				// To Get Star Rating on rating value
				if (mViewHolder.careRatings != null) {
					float temp;
					// The rating string is parsed and truncated, not rounded: "3.7" becomes 3 and
					// lights three stars. A value that is not a number throws, and the outer catch
					// skips the rest of the binding.
					temp = Float.parseFloat(String.valueOf(mViewHolder.careRatings));
					int rate = (int) temp;
					// A truncated value below 0 or above 5 matches no branch, so the star
					// backgrounds stay as the recycled view left them.
					if (rate == 0) {
						mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					} else if (rate == 1) {
						mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					} else if (rate == 2) {
						mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					} else if (rate == 3) {
						mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
						mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					} else if (rate == 4) {
						mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					} else if (rate == 5) {
						mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star);
						mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star);
					}
				}

				// detail View
				mViewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (isInternet) {
								GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
								analytics.setLocalDispatchPeriod(15);
								String sendData = "UserID :" + UserPreferences.getStoredLoginDetails(mContext)
										.getConsumer_id().trim() + " Username :"
										+ UserPreferences.getStoredLoginDetails(mContext).getFirstname() + " "
										+ UserPreferences.getStoredLoginDetails(mContext).getLastname() + " Time :"
										+ currentTime + " Date :" + currentDate + " VendorID :" + data.getVendor_id()
										+ " Vendor name :" + data.getVendor_agency_name();
								DaldeTecApplication.getInstance().trackEvent("Vendor", "Vendor Detail Checked By User",
										sendData);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A new task is created per tap, because an AsyncTask instance can only be
						// executed once.
						new getAsyBundleNearByDetailsFragment().execute(data);
					}
				});

				// map View
				mViewHolder.location.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The map layout and the current-location button both open the same map
						// task.
						new getAsyBundleGoogleMapFragment().execute(data);
					}
				});

				// map View
				mViewHolder.care_current_location.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new getAsyBundleGoogleMapFragment().execute(data);
					}
				});
			}
		} catch (Exception e) {
			// Any failure while binding is only logged, and the row is returned in whatever state
			// it reached.
			e.printStackTrace();
		}
		return mView;
	}

	// Find the view components of a list item
	private ViewHolder getHolder(final int position, View mView, ViewGroup parent) {
		// The position and parent arguments play no part in the lookup. The holder depends only on
		// the inflated row layout.
		ViewHolder mViewHolder = new ViewHolder();
		mViewHolder.care_name = (TextView) mView.findViewById(R.id.care_name);
		mViewHolder.care_location = (TextView) mView.findViewById(R.id.care_location);
		mViewHolder.care_call = (ImageButton) mView.findViewById(R.id.care_call);
		mViewHolder.care_distance = (TextView) mView.findViewById(R.id.care_distance);
		mViewHolder.location = (LinearLayout) mView.findViewById(R.id.ll_location);
		mViewHolder.care_current_location = (ImageButton) mView.findViewById(R.id.care_current_location);
		mViewHolder.imageView = (ImageView) mView.findViewById(R.id.image_care);
		mViewHolder.ll_parent = (LinearLayout) mView.findViewById(R.id.ll_near_list_item);
		mViewHolder.ll_share = (LinearLayout) mView.findViewById(R.id.ll_care_share);
		mViewHolder.care_share = (ImageButton) mView.findViewById(R.id.care_share);
		mViewHolder.star1 = (ImageButton) mView.findViewById(R.id.care_star1);
		mViewHolder.star2 = (ImageButton) mView.findViewById(R.id.care_star2);
		mViewHolder.star3 = (ImageButton) mView.findViewById(R.id.care_star3);
		mViewHolder.star4 = (ImageButton) mView.findViewById(R.id.care_star4);
		mViewHolder.star5 = (ImageButton) mView.findViewById(R.id.care_star5);
		mViewHolder.ll_fevourite_empty = (LinearLayout) mView.findViewById(R.id.ll_care_fevourite_empty);
		mViewHolder.ll_fevourite_fill = (LinearLayout) mView.findViewById(R.id.ll_care_fevourite_fill);
		mViewHolder.care_fevourite_empty = (ImageButton) mView.findViewById(R.id.care_fevourite_empty);
		mViewHolder.care_fevourite_fill = (ImageButton) mView.findViewById(R.id.care_fevourite_fill);
		return mViewHolder;
	}

	// Find the vendor in the master list and pass its details through bundle
	private Bundle getData(ListItemModel data) {

		// Runs inside doInBackground, so the master list is loaded from the activity off the main
		// thread.
		Bundle b = new Bundle();
		MasterServiceCategory = mContext.loadMasterServiceCategory();
		if (MasterServiceCategory.size() > 0) {
			for (int i = 0; i < MasterServiceCategory.size(); i++) {
				// The first master entry whose vendor id matches, ignoring case, fills the bundle,
				// and break stops the search there.
				if (data.getVendor_id().equalsIgnoreCase(MasterServiceCategory.get(i).getVendor_id())) {
					VendorModel vendorModel = new VendorModel();
					vendorModel = MasterServiceCategory.get(i);
					b.putString("CARE_ID", vendorModel.getVendor_id());
					b.putString("CARE_IMAGE", vendorModel.getVendor_image());
					b.putString("CARE_NAME", vendorModel.getVendor_agency_name());
					b.putString("CARE_NO", vendorModel.getVendor_contact_number());
					b.putString("CARE_LOCATION", vendorModel.getVendor_city());
					b.putString("CARE_DISPLAY_LOCATION", vendorModel.getDisplay_address());
					b.putString("CARE_RATING", vendorModel.getAvrage_ratings());
					b.putString("CARE_WEBSITE", vendorModel.getVendor_website());
					b.putString("CARE_DISTANCE", vendorModel.getDistance_in_km());
					b.putString("CARE_ADDRESS", vendorModel.getVendor_address());
					b.putString("CARE_LONGITUDE", vendorModel.getVendor_longitude());
					b.putString("CARE_LATITUDE", vendorModel.getVendor_latitude());
					// The service category and service type id come from the adapter's own bundle,
					// not from the vendor. Both are null when the adapter was built without one.
					b.putString("service_category", bundle != null ? bundle.getString("service_category") : null);
					b.putStringArrayList("CARE_USER_NAME", vendorModel.getConsumer_name());
					b.putStringArrayList("CARE_USER_RATED", vendorModel.getRatings());
					b.putStringArrayList("CARE_USER_RATINGS_TEXT", vendorModel.getComments());
					b.putStringArrayList("CARE_CONTACT_NO", vendorModel.getVendor_contact_no());
					b.putStringArrayList("CARE_LANDLINE_NO", vendorModel.getVendor_land_line_no());
					b.putStringArrayList("RATINGS_ADDED_DATE", vendorModel.getRatings_added_date());
					b.putStringArrayList("CONSUMER_IMAGE", vendorModel.getConsumer_image());
					b.putString("vendor_service_type_id",
							bundle != null ? bundle.getString("vendor_service_type_id") : null);
					b.putStringArrayList("CARE_SERVICES", vendorModel.getService_title());
					b.putString("display_address", vendorModel.getDisplay_address());
					b.putBoolean("always_open", vendorModel.getAlways_open());
					b.putString("opening_time", vendorModel.getOpening_time());
					b.putString("closing_time", vendorModel.getClosing_time());
					break;
				}
			}
		}
		// The result is never null. When no vendor matches it is an empty Bundle, which still
		// passes the b != null checks in both tasks.
		return b;
	}

	// Dial Dialog to dial selected contact number once
	public Dialog DialDialog(final CharSequence[] dialList) {
		// selection kept from an earlier, longer list may be out of range
		if (dialSelected >= dialList.length) {
			dialSelected = 0;
		}
		// Opens with dialSelected pre-checked, which may be the index last chosen in another row's
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Select Number to Dial")
				.setSingleChoiceItems(dialList, dialSelected, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Selecting a radio item only records the index. Nothing is dialed until
						// Ok is pressed.
						dialSelected = which;
					}
				}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Ok dials whatever is checked, so pressing it without touching the list
						// uses the pre-checked index. ACTION_CALL starts the call directly and
						// needs the CALL_PHONE permission on the platform.
						String number = dialList[dialSelected].toString();
						Intent callIntent = new Intent(Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:" + number.trim()));
						mContext.startActivity(callIntent);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		return builder.create();
	}

	// Show Progress Dialog
	public void showWaitIndicator(boolean flag) {
		// Delegates with an empty message, which the two-argument version does not display.
		showWaitIndicator(flag, "");
	}

	// Show Progress Dialog
	public void showWaitIndicator(boolean flag, String msg) {

		try {
			if (flag) {
				// Each show builds a new dialog and overwrites the reference, so a hide call
				// dismisses only the most recently shown one.
				mProgressDialog = new ProgressDialog(mContext, R.style.TransparentProgressDialog);
				mProgressDialog
						.setIndeterminateDrawable(mContext.getResources().getDrawable(R.drawable.progressbar));
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				// Not cancellable, so the spinner stays until a task's onPostExecute hides it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			} else {
				// The null and isShowing checks make hiding harmless when nothing has been shown
				// yet or the dialog is already gone.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// View Holder for separate view components from all list details
	static class ViewHolder {
		private TextView care_name;
		private TextView care_location;
		private ImageButton care_call;
		private TextView care_distance;
		private LinearLayout location;
		private ImageButton care_current_location;
		private ImageView imageView;
		private LinearLayout ll_parent;
		private LinearLayout ll_share;
		private LinearLayout ll_fevourite_empty;
		private LinearLayout ll_fevourite_fill;
		private ImageButton star1;
		private ImageButton star2;
		private ImageButton star3;
		private ImageButton star4;
		private ImageButton star5;
		private ImageButton care_share;
		private ImageButton care_fevourite_empty;
		private ImageButton care_fevourite_fill;
		/**
		 * Per-row rating text, kept on the holder and overwritten each time the row is bound.
		 */
		private String careRatings;
	}

	/**
	 * Values Filter implemented using Filter in case of search on vendor agency name
	 */
	private class ValueFilter extends Filter {

		// Invoked in a worker thread to filter the data according to the constraint.
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// An empty or null query skips matching and restores the full base list.
			if (constraint != null && constraint.length() > 0) {
				ArrayList<ListItemModel> filterList = new ArrayList<ListItemModel>();
				for (int i = 0; i < mStringFilterList.size(); i++) {
					// The match is a case-insensitive substring test: the query "car" matches
					// "City Care" because "CITY CARE" contains "CAR".
					if (mStringFilterList.get(i).getVendor_agency_name().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						// Matches are rebuilt as new models holding the fields this constructor
						// takes and the display address, so filtered rows are not the same objects
						// as the base rows.
						ListItemModel data = new ListItemModel(mStringFilterList.get(i).getVendor_id(),
								mStringFilterList.get(i).getVendor_agency_name(),
								mStringFilterList.get(i).getDistance_in_km(), mStringFilterList.get(i)
										.getAvrage_ratings(),
								mStringFilterList.get(i).getVendor_longitude(), mStringFilterList.get(i)
										.getVendor_latitude(), mStringFilterList.get(i).getVendor_image(),
								mStringFilterList.get(i).getVendor_contact_no(),
								mStringFilterList.get(i).getVendor_land_line_no());
						data.setDisplay_address(mStringFilterList.get(i).getDisplay_address());
						filterList.add(data);
					}
				}
				results.count = filterList.size();
				results.values = filterList;
			} else {
				// The base list object itself is returned, not a copy, so mDataset and
				// mStringFilterList become the same list again.
				results.count = mStringFilterList.size();
				results.values = mStringFilterList;
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the main thread and replaces the list the adapter reads, then redraws the
			// rows.
			mDataset = (ArrayList<ListItemModel>) results.values;
			notifyDataSetChanged();
		}
	}

	// Get detail model according to item's listItemModel
	public class getAsyBundleNearByDetailsFragment extends AsyncTask<ListItemModel, Void, Bundle> {
		@Override
		protected void onPreExecute() {
			// The spinner is shown on the main thread before the master-list lookup starts in the
			// background.
			showWaitIndicator(true);
			super.onPreExecute();
		}

		@Override
		protected Bundle doInBackground(ListItemModel... params) {
			// Only the first argument is used. Each tap executes the task with a single row model.
			ListItemModel data = params[0];
			Bundle b = getData(data);
			return b;
		}

		@Override
		protected void onPostExecute(Bundle b) {
			super.onPostExecute(b);
			try {
				if (b != null) {
					Fragment mContent = new NearByDetailsFragment();
					// The details fragment always gets Mode "SERVICE", and the activity is told
					// the same through isFrome before the fragment swap.
					b.putString("Mode", "SERVICE");
					mContent.setArguments(b);
					mContext.isFrome("SERVICE");
					mContext.ReplaceFragement(mContent);
				}
				// The indicator is hidden on both the normal path and the exception path, so a
				// failed swap does not leave the spinner stuck.
				showWaitIndicator(false);
			} catch (Exception e) {
				e.printStackTrace();
				showWaitIndicator(false);
			}
		}
	}

	// Get Data for particular item and according to List Item's Model
	public class getAsyBundleGoogleMapFragment extends AsyncTask<ListItemModel, Void, Bundle> {
		@Override
		protected void onPreExecute() {
			showWaitIndicator(true);
			super.onPreExecute();
		}

		@Override
		protected Bundle doInBackground(ListItemModel... params) {
			ListItemModel data = params[0];
			Bundle b = getData(data);
			return b;
		}

		@Override
		protected void onPostExecute(Bundle b) {
			super.onPostExecute(b);
			try {
				if (b != null) {
					Fragment mContent = new GoogleMapFragment();
					// Unlike the details task, this forwards the adapter's own Mode, which is null
					// when the adapter had no bundle, and marks the origin as "MAPFRAGMENT".
					b.putString("Mode", Mode);
					b.putString("Clicked", "MAPFRAGMENT");
					mContent.setArguments(b);
					mContext.ReplaceFragement(mContent);
				}
				showWaitIndicator(false);
			} catch (Exception e) {
				e.printStackTrace();
				showWaitIndicator(false);
			}
		}
	}

	// Clear all the Data
	public void clearData() {
		// Before any filtering, mDataset, mStringFilterList and the caller's list are one object,
		// so this clear empties all of them.
		mDataset.clear();
		tempDatabase.clear();
		mStringFilterList.clear();
		MasterServiceCategory.clear();
		// The database helpers, bundle and timestamps are dropped here, so the adapter is not
		// meant to bind or handle taps after this call.
		mDbHelper = null;
		dbAdapters = null;
		bundle = null;
		calendar = null;
		currentDate = null;
		currentTime = null;
	}
}
