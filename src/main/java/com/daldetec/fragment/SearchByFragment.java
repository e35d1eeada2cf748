/*
 * Shows a paged list of nearby vendors, filtered and sorted by choices held in static fields of
 * GaddiCareMasterActivity. When the host activity already holds cached lists, LoadSearchFilter
 * runs fetchDATA to pick the matching entries and setDATA to sort, bind and show them. Otherwise
 * GetNearByVendors posts the location to the near-by vendors service, parses each vendor into a
 * VendorModel and a ListItemModel at the same index, and caches both lists. LoadNextVendors
 * appends later pages using the last_vendor_id cursor. Both back routes clear all lists, reset the
 * static filters and open TabFragment, while lifecycle callbacks cancel running tasks.
 */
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
import android.util.Log;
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
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;
import com.daldetec.util.NetworkConstants;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on members of GaddiCareMasterFragment: isInternet, getMasterActivity and getProgressBar
 * are used here but not declared in this class. State is split between instance fields, which die
 * with the fragment, and static fields of GaddiCareMasterActivity, which outlive it and carry the
 * filter choices and the paging cursor from one visit to the next.
 */
public class SearchByFragment extends GaddiCareMasterFragment

{

	/**
	 * Schema version handed to the DatabaseHelper built in onCreateView, together with the file
	 * name Database.sqlite. Because it is static, every instance of this fragment shares one
	 * value.
	 */
	static int version_val = 1;

	/**
	 * Error layout shown in place of the list. Every place that fills the list hides this layout
	 * when there is at least one item, and shows it while hiding the list when there are none.
	 */
	LinearLayout error;

	/**
	 * Category text read from the arguments key service_category. It becomes the screen title, and
	 * it is copied into GaddiCareMasterActivity.service_category_title when the search screen is
	 * opened.
	 */
	String service_category;
	/**
	 * This fragment's arguments. The same Bundle object is handed to each fragment opened from
	 * here and to every adapter. The click handlers write its Mode key before passing it on, so
	 * those writes also show up in this fragment's own arguments. The handlers and both network
	 * tasks read it without a null check, so the fragment expects to be created with arguments.
	 */
	Bundle bundle;
	/**
	 * Value read from the activity's getFrome when arguments exist. It is handed back through
	 * isFrome just before each navigation away from this screen.
	 */
	String mode;
	
	/**
	 * Progress bar returned by getProgressBar in a task's onPreExecute. It stays null until the
	 * first task starts, which is why the lifecycle callbacks test it for null before hiding it.
	 */
	ProgressBar pb;
	/**
	 * Paging list. setHasMoreItems decides whether reaching the end calls the Pagingable listener.
	 * onFinishLoading ends a page load, and its first argument says whether more items remain.
	 */
	PagingListView tab_list;
	/**
	 * Adapter over listItems. It is rebuilt whenever the shown rows change and set to null when
	 * the screen is left.
	 */
	SearchByListAdapter adapter;
	/**
	 * Vendor models parsed from the server, one per vendor, appended page after page. setDATA
	 * points this field at MasterServiceCategory, so after a cached load both names refer to one
	 * list.
	 */
	ArrayList<VendorModel> serviceCategory = new ArrayList<>();
	/**
	 * Full vendor list loaded from the activity in fetchDATA. Entry i describes the same vendor as
	 * entry i of MasterListServiceCategory, because both were appended in the same loop iteration
	 * when parsed. fetchDATA tests entry i here and copies entry i from the other list.
	 */
	ArrayList<VendorModel> MasterServiceCategory = new ArrayList<>();
	/**
	 * Cached list items taken from the activity. Its size decides, in onViewCreated, whether the
	 * screen is built from the cache or fetched again. Its entries are what fetchDATA copies into
	 * listItems.
	 */
	ArrayList<ListItemModel> MasterListServiceCategory = new ArrayList<>();
	/**
	 * Rows the adapter shows. After a network load it holds every vendor in server order. After
	 * fetchDATA it holds the matching subset, or the whole cached list when setDATA falls back to
	 * its final case.
	 */
	ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
	/**
	 * This list and the ones after it are scratch buffers filled while parsing. The parsers assign
	 * a new list to each of them for every vendor before filling it, so no list already handed to
	 * an earlier vendor's model is filled again.
	 */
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
	/**
	 * True from LoadNextVendors.onPreExecute until its onPostExecute. onPause, onDestroyView and
	 * onDestroy use it to call onFinishLoading(false, null) when a page load was still running.
	 */
	private boolean is_loading = false;
	/**
	 * Server flag saying whether more pages exist. It starts true, is overwritten by each
	 * response, and is mirrored in GaddiCareMasterActivity.search_is_continue so that setDATA's
	 * fallback case can restore it on a later visit.
	 */
	private boolean is_continue = true;
	/**
	 * Kept so the first-page request can be cancelled when the fragment pauses or goes away, or
	 * before a new one is started in onViewCreated.
	 */
	private GetNearByVendors myGetNearByVendors;
	/**
	 * Most recent next-page task, kept only so it can be cancelled. Each page load triggered by
	 * reaching the end of the list replaces it.
	 */
	private LoadNextVendors loadnext;
	/**
	 * Paging cursor taken from the server's last_vendor_id. It is sent back with the next page
	 * request while is_continue is true, and mirrored in
	 * GaddiCareMasterActivity.search_last_vendor_id.
	 */
	private String last_vendor_id;

	private boolean loading = true;
	int pastVisiblesItems, visibleItemCount, totalItemCount;
	private Typeface font;
	/**
	 * Scroll state saved from the list just before LoadNextVendors swaps in a new adapter, and
	 * restored just after. This keeps the reader at the same row instead of jumping back to the
	 * top.
	 */
	private Parcelable state;
	/**
	 * Anchor view for the red Snackbar that the no-internet dialog's retry button shows when there
	 * is still no connection.
	 */
	private RelativeLayout coreLayout;
	/**
	 * Raw response of the last LoadNextVendors request. GetNearByVendors keeps its own field with
	 * the same name.
	 */
	private String serviceResult;
	/**
	 * Shared helper obtained through getDBAdapterInstance. onCreateView calls createDataBase on it
	 * each time the view is built.
	 */
	private DatabaseHelper dbAdapters;
	private DatabaseHelper mDbHelper;
	ImageButton filter_image_button;


	/**
	 * Host activity, set at the start of onCreateView. Android runs onCreateView before
	 * onViewCreated, onResume and any click handler, so all of them can rely on it.
	 */
	GaddiCareMainActivity mContext;

	
	/**
	 * Looks up the views and attaches the filter and change-location listeners. It then fills the
	 * list either from the activity's cached lists through LoadSearchFilter or, with a connection,
	 * from the server through GetNearByVendors. With no connection it only shows the no-internet
	 * dialog, whose retry can start the request later.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// First connectivity check. The network path checks again right before deciding, so only
		// that later value decides whether GetNearByVendors starts.
		isInternet = new InternetStatus().isInternetOn(getMasterActivity());

		tab_list = (PagingListView) view.findViewById(R.id.tab_list);
		error = (LinearLayout) view.findViewById(R.id.layout_error);
		coreLayout = (RelativeLayout) view.findViewById(R.id.core_layout);
		// coreLayout ends up holding the view with id parent, which is the anchor the Snackbar
		// uses.
		coreLayout = (RelativeLayout) view.findViewById(R.id.parent);
		filter_image_button = (ImageButton) view.findViewById(R.id.filter_image_button);
		error = (LinearLayout) view.findViewById(R.id.layout_error);
		// Arguments set by the fragment that opened this screen. They are passed on from here as
		// well; see the bundle field.
		bundle = getArguments();

		// Without arguments, mode and service_category stay null and the activity title is left
		// unchanged.
		if (bundle != null)
		{
			mode = mContext.getFrome();
			service_category = bundle.getString("service_category");
			getMasterActivity().setTitle(service_category);
		}

		// Opens the filter screen. It shares this fragment's Bundle, so it reads the arguments
		// this screen was opened with, plus the Mode key written here.
		filter_image_button.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				Fragment zip = new FilterFragment();
				// isFrome is called first with STACK and then with mode. The value handed to the
				// activity last, just before the replace, is therefore this screen's mode.
				mContext.isFrome("STACK");
				// Writes into the shared Bundle, so this fragment's own arguments now carry Mode
				// STACK as well.
				bundle.putString("Mode", "STACK");
				
				zip.setArguments(bundle);
				mContext.isFrome(mode);
				// Uses the replace variant without animation, unlike the other navigations from
				// this screen.
				mContext.ReplaceWithoutAnimFragement(zip);

			}
		});

		// The listener is set on a view that the activity owns, so each creation of this
		// fragment's view replaces whatever listener that view had before.
		mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Fragment zip = new AutoSerchFragment();
				// The location search receives the shared Bundle with Mode set to SEARCHBY, the
				// same value the menu actions write.
				bundle.putString("Mode", "SEARCHBY");
				
				zip.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(zip);
			}
		});

		// loadListServiceCategory is called twice. When the activity returns null, the field keeps
		// its empty initial list and the network path is taken.
		if (mContext.loadListServiceCategory() != null)
		{
			MasterListServiceCategory = new ArrayList<ListItemModel>();
			MasterListServiceCategory = mContext.loadListServiceCategory();
		}

		// Use the cached list if there is one, otherwise load vendors from the server
		if (MasterListServiceCategory.size() > 0)
		{
			// Cached path. The task shows the progress bar, then filters and binds on the main
			// thread; no network request is made.
			new LoadSearchFilter().execute();
		}
		else
		{
			// Checks again at this moment, so the dialog appears only when there is really no
			// connection now.
			isInternet = new InternetStatus().isInternetOn(getMasterActivity());
			if (isInternet)
			{
				// A task still held from before is cancelled first, so it cannot later append a
				// second copy of the vendors. A task cancelled before it finishes gets onCancelled
				// instead of onPostExecute.
				if (myGetNearByVendors != null)
				{
					myGetNearByVendors.cancel(true);
					// execute returns the task itself, so the cast keeps a handle for later
					// cancellation.
					myGetNearByVendors = (GetNearByVendors) new GetNearByVendors().execute();
				}
				else
				{
					myGetNearByVendors = (GetNearByVendors) new GetNearByVendors().execute();
				}
			}
			else
			{

				// Shows the connection-lost image with a retry that starts GetNearByVendors once a
				// connection is back.
				showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost));
			}
		}

	}

	

	/**
	 * Captures the host activity, prepares the database, sets up the activity's bars and wires the
	 * toolbar back arrow, then returns the inflated layout. The list is filled only later, in
	 * onViewCreated, which runs after this returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		mContext = (GaddiCareMainActivity) getMasterActivity();
		// Builds a DatabaseHelper directly, with the file name Database.sqlite and version_val,
		// alongside the shared instance fetched next.
		mDbHelper = new DatabaseHelper(mContext, "Database.sqlite", null, version_val);
		// Shared helper instance. createDataBase is called on it right after this.
		dbAdapters = DatabaseHelper.getDBAdapterInstance(mContext);
		// For data base creation

		try
		{
			// An IOException here is printed and then ignored, so the screen is still built.
			dbAdapters.createDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
		// Shows the top bar, toolbar and title and hides the footer while this screen is up.
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().hideFooterLayout();
		getMasterActivity().showTitle();
		View root = inflater.inflate(R.layout.search_by_fragment, container, false);

		mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		// Toolbar back arrow. It hides the keyboard, empties this screen's lists and the
		// activity's caches, resets every static filter to its unset value and opens TabFragment.
		// Because the caches are emptied, the next visit fetches from the server instead of
		// showing the old results.
		mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard using the window token of the view that currently has
				// focus.
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				// The lists, the adapter and the activity caches are emptied only when at least
				// one row is shown.
				if (listItems.size() > 0)
				{
					// Paging is switched off before the adapter is detached, so reaching the end
					// during teardown cannot start another page load.
					tab_list.setHasMoreItems(false);
					adapter = null;
					tab_list.setAdapter(null);
					listItems.clear();
					serviceCategory.clear();
					listItems.clear();
					MasterListServiceCategory.clear();
					MasterServiceCategory.clear();
					// With both activity caches empty, the next onViewCreated finds no cached
					// items and takes the network path.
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

				// The if only skips writing a value that is already false; the outcome is the same
				// as assigning false directly.
				if (GaddiCareMasterActivity.locationClicked == true)
					GaddiCareMasterActivity.locationClicked = false;
				// These are the unset values that fetchDATA and setDATA test against: service id
				// 0, vehicle type -1, all three sort flags 0, and empty brand and product lists.
				// With all of them unset and locationClicked false, no filtering branch matches,
				// so a later cached load falls through to the full list with paging on.
				GaddiCareMasterActivity.service_category_id = 0;
				GaddiCareMasterActivity.vendor_vaehical_type_id = -1;
				GaddiCareMasterActivity.sort_by_distance = 0;
				GaddiCareMasterActivity.sort_by_ratings = 0;
				GaddiCareMasterActivity.sort_by_open = 0;
				GaddiCareMasterActivity.MasterFilterBrandId.clear();
				GaddiCareMasterActivity.MasterFilterBrandName.clear();
				// The brand and product selection arrays are replaced by empty arrays, and the
				// selection lists beside them are cleared.
				GaddiCareMasterActivity.blBrandName = new boolean[0];
				GaddiCareMasterActivity.selListBrandName.clear();
				GaddiCareMasterActivity.blProductName = new boolean[0];
				GaddiCareMasterActivity.selListCarName.clear();
				GaddiCareMasterActivity.MasterFilterProductId.clear();
				// TabFragment gets a new Bundle of its own, so this screen's arguments are not
				// passed on to it.
				Fragment tabFragment = new TabFragment();
				Bundle bundle = new Bundle();
				bundle.putString("Mode", "STACK");
				tabFragment.setArguments(bundle);
				mContext.ReplaceFragement(tabFragment);

			}
		});

		return root;
	}

	/**
	 * setHasOptionsMenu makes Android call this fragment's menu callbacks, including
	 * onPrepareOptionsMenu below.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * Runs each time the menu is prepared: both items are made visible and their click listeners
	 * are set again. The menu must already contain action_search and action_add_vehicle, because
	 * findItem returns null for an item that is absent.
	 */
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

				// Opens the search screen with the shared Bundle, and copies the category title
				// into a static field for it to read.
				Fragment searchNew = new SearchFragmentNew();
				bundle.putString("Mode", "SEARCHBY");
				GaddiCareMasterActivity.service_category_title = service_category;
				searchNew.setArguments(bundle);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(searchNew);
				// Returning false does not consume the click, so the regular menu handling may
				// still run after this listener.
				return false;
			}
		});

		menu.findItem(R.id.action_add_vehicle).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
		{

			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				// Opens the add-vehicle screen with the shared Bundle, after writing Mode SEARCHBY
				// into it.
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


	/**
	 * Makes the root view focusable and focused so it receives key events, then installs the
	 * hardware back handler. That handler saves the paging cursor, clears everything the way the
	 * toolbar arrow does, and opens TabFragment.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		// A view receives key events only while it has focus, and in touch mode it cannot take
		// focus unless it is focusable in touch mode.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{

				// Both the press and the release of a key reach this listener. Acting on ACTION_UP
				// alone makes one back press run the reset once.
				if (event.getAction() == KeyEvent.ACTION_UP)
				{
					if (keyCode == KeyEvent.KEYCODE_BACK)


					{
						// The cursor goes into static fields before the lists are cleared.
						// setDATA's fallback case reads these fields back into is_continue and
						// last_vendor_id.
						GaddiCareMasterActivity.search_is_continue = is_continue;
						GaddiCareMasterActivity.search_last_vendor_id = last_vendor_id;
						// This first clearing pass, like the toolbar's, runs only when rows are
						// shown. It is the only pass here that clears the activity's list-item
						// cache.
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


						// Same reset of the static filter state as the toolbar arrow, with the
						// same unset values.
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
						// This second pass runs whether or not rows were shown. The adapter is
						// detached, and the local lists and the activity's vendor cache are
						// emptied even when the first pass was skipped.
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
				// Returning false leaves the key event unconsumed, so it still goes on to the
				// activity's own handling.
				return false;
			}
		});
	}


	/**
	 * City chosen in the activity. fetchDATA compares each vendor's city with it, ignoring case.
	 */
	private String getCity()
	{
		return mContext.getCITY();
	}


	/**
	 * Runs when the view is torn down. The adapter and lists are emptied if anything was shown,
	 * both tasks are cancelled so they do not write into the removed views, any page load in
	 * progress is finished, and the progress bar is hidden.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (listItems.size() > 0)
		{
			tab_list.setHasMoreItems(false);
			// adapter can already be null here, after a back press set it so.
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
		// cancel(true) also interrupts the worker thread. A task cancelled before it finishes gets
		// onCancelled instead of onPostExecute, so its binding code does not run.
		if (myGetNearByVendors != null)
		{
			myGetNearByVendors.cancel(true);
		}
		if (loadnext != null)
		{
			loadnext.cancel(true);
		}
		// A page load still running would leave the list in its loading state.
		// onFinishLoading(false, null) ends that state and reports that no more items remain.
		if (is_loading == true)
		{
			tab_list.onFinishLoading(false, null);
		}
		// The progress bar is shared between tasks, so whichever task showed it may have been
		// cancelled before hiding it.
		if (pb != null && pb.getVisibility() == View.VISIBLE)
		{
			pb.setVisibility(View.GONE);
		}
	}

	/**
	 * Its background step returns null at once. Showing the progress bar in onPreExecute, then
	 * filtering and binding in onPostExecute, both on the main thread, is all the task does.
	 */
	public class LoadSearchFilter extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			// Stored in the shared pb field, which GetNearByVendors also writes.
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Hidden first, then again after binding and after a failure, so every path ends with
			// the bar gone.
			pb.setVisibility(View.GONE);
			try
			{

				// The cached list is checked again on the UI thread because a back press can clear
				// it between execute() and this call.
				if (MasterListServiceCategory.size() > 0)
				{
					// fetchDATA reloads both master lists from the activity and rebuilds listItems
					// from them.
					fetchDATA();

				}

				// setDATA runs even when fetchDATA was skipped, and then works with whatever
				// MasterServiceCategory already holds. If that list is empty, it changes nothing.
				setDATA();
				pb.setVisibility(View.GONE);

			}
			catch (Exception e)
			{
				// Any exception from fetchDATA or setDATA lands here. One example is a
				// NumberFormatException when a comparator meets a rating or distance that is not a
				// number. The trace is printed, the bar is hidden, and the list view keeps
				// whatever adapter it already had.
				e.printStackTrace();
				pb.setVisibility(View.GONE);

			}
		}


	}

	/**
	 * Hides the progress bar, switches paging off when rows are shown, cancels both tasks and ends
	 * any page load still running.
	 */
	@Override
	public void onPause()
	{

		super.onPause();

		if (pb != null && pb.getVisibility() == View.VISIBLE)
		{
			pb.setVisibility(View.GONE);
		}
		if (listItems.size() > 0)
		{
			// Stops paging, so reaching the end of the list while paused cannot start a new page
			// request.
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

	/**
	 * Cancels both tasks once more, ends any page load and hides the bar. Calling cancel on a task
	 * that already finished or was already cancelled has no effect.
	 */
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

	/**
	 * Builds a custom dialog for the no-internet case. It closes only through OK, or through a
	 * retry that finds a connection.
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable)
	{
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Applies the DialogAnimation style to the dialog window's enter and exit animations.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// A transparent window background lets the alert layout draw its own shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		// With setCancelable(false), the back key and touches outside the dialog are ignored, so
		// only the two buttons close it.
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
		// A null drawable hides the image view. Otherwise the drawable becomes its background
		// through setBackground, which needs API 16 and is the reason NewApi is suppressed.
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
				// Retry checks connectivity again. With a connection it starts the first-page
				// request and closes the dialog. Without one, the dialog stays open and a red
				// Snackbar is shown for a long duration.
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
	 * Parses HH:mm text into a Date on 1 January 1970 in the default time zone, so opening,
	 * closing and current times compare through getTime alone. Example: opening 09:30, closing
	 * 18:00 and a current time of 14:00 give 14:00 greater than 09:30 and less than 18:00, so the
	 * vendor counts as open. At exactly 09:30 it does not, since both tests are strict.
	 */
	private Date converTime(String mTime)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		Date convertedDate = new Date();
		try
		{
			// On a ParseException the value stays new Date(), the present moment, which lies
			// decades after any parsed time. A bad opening time then fails the first test, a bad
			// closing time passes the second, and a bad current time fails the second.
			convertedDate = dateFormat.parse(mTime);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return convertedDate;
	}

	/**
	 * Rebuilds listItems from the master vendor data, applying the sort and
	 * filter choices held by the master activity. Entries of the vendor list
	 * and of the list-item list share the same index.
	 */
	private void fetchDATA() {
		// Starts from an empty list. If the activity holds no vendors, listItems stays empty, and
		// setDATA, which tests the same vendor list, does nothing.
		listItems.clear();
		MasterServiceCategory.clear();
		// Both master lists are taken from the activity again, so filtering always starts from the
		// full cached data, never from an earlier filtered result.
		MasterServiceCategory = mContext.loadMasterServiceCategory();
		MasterListServiceCategory.clear();
		MasterListServiceCategory = mContext.loadListServiceCategory();

		if (MasterServiceCategory.size() > 0) {
			// Exactly one branch below runs: the first whose conditions hold. Specific
			// combinations come before general ones, so a later branch is reached only when every
			// earlier one failed; when none matches, listItems stays empty. setDATA tests the same
			// conditions in the same order, so a change to one chain has to be made in the other
			// as well.
			listItems = new ArrayList<ListItemModel>();
			
			
			/*	LOCATIONSORT  SELECT_SERVICE_TYPE VEHICLE_TYPE	AND BRAND SELECTED	*/
			if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Tests used throughout: sort_by_distance, sort_by_ratings and sort_by_open are 0
				// or 1. locationClicked adds a city test. A service_category_id other than 0 adds
				// a service test, and a vendor_vaehical_type_id other than -1 adds a vehicle-type
				// test. Non-empty brand and product lists add brand and product tests. Ids are
				// compared as whole strings with List.contains: service id 3 becomes "3", which
				// matches a vendor list ["1", "3"] but not ["13"].
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					// A vendor passes on any selected brand together with any selected product.
					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							// City, service, vehicle type and the j-th brand must all match, and
							// the vendor's products must share at least one id with the chosen
							// ones. String.valueOf turns a null city into the text "null".
							// Branches that pass getCity() directly hand null to equalsIgnoreCase,
							// which never matches.
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								// The break stops at the first matching brand, so a vendor is added
								// at most once however many brands it matches.
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				// The tag and number only identify which branch ran. setDATA logs the same pair
				// from its matching branch.
				Log.d("DLSVBP","1");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Same five tests as the branch above, with the ratings flag in place of the
				// distance flag. setDATA later sorts this result by rating.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSVBP","2");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Open-now variant of the same five tests. A vendor must also be open at
				// mContext.currentTime.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						 String opening = MasterServiceCategory.get(i).getOpening_time();
							 String closing = MasterServiceCategory.get(i).getClosing_time();

							 Date openingTime = converTime(opening);
							 Date closingTime = converTime(closing);
							 Date currentTime = converTime(mContext.currentTime);

							 boolean isOpen = false;
							 // always_open wins over the hours. Otherwise the current time must
							 // lie strictly between opening and closing on the same day. A window
							 // that wraps past midnight, such as 22:00 to 06:00, has its closing
							 // time before its opening time, so no current time passes both tests.
							 if (MasterServiceCategory.get(i).getAlways_open()) {
							 	isOpen = true;
							 } else if (currentTime.getTime() > openingTime.getTime()
									 && currentTime.getTime() < closingTime.getTime()) {
								 isOpen = true;
							 }

							if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								// The open test is repeated for each brand but gives the same
								// answer every time, and the break keeps the vendor to one entry.
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("OLSVBP","2 P 56");
			}
			
			/*	LOCATIONSORT  SELECT_SERVICE_TYPE VEHICLE_TYPE	AND BRAND SELECTED	*/
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Reached with the distance flag and city, service, vehicle type and brands all
				// set, once the branch that also needs products has failed. The product list is
				// therefore empty here, and only brands are matched.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSVB","3");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Ratings counterpart of the branch above. The product list is empty here for the
				// same reason.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSVB","4");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Open-now counterpart: city, service, vehicle type and one of the brands, plus
				// the opening-hours test. The product branch before it took any case with
				// products.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						 String opening = MasterServiceCategory.get(i).getOpening_time();
							 String closing = MasterServiceCategory.get(i).getClosing_time();

							 Date openingTime = converTime(opening);
							 Date closingTime = converTime(closing);
							 Date currentTime = converTime(mContext.currentTime);

							 boolean isOpen = false;
							 if (MasterServiceCategory.get(i).getAlways_open()) {
							 	isOpen = true;
							 } else if (currentTime.getTime() > openingTime.getTime()
									 && currentTime.getTime() < closingTime.getTime()) {
								 isOpen = true;
							 }

							if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("OLSVB","4 P 57");
			}
			
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Every earlier branch with this flag, city, service and vehicle type needed a
				// brand, so the brand list is empty here. The loop runs over products, and a
				// vendor enters on the first chosen product id it carries.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSVP","5");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Ratings counterpart of the product branch above. The brand list is empty here
				// too.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSVP","6");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				// With brands and products both empty, a vendor enters when city, service and
				// vehicle type match. There is one test per vendor, so no inner loop or break is
				// needed.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							

						}
						
				}
				Log.d("DLSV","7");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				// Ratings counterpart of the city, service and vehicle-type test; the result is
				// sorted by rating later.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							

						}
						
				}
				Log.d("RLSV","8");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				// Open-now counterpart: city, service and vehicle type, plus the opening-hours
				// test for each vendor.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

						 String opening = MasterServiceCategory.get(i).getOpening_time();
							 String closing = MasterServiceCategory.get(i).getClosing_time();

							 Date openingTime = converTime(opening);
							 Date closingTime = converTime(closing);
							 Date currentTime = converTime(mContext.currentTime);

							 boolean isOpen = false;
							 if (MasterServiceCategory.get(i).getAlways_open()) {
							 	isOpen = true;
							 } else if (currentTime.getTime() > openingTime.getTime()
									 && currentTime.getTime() < closingTime.getTime()) {
								 isOpen = true;
							 }

							if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								

							}
						
				}
				Log.d("OLSV","8 P 58");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Every earlier branch with this flag, city and service also needed a vehicle
				// type, so the vehicle type is unset here. A vendor needs the city, the service
				// and one of the brands.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSB","9");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Ratings counterpart: vehicle type unset here; city, service and one brand must
				// match.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {						
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSB","10");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Distance flag with city, service and products. The vehicle type is unset and the
				// brand list empty here, since those combinations matched above.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("DLSP","11");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Ratings counterpart of the city, service and product test, with vehicle type
				// unset and no brand for the same reasons.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("RLSP","12");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					) {
				// Distance flag with city and service only. The vehicle type is unset and no brand
				// or product is chosen here, so these two tests decide. getCity() is passed
				// without String.valueOf here, so a null city matches no vendor.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity()))
					{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("DLS","13");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					) {
				// Ratings counterpart of the city and service test.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							)
					{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("RLS","14");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked	
					&& GaddiCareMasterActivity.service_category_id != 0
					) {
				// Open-now counterpart of the city and service test; the hours are checked for
				// every vendor.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {

					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

						if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						)
						{
							listItems.add(MasterListServiceCategory.get(i));

						}
					
				}
				Log.d("OLS","14 P 59");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Open-now with service and vehicle type. locationClicked is false here, because
				// the open-now branch with city, service and vehicle type comes earlier. Besides
				// the hours, mContext.cityBrandProduct must accept the vendor.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {

					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

						
							
						 if(isOpen && MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
						{
							listItems.add(MasterListServiceCategory.get(i));

						
					
				}}
				Log.d("OSV","60 P 67");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Distance flag with city and vehicle type. The service id is 0 here because the
				// city, service and vehicle branch comes first. The vendor must also pass
				// mContext.cityBrandProduct.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {

					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
					&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
					{
						listItems.add(MasterListServiceCategory.get(i));

				}
				}
				Log.d("DLV","59 P 60");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Ratings counterpart of the branch above, with service id 0 for the same reason
				// and the same cityBrandProduct check.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
					
					
						
					 if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))

						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
						{
							listItems.add(MasterListServiceCategory.get(i));

					
				}}
				Log.d("RLV","60 P 61");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Open-now counterpart with city and vehicle type, plus the hours and
				// cityBrandProduct tests; service id is 0 here.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }
						
							
							
					 if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))

						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))

					
				{
					listItems.add(MasterListServiceCategory.get(i));

						
					
				}}
				Log.d("OLV","61 P 62");
			}
			
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
				
			
				// Distance flag with service, vehicle type and brands but no location choice,
				// since with one the city branches above would have matched. This branch fills the
				// list created at the top of the method, which is still empty, instead of a new
				// one.
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && mContext.cityBrandProduct(MasterServiceCategory.get(i))
						)
				{
					listItems.add(MasterListServiceCategory.get(i));
					break;
				} }
				}
				Log.d("DSVB","47");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Distance flag with service and vehicle type. Neither a location choice nor a
				// brand is present, because both were handled above, so the vendor needs only the
				// two ids.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
				{listItems.add(MasterListServiceCategory.get(i));

				} 
				}
				Log.d("DSV","15");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
							) {
				// Ratings flag with service and vehicle type and no location choice. The vendor
				// also has to pass cityBrandProduct.
				listItems = new ArrayList<ListItemModel>();
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
				{
					listItems.add(MasterListServiceCategory.get(i));

				} 
				}
				Log.d("RSV","16");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
				// Distance flag with vehicle type and brands. The service id is 0 and there is no
				// location choice, both handled above. Brand ids pass through String.valueOf
				// before the lookup.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))

						&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
				{listItems.add(MasterListServiceCategory.get(i));
					break;

				} 
				}
				}
				Log.d("DVB","17");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
				// Ratings flag with vehicle type and brands, plus cityBrandProduct. This condition
				// does not look at sort_by_open.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
								&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterBrandId.get(j))) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
						{listItems.add(MasterListServiceCategory.get(i));
							break;

						} 
					}
				}
				Log.d("RVB","18");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
				// The brand list must be non-empty to enter, and a vendor must match one of the
				// brands and one of the product ids. sort_by_open is not tested.
				listItems = new ArrayList<ListItemModel>();
				
				// The loop runs over products, while Collections.disjoint checks all brands in one
				// step. A vendor therefore enters on the first chosen product it lists.
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(
						MasterServiceCategory.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
						&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId)
						)
				{
					listItems.add(MasterListServiceCategory.get(i));
					break;

				}  
				}
				}
				Log.d("DBP","19");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
				// Same as the branch above with the ratings flag: a vendor must match one of the
				// brands and one of the product ids.
				listItems = new ArrayList<ListItemModel>();
				
				// Ratings counterpart of the product-and-brand loop above.
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(
						MasterServiceCategory.get(i).getVehicle_product_id().contains(String.valueOf(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
						&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId)
						)
				{listItems.add(MasterListServiceCategory.get(i));

					break;

				}  
				}
				}
				Log.d("RBP","20");
			}

			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
				// Distance flag with vehicle type alone. The service id is 0, and there is neither
				// a location choice nor a brand, all handled above; only the vehicle type is
				// compared.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
					{listItems.add(MasterListServiceCategory.get(i));

					} 
				}
				Log.d("DV","21");
			}			
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
				// Ratings flag with the vehicle type as the only test applied to each vendor.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)))
					{listItems.add(MasterListServiceCategory.get(i));

					} 
				}
				Log.d("RV","22");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
				// Open-now with vehicle type: the hours, the vehicle type and cityBrandProduct
				// decide.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }
						
							
							
					 if(isOpen && MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id)) && mContext.cityBrandProduct(MasterServiceCategory.get(i)))
					{listItems.add(MasterListServiceCategory.get(i));
						

					} 
				}
				Log.d("OV","22 P 63");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked) { 
				// Distance flag with a location choice. The service id is 0 and the vehicle type
				// unset here, both handled above, so only the city is compared.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("DL","23");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.locationClicked) { 
				// Ratings counterpart: only the city is compared.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("RL","24");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.locationClicked) { 
				// Open-now counterpart: the city plus the opening hours.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

					if(isOpen && MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity())))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("OL","24 P 64");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0) {
				// Distance flag with a service. There is no location choice and no vehicle type
				// here, so only the service id is compared.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
					{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("DS","25");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					&& GaddiCareMasterActivity.service_category_id != 0) {
				// Ratings counterpart: only the service id is compared.
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
						{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("RS","26");
			}

			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					&& GaddiCareMasterActivity.service_category_id != 0) {
				// Open-now counterpart: the service id plus the opening hours.
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					 String opening = MasterServiceCategory.get(i).getOpening_time();
						 String closing = MasterServiceCategory.get(i).getClosing_time();

						 Date openingTime = converTime(opening);
						 Date closingTime = converTime(closing);
						 Date currentTime = converTime(mContext.currentTime);

						 boolean isOpen = false;
						 if (MasterServiceCategory.get(i).getAlways_open()) {
						 	isOpen = true;
						 } else if (currentTime.getTime() > openingTime.getTime()
								 && currentTime.getTime() < closingTime.getTime()) {
							 isOpen = true;
						 }

					
					if(isOpen && MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id)))
						{listItems.add(MasterListServiceCategory.get(i)); } 
				}
				Log.d("OS","26 P 65");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) { 
				// Distance flag with brands, without a sort_by_open test. A vendor enters on the
				// first chosen brand it carries.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)))
				{	listItems.add(MasterListServiceCategory.get(i));
					break;
				} 
				}
				}
				Log.d("DB","27");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) { 
				// Ratings counterpart of the brand-only test.
				listItems = new ArrayList<ListItemModel>();

				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						if(MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)))
						{	listItems.add(MasterListServiceCategory.get(i));
							break;
						} 
					}
				}
				Log.d("RB","28");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) { 
				// Distance flag with products, without a sort_by_open test. A vendor enters on the
				// first chosen product it carries.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
					{
						listItems.add(MasterListServiceCategory.get(i));
						break;
					} 
					}
				}
				
				Log.d("DP","29");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0) { 
				// Ratings counterpart of the product-only test.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j)))
					{
						listItems.add(MasterListServiceCategory.get(i));
						break;
					}
					}
				}

				Log.d("RP","30");
			}
			

			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// From here on no sort flag is tested until the distance-only branch near the end.
				// Every earlier branch needed one of the three flags at 1, so any case with all
				// three at 0 starts its search here. This branch applies every filter: city,
				// service, vehicle type, one brand and a shared product.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSVBP","31");
			}
			
			//LOCATION SORT V S B(SEARCH FILTER)
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Location, service, vehicle type and brands. The product list is empty here,
				// since the branch above took the case with products.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
						&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							break;

						}
					}
				}
				Log.d("LSVB","32");
			}

			else if(
					
					GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Service, vehicle type, brands and products with no location choice; the branch
				// two above would have taken that case.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("SVBP","33");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					) {
			
				// Location, service and vehicle type with no brand, since every branch with brands
				// and these three tests comes earlier.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					
						if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
						&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
						&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))								
						)
						{
							listItems.add(MasterListServiceCategory.get(i));
							

						}
						
				}
				Log.d("LSV","34");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Location, vehicle type, brands and products with service id 0, since the case
				// with a service matched above.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LVBP","35");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Location, service, brands and products with the vehicle type unset, since the
				// case with one matched above.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSBP","36");
			}
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Location, service, vehicle type and products with no brand, which was handled
				// above. The loop runs over products.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
						
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;
							
						}
						}
				}
				Log.d("LSVP","37");
			}

			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					) {
			
				// Location, service and brands. The vehicle type is unset and the product list
				// empty here, both handled by earlier branches.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSB","38");
			}

			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Location, service and products. The vehicle type is unset and no brand is
				// chosen, both handled above.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {

							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LSP","39");
			}
			
			else if(
					GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Service, brands and products without a location choice, and with the vehicle
				// type unset. Brands are checked in one step with Collections.disjoint, while the
				// loop runs over products.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
							if(
							MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId)
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				// The tag repeats the one from the branch above; the number tells the two apart.
				Log.d("LSP","40");
			}
			
			else if(
					GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Location, brands and products with service id 0 and vehicle type unset, since
				// both cases matched above. Brands are again checked with disjoint.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
							if(
							MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(getCity())
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_brand_id(), GaddiCareMasterActivity.MasterFilterBrandId)
							&& MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("LBP","41");
			}
			
			else if(
					
					GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0				
					) {
			
				// Vehicle type and brands. Whether a service id is set is tested inside, and
				// cityBrandProduct is required on both paths.
				listItems = new ArrayList<ListItemModel>();
				
					// A service id of 0 means no service filter, so the else path does not match
					// the service id.
					if(GaddiCareMasterActivity.service_category_id != 0){					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {
						for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && mContext.cityBrandProduct(MasterServiceCategory.get(i))
							)
							{
								listItems.add(MasterListServiceCategory.get(i));

								break;

							}
						}
						
					}}
					
					
					else {
						// Without a service filter, a vendor needs the vehicle type, any one of the
						// brand ids, and the chosen city and products.
						for (int i = 0; i < MasterServiceCategory.size(); i++) {
							for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
								
								if(
								MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
								&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j)) && mContext.cityBrandProduct(MasterServiceCategory.get(i))
								)
								{
									listItems.add(MasterListServiceCategory.get(i));

									break;

								}
							}
							
						}
						
					}
				
				Log.d("VBMIX","42");
			}
			else if(
					
					GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					&& GaddiCareMasterActivity.MasterFilterBrandId.size() > 0
					&& GaddiCareMasterActivity.MasterFilterProductId.size() > 0
					) {
			
				// Vehicle type, brands and products, with products checked in one step by disjoint
				// and no city test.
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					

					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
							if(
							MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
							&& MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							&& !Collections.disjoint(MasterServiceCategory.get(i).getVehicle_product_id(), GaddiCareMasterActivity.MasterFilterProductId)
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								break;

							}
						}
				}
				Log.d("VBP","43");
			}
			
			else if(
					
					 GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.service_category_id != 0
				
					) {
			
				// Location and service: only the city and the service id are compared.
				listItems = new ArrayList<ListItemModel>();
				
					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {						
							
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
							}
					}
					
				
				Log.d("LS","44");
			}
			
			else if(
					 GaddiCareMasterActivity.locationClicked
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
				
					) {
			
				// Location and vehicle type: only the city and the vehicle type are compared.
				listItems = new ArrayList<ListItemModel>();
				
					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {						
							
							if(MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
								

							}
					}
					
				
				Log.d("LV","45");
			}
			
			else if(
					
					
					GaddiCareMasterActivity.service_category_id != 0
					&& GaddiCareMasterActivity.vendor_vaehical_type_id != -1
				
					) {
			
				// Service and vehicle type, without any city test.
				listItems = new ArrayList<ListItemModel>();
				
					
					
					for (int i = 0; i < MasterServiceCategory.size(); i++) {						
							
							if(
							MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
							&& MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))							
							)
							{
								listItems.add(MasterListServiceCategory.get(i));
							}
					}
					
				
				Log.d("SV","46");
			}
			
			else if(
					GaddiCareMasterActivity.sort_by_distance==1
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==0
					) {
				// Distance flag with no filter chosen, since every filtered distance case came
				// earlier. listItems becomes the cached list itself rather than a copy, and the
				// new list made just before it is dropped.
				listItems = new ArrayList<ListItemModel>();
				
			
				listItems = MasterListServiceCategory;
				Log.d("D","48");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==1
					&& GaddiCareMasterActivity.sort_by_open==0
					) { 
				
				// Ratings counterpart: the cached list itself becomes listItems, holding every
				// vendor.
				listItems = new ArrayList<ListItemModel>();
				

				listItems = MasterListServiceCategory;
				Log.d("R","49");
			}
			else if(
					GaddiCareMasterActivity.sort_by_distance==0
					&& GaddiCareMasterActivity.sort_by_ratings==0
					&& GaddiCareMasterActivity.sort_by_open==1
					) {
				// Open-now with no other filter: each vendor needs only the hours test.
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					String opening = MasterServiceCategory.get(i).getOpening_time();
						String closing = MasterServiceCategory.get(i).getClosing_time();

						Date openingTime = converTime(opening);
						Date closingTime = converTime(closing);
						Date currentTime = converTime(mContext.currentTime);

						boolean isOpen = false;
						if (MasterServiceCategory.get(i).getAlways_open()) {
							isOpen = true;
						} else if (currentTime.getTime() > openingTime.getTime()
								&& currentTime.getTime() < closingTime.getTime()) {
							isOpen = true;
						}
					if(isOpen)
				{listItems.add(MasterListServiceCategory.get(i));
					} 
				}
				Log.d("O","49 P 66");
			}
			else if(
					GaddiCareMasterActivity.locationClicked
					
					) {
				// Location alone: only the city is compared.
				listItems = new ArrayList<ListItemModel>();
				
			
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(
							MasterServiceCategory.get(i).getVendor_city().equalsIgnoreCase(String.valueOf(getCity()))
								)
						
				{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("L","50");
			}
			
			
			else if(
					
					GaddiCareMasterActivity.service_category_id != 0
					
					) {
				// Service alone: only the service id is compared.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getService_type_id().contains(String.valueOf(GaddiCareMasterActivity.service_category_id))
								)
				{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("S","51");
			}
			
			else if(
					
					GaddiCareMasterActivity.vendor_vaehical_type_id != -1
					
					) {
				// Vehicle type alone: only the vehicle type is compared.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					if(MasterServiceCategory.get(i).getVendor_service_type_id().contains(String.valueOf(GaddiCareMasterActivity.vendor_vaehical_type_id))
								)
				{listItems.add(MasterListServiceCategory.get(i));}
				}
				Log.d("V","52");
			}
			
			else if(
					
					GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 
					
					) {
				// Brands alone: a vendor enters on the first chosen brand it carries.
				listItems = new ArrayList<ListItemModel>();
				
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for (int j = 0; j < GaddiCareMasterActivity.MasterFilterBrandId.size(); j++) {
					if(MasterServiceCategory.get(i).getVehicle_brand_id().contains(GaddiCareMasterActivity.MasterFilterBrandId.get(j))
							)
					{listItems.add(MasterListServiceCategory.get(i));
					break;
					} }
				}
				Log.d("B","53");
			}
			
			else if(
					GaddiCareMasterActivity.MasterFilterProductId.size() > 0  
					
					) {
				// Products alone. When no branch matches at all, listItems remains the empty list
				// created at the top.
				listItems = new ArrayList<ListItemModel>();
				listItems = new ArrayList<ListItemModel>();
				for (int i = 0; i < MasterServiceCategory.size(); i++) {
					for(int j=0; j < GaddiCareMasterActivity.MasterFilterProductId.size(); j++) {
				if(MasterServiceCategory.get(i).getVehicle_product_id().contains(GaddiCareMasterActivity.MasterFilterProductId.get(j))
							)
				{listItems.add(MasterListServiceCategory.get(i));
					break;
				} }
				}
				Log.d("P","54");
			}
			
			
			
		}

	}

    public static class MyComparator_ratings implements Comparator<ListItemModel> {
        /**
         * Each comparison parses both strings again. Example: ratings "4.5" and "3.0" give
         * Double.compare(3.0, 4.5), which is negative, so the 4.5 row comes first. A null rating
         * makes parseDouble throw NullPointerException, and text that is not a number throws
         * NumberFormatException.
         */
        @Override
        public int compare(ListItemModel lhs, ListItemModel rhs) {
            // The arguments are swapped, so the order is descending: the higher rating comes
            // first.
            return Double.compare(Double.parseDouble(rhs.avrage_ratings), Double.parseDouble(lhs.avrage_ratings));
        }
    }

    public static class MyComparator_distance implements Comparator<ListItemModel> {
        /**
         * Example: distances "1.2" and "0.8" give Double.compare(1.2, 0.8), which is positive, so
         * the 0.8 row comes first. A distance that is not a number throws NumberFormatException
         * during the sort.
         */
        @Override
        public int compare(ListItemModel lhs, ListItemModel rhs) {
            // The order is ascending: the item with the smaller distance_in_km comes first.
            return Double.compare(Double.parseDouble(lhs.distance_in_km), Double.parseDouble(rhs.distance_in_km));
        }
    }

    /**
     * Binds listItems to a new adapter, sorting by distance or by rating when that flag is set. It
     * then shows either the list or the error layout and decides whether paging is on. Its chain
     * of conditions is fetchDATA's, in the same order, so each branch here binds what its twin
     * produced. When nothing matched, fetchDATA left listItems empty, and the final case here
     * shows the whole cached list instead.
     */
    private void setDATA() {
        // With no vendors cached nothing changes: the list keeps its current adapter and
        // visibility.
        if (MasterServiceCategory.size() > 0) {
            serviceCategory = new ArrayList<VendorModel>();
            // serviceCategory now refers to the same list as MasterServiceCategory, so a later
            // LoadNextVendors appends to that list.
            serviceCategory = MasterServiceCategory;

            if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // A new adapter is built for every bind, with listItems and the shared Bundle.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                // Sorting happens before setAdapter, so the list is drawn in distance order from
                // the start, nearest vendor first.
                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Every branch except the final case turns paging off, so a filtered or sorted
                // result never grows by scrolling.
                tab_list.setHasMoreItems(false);
                // An empty result hides the list and shows the error layout instead.
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSVBP", "1");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                // MyComparator_ratings puts the highest average rating first.
                adapter.sort(new MyComparator_ratings());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSVBP", "2");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Open-now branches add no sort, so rows keep the order fetchDATA produced, which
                // is the cached order.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("OLSVBP", "2 P 56");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // Distance flag with city, service, vehicle type and brands: the result is sorted
                // nearest first, like every distance branch.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSVB", "3");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSVB", "4");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OLSVB", "4 P 57");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSVP", "5");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSVP", "6");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSV", "7");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSV", "8");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OLSV", "8 P 58");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSB", "9");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSB", "10");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLSP", "11");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLSP", "12");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLS", "13");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLS", "14");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("OLS", "14 P 59");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                // Open-now case without a location choice, also left unsorted.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OSV", "60 P 67");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DLV", "59 P 60");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RLV", "60 P 61");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OLV", "61 P 62");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                // This distance case has no city test in fetchDATA, but it is sorted nearest first
                // like the others.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DSVB", "47");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DSV", "15");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RSV", "16");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DVB", "17");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RVB", "18");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // Sorted by distance, although fetchDATA did not test sort_by_open for this case.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DBP", "19");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RBP", "20");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DV", "21");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RV", "22");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OV", "22 P 63");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DL", "23");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RL", "24");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.locationClicked) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("OL", "24 P 64");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DS", "25");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0 && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RS", "26");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1 && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("OS", "26 P 65");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DB", "27");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RB", "28");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("DP", "29");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("RP", "30");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                // From here on, as in fetchDATA, no sort flag is tested until the distance-only
                // case, and no branch sorts; rows keep the cached order.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSVBP", "31");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSVB", "32");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("SVBP", "33");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSV", "34");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LVBP", "35");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSBP", "36");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSVP", "37");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSB", "38");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LSP", "39");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                // The tag repeats the one above, matching fetchDATA's log for the same branch.
                Log.d("LSP", "40");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LBP", "41");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("VBMIX", "42");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1 && GaddiCareMasterActivity.MasterFilterBrandId.size() > 0 && GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("VBP", "43");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LS", "44");
            } else if (GaddiCareMasterActivity.locationClicked && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("LV", "45");
            } else if (GaddiCareMasterActivity.service_category_id != 0 && GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("SV", "46");
            } else if (GaddiCareMasterActivity.sort_by_distance == 1 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 0) {
                // Distance sort over every cached vendor, since fetchDATA made listItems the
                // cached list itself.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                adapter.sort(new MyComparator_distance());
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("D", "48");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 1 && GaddiCareMasterActivity.sort_by_open == 0) {
                // Rating sort over every cached vendor, since fetchDATA made listItems the cached
                // list itself.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);

                adapter.sort(new MyComparator_ratings());

                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("R", "49");
            } else if (GaddiCareMasterActivity.sort_by_distance == 0 && GaddiCareMasterActivity.sort_by_ratings == 0 && GaddiCareMasterActivity.sort_by_open == 1) {
                // Open vendors, in cached order.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                Log.d("O", "49 P 66");
            } else if (GaddiCareMasterActivity.locationClicked) {
                // Vendors in the chosen city, in cached order.
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("L", "50");
            } else if (GaddiCareMasterActivity.service_category_id != 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("S", "51");
            } else if (GaddiCareMasterActivity.vendor_vaehical_type_id != -1) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("V", "52");
            } else if (GaddiCareMasterActivity.MasterFilterBrandId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("B", "53");
            } else if (GaddiCareMasterActivity.MasterFilterProductId.size() > 0) {
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);


                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                tab_list.setHasMoreItems(false);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }

                Log.d("P", "54");
            } else {
                // No filter or sort active: show the full list and keep paging on
                listItems= new ArrayList<ListItemModel>();
                // listItems becomes the cached list itself, holding every vendor fetched so far.
                listItems = MasterListServiceCategory;
                Log.d("is_continue", "" + is_continue);
                Log.d("last_vendor_id", "" + last_vendor_id);
                // Restores the paging cursor from the static fields, which the back handler and
                // both network tasks write. The next page request therefore continues after the
                // last page fetched.
                is_continue = GaddiCareMasterActivity.search_is_continue;
                last_vendor_id = GaddiCareMasterActivity.search_last_vendor_id;
                Log.d("is_continue", "" + is_continue);
                Log.d("last_vendor_id", "" + last_vendor_id);
                if (listItems.size() > 0) {
                    tab_list.setVisibility(View.VISIBLE);
                    error.setVisibility(View.GONE);
                } else {
                    tab_list.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
                adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items, listItems, bundle);
                tab_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Only this case turns paging on. The listener starts LoadNextVendors while the
                // server still reports more pages.
                tab_list.setHasMoreItems(true);
                tab_list.setPagingableListener(new PagingListView.Pagingable() {
                    @Override
                    public void onLoadMoreItems() {
                        // is_continue is read when the end is reached, so a page that ends the
                        // data stops further requests. In that case the load is finished with no
                        // more items.
                        if (is_continue) {
                            loadnext = new LoadNextVendors();
                            loadnext.execute();
                        } else {
                            tab_list.onFinishLoading(false, null);
                        }
                    }
                });

                Log.d("ELSE","55");
            }
        }
    }

	/*
	 * Async Task: fetches the near-by vendors from the server and fills the list
	 */
	public class GetNearByVendors extends AsyncTask<Void, Void, String> {
		
		/**
		 * Shadows the fragment's field with the same name; only this task's response is stored
		 * here.
		 */
		private String serviceResult;
		
		@Override
		protected void onPreExecute() {
			// Shows the shared progress bar before the request starts.
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(Void... params) {
			
			// The capacity is only an initial size; the list grows to the three or four pairs
			// added below.
			List<NameValuePair> latlongData = new ArrayList<NameValuePair>(1);
			latlongData.add(new BasicNameValuePair("latitude", mContext
				.loadLatitude()));
			latlongData.add(new BasicNameValuePair("longitude", mContext
				.loadLongitude()));
			// vendor_service_type_id comes from the arguments, and Bundle.getString gives null
			// when the key is absent.
			latlongData.add(new BasicNameValuePair("vendor_service_type_id",
				bundle.getString("vendor_service_type_id")));
			// consumer_id is sent only while GaddiCareMasterActivity.filterCleared is false.
			if (!GaddiCareMasterActivity.filterCleared)
				latlongData.add(new BasicNameValuePair("consumer_id",
					mContext.CONSUMER_ID));
			Log.d("LATITUDE", mContext.loadLatitude() + "");
			Log.d("LONGITUDE", mContext.loadLongitude() + "");
			Log.d("vendor_service_type_id",
				bundle.getString("vendor_service_type_id"));
			// Posts the pairs to the near-by vendors URL through RestClientPost.parseJSON and
			// returns its text. A null result leaves everything except the progress bar untouched
			// in onPostExecute.
			serviceResult = RestClientPost.parseJSON(
				NetworkConstants.API_NEAR_BY_VENDORS_URL, latlongData);
			return serviceResult;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Hidden before parsing, so it is gone even when the result is null or the parse
			// fails.
			pb.setVisibility(View.GONE);
			if (result != null) {
				Log.d("RESULT", result + "");
				try {
					
					JSONObject jObject = new JSONObject(result);
					// A missing key or a wrong type makes these getters throw JSONException. The
					// catch below then skips caching and binding, while vendors appended before
					// the failure stay in the lists.
					last_vendor_id = jObject.getString("last_vendor_id");
					is_continue = jObject.getBoolean("is_continue");
					Log.d("is_continue", is_continue + "");
					Log.d("last_vendor_id", last_vendor_id + "");
					// The cursor is mirrored to static fields so that setDATA's fallback and the
					// back handler see the latest page.
					GaddiCareMasterActivity.search_last_vendor_id = last_vendor_id;
					GaddiCareMasterActivity.search_is_continue = is_continue;
					JSONArray jArray_Vendor = jObject.getJSONArray("data");
					// Each vendor yields a VendorModel and a ListItemModel, appended to
					// serviceCategory and listItems in the same iteration. This is what keeps
					// index i of the two cached lists on the same vendor.
					for (int i = 0; i < jArray_Vendor.length(); i++) {
						JSONObject json_data = jArray_Vendor.getJSONObject(i);
						
						// All four arrays are fetched first, so a vendor missing any of them fails
						// before either model is added.
						JSONArray jArrayServiceTypeId = json_data
							.getJSONArray("vendor_service_type_id");
						
						JSONArray jArrayVehicleTypeId = json_data
							.getJSONArray("vendor_vaehical_type_id");
						
						JSONArray jArrayBrandTypeId = json_data
							.getJSONArray("vehicle_brand_id");
						
						JSONArray jArrayProductId = json_data
							.getJSONArray("vehicle_product_id");
						
						VendorModel model = new VendorModel();
						
						ListItemModel listItemModel = new ListItemModel();
						
						model.setVendor_id(json_data.getString("vendor_id"));
						
						listItemModel.setVendor_id(json_data
							.getString("vendor_id"));
						
						// New lists for every vendor, so no list handed to an earlier vendor's
						// model is filled again.
						service_type_id = new ArrayList<String>();
						service_title = new ArrayList<String>();
						
						for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
							JSONObject data1 = jArrayServiceTypeId
								.getJSONObject(j);
							service_type_id.add(data1
								.getString("vendor_service_type_id"));
							service_title.add(data1
								.getString("service_title"));
						}
						model.setService_type_id(service_type_id);
						model.setService_title(service_title);
						
						vendor_service_type_id = new ArrayList<String>();
						vehicle_type_title = new ArrayList<String>();
						
						// Entries of the vendor_vaehical_type_id array carry their id under the
						// key vendor_service_type_id. Those ids become getVendor_service_type_id,
						// which fetchDATA compares with the chosen vehicle type.
						for (int k = 0; k < jArrayVehicleTypeId.length(); k++) {
							JSONObject data1 = jArrayVehicleTypeId
								.getJSONObject(k);
							vendor_service_type_id.add(data1
								.getString("vendor_service_type_id"));
							vehicle_type_title.add(data1
								.getString("vehicle_type_title"));
						}
						model.setVendor_service_type_id(vendor_service_type_id);
						model.setVehicle_type_title(vehicle_type_title);
						
						vehicle_brand_id = new ArrayList<String>();
						for (int l = 0; l < jArrayBrandTypeId.length(); l++) {
							JSONObject data1 = jArrayBrandTypeId
								.getJSONObject(l);
							vehicle_brand_id.add(data1
								.getString("vehicle_brand_id"));
						}
						model.setVehicle_brand_id(vehicle_brand_id);
						
						product_id = new ArrayList<String>();
						for (int m = 0; m < jArrayProductId.length(); m++) {
							JSONObject data1 = jArrayProductId.getJSONObject(m);
							product_id.add(data1
								.getString("vehicle_product_id"));
						}
						model.setVehicle_product_id(product_id);
						
						model.setVendor_image(json_data
							.getString("vendor_image"));
						
						listItemModel.setVendor_image(json_data
							.getString("vendor_image"));
						model.setVendor_name(json_data
							.getString("vendor_name"));
						model.setVendor_agency_name(json_data
							.getString("vendor_agency_name"));
						listItemModel.setVendor_agency_name(json_data
							.getString("vendor_agency_name"));
						
						model.setVendor_email(json_data
							.getString("vendor_email"));
						
						model.setVendor_contact_number(json_data
							.getString("vendor_contact_number"));
						
						model.setLand_line_number(json_data
							.getString("land_line_number"));
						
						model.setVendor_address(json_data.getString("vendor_address"));
						
						// vendor_city is the value the city filter compares with getCity, ignoring
						// case.
						model.setVendor_city(json_data.getString("vendor_city"));
						
						model.setVendor_zipcode(json_data
							.getString("vendor_zipcode"));
						
						model.setVendor_website(json_data
							.getString("vendor_website"));
						
						model.setVendor_authorization(json_data
							.getString("vendor_authorization"));
						
						model.setVendor_24x7(json_data
							.getString("vendor_24x7"));
						
						model.setVendor_latitude(json_data
							.getString("vendor_latitude"));
						model.setVendor_longitude(json_data
							.getString("vendor_longitude"));
						
						listItemModel.setVendor_latitude(json_data
							.getString("vendor_latitude"));
						
						listItemModel.setVendor_longitude(json_data
							.getString("vendor_longitude"));
						
						model.setSponsored(json_data.getString("sponsored"));
						
						// avrage_ratings and distance_in_km stay strings; the comparators parse
						// them with Double.parseDouble during sorting.
						model.setAvrage_ratings(json_data
							.getString("avrage_ratings"));
						
						listItemModel.setAvrage_ratings(json_data
							.getString("avrage_ratings"));
						
						model.setDistance_in_km(json_data
							.getString("distance_in_km"));
						
						listItemModel.setDistance_in_km(json_data
							.getString("distance_in_km"));
						
						// always_open and the two HH:mm times feed the open-now test in fetchDATA.
						model.setAlways_open(json_data
							.getBoolean("always_open"));
						
						model.setOpening_time(json_data
							.getString("opening_time"));
						
						model.setClosing_time(json_data
							.getString("closing_time"));
						
						model.setDisplay_address(json_data
							.getString("display_address"));
						
						listItemModel.setDisplay_address(json_data
							.getString("display_address"));
						
						// The contact numbers are read here as a JSON array of strings, one list
						// entry per number.
						JSONArray vendor_contact_number = json_data
							.getJSONArray("vendor_contact_number");
						
						vendor_contact_no = new ArrayList<String>();
						for (int j = 0; j < vendor_contact_number.length(); j++) {
							vendor_contact_no.add(vendor_contact_number
								.getString(j));
						}
						model.setVendor_contact_no(vendor_contact_no);
						
						listItemModel.setVendor_contact_no(vendor_contact_no);
						
						JSONArray vendor_land_line_number = json_data
							.getJSONArray("land_line_number");
						
						vendor_land_line_no = new ArrayList<String>();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {
							vendor_land_line_no.add(vendor_land_line_number
								.getString(j));
						}
						model.setVendor_land_line_no(vendor_land_line_no);
						
						listItemModel.setVendor_land_line_no(vendor_land_line_no);
						
						// Reviews are split into eight parallel lists, where position j in each
						// list describes the j-th review.
						JSONArray Ratings = json_data
							.getJSONArray("ratings");
						
						review_id = new ArrayList<String>();
						ratings_date = new ArrayList<String>();
						vendor_id = new ArrayList<String>();
						consumer_id = new ArrayList<String>();
						comments = new ArrayList<String>();
						ratings = new ArrayList<String>();
						consumer_name = new ArrayList<String>();
						consumer_image = new ArrayList<String>();
						
						for (int j = 0; j < Ratings.length(); j++) {
							JSONObject data = Ratings.getJSONObject(j);
							
							review_id.add(data.getString("review_id"));
							ratings_date.add(data.getString("ratings_added_date"));
							vendor_id.add(data.getString("vendor_id"));
							consumer_id.add(data.getString("consumer_id"));
							comments.add(data.getString("comments"));
							ratings.add(data.getString("ratings"));
							consumer_name.add(data.getString("consumer_name"));
							consumer_image.add(data.getString("consumer_image"));
							
						}
						
						model.setReview_id(review_id);
						model.setRatings_added_date(ratings_date);
						model.setArrayVendor_id(vendor_id);
						model.setConsumer_id(consumer_id);
						model.setComments(comments);
						model.setRatings(ratings);
						model.setConsumer_name(consumer_name);
						model.setConsumer_image(consumer_image);
						
						// Appends to whatever serviceCategory and listItems already hold.
						serviceCategory.add(model);
						
						listItems.add(listItemModel);
					}
					
					if (listItems.size() > 0) {
						tab_list.setVisibility(View.VISIBLE);
						error.setVisibility(View.GONE);
					} else {
						tab_list.setVisibility(View.GONE);
						error.setVisibility(View.VISIBLE);
					}
					
					// Both lists are stored in the activity, so the next onViewCreated takes the
					// cached path.
					mContext.clearMasterServiceCategory();
					mContext.storeMasterServiceCategory(serviceCategory);
					
					mContext.clearListServiceCategory();
					mContext.storeListServiceCategory(listItems);
					
					// Reads back the values written to the static fields above, so these fields
					// keep the server's cursor.
					is_continue = GaddiCareMasterActivity.search_is_continue;
					last_vendor_id = GaddiCareMasterActivity.search_last_vendor_id;
					
					// Writes Mode STACK into the shared Bundle before the adapter receives it.
					bundle.putString("Mode", "STACK");
					adapter = new SearchByListAdapter(mContext,
						R.layout.search_by_list_items, listItems, bundle);
					tab_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					
					// Paging is enabled only when the server reports more pages.
					if (is_continue) {
						tab_list.setHasMoreItems(true);
						tab_list.setPagingableListener(new PagingListView.Pagingable() {
							
							@Override
							public void onLoadMoreItems() {
								
								// Read again each time the end is reached, since every page
								// response updates it.
								if (is_continue) {
									loadnext = new LoadNextVendors();
									loadnext.execute();
								} else {
									tab_list.onFinishLoading(false, null);
								}
								
							}
						});
					} else {
						tab_list.setHasMoreItems(false);
					}
					pb.setVisibility(View.GONE);
					
				} catch (Exception e) {
					e.printStackTrace();
					pb.setVisibility(View.GONE);
				}
			}
			
		}
		
	}

	public class LoadResumeSearchFilter extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			if (MasterListServiceCategory.size() > 0) {
				fetchDATA();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				setDATA();
				
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			
		}
		
	}

    public class LoadNextVendors extends AsyncTask<Void, Void, String> {
        // Fetches the next page of nearby vendors and appends it to the paging list
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks a page load as running for the lifecycle callbacks.
            is_loading = true;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Same request as for the first page, with the cursor added while is_continue is true.
            List<NameValuePair> nearByData = new ArrayList<NameValuePair>(1);
            nearByData.add(new BasicNameValuePair("latitude",
                    mContext.loadLatitude()));
            nearByData.add(new BasicNameValuePair("longitude",
                    mContext.loadLongitude()));
            nearByData.add(new BasicNameValuePair("vendor_service_type_id", bundle.getString("vendor_service_type_id")));
            if (!GaddiCareMasterActivity.filterCleared) {
                nearByData.add(new BasicNameValuePair("consumer_id", mContext.CONSUMER_ID));
            }
            // last_vendor_id tells the server where the previous page ended.
            if (is_continue) {
                nearByData.add(new BasicNameValuePair("last_vendor_id", last_vendor_id));
            }

            // The response goes into the fragment's serviceResult field.
            serviceResult = RestClientPost.parseJSON(NetworkConstants.API_NEAR_BY_VENDORS_URL, nearByData);

            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared first, so the flag is false on every path out of this method.
            is_loading = false;
            // A failed request finishes loading with more items left, so the next scroll asks again.
            if (result == null) {
                tab_list.onFinishLoading(true, null);
            } else {
                JSONObject jObject = null;
                try {
                    // Any parse failure ends in the empty catch below: is_loading is already
                    // false, and nothing after the failing step runs.
                    jObject = new JSONObject(result);
                    // The cursor and flag from this page replace the previous ones, both here and
                    // in the static fields.
                    last_vendor_id = jObject.getString("last_vendor_id");
                    is_continue = jObject.getBoolean("is_continue");
                    Log.d("is_continue", "" + is_continue);
                    Log.d("last_vendor_id", "" + last_vendor_id);
                    GaddiCareMasterActivity.search_last_vendor_id = last_vendor_id;
                    GaddiCareMasterActivity.search_is_continue = is_continue;
                    JSONArray jArray_Vendor = jObject.getJSONArray("data");
                    // Parses each vendor the same way GetNearByVendors does and appends both
                    // models, keeping the two lists aligned by index across pages.
                    for (int i = 0; i < jArray_Vendor.length(); i++) {
                        JSONObject json_data = jArray_Vendor.getJSONObject(i);

                        JSONArray jArrayServiceTypeId = json_data.getJSONArray("vendor_service_type_id");
                        JSONArray jArrayVehicleTypeId = json_data.getJSONArray("vendor_vaehical_type_id");
                        JSONArray jArrayBrandTypeId = json_data.getJSONArray("vehicle_brand_id");
                        JSONArray jArrayProductId = json_data.getJSONArray("vehicle_product_id");
                        VendorModel model = new VendorModel();
                        ListItemModel listItemModel = new ListItemModel();
                        model.setVendor_id(json_data.getString("vendor_id"));
                        listItemModel.setVendor_id(json_data.getString("vendor_id"));

                        service_type_id = new ArrayList<String>();
                        service_title = new ArrayList<String>();
                        for (int j = 0; j < jArrayServiceTypeId.length(); j++) {
                            JSONObject data = jArrayServiceTypeId.getJSONObject(j);
                            service_type_id.add(data.getString("vendor_service_type_id"));
                            service_title.add(data.getString("service_title"));
                        }
                        model.setService_type_id(service_type_id);
                        model.setService_title(service_title);

                        vendor_service_type_id = new ArrayList<String>();
                        vehicle_type_title = new ArrayList<String>();
                        for (int j = 0; j < jArrayVehicleTypeId.length(); j++) {
                            JSONObject data = jArrayVehicleTypeId.getJSONObject(j);
                            vendor_service_type_id.add(data.getString("vendor_service_type_id"));
                            vehicle_type_title.add(data.getString("vehicle_type_title"));
                        }
                        model.setVendor_service_type_id(vendor_service_type_id);
                        model.setVehicle_type_title(vehicle_type_title);

                        vehicle_brand_id = new ArrayList<String>();
                        for (int j = 0; j < jArrayBrandTypeId.length(); j++) {
                            JSONObject data = jArrayBrandTypeId.getJSONObject(j);
                            vehicle_brand_id.add(data.getString("vehicle_brand_id"));
                        }
                        model.setVehicle_brand_id(vehicle_brand_id);

                        product_id = new ArrayList<String>();
                        for (int j = 0; j < jArrayProductId.length(); j++) {
                            JSONObject data = jArrayProductId.getJSONObject(j);
                            product_id.add(data.getString("vehicle_product_id"));
                        }
                        model.setVehicle_product_id(product_id);

                        model.setVendor_image(json_data.getString("vendor_image"));
                        listItemModel.setVendor_image(json_data.getString("vendor_image"));
                        listItemModel.setVendor_agency_name(json_data.getString("vendor_agency_name"));
                        model.setVendor_name(json_data.getString("vendor_name"));
                        model.setVendor_agency_name(json_data.getString("vendor_agency_name"));
                        model.setVendor_email(json_data.getString("vendor_email"));
                        model.setVendor_contact_number(json_data.getString("vendor_contact_number"));
                        model.setLand_line_number(json_data.getString("land_line_number"));
                        model.setVendor_address(json_data.getString("vendor_address"));
                        model.setVendor_city(json_data.getString("vendor_city"));
                        model.setVendor_zipcode(json_data.getString("vendor_zipcode"));
                        model.setVendor_website(json_data.getString("vendor_website"));
                        model.setVendor_authorization(json_data.getString("vendor_authorization"));
                        model.setVendor_24x7(json_data.getString("vendor_24x7"));
                        model.setVendor_latitude(json_data.getString("vendor_latitude"));
                        listItemModel.setVendor_latitude(json_data.getString("vendor_latitude"));
                        model.setVendor_longitude(json_data.getString("vendor_longitude"));
                        listItemModel.setVendor_longitude(json_data.getString("vendor_longitude"));
                        model.setSponsored(json_data.getString("sponsored"));
                        model.setAvrage_ratings(json_data.getString("avrage_ratings"));
                        listItemModel.setAvrage_ratings(json_data.getString("avrage_ratings"));
                        model.setDistance_in_km(json_data.getString("distance_in_km"));
                        listItemModel.setDistance_in_km(json_data.getString("distance_in_km"));
                        model.setAlways_open(json_data.getBoolean("always_open"));
                        model.setOpening_time(json_data.getString("opening_time"));
                        model.setClosing_time(json_data.getString("closing_time"));
                        model.setDisplay_address(json_data.getString("display_address"));
                        listItemModel.setDisplay_address(json_data.getString("display_address"));

                        JSONArray vendor_contact_number = json_data.getJSONArray("vendor_contact_number");
                        vendor_contact_no = new ArrayList<String>();
                        vendor_contact_no.clear();
                        for (int j = 0; j < vendor_contact_number.length(); j++) {
                            vendor_contact_no.add(vendor_contact_number.getString(j));
                        }
                        model.setVendor_contact_no(vendor_contact_no);
                        listItemModel.setVendor_contact_no(vendor_contact_no);
                        JSONArray vendor_land_line_number = json_data.getJSONArray("land_line_number");
                        vendor_land_line_no = new ArrayList<String>();
                        vendor_land_line_no.clear();
                        for (int j = 0; j < vendor_land_line_number.length(); j++) {
                            vendor_land_line_no.add(vendor_land_line_number.getString(j));
                        }
                        model.setVendor_land_line_no(vendor_land_line_no);
                        listItemModel.setVendor_land_line_no(vendor_land_line_no);
                        JSONArray Ratings = json_data.getJSONArray("ratings");

                        review_id = new ArrayList<String>();
                        ratings_date = new ArrayList<String>();
                        vendor_id = new ArrayList<String>();
                        consumer_id = new ArrayList<String>();
                        comments = new ArrayList<String>();
                        ratings = new ArrayList<String>();
                        consumer_name = new ArrayList<String>();
                        consumer_image = new ArrayList<String>();

                        for (int j = 0; j < Ratings.length(); j++) {
                            JSONObject data = Ratings.getJSONObject(j);
                            review_id.add(data.getString("review_id"));
                            ratings_date.add(data.getString("ratings_added_date"));
                            vendor_id.add(data.getString("vendor_id"));
                            consumer_id.add(data.getString("consumer_id"));
                            comments.add(data.getString("comments"));
                            ratings.add(data.getString("ratings"));
                            consumer_name.add(data.getString("consumer_name"));
                            consumer_image.add(data.getString("consumer_image"));
                        }
                        model.setReview_id(review_id);
                        model.setRatings_added_date(ratings_date);
                        model.setArrayVendor_id(vendor_id);
                        model.setConsumer_id(consumer_id);
                        model.setComments(comments);
                        model.setRatings(ratings);
                        model.setConsumer_name(consumer_name);
                        model.setConsumer_image(consumer_image);
                        serviceCategory.add(model);
                        // Appends to the lists that already hold the earlier pages.
                        listItems.add(listItemModel);
                    }
                    // The whole accumulated list, covering all pages so far, replaces the
                    // activity's caches.
                    mContext.clearMasterServiceCategory();
                    mContext.storeMasterServiceCategory(serviceCategory);
                    mContext.clearListServiceCategory();
                    mContext.storeListServiceCategory(listItems);

                    // Ends the load reporting that more items remain, passing the full list as the
                    // new items; the adapter is replaced right after.
                    tab_list.onFinishLoading(true, listItems);
                    // The scroll position is saved before setAdapter, which puts the list back at
                    // its top.
                    state = tab_list.onSaveInstanceState();

                    adapter = new SearchByListAdapter(mContext, R.layout.search_by_list_items,
                            listItems, bundle);
                    tab_list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Paging is turned on whatever is_continue says. The listener checks the flag
                    // and finishes with no more items when it is false.
                    tab_list.setHasMoreItems(true);
                    tab_list.setPagingableListener( new PagingListView.Pagingable() {
                        @Override
                        public void onLoadMoreItems() {
                            if (is_continue) {
                                loadnext = new LoadNextVendors();
                                loadnext.execute();
                            } else {
                                tab_list.onFinishLoading(false, null);
                            }
                        }
                    });
                    // Restoring the saved state returns the list to the row the reader had
                    // reached.
                    if (state != null) {
                        tab_list.onRestoreInstanceState(state);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
