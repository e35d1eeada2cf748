/*
 * Shows the signed-in user's stored details and fetches their vehicles with GetAllCar, drawing one
 * row per car into ll_vehicle_list. Opening AddVehicle or AutoSerchFragment passes Mode "PROFILE"
 * and parks the current mode in the activity through isFrome. When this screen opens again with
 * "PROFILE", the parked mode is restored. Back, by toolbar icon or back key, replaces this screen
 * with TabFragment in the current mode. The fetch starts in onViewCreated and is cancelled in
 * onPause; without a connection, a retry dialog can rerun it.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.CarModel;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's stored details and their vehicles, with add vehicle and change of
 * location. AddVehicle and AutoSerchFragment come back here; back opens TabFragment.
 */
public class MyProfile extends GaddiCareMasterFragment {

	/**
	 * The host activity cast in onCreateView, so the cast throws unless this fragment sits in
	 * GaddiCareMainActivity.
	 */
	GaddiCareMainActivity mContext;
	Bundle bundle;
	/**
	 * The mode this screen returns with. It defaults to "STACK", is replaced by the "Mode"
	 * argument, and a "PROFILE" value is swapped for the activity's parked mode.
	 */
	String mode = "STACK";
	ProgressBar pb;
	private ImageView img_profile;
	private TextView txt_profile_name, txt_profile_email, txt_profile_contact, txt_profile_address;
	private TextView txt_no_vehicle;
	private Button btn_add_vehicle;
	private LinearLayout ll_vehicle_list;
	private LinearLayout coreLayout;
	/**
	 * The running fetch, kept so that onPause and a retry can reach it.
	 */
	private GetAllCar myGetAllCar;
	/**
	 * Cleared and refilled by each fetch; showCars draws its rows from it.
	 */
	ArrayList<CarModel> cars = new ArrayList<CarModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onPrepareOptionsMenu to be called, where the search and add-vehicle actions
		// are hidden.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = (GaddiCareMainActivity) getMasterActivity();
		View root = inflater.inflate(R.layout.my_profile, container, false);
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().showFooterLayout();
		getMasterActivity().showTitle();
		getMasterActivity().setTitle("MY PROFILE");
		// The toolbar belongs to the activity, so this back-arrow listener stays on it until
		// something else replaces it.
		mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bundle = getArguments();
		if (bundle != null && bundle.getString("Mode") != null) {
			mode = bundle.getString("Mode");
		}
		// AddVehicle hands back the "PROFILE" bundle it was given; the mode kept in the activity
		// before leaving is the one to return to.
		if (mode.equalsIgnoreCase("PROFILE")) {
			// Example: with the activity's frome at "STACK", a return from AddVehicle with
			// "PROFILE" makes mode "STACK", so back then opens TabFragment in STACK mode.
			mode = mContext.getFrome();
		}
		coreLayout = (LinearLayout) view.findViewById(R.id.parent);
		img_profile = (ImageView) view.findViewById(R.id.img_profile);
		txt_profile_name = (TextView) view.findViewById(R.id.txt_profile_name);
		txt_profile_email = (TextView) view.findViewById(R.id.txt_profile_email);
		txt_profile_contact = (TextView) view.findViewById(R.id.txt_profile_contact);
		txt_profile_address = (TextView) view.findViewById(R.id.txt_profile_address);
		txt_no_vehicle = (TextView) view.findViewById(R.id.txt_no_vehicle);
		btn_add_vehicle = (Button) view.findViewById(R.id.btn_add_vehicle);
		ll_vehicle_list = (LinearLayout) view.findViewById(R.id.ll_vehicle_list);

		UserDataModel user = UserPreferences.getStoredLoginDetails(mContext);
		// Null name parts become "" and the join is trimmed, so a user with only a first name
		// shows no trailing space.
		String first = user.getFirstname() == null ? "" : user.getFirstname();
		String last = user.getLastname() == null ? "" : user.getLastname();
		txt_profile_name.setText((first + " " + last).trim());
		txt_profile_email.setText(user.getEmail());
		txt_profile_contact.setText(user.getContact_number());
		txt_profile_address.setText(user.getAddress());
		// Spaces in the picture URL are encoded as %20 before loading; an empty or null URL shows
		// the launcher icon instead.
		if (user.getProfile_picture() != null && !user.getProfile_picture().equalsIgnoreCase("")) {
			Glide.with(mContext).load(user.getProfile_picture().replace(" ", "%20"))
					.placeholder(R.drawable.ic_launcher).into(img_profile);
		} else {
			img_profile.setImageResource(R.drawable.ic_launcher);
		}

		btn_add_vehicle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment addVehicle = new AddVehicle();
				Bundle b = new Bundle();
				b.putString("Mode", "PROFILE");
				addVehicle.setArguments(b);
				// The current mode is parked in the activity because AddVehicle receives
				// "PROFILE", not the mode itself.
				mContext.isFrome(mode);
				mContext.ReplaceFragement(addVehicle);
			}
		});

		// Takes over the activity's footer tap while this view exists, opening AutoSerchFragment
		// in PROFILE mode.
		mContext.ChangeLocationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment zip = new AutoSerchFragment();
				Bundle b = new Bundle();
				b.putString("Mode", "PROFILE");
				zip.setArguments(b);
				mContext.isFrome(mode);
				mContext.ReplaceFragement(zip);
			}
		});

		isInternet = new InternetStatus().isInternetOn(getMasterActivity());
		if (isInternet) {
			myGetAllCar = (GetAllCar) new GetAllCar().execute();
		} else {
			showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),
					getResources().getDrawable(R.drawable.conecction_lost));
		}
	}

	/**
	 * Replaces this screen with TabFragment, carrying the current mode.
	 */
	private void goBack() {
		Fragment tabFragment = new TabFragment();
		Bundle b = new Bundle();
		b.putString("Mode", mode);
		tabFragment.setArguments(b);
		mContext.ReplaceFragement(tabFragment);
	}

	/**
	 * Posts the consumer id to the all-cars endpoint, turns the answer into cars and hands a
	 * message to showCars.
	 */
	public class GetAllCar extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			List<NameValuePair> carData = new ArrayList<NameValuePair>(1);
			carData.add(new BasicNameValuePair(NetworkConstants.consumer_id, mContext.CONSUMER_ID));
			String serviceResult = RestClientPost.parseJSON(NetworkConstants.API_GET_ALL_CAR_URL, carData);
			Log.d("GET ALL CAR", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			cars.clear();
			// The empty-list text starts as "No vehicle added yet" and becomes the server's "msg"
			// once the answer parses. A null answer or any parse error, including a missing "msg",
			// gives the retry text. Example: status "0" with a msg leaves cars empty and shows
			// that msg.
			String message = "No vehicle added yet";
			try {
				if (result != null) {
					JSONObject jObject = new JSONObject(result);
					message = jObject.getString("msg");
					if (jObject.getString("status").equalsIgnoreCase("1")) {
						JSONArray data = jObject.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							JSONObject json_data = data.getJSONObject(i);
							CarModel model = new CarModel();
							model.setConsumer_id(json_data.getString("consumer_id"));
							model.setVehicle_id(json_data.getString("vehicle_id"));
							model.setVehicle_type_id(json_data.getString("vehicle_type_id"));
							model.setVehicle_type(json_data.getString("vehicle_type"));
							model.setVehicle_brand_id(json_data.getString("vehicle_brand_id"));
							model.setVehicle_brand(json_data.getString("vehicle_brand"));
							model.setVehicle_title(json_data.getString("vehicle_title"));
							model.setProduct_tittle(json_data.getString("product_tittle"));
							model.setDefault_car(json_data.getString("default_car"));
							model.setImage(json_data.getString("image"));
							model.setCar_nickname(json_data.getString("nickname"));
							cars.add(model);
						}
					}
				} else {
					message = "Unable to load vehicles. Please try again.";
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure part-way through the array clears the cars already added, so no
				// partial list is shown.
				cars.clear();
				message = "Unable to load vehicles. Please try again.";
			}
			showCars(message);
		}
	}

	/**
	 * Rebuilds the list from scratch. It removes the old rows, then inflates one row per car
	 * showing nickname, brand plus product title, and type. A non-empty image is loaded with
	 * spaces encoded, and the default label shows when default_car is "1". With no cars, the empty
	 * text shows message.
	 */
	private void showCars(String message) {
		ll_vehicle_list.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		for (int i = 0; i < cars.size(); i++) {
			CarModel car = cars.get(i);
			View row = inflater.inflate(R.layout.my_profile_car_row, ll_vehicle_list, false);
			((TextView) row.findViewById(R.id.txt_car_nickname)).setText(car.getCar_nickname());
			((TextView) row.findViewById(R.id.txt_car_model)).setText(car.getVehicle_brand() + " " + car.getProduct_tittle());
			((TextView) row.findViewById(R.id.txt_car_type)).setText(car.getVehicle_type());
			ImageView img_car = (ImageView) row.findViewById(R.id.img_car);
			// An empty image leaves the row layout's own image in place.
			if (!car.getImage().equalsIgnoreCase("")) {
				Glide.with(mContext).load(car.getImage().replace(" ", "%20"))
						.placeholder(R.drawable.noimage).into(img_car);
			}
			if (car.getDefault_car().equalsIgnoreCase("1")) {
				row.findViewById(R.id.txt_car_default).setVisibility(View.VISIBLE);
			}
			ll_vehicle_list.addView(row);
		}
		if (cars.size() > 0) {
			txt_no_vehicle.setVisibility(View.GONE);
		} else {
			txt_no_vehicle.setVisibility(View.VISIBLE);
			txt_no_vehicle.setText(message);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Hides the search and add-vehicle toolbar actions while this screen shows; vehicles are
		// added through btn_add_vehicle instead.
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The root view takes focus so its key listener receives the back key, since the
		// activity's onBackPressed only closes the drawer.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts on key up only, so one press runs goBack once; returning false leaves the
				// event unconsumed.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					goBack();
				}
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		// Hides the bar and cancels any running fetch when the screen leaves, so a late answer is
		// not drawn.
		super.onPause();
		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.GONE);
		}
		if (myGetAllCar != null) {
			myGetAllCar.cancel(true);
		}
	}

	@SuppressLint("NewApi")
	public void showAlertNoInternet(String text, Drawable icon) {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);
		if (icon == null) {
			image_alert.setVisibility(View.GONE);
		} else {
			image_alert.setBackground(icon);
		}
		dialogtitle.setText(text);
		text_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		tv_retry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				isInternet = new InternetStatus().isInternetOn(getMasterActivity());
				if (isInternet) {
					myGetAllCar = (GetAllCar) new GetAllCar().execute();
					dialog.dismiss();
				} else {
					Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
					View snackBarView = snackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
					snackbar.show();
				}
			}
		});
		dialog.show();
	}
}
