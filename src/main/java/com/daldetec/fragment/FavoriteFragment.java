/*
 * Shows the user's saved favourite service stations as a list read from the local SQLite bookmark
 * table, and lets them call, share, locate or unfavourite each one. The fragment loads the
 * bookmarks once in onViewCreated and hands the same list to the inner adapter, so rows removed by
 * the adapter also leave the fragment's list. The adapter reads and writes the bookmark table
 * through its own DatabaseHelper, opening and closing it around each query. Tapping a row's
 * location icon packs the station into a Bundle on an AsyncTask and swaps in the map screen. The
 * back key and the toolbar arrow both return to TabFragment, passing on the "Mode" argument this
 * fragment received.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.DatabaseHelper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class FavoriteFragment extends GaddiCareMasterFragment
{
	/**
	 * Row adapter for the list; built in onViewCreated over the same list object as data.
	 */
	private MyBookmark adapter;
	private ListView tab_list_faveroute;
	private TextView BookmarkTitle;
	/**
	 * Set from the static getDBAdapterInstance call in onCreateView and used to read the bookmarks
	 * in onViewCreated, so onCreateView must run first.
	 */
	private DatabaseHelper dbAdapters;
	GaddiCareMainActivity mContext;
	Toolbar mToolbar;
	boolean isInternet;
	/**
	 * Read from the "Mode" argument and passed back to TabFragment on back navigation and into the
	 * map Bundle; stays null when no arguments were given.
	 */
	String mode;
	Bundle bundle;
	/**
	 * Shared by reference with the adapter's mDataset, so a removal in the adapter is seen here as
	 * well.
	 */
	ArrayList<ListItemModel> data = new ArrayList<ListItemModel>();
	private ProgressBar pb;
	private DatabaseHelper mDbHelper;
	Typeface font;
	/**
	 * Database version passed to the DatabaseHelper constructor.
	 */
	static int version_val = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu is called and can hide menu items for this screen.
        setHasOptionsMenu(true);
		// Pan mode shifts the window instead of resizing it when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{	
		mContext = (GaddiCareMainActivity) getMasterActivity();
		// The font is loaded from the app's assets and applied to the empty-list title in
		// onViewCreated.
		font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
		View root = inflater.inflate(R.layout.my_profile_list, container, false);		
		// Configures the host activity's chrome for this screen: top bar and toolbar shown, footer
		// hidden, title set.
		getMasterActivity().showTopBar();	
		getMasterActivity().showToolBar();	
		getMasterActivity().hideFooterLayout();	
		getMasterActivity().showTitle();
		getMasterActivity().setTitle("Favorites");
		// set navigation icon
		mToolbar = mContext.toolbar;
		// Replaces the toolbar's navigation icon with a back arrow whose click handler follows.
		mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mToolbar.setNavigationOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				InputMethodManager inputManager = (InputMethodManager) mContext.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard using the token of whichever view currently holds focus
				// before leaving the screen.
				inputManager.hideSoftInputFromWindow(
						mContext.getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);

				// Rebuilds TabFragment with the same "Mode" this fragment received so the previous
				// screen opens in the same mode.
				TabFragment tabFragment=new TabFragment();
				Bundle bundle=new Bundle();
				bundle.putString("Mode",mode);
				tabFragment.setArguments(bundle);
				mContext.ReplaceFragement(tabFragment);
			}
		});
		// If database is new one with updated one
		mDbHelper=new DatabaseHelper(mContext, "Database.sqlite", null, version_val);
		dbAdapters=dbAdapters.getDBAdapterInstance(mContext);
		// Create a empty database on the system 
		try
		{
			// Copies or creates the database file before any query; an IOException is only
			// printed, and the later open and select still run.
			dbAdapters.createDataBase();
		}
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
		}
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Is Internet is connected or not
		isInternet = new InternetStatus().isInternetOn(getMasterActivity());
		bundle = this.getArguments();
		if (bundle != null) {
			mode=bundle.getString("Mode");
		}
		tab_list_faveroute = (ListView) view.findViewById(R.id.tab_list_faveroute);
		// For Bookmark Nae list Found on fevourite list
		BookmarkTitle = (TextView) view.findViewById(R.id.txtTitleBookmark);
		BookmarkTitle.setTypeface(font);
		// Fetch Bookmark list from sqlite database
		dbAdapters.openDataBase();
		data = dbAdapters.Select_Bookmark();
		// Set previous list into listview
		adapter = new MyBookmark(mContext, R.layout.near_by_list_items, data);
		tab_list_faveroute.setAdapter(adapter);		
		adapter.notifyDataSetChanged();
		// With one or more bookmarks the list is shown and the title hidden; with none the list is
		// hidden and the title shows the empty message.
		if(data.size()>0)
		{
			tab_list_faveroute.setVisibility(View.VISIBLE);
			BookmarkTitle.setVisibility(View.GONE);
		}
		else
		{
			tab_list_faveroute.setVisibility(View.GONE);
			BookmarkTitle.setVisibility(View.VISIBLE);
			BookmarkTitle.setText("Your Favorite Service Station List is Empty");
		}

	}
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
	    // Hides the search and add-vehicle actions, which the host activity's menu otherwise shows
	    // on this screen.
	    menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
	    super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Handle when back button is pressed
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() 
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				// Acts only on key release, so a single back press triggers one replacement rather
				// than one on down and one on up.
				if (event.getAction() == KeyEvent.ACTION_UP)
				{
					if (keyCode == KeyEvent.KEYCODE_BACK)
					{
						TabFragment tabFragment=new TabFragment();
						Bundle bundle=new Bundle();
						bundle.putString("Mode",mode);
						tabFragment.setArguments(bundle);
						mContext.ReplaceFragement(tabFragment);
					}
				}
				// Returning false leaves the event unconsumed, so other handlers still see the
				// back key.
				return false;
			}
		});   	     
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Inner (non-static) adapter, so it can reach the fragment's list view, empty-title view, mode
	 * and progress bar. It is constructed without a backing list in ArrayAdapter and instead
	 * overrides getCount and getView to read mDataset directly.
	 */
	class MyBookmark extends ArrayAdapter<VendorModel> {
		private ArrayList<ListItemModel> mDataset;
		GaddiCareMainActivity mContext;
		private DatabaseHelper mDbHelper;
		private DatabaseHelper dbAdapters;
		/**
		 * Snapshot of the bookmark table used to decide whether each row shows the filled or empty
		 * favourite icon; reloaded after an insert.
		 */
		private ArrayList<ListItemModel> tempDatabase = new ArrayList<ListItemModel>();
		String Mode;
		Typeface font;
		int version_val=1;
		private LayoutInflater layoutInflater;
		private CharSequence[] dialList;
		/**
		 * Formats distances to at most two decimals, for example "3.14159" becomes "3.14".
		 */
		DecimalFormat df = new DecimalFormat("#.##");
		/**
		 * Index chosen in the dial dialog; kept across dialogs and rows and reset in DialDialog
		 * when it is out of range.
		 */
		int dialSelected = 0;
		ArrayList<String> merge;

		public MyBookmark(GaddiCareMainActivity context, int resource, ArrayList<ListItemModel> myDataset) {
			super(context, resource);
			mDataset = myDataset;
			mContext = context;
			font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
			// Taken from the activity's getFrome value, separate from the fragment's mode field.
			Mode=mContext.getFrome();
			// If database is new one with updated one
			mDbHelper=new DatabaseHelper(mContext, "Database.sqlite", null,version_val);
			dbAdapters=dbAdapters.getDBAdapterInstance(mContext);

			// Create a empty database on the system 
			try
			{
				dbAdapters.createDataBase();
			}
			catch (IOException ioe) 
			{
				ioe.printStackTrace();
			}
			// Fetch Booked care lIst from database
			dbAdapters.openDataBase();
			tempDatabase =dbAdapters.Select_Bookmark();
			dbAdapters.close();		
		}

		@Override
		public int getCount() {
			// Counts from mDataset because the ArrayAdapter superclass was given no list and would
			// report zero.
			return mDataset.size();
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View itemView = convertView;	
			try
			{
				ViewHolder mViewHolder;
				// Inflates and caches the child views only when no recycled view is offered; a
				// recycled view reuses its ViewHolder from the tag.
				if(itemView == null){		
					LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					itemView = inflater.inflate(R.layout.near_by_list_items,parent, false);
					mViewHolder =getHolder(position, itemView, parent);
					itemView.setTag(mViewHolder);
				}else{
					mViewHolder = (ViewHolder) itemView.getTag();
				}
				final ListItemModel data = mDataset.get(position);
				// split contact and landline numbers
				String landline = data.getLand_line_number().trim();
				String contact = data.getVendor_contact_number().trim();
				ArrayList<String> landline_no;
				if(!landline.trim().equalsIgnoreCase("")){
					landline_no= new ArrayList<String>(Arrays.asList(landline.split(",")));
				}
				else{
					landline_no= new ArrayList<String>();
				}
				ArrayList<String> contact_no;
				if(!contact.trim().equalsIgnoreCase(""))
				{
					contact_no= new ArrayList<String>(Arrays.asList(contact.split(",")));
				}
				else{
					contact_no= new ArrayList<String>();
				}
				//merging of two array list
				
				ArrayList<String> merge=new ArrayList<String>();
				for(int i=0; i<contact_no.size(); i++) {
					merge.add(contact_no.get(i).trim());
				}
				for(int i=0; i<landline_no.size(); i++) {
					merge.add(landline_no.get(i).trim());
				}
				// Copied into an array because the dialog's single-choice list takes a
				// CharSequence array; the final local is captured by the call button listener.
				final CharSequence[] dialList=new CharSequence[merge.size()];
				for(int i=0;i<merge.size();i++)
				{
					dialList[i]=merge.get(i).trim();
				}
				// feed data into textview and imageview
				mViewHolder.care_name.setText(data.getVendor_agency_name());
				mViewHolder.care_location.setText(data.getDisplay_address());
				// Parses the stored distance as a double and appends the unit; a non-numeric value
				// throws and is caught at the end of getView.
				mViewHolder.care_distance.setText(df.format(Double.parseDouble(data.getDistance_in_km()))+" km");
				mViewHolder.careRatings=data.getAvrage_ratings().toString();			
				String vendor_image_url = data.getVendor_image();
				// Glide used to load image from url remove space between url string if available
				Glide.with(mContext).load(vendor_image_url.replace(" ", "%20")).
				override(100, 100).placeholder(R.drawable.noimage).into(mViewHolder.imageView);
				
				// condition checking for favorite list option
				mViewHolder.ll_fevourite_empty.setVisibility(View.VISIBLE);
				mViewHolder.ll_fevourite_fill.setVisibility(View.GONE);

				for(int j=0;j<tempDatabase.size();j++)
				{
					// Vendor ids are compared ignoring case.
					if(tempDatabase.size()>0&&tempDatabase.get(j).getVendor_id().equalsIgnoreCase(data.getVendor_id()))
					{
						mViewHolder.ll_fevourite_empty.setVisibility(View.GONE);
						mViewHolder.ll_fevourite_fill.setVisibility(View.VISIBLE);
					}
				}
			
			mViewHolder.care_share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					GaddiCareMainActivity.share(mContext);
				}
			});
			mViewHolder.ll_share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Share dialog 
					GaddiCareMainActivity.share(mContext);;
				}
			});

			// Call Contact Number
			mViewHolder.care_call.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// With no numbers a toast is shown instead of an empty dialog.
					if(dialList.length>0)
					{
						Dialog dialog = DialDialog(dialList);
						dialog.show();
					}
					else
					{
						// If contact is Empty
						ToastUtil.showShortToastMessage(mContext, "No Contact Number Found");
					}

				}
			}); 

			//Give ratings
			if(mViewHolder.careRatings!=null)
			{
				// The rating text is parsed and truncated, so "3.7" gives 3 filled stars; values
				// outside 0 to 5 leave the star backgrounds as they were.
				float temp=Float.parseFloat(String.valueOf(mViewHolder.careRatings));
				int rate=(int) temp;
				// Give Factor to rating
				if(rate==0)
				{
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);	
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==1)
				{
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);	
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==2)
				{
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star_empty);	
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==3)
				{
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);	
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==4)
				{
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);	
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				}
				else if(rate==5)
				{
					mViewHolder.star1.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star2.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star3.setBackgroundResource(R.drawable.ic_action_star);	
					mViewHolder.star4.setBackgroundResource(R.drawable.ic_action_star);
					mViewHolder.star5.setBackgroundResource(R.drawable.ic_action_star);
				}
			}
			// Final copy of the holder so the click handlers below can update this row's favourite
			// icons.
			final ViewHolder holder=mViewHolder;
			// Add bookmark list On List Of Favorites from Tab Fever Route list
			mViewHolder.care_fevourite_empty.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {	
					String care_id = data.getVendor_id();
					// check already exist Favorites Booked List 
					dbAdapters.openDataBase();
					// The code treats the returned string "temp" as meaning the vendor id has no
					// bookmark yet.
					String count=dbAdapters.allReadyExistBookmark(care_id);
					dbAdapters.close();
					//If not exist then Book
					if(count.equalsIgnoreCase("temp"))
					{
						dbAdapters.openDataBase();
						// Inserts the bookmark, then reloads the snapshot so later bound rows see
						// the new entry; each step opens and closes the database.
						dbAdapters.Insert_Bookmark(data);
						dbAdapters.close();
						tempDatabase.clear();
						dbAdapters.openDataBase();
						tempDatabase=dbAdapters.Select_Bookmark();
						dbAdapters.close();

						// Switches this row to the filled icon only once the new id is found in
						// the reloaded snapshot.
						for(int j=0;j<tempDatabase.size();j++)
						{
							if(tempDatabase.get(j).getVendor_id().equalsIgnoreCase(data.getVendor_id()))
							{
								holder.ll_fevourite_empty.setVisibility(View.GONE);
								holder.ll_fevourite_fill.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			});

			// Remove bookmark list from list of Favorites
			mViewHolder.care_fevourite_fill.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) {	
					String care_id = data.getVendor_id();
					//Check care id is already on Fevorites List or Not
					dbAdapters.openDataBase();
					String count=dbAdapters.allReadyExistBookmark(care_id);
					dbAdapters.close();
					// If exist then remove 
					if(!count.equalsIgnoreCase("temp"))
					{
						dbAdapters.openDataBase();
						dbAdapters.deleteRowBookmark(String.valueOf(care_id));
						dbAdapters.close();
						holder.ll_fevourite_fill.setVisibility(View.GONE);
						holder.ll_fevourite_empty.setVisibility(View.VISIBLE);
						// Removes by the position captured when this row was bound, then refreshes
						// the list; the shared data list shrinks too.
						mDataset.remove(position);
						notifyDataSetChanged();
						// Same visibility rule as onViewCreated, applied after removal so the
						// empty message appears when the last favourite is removed.
						if(mDataset.size()>0)
						{
							tab_list_faveroute.setVisibility(View.VISIBLE);
							BookmarkTitle.setVisibility(View.GONE);
						}
						else
						{
							tab_list_faveroute.setVisibility(View.GONE);
							BookmarkTitle.setVisibility(View.VISIBLE);
							BookmarkTitle.setText("Your Favorite Service Station List is Empty");
						}
					}
				}
			});
			mViewHolder.care_current_location.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {		
					// Builds the map arguments on a background thread and opens the map screen
					// when done.
					new getAsyBundleGoogleMapFragment().execute(data);
				}
			});
			}
			catch(Exception e1)
			{
				// Any failure while binding is printed and the row view is returned as far as it
				// was filled.
				e1.printStackTrace();
			}
			return itemView;
		}
		// Location find in google MAp
		public class getAsyBundleGoogleMapFragment extends AsyncTask<ListItemModel, Void, Bundle>
		{
			@Override
			protected void onPreExecute() {
				// The activity's progress bar is stored in the fragment's pb field so
				// onPostExecute can hide it.
				pb=mContext.getProgressBar(mContext);
				super.onPreExecute();
			}

			@Override
			protected Bundle doInBackground(ListItemModel... params) 
			{
				ListItemModel model=params[0];
				// Only the first model passed to execute is used.
				Bundle bundle = getData(model);					
				return bundle;
			}

			@Override
			protected void onPostExecute(Bundle result) {
				super.onPostExecute(result);
				try
				{
					// On a non-null Bundle the map fragment replaces this one, with "Clicked"
					// telling it which screen opened it.
					if(result!=null)
					{
						Fragment details = new FavoriteMapFragment();
						result.putString("Clicked", "FAVORITEFRAGMENT");
						details.setArguments(result);
						mContext.ReplaceFragement(details);
					}				
					// Hidden on success and also in the catch, so the bar does not stay visible
					// after a failure.
					pb.setVisibility(View.GONE);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					pb.setVisibility(View.GONE);
				}
			}
		}
		// Find holder for view design
		private ViewHolder getHolder(int position, View itemView, ViewGroup parent) 
		{	
			// Looks up each child view once per inflated row so getView does not repeat
			// findViewById on reuse.
			ViewHolder mViewHolder = new ViewHolder();
			mViewHolder.care_name = (TextView) itemView.findViewById(R.id.care_name);
			mViewHolder.care_location = (TextView) itemView.findViewById(R.id.care_location);
			mViewHolder.care_call = (ImageButton) itemView.findViewById(R.id.care_call);
			mViewHolder.care_distance = (TextView) itemView.findViewById(R.id.care_distance);
			mViewHolder.location = (LinearLayout) itemView.findViewById(R.id.ll_location);
			mViewHolder.care_current_location = (ImageButton) itemView.findViewById(R.id.care_current_location);
			mViewHolder.imageView = (ImageView) itemView.findViewById(R.id.image_care);
			mViewHolder.ll_parent=(LinearLayout) itemView.findViewById(R.id.ll_near_list_item);
			mViewHolder.ll_share=(LinearLayout) itemView.findViewById(R.id.ll_care_share);
			mViewHolder.care_share = (ImageButton) itemView.findViewById(R.id.care_share);
			mViewHolder.star1=(ImageButton)itemView.findViewById(R.id.care_star1);
			mViewHolder.star2=(ImageButton)itemView.findViewById(R.id.care_star2);
			mViewHolder.star3=(ImageButton)itemView.findViewById(R.id.care_star3);	
			mViewHolder.star4=(ImageButton)itemView.findViewById(R.id.care_star4);
			mViewHolder.star5=(ImageButton)itemView.findViewById(R.id.care_star5);
			mViewHolder.ll_fevourite_empty = (LinearLayout) itemView.findViewById(R.id.ll_care_fevourite_empty);
			mViewHolder.ll_fevourite_fill = (LinearLayout) itemView.findViewById(R.id.ll_care_fevourite_fill);
			mViewHolder.care_fevourite_empty = (ImageButton) itemView.findViewById(R.id.care_fevourite_empty);
			mViewHolder.care_fevourite_fill = (ImageButton) itemView.findViewById(R.id.care_fevourite_fill);
			return mViewHolder;

		}
		// Pack the selected item into a bundle for the map screen
		private Bundle getData(ListItemModel listItem) 
		{
			Bundle b = new Bundle();
			b.putString("CARE_ID", listItem.getVendor_id());
			b.putString("CARE_IMAGE", listItem.getVendor_image());
			b.putString("CARE_NAME", listItem.getVendor_agency_name());
			b.putString("CARE_LONGITUDE", listItem.getVendor_longitude());
			b.putString("CARE_LATITUDE", listItem.getVendor_latitude());
			// Uses the fragment's mode, the value from its own arguments, so the map screen can
			// hand it back.
			b.putString("Mode", mode);
			return b;
		}

		private class ViewHolder
		{
			// Current Location Button Id
			private ImageButton care_current_location;
			// Location Layout Id
			private LinearLayout location;
			// Care Name Id
			private TextView care_name;
			// Care Location Id
			private TextView care_location;
			// Care Call Button Id
			private ImageButton care_call;
			private ImageButton  star1,star2,star3,star4,star5;
			/**
			 * Holds the rating text of the bound item; written in getView and read just after for
			 * the stars.
			 */
			private String careRatings;
			// Care Distance Text
			private TextView care_distance;
			private ImageView imageView;
			private LinearLayout ll_parent,ll_share,ll_fevourite_empty,ll_fevourite_fill;
			private ImageButton care_share,care_fevourite_empty,care_fevourite_fill;
		}

		public Dialog DialDialog(final CharSequence[] dialList) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			// Keeps the preselected index inside the list; for example an index of 2 left from a
			// row with three numbers resets to 0 for a row with two.
			if (dialSelected >= dialList.length) {
				dialSelected = 0;
			}
			// Set the dialog title
			builder.setTitle("Select Number to Dial")
			// Specify the list array, the item selected by default,
			// and the listener through which to receive callbacks when items are selected
			.setSingleChoiceItems(dialList,
					dialSelected,    
					new DialogInterface.OnClickListener() {  
					@Override
					public void onClick(DialogInterface dialog, int which) {  
						// Remembers the choice so the Ok button dials it and the next dialog
						// preselects it.
						dialSelected = which;  
					}
			})
			// Set the action buttons
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					String number = dialList[dialSelected].toString();
					// ACTION_CALL places the call directly rather than opening the dialer, which
					// needs the CALL_PHONE permission.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + number.trim()));
					mContext.startActivity(callIntent);
				}
			})

			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// User cancelled the dialog
				}
			});


			// Create the AlertDialog object and return it
			return builder.create();
		}
	}
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable) {
        // Builds a custom alert with no title bar, a transparent window background and an
        // animation style, which only the buttons can close.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
       final TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
        // A null drawable hides the image; otherwise it becomes the image's background.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }

        dialogtitle.setText(msg);
        text_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        tv_retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Rechecks connectivity on retry and updates the fragment's isInternet; the dialog
            	// closes only when the connection is on.
            	isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if(isInternet){
                dialog.dismiss();
                }
                else{
                	// While still offline, a red snackbar anchored to the retry button asks the
                	// user to enable the connection and the dialog stays open.
                	Snackbar snackbar = Snackbar.make(tv_retry, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                	View snackBarView = snackbar.getView();
                	snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                	snackbar.show();
                }
            }
        });

        dialog.show();
    }
}
