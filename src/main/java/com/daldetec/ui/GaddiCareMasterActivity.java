/*
 * Holds process-wide static state that screens share, such as location, master lists of vehicle
 * types, brands, products and services, vendor result lists, sort and filter flags and paging
 * markers, and adds helper methods any activity extending it can call. The view helpers look up
 * the toolbar, title, top bar, footer and location label by id, so the activity's layout must be
 * set and contain those ids first or the lookup returns null and the call throws. Address,
 * latitude, longitude and the login id are stored as strings or ints in the default shared
 * preferences, while the address id lives in a separate "ADDRESSID" file. Alerts, a blocking wait
 * spinner, connectivity checks and a photo thumbnail loader complete the helper set.
 */
package com.daldetec.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.daldetec.R;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.BrandModel;
import com.daldetec.models.CarModel;
import com.daldetec.models.ProductModel;
import com.daldetec.models.ServiceModel;
import com.daldetec.models.TickerModel;
import com.daldetec.models.UserDataModel;
import com.daldetec.models.VehicleTypeModel;
import com.daldetec.models.VendorModel;
import com.daldetec.util.UserPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GaddiCareMasterActivity extends AppCompatActivity
		implements GoogleMap.OnMapLoadedCallback {
	/**
	 * Set once in onCreate; after that only the retry button of showAlertNoInternet refreshes it.
	 */
	public boolean isInternet;


	/**
	 * Cache of the value loadPrefs last read.
	 */
	int loginid;
	/**
	 * Created by showWaitIndicator(true) and dismissed by showWaitIndicator(false); it stays null
	 * until the first true call.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Static fields belong to the class, not to one screen, so every instance in the process reads
	 * and writes the same values and they outlive activity recreation, though not process death.
	 */
	public static double latitude;
	public static double longitude;
	public static String Brand_Name;
	public static String Product_Name;
	public static String address;

	public static ArrayList<String> MasterArray = new ArrayList<>();
	public static ArrayList<String> demo = new ArrayList<>();
	public static int serviceSelected;
	public static int vehicleSelected;

	public static CharSequence[] VehicleTypeIDMaster;
	public static CharSequence[] ServiceNameMaster;
	public static CharSequence[] ServiceIDMaster;
	public static CharSequence[] BrandIDMaster;
	public static CharSequence[] BrandNameMaster;
	public static CharSequence[] BrandVTIDMaster;
	public static CharSequence[] ProductNameMaster;
	public static CharSequence[] ProductIDMaster;
	public static CharSequence[] VehicleTypeNameMaster;
	public static boolean[] blBrandName;
	public static boolean[] blProductName;
	public static int sort_by_distance = 0;
	public static int sort_by_ratings = 0;
	public static int sort_by_open = 0;
	public static int service_category_id = 0;
	public static int vendor_vaehical_type_id = -1;
	public static boolean locationClicked = false;
	public static String vendor_vehicle_type;
	public static String service_cagegory;
	public static String service_category_title;
	public static String last_vendor_id;
	public static String search_last_vendor_id;

	public static ArrayList<VendorModel> MasterNearBy = new ArrayList<>();
	public static ArrayList<VendorModel> MasterServiceCategory = new ArrayList<>();
	public static ArrayList<VendorModel> MasterData = new ArrayList<>();
	public static ArrayList<ServiceModel> MasterService = new ArrayList<>();
	public static ArrayList<TickerModel> MasterTicker = new ArrayList<>();
	public static ArrayList<String> MasterFilterBrandId = new ArrayList<>();
	public static ArrayList<String> MasterFilterBrandName = new ArrayList<>();
	public static boolean is_continue = true;
	public static boolean search_is_continue = true;
	public static ArrayList<String> MasterFilterProductId = new ArrayList<>();
	public static boolean isAddSelected = false;

	public static boolean isNearLoaded = false;
	public static String ImagePath = null;
	public static ArrayList<Integer> selListBrandName = new ArrayList<>();
	public static ArrayList<Integer> selListCarName = new ArrayList<>();
	public static ArrayList<VehicleTypeModel> vehicletypeMaster = new ArrayList<>();
	public static ArrayList<BrandModel> brandsMaster = new ArrayList<>();
	public static ArrayList<ProductModel> productsMaster = new ArrayList<>();
	public static ArrayList<ServiceModel> servicetypeMaster = new ArrayList<>();
	Bitmap rotatedBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Connectivity is sampled once here, before any layout is set, and is not tracked
		// afterwards.
		isInternet = new InternetStatus().isInternetOn(GaddiCareMasterActivity.this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * A String argument selects this overload over Activity.setTitle(CharSequence), so the text
	 * goes to the custom title_text view and is made visible.
	 */
	public void setTitle(String title) {

		TextView titleTextView = findViewById(R.id.title_text);
		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setText(title);

	}

	public void setTextSize(int title_text_size){

		TextView titleTextView = findViewById(R.id.title_text);
		titleTextView.setTextSize(title_text_size);

	}

	public void setLocationText(String text){

		// A null text leaves the current label unchanged.
		if(text != null){
			TextView location_text = findViewById(R.id.location_text);
			location_text.setText(text);
		}

	}

	/**
	 * Reverse-geocodes the point and writes the first address line of the single best match into
	 * location_text. Geocoder.getFromLocation runs synchronously on the calling thread. An
	 * IOException is only logged, and an empty or null result leaves the label as it was.
	 */
	public void getLocation(double lat,double lng){

		TextView location_text;
		Geocoder geoCoder = new Geocoder(GaddiCareMasterActivity.this, Locale.getDefault());
		if(geoCoder != null){

			try {
				location_text = findViewById(R.id.location_text);
				List<Address> address = geoCoder.getFromLocation(lat, lng, 1);
				if (address != null && !address.isEmpty()) {
					// String concatenation turns a null address line into the text "null".
					location_text.setText(""+address.get(0).getAddressLine(0));
				}

			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}

	}

	public void hideToolBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setVisibility(View.GONE);
	}

	public void showToolBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setVisibility(View.VISIBLE);
	}

	public void hideTopBar() {
		RelativeLayout mLinLay = findViewById(R.id.top_layout);
		mLinLay.setVisibility(View.GONE);
	}

	public void showTopBar() {
		RelativeLayout mLinLay = findViewById(R.id.top_layout);
		mLinLay.setVisibility(View.VISIBLE);
	}

	public void showTitle() {
		TextView mLinLay = findViewById(R.id.title_text);
		mLinLay.setVisibility(View.VISIBLE);
	}

	public void hideTitle() {
		TextView mLinLay = findViewById(R.id.title_text);
		mLinLay.setVisibility(View.GONE);
	}

	public void showFooterLayout() {
		LinearLayout mLinLay = findViewById(R.id.ChangeLocationLayout);
		mLinLay.setVisibility(View.VISIBLE);
	}

	public void hideFooterLayout() {
		LinearLayout mLinLay = findViewById(R.id.ChangeLocationLayout);
		// INVISIBLE keeps the footer's space in the layout, unlike the GONE used by the other hide
		// methods.
		mLinLay.setVisibility(View.INVISIBLE);
	}

	/**
	 * commit() writes synchronously and blocks until the value is on disk. The paired load methods
	 * return null for a key that was never saved, and callers must parse the coordinate strings
	 * themselves.
	 */
	public void saveAddress(String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("Address", value);
		edit.commit();
	}

	public void saveLatitude(String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("Latitude", value);
		edit.commit();
	}

	public void saveLongitude(String value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("Longitude", value);
		edit.commit();
	}

	public String loadLatitude() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		return (sp.getString("Latitude", null));
	}

	public String loadLongitude() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		return (sp.getString("Longitude", null));
	}

	public String loadAddress() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		return (sp.getString("Address", null));
	}

	/**
	 * Kept in its own preferences file, so clearPreference does not remove the address id and
	 * clearAddressId does not touch the default preferences.
	 */
	public void saveAddressId(String value) {
		final SharedPreferences SP_ADDRESS_ID = getSharedPreferences("ADDRESSID", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = SP_ADDRESS_ID.edit();
		edit.putString("postal_id", value);
		edit.commit();
	}

	public String loadAddressId() {
		final SharedPreferences SP_ADDRESS_ID = getSharedPreferences("ADDRESSID", Context.MODE_PRIVATE);
		return (SP_ADDRESS_ID.getString("postal_id", null));
	}

	public void clearAddressId() {
		final SharedPreferences SP_ADDRESS_ID = getSharedPreferences("ADDRESSID", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = SP_ADDRESS_ID.edit();
		edit.clear();
		edit.commit();
	}

	/**
	 * Wipes every key in the default preferences, including Address, Latitude, Longitude, LoginId
	 * and anything written by savePrefs.
	 */
	public void clearPreference() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor dbEditor = prefs.edit();
		dbEditor.clear();
		dbEditor.commit();
	}

	@Override
	public void onMapLoaded() {
	}

	/**
	 * Returns true only when an active network exists and reports both available and connected. A
	 * null active network short-circuits to false. The info is fetched three times, so the state
	 * can change between checks.
	 */
	public static boolean isNetConnected(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected();
	}

	@SuppressLint("NewApi")
	public void showAlert(String msg, Drawable d) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The animation and transparent background are applied to the window before show so the
		// rounded alert layout displays with them.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);

		TextView dialogtitle = dialog.findViewById(R.id.text_msg);
		TextView text_ok = dialog.findViewById(R.id.text_ok);
		TextView tv_retry = dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = dialog.findViewById(R.id.image_alert);

		if (d == null) {
			image_alert.setVisibility(View.GONE);
		} else {
			image_alert.setBackground(d);
		}
		// The retry button is hidden here, so OK is the only way out of this dialog.
		tv_retry.setVisibility(View.GONE);
		dialogtitle.setText(msg);

		text_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		dialog.show();

	}



	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable d) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		TextView dialogtitle = dialog.findViewById(R.id.text_msg);
		TextView text_ok = dialog.findViewById(R.id.text_ok);
		TextView tv_retry = dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = dialog.findViewById(R.id.image_alert);

		if (d == null) {
			image_alert.setVisibility(View.GONE);
		} else {
			image_alert.setBackground(d);
		}
		dialogtitle.setText(msg);

		text_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

					dialog.dismiss();

			}
		});
		// Retry closes the dialog only once a connection is available
		tv_retry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Updates the activity's isInternet field as a side effect. While still offline
				// the dialog stays open and shows nothing new.
				isInternet =isNetConnected(GaddiCareMasterActivity.this);
				if(isInternet ) {
					dialog.dismiss();

				}
			}
		});

		dialog.show();

	}

	/**
	 * Wraps a new spinner in a full-screen RelativeLayout that centres it and adds the wrapper to
	 * the root view of the given activity. Each call adds another wrapper. Hiding the returned bar
	 * hides only the spinner, and the wrapper stays in the hierarchy.
	 */
	public ProgressBar getProgressBar(Activity mContext) {
		ViewGroup layout = (ViewGroup) mContext.findViewById(android.R.id.content).getRootView();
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

	public void showWaitIndicator(boolean state) {
		showWaitIndicator(state, "");
	}

	/**
	 * Each true call builds a new dialog and overwrites the field, so calls must alternate. Two
	 * trues followed by one false leave the first dialog on screen.
	 */
	public void showWaitIndicator(boolean state, String message) {
		if (state) {

			mProgressDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable, so the back key cannot close it and only a false call does.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		} else {

			mProgressDialog.dismiss();

		}

	}


	public void updateUser(UserDataModel user) {
		UserPreferences.storeUserData(this, user);
	}

	public void updateDefaultCar(CarModel user) {
		UserPreferences.storeDefaultCarData(this, user);
	}

	/**
	 * Writes any int key. loadPrefs reads back only "LoginId", defaulting to 0, so
	 * savePrefs("LoginId", id) is its write side.
	 */
	public void savePrefs(String key, int value) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public int loadPrefs() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		loginid = (sp.getInt("LoginId", 0));
		return loginid;

	}



	public Bitmap setFullImageFromFilePath(String imagePath) {

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first decode reads only the width and height without allocating pixels.
		bmOptions.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imagePath, bmOptions);

		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		bmOptions.inJustDecodeBounds = false;
		bmOptions.inPurgeable = true;

		// The second decode loads the full-size image. A missing or unreadable file yields null,
		// which makes createScaledBitmap throw inside the try so the method returns null.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmOptions);
		try {
			// Scale to 150x150 and rotate by 90 degrees
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			// The target is a fixed 150x150 with no regard for aspect ratio. A 4000x3000 photo
			// becomes 150x150, and after the 90 degree turn it is still 150x150 but rotated.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, false);
			rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
		}
		catch (Exception e){
			e.printStackTrace();
			// The field keeps the last result, so a failure also clears any earlier bitmap.
			rotatedBitmap = null;
		}
		return rotatedBitmap;
	}





}
