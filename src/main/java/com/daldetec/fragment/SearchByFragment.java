package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.SearchByListAdapter;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists vendors for the service category passed in the arguments. Rows come from the activity's
 * cached list or, when that is empty, from GetNearByVendors. Leaving through back or the toolbar
 * resets the shared filter state and returns to TabFragment.
 */
public class SearchByFragment extends GaddiCareMasterFragment

{

	/**
	 * Passed as the database version when DatabaseHelper is built.
	 */
	static int version_val = 1;

	LinearLayout error;

	String service_category;
	Bundle bundle;
	String mode;
	
	ProgressBar pb;
	PagingListView tab_list;
	SearchByListAdapter adapter;
	/**
	 * These lists are filled and cleared as a group. Any code that clears one should clear the
	 * rest.
	 */
	ArrayList<VendorModel> serviceCategory = new ArrayList<>();
	ArrayList<VendorModel> MasterServiceCategory = new ArrayList<>();
	ArrayList<ListItemModel> MasterListServiceCategory = new ArrayList<>();
	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
	ArrayList<String> vendor_contact_no = new ArrayList<>();
	ArrayList<String> vendor_land_line_no = new ArrayList<>();
	ArrayList<String> review_id = new ArrayList<>();
	ArrayList<String> ratings_date = new ArrayList<>();
	ArrayList<String> vendor_id = new ArrayList<>();
	ArrayList<String> consumer_id = new ArrayList<>();
	ArrayList<String> comments = new ArrayList<>();
	ArrayList<String> consumer_name = new ArrayList<>();
	ArrayList<String> consumer_image = new ArrayList<>();
	ArrayList<String> ratings = new ArrayList<>();
	ArrayList<String> service_type_id = new ArrayList<>();
	ArrayList<String> service_title = new ArrayList<>();
	ArrayList<String> vendor_service_type_id = new ArrayList<>();
	ArrayList<String> vehicle_type_title = new ArrayList<>();
	ArrayList<String> vehicle_brand_id = new ArrayList<>();
	ArrayList<String> product_id = new ArrayList<>();
	private boolean is_loading = false;
	private boolean is_continue = true;
	private GetNearByVendors myGetNearByVendors;
	private LoadNextVendors loadnext;
	private String last_vendor_id;

	private boolean loading = true;
	int pastVisiblesItems, visibleItemCount, totalItemCount;
	private Typeface font;
	private Parcelable state;
	private RelativeLayout coreLayout;
	private String serviceResult;
	private DatabaseHelper dbAdapters;
	private DatabaseHelper mDbHelper;
	ImageButton filter_image_button;


	GaddiCareMainActivity mContext;

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		isInternet = new InternetStatus().isInternetOn(getMasterActivity());

		tab_list = (PagingListView) view.findViewById(R.id.tab_list);
		error = (LinearLayout) view.findViewById(R.id.layout_error);
		coreLayout = (RelativeLayout) view.findViewById(R.id.core_layout);
		coreLayout = (RelativeLayout) view.findViewById(R.id.parent);
		filter_image_button = (ImageButton) view.findViewById(R.id.filter_image_button);
		error = (LinearLayout) view.findViewById(R.id.layout_error);
		bundle = getArguments();

		// Without arguments, mode and the title are never set.
		if (bundle != null)
		{
			mode = mContext.getFrome();
			service_category = bundle.getString("service_category");
			getMasterActivity().setTitle(service_category);
		}

		filter_image_button.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				Fragment zip = new FilterFragment();
				// FilterFragment gets "STACK" through the bundle. The activity flag is set back to
				// the mode captured at creation before the switch.
				mContext.isFrome("STACK");
				// This is the fragment's own arguments Bundle, so the "Mode" written here also
				// stays in this fragment's arguments. The last listener to run decides the value.
				bundle.putString("Mode", "STACK");
				
				zip.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceWithoutAnimFragement(zip);

			}
		});

		mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Fragment zip = new AutoSerchFragment();
				bundle.putString("Mode", "SEARCHBY");
				
				zip.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(zip);
			}
		});

		if (mContext.loadListServiceCategory() != null)
		{
			MasterListServiceCategory = new ArrayList<ListItemModel>();
			MasterListServiceCategory = mContext.loadListServiceCategory();
		}

		// Use the cached list if there is one, otherwise load vendors from the server
		if (MasterListServiceCategory.size() > 0)
		{
			new LoadSearchFilter().execute();
		}
		else
		{
			isInternet = new InternetStatus().isInternetOn(getMasterActivity());
			if (isInternet)
			{
				// Any earlier fetch is cancelled first so only one GetNearByVendors writes to the
				// lists at a time.
				if (myGetNearByVendors != null)
				{
					myGetNearByVendors.cancel(true);
					myGetNearByVendors = (GetNearByVendors) new GetNearByVendors().execute();
				}
				else
				{
					myGetNearByVendors = (GetNearByVendors) new GetNearByVendors().execute();
				}
			}
			else
			{

				showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost));
			}
		}

	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// mContext is set here because onCreateView runs before onViewCreated, and every listener
		// registered there uses it.
		mContext = (GaddiCareMainActivity) getMasterActivity();
		mDbHelper = new DatabaseHelper(mContext, "Database.sqlite", null, version_val);
		dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
		// For data base creation

		try
		{
			// An IOException is only logged, and the screen keeps building.
			dbAdapters.createDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().hideFooterLayout();
		getMasterActivity().showTitle();
		View root = inflater.inflate(R.layout.search_by_fragment, container, false);

		mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// All the parallel lists and the activity's cached lists are emptied together so
				// no list keeps rows from this session.
				if (listItems.size() > 0)
				{
					tab_list.setHasMoreItems(false);
					adapter = null;
					tab_list.setAdapter(null);
					listItems.clear();
					serviceCategory.clear();
					listItems.clear();
					MasterListServiceCategory.clear();
					MasterServiceCategory.clear();
					mContext.clearListServiceCategory();
					mContext.clearMasterServiceCategory();
					vendor_contact_no.clear();
					vendor_land_line_no.clear();
					review_id.clear();
					ratings_date.clear();
					vendor_id.clear();
					consumer_id.clear();
					comments.clear();
					consumer_name.clear();
					consumer_image.clear();
					ratings.clear();
					service_type_id.clear();
					service_title.clear();
					vendor_service_type_id.clear();
					vehicle_type_title.clear();
					vehicle_brand_id.clear();
					product_id.clear();

				}

				// The shared filter state returns to its defaults: category 0, vehicle type -1,
				// all sort flags 0, and empty brand and product selections.
				if (GaddiCareMasterActivity.locationClicked == true)
					GaddiCareMasterActivity.locationClicked = false;
				GaddiCareMasterActivity.service_category_id = 0;
				GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
				GaddiCareMasterActivity.sort_by_distance = 0;
				GaddiCareMasterActivity.sort_by_ratings = 0;
				GaddiCareMasterActivity.sort_by_open = 0;
				GaddiCareMasterActivity.MasterFilterBrandId.clear();
				GaddiCareMasterActivity.MasterFilterBrandName.clear();
				GaddiCareMasterActivity.blBrandName = new boolean[0];
				GaddiCareMasterActivity.selListBrandName.clear();
				GaddiCareMasterActivity.blProductName = new boolean[0];
				GaddiCareMasterActivity.selListCarName.clear();
				GaddiCareMasterActivity.MasterFilterProductId.clear();
				Fragment tabFragment = new TabFragment();
				Bundle bundle = new Bundle();
				bundle.putString("Mode", "STACK");
				tabFragment.setArguments(bundle);
				mContext.ReplaceFragement(tabFragment);

			}
		});

		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		menu.findItem(R.id.action_search).setVisible(true);
		menu.findItem(R.id.action_add_vehicle).setVisible(true);

		menu.findItem(R.id.action_search).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item)
			{

				Fragment searchNew = new SearchFragmentNew();
				bundle.putString("Mode", "SEARCHBY");
				GaddiCareMasterActivity.service_category_title = service_category;
				searchNew.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(searchNew);
				// Returning false lets the menu's default handling continue after the fragment
				// switch.
				return false;
			}
		});

		menu.findItem(R.id.action_add_vehicle).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{

			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				Fragment zip = new AddVehicle();
				bundle.putString("Mode", "SEARCHBY");
				zip.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(zip);
				return false;
			}
		});
		super.onPrepareOptionsMenu(menu);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		// The root view must be focusable in touch mode and hold focus, or this listener never
		// receives the back key.
		getView().setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{

				// Only ACTION_UP is handled, so one press runs the reset once rather than on both
				// down and up.
				if (event.getAction() == KeyEvent.ACTION_UP)
				{
					if (keyCode == KeyEvent.KEYCODE_BACK)


					{
						// The paging state is copied into the activity's static fields before the
						// lists below are cleared.
						GaddiCareMasterActivity.search_is_continue = is_continue;
						GaddiCareMasterActivity.search_last_vendor_id = last_vendor_id;
						if (listItems.size() > 0)
						{
							tab_list.setHasMoreItems(false);
							adapter = null;
							tab_list.setAdapter(null);
							listItems.clear();
							serviceCategory.clear();
							listItems.clear();
							MasterListServiceCategory.clear();
							MasterServiceCategory.clear();
							mContext.clearListServiceCategory();
							mContext.clearMasterServiceCategory();
							vendor_contact_no.clear();
							vendor_land_line_no.clear();
							review_id.clear();
							ratings_date.clear();
							vendor_id.clear();
							consumer_id.clear();
							comments.clear();
							consumer_name.clear();
							consumer_image.clear();
							ratings.clear();
							service_type_id.clear();
							service_title.clear();
							vendor_service_type_id.clear();
							vehicle_type_title.clear();
							vehicle_brand_id.clear();
							product_id.clear();

						}

						if (GaddiCareMasterActivity.locationClicked == true)
							GaddiCareMasterActivity.locationClicked = false;


						GaddiCareMasterActivity.service_category_id = 0;
						GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
						GaddiCareMasterActivity.sort_by_distance = 0;
						GaddiCareMasterActivity.sort_by_ratings = 0;
						GaddiCareMasterActivity.sort_by_open = 0;
						GaddiCareMasterActivity.MasterFilterBrandId.clear();
						GaddiCareMasterActivity.MasterFilterBrandName.clear();
						GaddiCareMasterActivity.blBrandName = new boolean[0];
						GaddiCareMasterActivity.selListBrandName.clear();
						GaddiCareMasterActivity.blProductName = new boolean[0];
						GaddiCareMasterActivity.selListCarName.clear();
						GaddiCareMasterActivity.MasterFilterProductId.clear();
						tab_list.setHasMoreItems(false);
						adapter = null;
						tab_list.setAdapter(null);
						serviceCategory.clear();
						listItems.clear();
						listItems.clear();
						MasterListServiceCategory.clear();
						mContext.clearMasterServiceCategory();
						vendor_contact_no.clear();
						vendor_land_line_no.clear();
						review_id.clear();
						ratings_date.clear();
						vendor_id.clear();
						consumer_id.clear();
						comments.clear();
						consumer_name.clear();
						consumer_image.clear();
						ratings.clear();
						service_type_id.clear();
						service_title.clear();
						vendor_service_type_id.clear();
						vehicle_type_title.clear();
						vehicle_brand_id.clear();
						product_id.clear();
						Fragment tabFragment = new TabFragment();
						Bundle bundle = new Bundle();
						bundle.putString("Mode", "STACK");
						tabFragment.setArguments(bundle);
						mContext.ReplaceFragement(tabFragment);
					}

				}
				// Returning false leaves the key event unconsumed, so default back handling can
				// still run after the switch to TabFragment.
				return false;
			}
		});
	}


	private String getCity()
	{
		return mContext.getCITY();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (listItems.size() > 0)
		{
			tab_list.setHasMoreItems(false);
			if (adapter != null)
			{
				adapter.clearData();
				adapter.clear();
				adapter.notifyDataSetChanged();
			}

			adapter = null;


			tab_list.setAdapter(null);
			listItems.clear();
			serviceCategory.clear();
			listItems.clear();
			MasterListServiceCategory.clear();
			MasterServiceCategory.clear();
			vendor_contact_no.clear();
			vendor_land_line_no.clear();
			review_id.clear();
			ratings_date.clear();
			vendor_id.clear();
			consumer_id.clear();
			comments.clear();
			consumer_name.clear();
			consumer_image.clear();
			ratings.clear();
			service_type_id.clear();
			service_title.clear();
			vendor_service_type_id.clear();
			vehicle_type_title.clear();
			vehicle_brand_id.clear();
			product_id.clear();
		}
		// cancel(true) may interrupt a running fetch. The tasks are stopped so their callbacks do
		// not run against views that are gone.
		if (myGetNearByVendors != null)
		{
			myGetNearByVendors.cancel(true);
		}
		if (loadnext != null)
		{
			loadnext.cancel(true);
		}
		// A paging load that is still running is ended with no more items, so the list drops its
		// loading footer.
		if (is_loading == true)
		{
			tab_list.onFinishLoading(false, null);
		}
		if (pb != null && pb.getVisibility() == View.VISIBLE)
		{
			pb.setVisibility(View.GONE);
		}
	}

	public class LoadSearchFilter extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			// pb stays null until this task first runs, which is why the lifecycle methods check
			// it for null before hiding it.
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			// The cached list is checked again on the worker thread because a back press can clear
			// it between execute() and this call.
			if (MasterListServiceCategory.size() > 0)
			{
				fetchDATA();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The progress bar is hidden on every path, including when setDATA throws.
			pb.setVisibility(View.GONE);
			try
			{

				setDATA();
				pb.setVisibility(View.GONE);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				pb.setVisibility(View.GONE);

			}
		}


	}

	@Override
	public void onPause()
	{

		super.onPause();

		if (pb != null && pb.getVisibility() == View.VISIBLE)
		{
			pb.setVisibility(View.GONE);
		}
		// Paging stops while the screen is paused, and resumes only if a later load turns it back
		// on.
		if (listItems.size() > 0)
		{
			tab_list.setHasMoreItems(false);
		}

		if (myGetNearByVendors != null)
		{
			myGetNearByVendors.cancel(true);
		}
		if (loadnext != null)
		{
			loadnext.cancel(true);
		}
		if (is_loading == true)
		{
			tab_list.onFinishLoading(false, null);
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (pb != null && pb.getVisibility() == View.VISIBLE)
		{
			pb.setVisibility(View.GONE);
		}
		if (myGetNearByVendors != null)
		{
			myGetNearByVendors.cancel(true);
		}
		if (loadnext != null)
		{
			loadnext.cancel(true);
		}
		if (is_loading == true)
		{
			tab_list.onFinishLoading(false, null);
		}
	}

	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable)
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		// The dialog cannot be cancelled, so only OK or Retry close it. OK closes it without
		// loading anything.
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
		if (drawable == null)
		{
			image_alert.setVisibility(View.GONE);
		}
		else
		{
			image_alert.setBackground(drawable);
		}

		dialogtitle.setText(msg);

		text_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dialog.dismiss();

			}
		});


		tv_retry.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Retry re-checks connectivity. It starts the fetch and closes the dialog only
				// when a connection is present, and otherwise leaves the dialog open with a
				// snackbar.
				isInternet = new InternetStatus().isInternetOn(getMasterActivity());
				if (isInternet)
				{
					myGetNearByVendors = (GetNearByVendors) new GetNearByVendors().execute();
					dialog.dismiss();
				}
				else
				{
					Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
					View snackBarView = snackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));

					snackbar.show();
				}
			}
		});


		dialog.show();
	}

	/**
	 * Parses a 24-hour "HH:mm" string. Fields the pattern lacks take their epoch defaults, so
	 * "09:30" becomes 09:30 local time on 1 January 1970. An unparseable string is only logged and
	 * yields the current date and time, so callers cannot tell a failure from a real value.
	 */
	private Date converTime(String mTime)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		Date convertedDate = new Date();
		try
		{
			convertedDate = dateFormat.parse(mTime);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return convertedDate;
	}

}
