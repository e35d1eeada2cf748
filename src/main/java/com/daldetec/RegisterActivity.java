/*
 * Collects a new user's name, email, password and phone, checks them in field order and posts them
 * to the register endpoint through MyAsyncUpdate. When opened from a social sign-in, the extras
 * prefill the form and supply uniq_user_id and profile_picture, which are sent with the form and
 * make the password optional. On success the returned user and any default car are stored, LoginId
 * is saved as 1 and GaddiCareMainActivity opens; otherwise the server's message is shown. With no
 * connection, a dialog offers a retry that runs the same task. Back leads to AppInfo.
 */
package com.daldetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.CarModel;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RegisterActivity extends GaddiCareMasterActivity {

	Button btn_register;
	EditText edit_first_name, edit_last_name, edit_email, edit_pass, edit_contact_number;
	ProgressBar pb;
	private ImageButton back;
	private LinearLayout coreLayout;
	/**
	 * Raw response text from the last request, set on the background thread in doInBackground.
	 */
	private String serviceResult;
	/**
	 * Both stay "" unless a social sign-in's extras fill them; a non-empty uniq_user_id lifts the
	 * password requirement.
	 */
	String uniq_user_id = "", profile_picture = "";
	/**
	 * Set to 1 only after a successful registration, then saved under "LoginId".
	 */
	int loginid;
	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("[a-zA-Z0-9+._%-+]{1,100}@[a-zA-Z0-9][a-zA-Z0-9-]{0,10}(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,20})+");
	/**
	 * Whole-string match of 4 to 16 letters, digits, '+', '_' or '.'. So "abc1" passes, while
	 * "abc" (too short) and "pass word" (space) fail.
	 */
	private static final Pattern PASSWORD_PATTERN = Pattern
			.compile("[a-zA-Z0-9+_.]{4,16}");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setTitle("REGISTER");
		// Checked once here for the analytics call at the end of onCreate; the register tap checks
		// again.
		isInternet = new InternetStatus().isInternetOn(RegisterActivity.this);
		edit_first_name = (EditText) findViewById(R.id.edit_first_name);
		edit_last_name = (EditText) findViewById(R.id.edit_last_name);
		edit_email = (EditText) findViewById(R.id.edit_email);
		edit_pass = (EditText) findViewById(R.id.edit_pass);
		edit_contact_number = (EditText) findViewById(R.id.edit_contact_number);
		btn_register = (Button) findViewById(R.id.btn_register);
		back = (ImageButton) findViewById(R.id.btn_back);
		coreLayout = (LinearLayout) findViewById(R.id.parent);

		// Opened from a Facebook or Google sign-in that found no account: prefill the form. That
		// account signs in by its id, so its password may be left empty.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Missing keys give "", so a plain registration from extras without "id" still leaves
			// uniq_user_id empty.
			uniq_user_id = b.getString("id", "");
			profile_picture = b.getString("profile_picture", "");
			edit_first_name.setText(b.getString("first_name", ""));
			edit_last_name.setText(b.getString("last_name", ""));
			edit_email.setText(b.getString("str_email", ""));
		}

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		btn_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The checks stop at the first failure, so only one error shows per tap. Names are
				// trimmed before the empty test, but email, password and phone are tested as
				// typed.
				if (edit_first_name.getText().toString().trim().length() == 0) {
					edit_first_name.setError("Enter First Name");
				} else if (edit_last_name.getText().toString().trim().length() == 0) {
					edit_last_name.setError("Enter Last Name");
				} else if (edit_email.getText().toString().length() == 0) {
					edit_email.setError("Enter Email Id");
				} else if (!CheckEmail(edit_email.getText().toString())) {
					Toast.makeText(RegisterActivity.this, "Enter Valid Email Id",
							Toast.LENGTH_SHORT).show();
				} else if (uniq_user_id.length() == 0 && edit_pass.getText().toString().length() == 0) {
					edit_pass.setError("Enter password");
				} else if (edit_pass.getText().toString().length() > 0 && !CheckPassword(edit_pass.getText().toString())) {
					Toast.makeText(RegisterActivity.this, "Enter Valid Password",
							Toast.LENGTH_SHORT).show();
				} else if (edit_contact_number.getText().toString().length() == 0) {
					edit_contact_number.setError("Enter your Phone No");
				} else if (!validCellPhone(edit_contact_number.getText().toString())) {
					edit_contact_number.setError("Enter valid Phone No");
				} else {
					// Connectivity is checked again at tap time because it may have changed since
					// onCreate.
					isInternet = new InternetStatus().isInternetOn(RegisterActivity.this);
					if (isInternet) {
						new MyAsyncUpdate().execute();
					} else {
						// The task name "MyAsyncUpdate" is what the retry button matches to rerun
						// the request.
						showAlertNoInternet(getResources().getString(R.string.no_internet),
								getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncUpdate");
					}
				}
			}
		});

		if (isInternet) {
			DaldeTecApplication.getInstance().trackScreenView("Register Screen");
		}
	}

	private boolean CheckEmail(String email) {
		return EMAIL_PATTERN.matcher(email).matches();
	}

	private boolean CheckPassword(String password) {
		return PASSWORD_PATTERN.matcher(password).matches();
	}

	/**
	 * Requires exactly 10 characters, then the platform's PHONE pattern. "0123456789" passes,
	 * while a number with a "+" country prefix fails on length.
	 */
	private boolean validCellPhone(String number) {
		if (number.length() != 10)
			return false;
		else
			return android.util.Patterns.PHONE.matcher(number).matches();
	}

	/**
	 * The default back handling runs first, then AppInfo starts, so back from this screen always
	 * lands on AppInfo.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(RegisterActivity.this, AppInfo.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Hides the progress bar if a request is still running when the activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable, final String Task) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);

		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);

		if (drawable == null) {
			image_alert.setVisibility(View.GONE);
		} else {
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
				isInternet = new InternetStatus().isInternetOn(RegisterActivity.this);
				if (isInternet) {
					// Only "MyAsyncUpdate" is recognised; any other name just closes the dialog.
					if (Task.equalsIgnoreCase("MyAsyncUpdate")) {
						new MyAsyncUpdate().execute();
					}
					dialog.dismiss();
				} else {
					Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...",
							Snackbar.LENGTH_LONG);
					View snackBarView = snackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
					snackbar.show();
				}
			}
		});
		dialog.show();
	}

	/**
	 * Posts the form to the register endpoint. Status "1" answers with the new user in "data",
	 * which is stored as the login screens store theirs; anything else only shows "msg".
	 */
	public class MyAsyncUpdate extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// Keeps the progress bar from getProgressBar in pb, which onPostExecute and onDestroy
			// later hide.
			pb = getProgressBar(RegisterActivity.this);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// The list grows past its starting capacity to seven pairs. Names are trimmed, the
			// other fields go as typed, and uniq_user_id and profile_picture go as "" for a plain
			// registration.
			List<NameValuePair> registerData = new ArrayList<NameValuePair>(1);
			registerData.add(new BasicNameValuePair(NetworkConstants.first_name, edit_first_name.getText().toString().trim()));
			registerData.add(new BasicNameValuePair(NetworkConstants.last_name, edit_last_name.getText().toString().trim()));
			registerData.add(new BasicNameValuePair(NetworkConstants.email, edit_email.getText().toString()));
			registerData.add(new BasicNameValuePair(NetworkConstants.password, edit_pass.getText().toString()));
			registerData.add(new BasicNameValuePair(NetworkConstants.contact_number, edit_contact_number.getText().toString()));
			registerData.add(new BasicNameValuePair(NetworkConstants.uniq_user_id, uniq_user_id));
			registerData.add(new BasicNameValuePair(NetworkConstants.profile_picture, profile_picture));

			// onPostExecute treats a null result as nothing to show.
			serviceResult = RestClientPost.parseJSON(NetworkConstants.API_USER_REGISTER_URL, registerData);
			Log.d("serviceResult", serviceResult + "");
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The bar is hidden before parsing, so it goes away whether parsing succeeds or
			// throws.
			pb.setVisibility(View.GONE);
			try {
				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					if (jObject.getString("status").equalsIgnoreCase("1")) {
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
						data.setProfile_picture(user.getString("profile_picture"));

						// getJSONObject throws if default_car is missing or is not an object,
						// which ends in the catch. An empty object "{}" means no default car and
						// is recorded as isDefaultCar "no".
						JSONObject jDefaultCar = user.getJSONObject("default_car");
						if (!jDefaultCar.toString().equals("{}")) {
							CarModel model = new CarModel();
							model.setVehicle_id(jDefaultCar.getString("vehicle_id"));
							model.setVehicle_type_id(jDefaultCar.getString("vehicle_type_id"));
							model.setVehicle_brand_id(jDefaultCar.getString("vehicle_brand_id"));
							model.setVehicle_title(jDefaultCar.getString("vehicle_title"));
							model.setCar_nickname(jDefaultCar.getString("nickname"));
							model.setVehicle_purchase_date(jDefaultCar.getString("vehicle_purchase_date"));
							model.setVehicle_kmsdriven(jDefaultCar.getString("vehicle_kmsdriven"));
							model.setVehicle_service_on(jDefaultCar.getString("vehicle_service_on"));
							model.setVehicle_info(jDefaultCar.getString("vehicle_info"));
							model.setImage(jDefaultCar.getString("image"));
							model.setDefault_car(jDefaultCar.getString("default_car"));
							updateDefaultCar(model);
							data.setIsDefaultCar("yes");
						} else {
							data.setIsDefaultCar("no");
						}
						updateUser(data);
						loginid = 1;
						savePrefs("LoginId", loginid);

						ToastUtil.showLongToastMessage(RegisterActivity.this, jObject.getString("msg").toString());
						Intent i = new Intent();
						i.setClass(RegisterActivity.this, GaddiCareMainActivity.class);
						startActivity(i);
						// The welcome name is read back from UserPreferences, not from data.
						ToastUtil.showLongToastMessage(RegisterActivity.this,
								"Welcome "
										+ UserPreferences.getStoredLoginDetails(
												RegisterActivity.this).getFirstname()
												.trim());
						// finish keeps the register screen off the stack once the main screen has
						// started.
						finish();
					} else {
						ToastUtil.showLongToastMessage(RegisterActivity.this, jObject.getString("msg").toString());
					}
				}
			} catch (Exception e) {
				// Any JSON error, such as a key missing from data, lands here. The steps after the
				// failing key are skipped and no message is shown.
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			}
		}
	}
}
