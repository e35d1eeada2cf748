/*
 * Shows a home screen with a pager of sponsored vendors, a two-column grid of service categories
 * and a button that opens the ticker screen in STACK mode. On view creation it reads the vendor,
 * service and ticker lists cached by the host activity. When all three are non-empty it binds them
 * straight to the pager and grid; otherwise it posts the saved latitude and longitude to the
 * home-info endpoint through MyAsyncUpdate, or shows a retry dialog when offline. MyAsyncUpdate
 * parses the JSON response into the three list fields, writes them back to the activity caches and
 * rebinds the views on the main thread. The lists are emptied when the view or fragment is
 * destroyed, and two Back presses within two seconds empty the activity caches and leave the app.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.ServiceCategoryAdapter;
import com.daldetec.adapter.SponceredAdapter;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.ExpandableHeightGridView;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.ServiceModel;
import com.daldetec.models.TickerModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.NetworkConstants;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class StackSearchFragment extends GaddiCareMasterFragment{
	/**
	 * Raw response text from the last home-info request; doInBackground writes it on the worker
	 * thread, and onPostExecute parses this field rather than its argument, which holds the same
	 * value.
	 */
	String serviceResult;
	private ExpandableHeightGridView gridView;
	ServiceCategoryAdapter mAdapter;
	private LinearLayout layout_wait;
	
	/**
	 * Host activity, cast in onCreateView; it owns the master caches for vendors, services and
	 * tickers, the saved latitude and longitude, and fragment replacement.
	 */
	GaddiCareMainActivity mContext;
	private RelativeLayout rel_parent;
	ProgressDialog mProgressDialog;
	private ProgressBar pb;
	private RelativeLayout coreLayout;
	private LinearLayout layout_error;
	 private Handler handler;
	 Runnable myRunnable;
	 /**
	  * Milliseconds between automatic page moves scheduled by the Handler method; 5000 gives one
	  * move every five seconds.
	  */
	 protected int handlerTime = 5000;
	 private ViewPager mViewPager;
	 
	 Typeface font;
	 ImageButton Ticker;
	 String mode;
	private CirclePageIndicator mPageIndicator;
	/**
	 * Carries Mode=STACK to each SponceredAdapter built here; it is filled in onViewCreated before
	 * fetchData creates any adapter.
	 */
	Bundle bundle=new Bundle();
	SponceredAdapter viewPagerAdapter;
	
	/**
	 * These three lists come either from the activity caches or from MyAsyncUpdate; fetchData
	 * skips the network only when all three hold at least one item.
	 */
	ArrayList<VendorModel> data = new ArrayList<VendorModel>();
	ArrayList<ServiceModel> service = new ArrayList<ServiceModel>();
	ArrayList<TickerModel> ticker = new ArrayList<TickerModel>();

	/**
	 * Scratch lists for one vendor's nested arrays; onPostExecute gives each a fresh instance per
	 * vendor before filling it, so no two VendorModels are handed the same list object.
	 */
	ArrayList<String> vendor_contact_no = new ArrayList<String>();
	ArrayList<String> vendor_land_line_no = new ArrayList<String>();
	ArrayList<String> review_id = new ArrayList<String>();
	ArrayList<String> vendor_id = new ArrayList<String>();
	ArrayList<String> ratings_date = new ArrayList<String>();
	ArrayList<String> consumer_id = new ArrayList<String>();
	ArrayList<String> comments = new ArrayList<String>();
	ArrayList<String> consumer_name = new ArrayList<String>();
	ArrayList<String> consumer_image = new ArrayList<String>();
	ArrayList<String> ratings = new ArrayList<String>();
	
	ArrayList<String> service_type_id = new ArrayList<String>();
	ArrayList<String> service_title = new ArrayList<String>();
	ArrayList<String> vendor_service_type_id = new ArrayList<String>();
	ArrayList<String> vehicle_type_title = new ArrayList<String>();
	
	ArrayList<String> vehicle_brand_id = new ArrayList<String>();
	ArrayList<String> product_id = new ArrayList<String>();
	
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast throws ClassCastException if the fragment is attached to any other activity,
		// and every later method relies on this field.
		mContext = (GaddiCareMainActivity) getActivity();
		
		// Connectivity is checked once here; the retry button in the offline dialog checks it
		// again before fetching.
		isInternet  = new InternetStatus().isInternetOn( mContext );
		font=Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
		getMasterActivity().showFooterLayout();
		getMasterActivity().hideTitle();
		
		View rootView = inflater.inflate(R.layout.stack_search_fragment, container,false);
		return rootView;
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		Ticker = (ImageButton) view.findViewById(R.id.ticker_image_button);
		
		rel_parent = (RelativeLayout) view.findViewById(R.id.rel_parent);
		layout_error = (LinearLayout) view.findViewById(R.id.layout1_error);
		layout_wait = (LinearLayout) view.findViewById(R.id.layout_plz_wait);
		coreLayout = (RelativeLayout) view.findViewById(R.id.parent);
		mViewPager = (ViewPager) view.findViewById(R.id.sponcered_view_pager);
		gridView = (ExpandableHeightGridView) view.findViewById(R.id.gridViewStack);
        mPageIndicator = (CirclePageIndicator)view.findViewById(R.id.circle_indicator);
        
		// The same mode string goes into the adapter bundle and, through isFrome, to the activity
		// before the ticker fragment replaces this one.
		mode="STACK";
        bundle.putString("Mode", mode);
		
		Ticker.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A separate bundle with the same Mode value is built for the ticker fragment, so
				// the adapter bundle field is not shared with it.
				Fragment rankingFragemnt=new DemoTickerFragment();
				Bundle bundle=new Bundle();
				bundle.putString("Mode", "STACK");
				rankingFragemnt.setArguments(bundle);
				
				mContext.isFrome(mode);
				mContext.ReplaceWithoutAnimFragement(rankingFragemnt);
			}
		});
		
		
		// Analytics runs only when the connectivity check passed, and any exception from it is
		// printed and ignored so the data load below still runs.
		try{
    		if(isInternet){
    			GoogleAnalytics.getInstance(mContext).setLocalDispatchPeriod(15);
    			DaldeTecApplication.getInstance().trackScreenView("Home Screen");
    		   }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
		// Called last because both branches of fetchData use the pager, indicator and grid found
		// above.
		fetchData();
	}
	
	private void fetchData() {
		// Each cache getter is called twice, once for the null check and once for the value; when
		// it returns null the field keeps its current list.
		if(mContext.loadMasterData()!=null){
			data=new ArrayList<VendorModel>();
			data=mContext.loadMasterData();
		}
		if(mContext.loadMasterService()!=null){
			service=new ArrayList<ServiceModel>();
			service=mContext.loadMasterService();
		}
		if(mContext.loadMasterTicker()!=null){
			ticker=new ArrayList<TickerModel>();
			ticker=mContext.loadMasterTicker();
		}
		
		// Use the cached data when all of it is present, otherwise load it from the server
		if(data.size()>0&&service.size()>0&&ticker.size()>0){
			// Cache path: the pager and grid are bound with the activity's lists and no request is
			// sent.
			viewPagerAdapter=new SponceredAdapter(mContext, data,bundle);
			mViewPager.setAdapter(viewPagerAdapter);
			viewPagerAdapter.notifyDataSetChanged();
			mPageIndicator.setViewPager(mViewPager);
			
			mAdapter=new ServiceCategoryAdapter(mContext, service);
			gridView.setNumColumns(2);
			gridView.setAdapter(mAdapter);
			gridView.setExpanded(true);
		}else {
			if(isInternet){
				 new MyAsyncUpdate().execute();
			}else{
				// The dialog's retry button starts the same request once a connection is
				// available.
				showAlertNoInternet("No Internet Connection",getResources().getDrawable(R.drawable.conecction_lost));
			}
		}
	}




	/**
	 * Auto-advances the pager; the runnable is posted at once on the main looper and then reposts
	 * itself, and its reference is kept in myRunnable.
	 */
	private void Handler() {
			handler = new Handler(mContext.getMainLooper());
		    handler.postDelayed(myRunnable=new Runnable() {

		         int cou=0;

		         public void run() {
		        	 mViewPager.setCurrentItem(cou);
		             // The counter reaches data.size() before wrapping: with 3 vendors the items
		             // requested are 0, 1, 2, 3, then 0 again, one every handlerTime ms.
		             if(cou==data.size())
		             {
		                 cou=0;
		             }
		             else
		             {
		                 cou++;
		             }
		             // Reposts itself unconditionally, so the cycle goes on until the runnable is
		             // removed from handler.
		             handler.postDelayed(this,handlerTime);
		         }
		     }, 0);
	}
	
	/**
	 * Empties the three lists so a recreated view starts again from the activity caches or a new
	 * fetch, and dismisses a spinner still showing from MyAsyncUpdate.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(data.size()>0){
			data.clear();
		}
		if(service.size()>0){
			service.clear();	
		}
		if(ticker.size()>0){
			ticker.clear();
		}
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		
	}

	/**
	 * Repeats the clearing from onDestroyView; clear on a list that is already empty does nothing.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(data.size()>0){
			data.clear();
		}
		if(service.size()>0){
			service.clear();	
		}
		if(ticker.size()>0){
			ticker.clear();
		}
	}
	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The root view must be focusable and focused to receive key events through this listener;
		// a new listener, with its flag false, is installed on every resume.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			// True for two seconds after the first Back press; it lives only in this listener
			// instance.
			private boolean doubleBackToExitPressedOnce;

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-up of Back is handled; every other event returns false and gets
				// default handling.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK) {

					if (doubleBackToExitPressedOnce) {
						// Second press inside the two-second window: every activity cache is
						// emptied, the home screen is started and the process exits with status 1,
						// so the lines after this block run only on a first press.
						mContext.clearListNearBy();
						mContext.clearMasterNearBy();
						mContext.clearListServiceCategory();
						mContext.clearMasterServiceCategory();
						mContext.clearMasterData();
						mContext.clearMasterTicker();
						mContext.clearMasterService();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						System.exit(1);
					}
					this.doubleBackToExitPressedOnce = true;

					Toast.makeText(getActivity(), "Press again to exit.",
							Toast.LENGTH_SHORT).show();

					// new Handler() binds to the current thread's looper, here the main thread;
					// after 2000 ms the flag is reset, so presses 2.5 seconds apart each show the
					// toast again.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							doubleBackToExitPressedOnce = false;
						}
					}, 2000);
					// Returning true consumes the key-up, so the activity does not handle this
					// Back press itself.
					return true;

				}
				return false;
			}
		});

	}

	
	/**
	 * Shorthand for the two-argument form with an empty message.
	 */
	public void showWaitIndicator(boolean state) {

		showWaitIndicator(state, "");

	}

	/**
	 * true builds and shows a new non-cancelable spinner dialog each time; false dismisses the one
	 * held in mProgressDialog if it is showing. Any exception is printed and swallowed so a dialog
	 * problem never interrupts the caller.
	 */
	public void showWaitIndicator(boolean state, String message) {

		try {
			if (state) {

				mProgressDialog = new ProgressDialog(mContext, R.style.TransparentProgressDialog);
				mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			} else {
				if (mProgressDialog != null && mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Shows a borderless alert with msg and an optional image; a null drawable hides the image
	 * view. OK only dismisses, while retry re-checks connectivity before doing anything.
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable) {

		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);  
		// Not cancelable, so Back or an outside tap cannot close it; only OK or a successful retry
		// does.
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok=(TextView)dialog.findViewById(R.id.text_ok);
		TextView tv_retry=(TextView)dialog.findViewById(R.id.tv_retry);
		ImageView image_alert=(ImageView)dialog.findViewById(R.id.image_alert);
		
		if(drawable==null){
			image_alert.setVisibility(View.GONE);
		}else{
			image_alert.setBackground(drawable);
		}
		
		dialogtitle.setText(msg);
		
		text_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();	
			}
		});
		
		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				 isInternet = new InternetStatus().isInternetOn( getMasterActivity() );
				// Online: the fetch starts and the dialog closes. Offline: the dialog stays open
				// and a red Snackbar is shown on coreLayout.
				if(isInternet){
					new MyAsyncUpdate().execute();
					dialog.dismiss();
				}else{
					Snackbar snackbar = Snackbar.make(coreLayout,"Please Enable Your Internet Connection...",Snackbar.LENGTH_LONG);
					View snackBarView = snackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
					snackbar.show();
				}
			}
		});
		
		dialog.show();
	}
	
	
	
	/**
	 * Builds a centered indeterminate spinner inside a full-size RelativeLayout and adds it to the
	 * root view of the given activity, covering the whole window. The parameter hides the mContext
	 * field, so the activity passed in is the one used, and the caller gets back only the bar
	 * while its wrapper stays in the view tree.
	 */
	public ProgressBar getProgress(Activity mContext) {
	    ViewGroup layout = (ViewGroup) mContext.findViewById(android.R.id.content).getRootView();
	    // Create a new ProgressBar
	    ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
	    
		pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
		pb.setIndeterminate(true);
		pb.setVisibility(View.VISIBLE);
	    RelativeLayout rl = new RelativeLayout(mContext);
	    rl.setGravity(Gravity.CENTER);
	    rl.addView(pb);
	    
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	   
	    layout.addView(rl, params);
	    return pb;
	}
	
	 
	/**
	 * Loads the home-screen data: the POST runs off the main thread, while parsing and view
	 * binding run on it in onPostExecute. Each successful run overwrites the three list fields and
	 * the matching activity caches.
	 */
	public class MyAsyncUpdate extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// The spinner is shown before the request starts; onPostExecute hides it on every
			// path, including a null result.
			showWaitIndicator(true);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

			// The request body carries the latitude and longitude saved by the activity.
			List<NameValuePair> latlongData = new ArrayList<NameValuePair>(1);
			latlongData.add(new BasicNameValuePair("latitude",mContext.loadLatitude()));
			latlongData.add(new BasicNameValuePair("longitude",mContext.loadLongitude()));
			serviceResult = RestClientPost.parseJSON(NetworkConstants.API_HOME_SCREEN_INFO_URL, latlongData);	

			return serviceResult != null ? serviceResult : serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			showWaitIndicator(false);
			// A null result skips parsing, so the lists and views stay as they were and no message
			// is shown.
			if (result != null){
				try{
					JSONObject jObject = new JSONObject(serviceResult);
					// The response must have a data object holding the arrays sponsered_vendor,
					// service and ticker; a missing key throws JSONException before any list is
					// cleared and lands in the catch below.
					JSONArray jArraySponsered_Vendor = jObject.getJSONObject("data").getJSONArray("sponsered_vendor");
					JSONArray jArrayService = jObject.getJSONObject("data").getJSONArray("service");
					JSONArray jArrayTicker = jObject.getJSONObject("data").getJSONArray("ticker");
					// The fetched rows replace whatever the caches had put in the lists.
					data.clear();
					service.clear();
					ticker.clear();
					
					// Each vendor becomes one VendorModel. Inside the nested loops a local
					// JSONObject named data hides the vendor list field, so data.add(model)
					// reaches the list only because it sits after those loops.
					for (int i = 0; i < jArraySponsered_Vendor.length(); i++) {
						JSONObject json_data = jArraySponsered_Vendor.getJSONObject(i);
						
						// All four nested arrays and every key read below must be present with the
						// right type, or the getter throws and the whole parse stops in the catch.
						JSONArray jArrayServiceTypeId=json_data.getJSONArray("vendor_service_type_id");
						JSONArray jArrayVehicleTypeId=json_data.getJSONArray("vendor_vaehical_type_id");
						JSONArray jArrayBrandTypeId=json_data.getJSONArray("vehicle_brand_id");
						JSONArray jArrayProductId=json_data.getJSONArray("vehicle_product_id");
						
						
						VendorModel model = new VendorModel();
						model.setVendor_id(json_data.getString("vendor_id"));
						
						service_type_id = new ArrayList<String>();
						service_title = new ArrayList<String>();
						// Service-type ids and titles are paired by index: entry j of each list
						// comes from the same JSON element.
						for (int j = 0; j < jArrayServiceTypeId.length(); j++) {	
							JSONObject data = jArrayServiceTypeId.getJSONObject(j);
							service_type_id.add(data.getString("vendor_service_type_id"));
							service_title.add(data.getString("service_title"));
						}
						model.setService_type_id(service_type_id);
						model.setService_title(service_title);
						
						vendor_service_type_id=new ArrayList<String>();
						vehicle_type_title=new ArrayList<String>();
						
						for (int j = 0; j < jArrayVehicleTypeId.length(); j++) {	
							JSONObject data = jArrayVehicleTypeId.getJSONObject(j);
							vendor_service_type_id.add(data.getString("vendor_service_type_id"));
							vehicle_type_title.add(data.getString("vehicle_type_title"));
						}
						model.setVendor_service_type_id(vendor_service_type_id);
						model.setVehicle_type_title(vehicle_type_title);
						
						vehicle_brand_id=new ArrayList<String>();
						for (int j = 0; j < jArrayBrandTypeId.length(); j++) {	
							JSONObject data = jArrayBrandTypeId.getJSONObject(j);
							vehicle_brand_id.add(data.getString("vehicle_brand_id"));
							}
						model.setVehicle_brand_id(vehicle_brand_id);
						
						product_id=new ArrayList<String>();
						for (int j = 0; j < jArrayProductId.length(); j++) {	
							JSONObject data = jArrayProductId.getJSONObject(j);
							product_id.add(data.getString("vehicle_product_id"));
							}
						model.setVehicle_product_id(product_id);
						
						
						model.setVendor_image(json_data.getString("vendor_image"));
						model.setVendor_name(json_data.getString("vendor_name"));
						model.setVendor_agency_name(json_data.getString("vendor_agency_name"));
						model.setVendor_email(json_data.getString("vendor_email"));
						// vendor_contact_number and land_line_number are read here as strings and
						// again below as arrays, so the response must hold arrays under both keys
						// or getJSONArray throws.
						model.setVendor_contact_number(json_data.getString("vendor_contact_number"));
						model.setLand_line_number(json_data.getString("land_line_number"));
						model.setVendor_address(json_data.getString("vendor_address"));
						model.setVendor_city(json_data.getString("vendor_city"));
						model.setVendor_zipcode(json_data.getString("vendor_zipcode"));
						model.setVendor_website(json_data.getString("vendor_website"));
						model.setVendor_authorization(json_data.getString("vendor_authorization"));
						model.setVendor_24x7(json_data.getString("vendor_24x7"));
						model.setVendor_latitude(json_data.getString("vendor_latitude"));
						model.setVendor_longitude(json_data.getString("vendor_longitude"));
						model.setSponsored(json_data.getString("sponsored"));
						model.setAvrage_ratings(json_data.getString("avrage_ratings"));
						model.setDistance_in_km(json_data.getString("distance_in_km"));
						
						// always_open must be a JSON boolean or the string true or false;
						// getBoolean throws on anything else.
						model.setAlways_open(json_data.getBoolean("always_open"));
						model.setOpening_time(json_data.getString("opening_time"));
						model.setClosing_time(json_data.getString("closing_time"));
						model.setDisplay_address(json_data.getString("display_address"));
						
						JSONArray vendor_contact_number = json_data.getJSONArray("vendor_contact_number");
						vendor_contact_no = new ArrayList<String>();
						for (int j = 0; j < vendor_contact_number.length(); j++) {			
							vendor_contact_no.add(vendor_contact_number.getString(j));
						}
						model.setVendor_contact_no(vendor_contact_no);
						
						JSONArray vendor_land_line_number = json_data.getJSONArray("land_line_number");
						vendor_land_line_no = new ArrayList<String>();
						for (int j = 0; j < vendor_land_line_number.length(); j++) {			
							vendor_land_line_no.add(vendor_land_line_number.getString(j));
						}
						model.setVendor_land_line_no(vendor_land_line_no);
						
					
	                    JSONArray Ratings = json_data.getJSONArray("ratings");
	    				review_id = new ArrayList<String>();
	    				ratings_date = new ArrayList<String>();
	    				vendor_id = new ArrayList<String>();
	    				consumer_id = new ArrayList<String>();
	    				comments = new ArrayList<String>();
	    				ratings = new ArrayList<String>();
	    				consumer_name = new ArrayList<String>();
	    				consumer_image = new ArrayList<String>();
	    				
	    				
	    				// Review fields are parallel lists too: index j in each belongs to the
	    				// same review, so a vendor with 5 reviews gets eight lists of length 5.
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
						data.add(model);
					}
					
					// Only a non-empty vendor result replaces the activity cache and rebinds the
					// pager; zero vendors hides the pager and indicator and leaves the cached
					// vendors untouched.
					if(data.size()>0){
						mContext.clearMasterData();
						mContext.storeMasterData(data);
						viewPagerAdapter=new SponceredAdapter(mContext, data,bundle);
						mViewPager.setAdapter(viewPagerAdapter);
						viewPagerAdapter.notifyDataSetChanged();
						mPageIndicator.setViewPager(mViewPager);
					}else{
						mViewPager.setVisibility(View.GONE);
						mPageIndicator.setVisibility(View.GONE);
					}
					
					
					// Services are stored and bound even when the array is empty, so zero services
					// gives an empty grid and an empty list is stored in the activity.
					for (int i = 0; i < jArrayService.length(); i++) {
						JSONObject json_data = jArrayService.getJSONObject(i);
						ServiceModel model = new ServiceModel();
						model.setService_id(json_data.getString("service_id"));
						model.setService_category(json_data.getString("service_category"));
						model.setService_description(json_data.getString("service_description"));
						model.setService_image(json_data.getString("service_image"));
						service.add(model);
					}
						mContext.clearMasterService();
						mContext.storeMasterService(service);
						mAdapter=new ServiceCategoryAdapter(mContext, service);
						// Two columns with setExpanded(true), matching the cache path in
						// fetchData.
						gridView.setNumColumns(2);
						gridView.setAdapter(mAdapter);
						gridView.setExpanded(true);
					
					
					// Tickers are only stored for the ticker screen and shown by no view here; if
					// the activity cache then holds no tickers, the next fetchData fetches
					// everything again.
					for (int i = 0; i < jArrayTicker.length(); i++) {
						JSONObject json_data = jArrayTicker.getJSONObject(i);
						TickerModel model = new TickerModel();
						model.setTickerID(json_data.getString("ticker_id"));
						model.setTickerTitle(json_data.getString("ticker_tittle"));
						model.setTickerDetails(json_data.getString("ticker_details"));
						model.setTicker_image(json_data.getString("ticker_image"));
						model.setTicker_status(json_data.getString("ticker_status"));
						ticker.add(model);
					}
					
						mContext.clearMasterTicker();
						mContext.storeMasterTicker(ticker);
						
						
				}catch(Exception e){
					// Because the lists were cleared and filled in place, an exception midway
					// leaves them partly filled, and steps already done, such as storing vendors
					// in the activity, stay done. Hiding the spinner again does nothing, since
					// dismiss only runs while it is showing.
					e.printStackTrace();
					showWaitIndicator(false);
					Toast.makeText(mContext, "Unable to load data. Please try again.", Toast.LENGTH_LONG).show();
				}
				
			}
		}
	}
}
