/*
 * Completes a social sign-in from a JSON profile passed in the launching intent's "object" extra.
 * It reads the picture URL, name, id and email, splits the name into first and last, and posts the
 * id and email to the social-login endpoint. FBRegistered parses a status "1" response in the
 * background: it hands the user and any default car to updateUser and updateDefaultCar, saves
 * LoginId 1, and then opens the main screen. Any other status opens RegisterActivity with the
 * profile fields as extras. When offline, a non-cancelable alert offers a retry that re-checks
 * connectivity first. The shared pb field marks work in progress, and the back key is ignored
 * while pb is visible.
 */
package com.daldetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.CarModel;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DummyLoginActivity extends GaddiCareMasterActivity {
	/**
	 * These fields are filled from the profile in onCreate. Both tasks read them for the request
	 * and for the registration fallback extras.
	 */
	String name, uniq_user_id, str_email, last_name, first_name, phone,
			profile_picture;
	/**
	 * Stays null if the "object" extra fails to parse with JSONException, in which case onCreate
	 * sends nothing and the screen stays open.
	 */
	private JSONObject object;
	ProgressBar pb;
	/**
	 * Set to 1 and saved under "LoginId" once the server reports a known user.
	 */
	int loginid;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isInternet = new InternetStatus().isInternetOn(DummyLoginActivity.this);
		bundle = getIntent().getExtras();
		if (bundle != null) {

			try {
				object = new JSONObject(bundle.getString("object"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (object != null) {
				try {
					// getJSONObject and getString throw JSONException when a key is missing. So a
					// profile lacking picture.data.url, name, id or email lands in the catch
					// below, which shows a toast and closes the screen.
					profile_picture = object.getJSONObject("picture")
							.getJSONObject("data").getString("url");
					name = object.getString("name");
					uniq_user_id = object.getString("id");
					str_email = object.getString("email");
					object.optString("link");
					// Only the first two words are kept. For example, "A B C" gives first "A" and
					// last "B", while "A" alone gives last "".
					String nm[] = name.split(" ");
					first_name = nm[0];
					last_name = nm.length > 1 ? nm[1] : "";
					if (isInternet)
						new FBRegistered().execute();

					else
						showAlertNoInternet(getResources().getString(
								R.string.no_internet), getResources()
								.getDrawable(R.drawable.conecction_lost),
								"FBRegistered");

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToastMessage(DummyLoginActivity.this,
							"Unable to read your profile details");
					finish();
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Retry re-reads connectivity and, only when online, starts FBRegistered and dismisses the
	 * dialog. Otherwise it shows a toast and the dialog stays. OK simply closes it. The NewApi
	 * suppression covers View.setBackground, which needs API level 16.
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable,
			final String Task) {

		final Dialog dialog = new Dialog(DummyLoginActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// A transparent window background lets only the alert layout's own background show around
		// the content.
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));

		dialog.setContentView(R.layout.alert);
		// Non-cancelable means the back key and outside touches do not dismiss the dialog; only
		// the two buttons do.
		dialog.setCancelable(false);

		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog
				.findViewById(R.id.image_alert);

		// With a null drawable the image view is removed from the layout instead of staying as an
		// empty space.
		if (drawable == null)
			image_alert.setVisibility(View.GONE);
		else
			image_alert.setBackground(drawable);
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
				isInternet = new InternetStatus()
						.isInternetOn(DummyLoginActivity.this);
				if (isInternet) {
					new FBRegistered().execute();
					dialog.dismiss();
				} else {
					ToastUtil.showShortToastMessage(DummyLoginActivity.this,
							"Please Enable Your Internet Connection...");
				}
			}
		});

		dialog.show();
	}

	/** Swallows the back key while the login is in progress */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed, by returning true, only while pb exists and is visible. Every
		// other key, and back when idle, goes to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (pb != null && pb.getVisibility() == View.VISIBLE)
				return true;
			return super.onKeyDown(keyCode, event);
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Sends the same request as FBRegistered but does all parsing on the UI thread in
	 * onPostExecute. It reads no default car, and it hands the user to updateUser and saves
	 * LoginId before opening the main screen.
	 */
	public class GoogleRegistered extends AsyncTask<Void, Void, String> {

		private String serviceResult;

		@Override
		protected void onPreExecute() {
			// getProgressBar sets pb, which the back-key handler checks for visibility.
			pb = getProgressBar(DummyLoginActivity.this);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> registered = new ArrayList<NameValuePair>(1);

			registered.add(new BasicNameValuePair("uniq_user_id", uniq_user_id));
			registered.add(new BasicNameValuePair("email", str_email));

			serviceResult = RestClientPost.parseJSON(
					NetworkConstants.API_CONSUMER_SOCIAL_LOGIN_URL, registered);

			Log.i("serviceresult", "" + serviceResult);
			return serviceResult;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress bar is hidden before parsing, so the back key works again even if
			// parsing throws.
			pb.setVisibility(View.GONE);

			try {

				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					String strStatus = jObject.getString("status");
					// The status is compared to "1" ignoring case. Any other value, such as "0",
					// is treated as an unknown user and goes to registration.
					if (strStatus.equalsIgnoreCase("1")) {
						JSONObject user = jObject.getJSONObject("data");
						UserDataModel data = new UserDataModel();
						data.setConsumer_id(user.getString("consumer_id"));
						data.setFirstname(user.getString("firstname"));
						data.setLastname(user.getString("lastname"));
						data.setEmail(user.getString("email"));
						data.setContact_number(user.getString("contact_number"));
						data.setCity(user.getString("city"));
						data.setState(user.getString("state"));
						data.setCountry(user.getString("country"));
						data.setZipcode(user.getString("zipcode"));
						data.setAddress(user.getString("address"));
						data.setGender(user.getString("gender"));
						data.setProfile_picture(user
								.getString("profile_picture"));
						updateUser(data);
						ToastUtil
								.showLongToastMessage(DummyLoginActivity.this,
										jObject.getString("msg").toString());
						loginid = 1;
						savePrefs("LoginId", loginid);

						Intent i = new Intent();
						i.setClass(DummyLoginActivity.this,
								GaddiCareMainActivity.class);
						startActivity(i);
						ToastUtil.showLongToastMessage(DummyLoginActivity.this,
								"Welcome "+UserPreferences.getStoredLoginDetails(DummyLoginActivity.this).getFirstname().trim());
						finish();
					} else {
						UserDataModel data = new UserDataModel();
						data.setConsumer_id(uniq_user_id);
						data.setFirstname(first_name);
						data.setLastname(last_name);
						data.setEmail(str_email);
						String imgUrl = profile_picture;
						data.setProfile_picture(imgUrl.toString());
						// RegisterActivity receives the profile under the keys id, first_name,
						// last_name, str_email and profile_picture.
						Intent i = new Intent(DummyLoginActivity.this,
								RegisterActivity.class);
						Bundle b = new Bundle();
						b.putString("id", uniq_user_id);
						b.putString("first_name", first_name);
						b.putString("last_name", last_name);
						b.putString("str_email", str_email);
						b.putString("profile_picture", profile_picture);
						i.putExtras(b);
						startActivity(i);
						finish();
					}

					pb.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

		}

	}

	/**
	 * Parses and saves in doInBackground, then returns the raw response string so onPostExecute
	 * can re-read the status and decide where to navigate.
	 */
	public class FBRegistered extends AsyncTask<Void, Void, String> {

		private String serviceResult;

		@Override
		protected void onPreExecute() {
			pb = getProgressBar(DummyLoginActivity.this);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {

			List<NameValuePair> registered = new ArrayList<NameValuePair>(1);

			registered.add(new BasicNameValuePair("uniq_user_id", uniq_user_id));
			registered.add(new BasicNameValuePair("email", str_email));

			serviceResult = RestClientPost.parseJSON(
					NetworkConstants.API_CONSUMER_SOCIAL_LOGIN_URL, registered);

			try {

				// A null response skips all saving and is returned as null, so onPostExecute does
				// nothing but hide the progress bar.
				if (serviceResult != null) {
					JSONObject jObject = new JSONObject(serviceResult.toString());
					String strStatus = jObject.getString("status");
					if (strStatus.equalsIgnoreCase("1")) {
						JSONObject user = jObject.getJSONObject("data");
						UserDataModel data = new UserDataModel();
						data.setConsumer_id(user.getString("consumer_id"));
						data.setFirstname(user.getString("firstname"));
						data.setLastname(user.getString("lastname"));
						data.setEmail(user.getString("email"));
						data.setContact_number(user.getString("contact_number"));
						data.setCity(user.getString("city"));
						data.setState(user.getString("state"));
						data.setCountry(user.getString("country"));
						data.setZipcode(user.getString("zipcode"));
						data.setAddress(user.getString("address"));
						data.setGender(user.getString("gender"));
						data.setProfile_picture(user
								.getString("profile_picture"));
						// default_car is required on success. If it is absent, getJSONObject
						// throws, the catch sets the result to null, and no navigation follows.
						JSONObject jDefaultCar = user
								.getJSONObject("default_car");
						// An empty object, serialized as "{}", means the user has no default car,
						// so the user is marked "no" and updateDefaultCar is not called.
						if (!jDefaultCar.toString().equals("{}")) {
							CarModel carModel = new CarModel();
							carModel.setVehicle_id(jDefaultCar
									.getString("vehicle_id"));
							carModel.setVehicle_type_id(jDefaultCar
									.getString("vehicle_type_id"));
							carModel.setVehicle_brand_id(jDefaultCar
									.getString("vehicle_brand_id"));
							carModel.setVehicle_title(jDefaultCar
									.getString("vehicle_title"));
							carModel.setCar_nickname(jDefaultCar
									.getString("nickname"));
							carModel.setVehicle_purchase_date(jDefaultCar
									.getString("vehicle_purchase_date"));
							carModel.setVehicle_kmsdriven(jDefaultCar
									.getString("vehicle_kmsdriven"));
							carModel.setVehicle_service_on(jDefaultCar
									.getString("vehicle_service_on"));
							carModel.setVehicle_info(jDefaultCar
									.getString("vehicle_info"));
							carModel.setImage(jDefaultCar.getString("image"));
							carModel.setDefault_car(jDefaultCar
									.getString("default_car"));

							updateDefaultCar(carModel);
							data.setIsDefaultCar("yes");
						} else
							data.setIsDefaultCar("no");

						// updateUser runs after the car branch so that data already carries the
						// isDefaultCar flag.
						updateUser(data);
						loginid = 1;
						savePrefs("LoginId", loginid);

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				// Nulling the result on any parse failure makes onPostExecute skip both the main
				// screen and registration.
				serviceResult = null;
			}
			return serviceResult;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);

			try {

				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					String strStatus = jObject.getString("status");
					// By this point doInBackground has already saved the user and LoginId, so this
					// branch only navigates and greets.
					if (strStatus.equalsIgnoreCase("1")) {

						Intent i = new Intent();
						i.setClass(DummyLoginActivity.this,
								GaddiCareMainActivity.class);
						startActivity(i);
						ToastUtil.showLongToastMessage(DummyLoginActivity.this,
								"Welcome "+UserPreferences
										.getStoredLoginDetails(
												DummyLoginActivity.this)
								.getFirstname().trim());
						finish();
						pb.setVisibility(View.GONE);
					} else {
						UserDataModel data = new UserDataModel();
						data.setConsumer_id(uniq_user_id);
						data.setFirstname(first_name);
						data.setLastname(last_name);
						data.setEmail(str_email);

						URL imgUrl = null;
						try {
							imgUrl = new URL("https://graph.facebook.com/"
									+ uniq_user_id + "/picture?type=large");
							data.setProfile_picture(imgUrl.toString());
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}

						Intent i = new Intent(DummyLoginActivity.this,
								RegisterActivity.class);
						Bundle b = new Bundle();
						b.putString("id", uniq_user_id);
						b.putString("first_name", first_name);
						b.putString("last_name", last_name);
						b.putString("str_email", str_email);
						b.putString("profile_picture", imgUrl.toString());
						// This logs the profile's original picture URL, not the rebuilt one placed
						// in the extras.
						Log.d("profile_picture", ""+profile_picture);
						i.putExtras(b);
						startActivity(i);
						finish();
						pb.setVisibility(View.GONE);
					}

				}
			} catch (Exception e) {
				// On any exception the progress bar is hidden and the user stays on this screen.
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			}

		}

	}

}
