/*
 * Runs the login screen and offers three ways in: email and password, Google+ through a
 * GoogleApiClient, and Facebook through the SDK's LoginButton. Email and Google logins post to a
 * server endpoint through RestClientPost on an AsyncTask and read the JSON "status". On "1" they
 * store the returned user and default car through inherited helpers, save "LoginId" as 1 and open
 * the main activity. A Google account the server does not know goes to RegisterActivity with its
 * profile as extras. Google sign-in is a chain across callbacks: connect in onCreate, store the
 * failure in onConnectionFailed, launch its resolution from the button, reconnect in
 * onActivityResult, then read the profile in onConnected into the shared fields that
 * GoogleRegistered posts.
 */
package com.daldetec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.google.GPSTracker;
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
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Members such as isInternet, showAlert, getProgressBar, savePrefs, updateUser and
 * updateDefaultCar are not declared here, so they come from GaddiCareMasterActivity or its
 * ancestors. The class is its own GoogleApiClient listener, so connection results for Google
 * sign-in arrive in onConnected, onConnectionSuspended and onConnectionFailed below.
 */
public class LoginActivity extends GaddiCareMasterActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Bound in initUI. registration and Register are both looked up from R.id.btn_register, and
	 * the click listener is set through Register.
	 */
	Button smsOTP, login, registration, Register;
	EditText email, pwd;
	private LinearLayout coreLayout;
	private Typeface font;
	private SharedPreferences mPrefs;
	private TextView txt_Forgot_Pwd;
	private static final int PROFILE_PIC_SIZE = 400;
	GPSTracker gps;
	/**
	 * Profile fields filled by getProfileInformation and read later by GoogleRegistered, both in
	 * its background post and in the extras sent to RegisterActivity. They hold whatever the last
	 * Google profile read left there.
	 */
	String profile_picture, personGooglePlusProfile, uniq_user_id,
			first_name, last_name, name, phone, str_email, personPhotoUrl;
	private LinearLayout ll_Facebook, ll_Google;
	/**
	 * Set to 1 and saved under the "LoginId" preference by each successful login task.
	 */
	int loginid;

	/* Facebook Login Starts */
	private SignInButton btnSignIn;
	/**
	 * Receives every activity result through onActivityResult, which is how the LoginButton's flow
	 * reaches the callback field below.
	 */
	private CallbackManager callbackManager;
	/**
	 * Started in initUI and stopped in onDestroy. Its change handler is empty, so token changes
	 * are not acted on here.
	 */
	private AccessTokenTracker accessTokenTracker;
	/**
	 * Permission names handed to the LoginButton by getFacebookPermissions and requested as read
	 * permissions when the user taps the button.
	 */
	private final String PUBLICPROFILE_PERMISSION = "public_profile";
	private final String EMAIL_PERMISSION = "email";
	private final String USERFRIENDS_PERMISSION = "user_friends";
	private final String USERABOUT_ME = "user_about_me";
	private final String USER_BIRTHDAY = "user_birthday";
	private final String USER_LOCATION = "user_location";
	private final String USER_HOMETOWN = "user_hometown";
	private final String USER_PHOTOS = "user_photos";
	private final String USER_RELATIONSHIP = "user_relationship_details";
	private final String USER_EVENTS = "user_events";
	JSONObject jsonLogin = new JSONObject();
	/**
	 * Progress bar shared by GoogleRegistered and MyAsyncUpdate. Each sets it in onPreExecute and
	 * hides it in onPostExecute, and onDestroy hides it if it is still showing.
	 */
	ProgressBar pb;
	LocationManager locationManager;
	private LoginButton loginBtn;
	/**
	 * Raw response text from the last background post. Each task overwrites it and returns it to
	 * its onPostExecute.
	 */
	private String serviceResult;
	/**
	 * Request code for the Google resolution activity; onActivityResult uses it to tell that
	 * result apart from the Facebook ones.
	 */
	private static final int RC_SIGN_IN = 0;
	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("[a-zA-Z0-9+._%-+]{1,100}@[a-zA-Z0-9][a-zA-Z0-9-]{0,10}(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,20})+");
	/**
	 * The whole input must be 4 to 16 characters, each a letter, digit, "+", "_" or ".". So "abc1"
	 * passes, "abc" fails as too short, and "my pass" fails on the space.
	 */
	private static final Pattern PASSWORD_PATTERN = Pattern
			.compile("[a-zA-Z0-9+_.]{4,16}");

	/**
	 * The Facebook SDK is initialized before setContentView because the inflated layout contains a
	 * Facebook LoginButton. The Google client is built after initUI and connected at once, so when
	 * no resolution is needed onConnected fires and the Google login proceeds without a button
	 * press.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(this);
		setContentView(R.layout.activity_login);
		setTitle("LOGIN");
		// Stored before initUI, which reads it to decide whether to show the no-connection alert
		// at startup.
		isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
		initUI(savedInstanceState);
		// Logging out here means each visit to this screen starts with no Facebook session left
		// from before.
		if (LoginManager.getInstance() != null) {
			LoginManager.getInstance().logOut();
		}
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this).addOnConnectionFailedListener(
						this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
		// The outcome arrives later in onConnected or onConnectionFailed; this call does not wait
		// for it.
		mGoogleApiClient.connect();
	}

	private void initUI(Bundle savedInstanceState) {

		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		email = (EditText) findViewById(R.id.edit_email);
		pwd = (EditText) findViewById(R.id.edit_pass);
		login = (Button) findViewById(R.id.btn_login);
		registration = (Button) findViewById(R.id.btn_register);
		txt_Forgot_Pwd = (TextView) findViewById(R.id.txt_forgot_password);
		ll_Facebook = (LinearLayout) findViewById(R.id.fb_layout);
		ll_Google = (LinearLayout) findViewById(R.id.google_layout);
		smsOTP = (Button) findViewById(R.id.btn_smsOTP);
		Register = (Button) findViewById(R.id.btn_register);
		coreLayout = (LinearLayout) findViewById(R.id.parent);

		// Loaded once from assets and applied to the login, register, forgot-password and SMS
		// buttons.
		font = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular.otf");

		btnSignIn = (SignInButton) findViewById(R.id.btn_sign_in);
		loginBtn = (LoginButton) findViewById(R.id.fb_login_button);
		loginBtn.setText("Sign in");
		callbackManager = CallbackManager.Factory.create();
		accessTokenTracker = new AccessTokenTracker() {
			@Override
			protected void onCurrentAccessTokenChanged(
					AccessToken oldAccessToken, AccessToken currentAccessToken) {
			}
		};
		accessTokenTracker.startTracking();
		// Permissions and the callback are set before any click. A tap then starts the login with
		// these read permissions and reports to callback through callbackManager.
		loginBtn.setReadPermissions(getFacebookPermissions());
		loginBtn.registerCallback(callbackManager, callback);

		if (!isInternet) {
			showAlert("No Internet Connection", getResources().getDrawable(
					R.drawable.conecction_lost));
		}

		// Connectivity is checked again at click time rather than trusting the startup value, and
		// the keyboard is hidden first. Without a connection, the dialog's Retry runs
		// signInWithGplus by its task name.
		btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
				if (isInternet) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// hideSoftInputFromWindow needs a window token, which the focused view
					// supplies; with nothing focused the keyboard step is skipped.
					if (getCurrentFocus() != null) {
						inputManager.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					signInWithGplus();
				} else {
				    showAlertNoInternet(getResources().getString(
						R.string.no_internet), getResources().getDrawable(
						R.drawable.conecction_lost), "signInWithGplus");
				}
			}
		});
		Register.setTypeface(font);
		// finish() removes this screen, so Back from registration does not return to the login
		// form.
		Register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
				startActivity(intent);
				finish();
			}
		});

		login.setTypeface(font);
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (email.getText().toString().length() == 0) {
					email.setError("Enter Email Id");
				} else if (pwd.getText().toString().length() == 0) {
					pwd.setError("Enter password");
				} else if (!CheckEmail(email.getText().toString())) {
					Toast.makeText(LoginActivity.this, "Enter Valid Email Id",
							Toast.LENGTH_SHORT).show();
				} else if (!CheckPassword(pwd.getText().toString())) {
					Toast.makeText(LoginActivity.this, "Enter Valid Password",
							Toast.LENGTH_SHORT).show();
				} else {
					isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
					if (isInternet) {
					    new MyAsyncUpdate().execute();
					} else {
					    // The task name "MyAsyncUpdate" lets the dialog's Retry button start the
					    // same login task once a connection exists.
					    showAlertNoInternet(
						  getResources().getString(R.string.no_internet),
						  getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncUpdate");
					}
				}
			}
		});

		txt_Forgot_Pwd.setTypeface(font);
		// There is no finish here, so Back from the forgot-password screen returns to the login
		// form; the SMS OTP button below behaves the same way.
		txt_Forgot_Pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				startActivity(new Intent(LoginActivity.this,
						ForgotPasswordActivity.class));
			}

		});
		smsOTP.setTypeface(font);
		smsOTP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(LoginActivity.this,
						SMSNumberActivity.class));
			}
		});

		// The screen view is sent through the application instance only when the device is online
		// at startup.
		isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
		if (isInternet) {
			DaldeTecApplication.getInstance().trackScreenView("Login Screen");
		}
	}

	/**
	 * Delegates with an empty message to the two-argument form below.
	 */
	@Override
	public void showWaitIndicator(boolean bShow) {
		showWaitIndicator(bShow, "");
	}

	ProgressDialog mProgressDialog;

	@Override
	public void showWaitIndicator(boolean bShow, String msg) {
		// Each show builds a new non-cancelable spinner dialog and keeps it in mProgressDialog. A
		// hide dismisses only that last dialog, so a hide expects an earlier show.
		if (bShow) {
			mProgressDialog = new ProgressDialog(LoginActivity.this, R.style.TransparentProgressDialog);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		} else {
			mProgressDialog.dismiss();
		}
	}


	/**
	 * super.onBackPressed() already finishes this activity; AppInfo is then started so Back leads
	 * there.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Intent intent = new Intent(LoginActivity.this, AppInfo.class);
		startActivity(intent);
		finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows a non-cancelable alert with an OK button that just closes it and a Retry button keyed
	 * by Task. Retry checks connectivity again. When online, it runs the action named by Task
	 * (compared ignoring case against "signInWithGplus", "GoogleRegistered" and "MyAsyncUpdate")
	 * and closes the dialog; any other name leaves the dialog open with nothing run. When offline,
	 * it shows a red Snackbar on coreLayout and keeps the dialog up for another try.
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String mssg, final Drawable drawable, final String Task) {
		final Dialog dialog = new Dialog(LoginActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		final TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        final TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		final ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);

		// A null drawable removes the image view from the layout.
		if (drawable == null) {
			image_alert.setVisibility(View.GONE);
		} else
			image_alert.setBackground(drawable);
		dialogtitle.setText(mssg);

		text_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		tv_retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
				if (isInternet) {
					if (Task.equalsIgnoreCase("signInWithGplus")) {
						signInWithGplus();
						dialog.dismiss();
					} else if (Task.equalsIgnoreCase("GoogleRegistered")) {
						new GoogleRegistered().execute();
						dialog.dismiss();
					} else if (Task.equalsIgnoreCase("MyAsyncUpdate")) {
						new MyAsyncUpdate().execute();
						dialog.dismiss();
					}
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

	private boolean CheckEmail(String email2) {
		return EMAIL_PATTERN.matcher(email2).matches();
	}

	/**
	 * The same whole-string rule applies: a 17-character password fails even if every character is
	 * allowed.
	 */
	private boolean CheckPassword(String password) {
		return PASSWORD_PATTERN.matcher(password).matches();
	}

	/* Facebook Login Starts */
	private List<String> getFacebookPermissions() {
		// Builds a new list on each call holding the ten permission names above, email first.
		List<String> permissionNeeds = new ArrayList<String>();
		permissionNeeds.add(EMAIL_PERMISSION);
		permissionNeeds.add(PUBLICPROFILE_PERMISSION);
		permissionNeeds.add(USERFRIENDS_PERMISSION);
		permissionNeeds.add(USERABOUT_ME);
		permissionNeeds.add(USER_BIRTHDAY);
		permissionNeeds.add(USER_HOMETOWN);
		permissionNeeds.add(USER_LOCATION);
		permissionNeeds.add(USER_PHOTOS);
		permissionNeeds.add(USER_RELATIONSHIP);
		permissionNeeds.add(USER_EVENTS);
		return permissionNeeds;
	}

	/**
	 * On a successful Facebook login, asks the Graph API for the current user's profile. When the
	 * response object is non-null and a connection is present, its JSON text goes to
	 * DummyLoginActivity as the "object" extra and this screen closes. A null object does nothing,
	 * and cancel and error are ignored, so the user stays on the login form.
	 */
	private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
		@Override
		public void onSuccess(final LoginResult loginResult) {
			AccessToken accessToken = loginResult.getAccessToken();
			Profile.getCurrentProfile();
			GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
				@Override
				public void onCompleted(JSONObject object, GraphResponse response) {
					isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
					if (isInternet) {
						try {
							if (object != null) {
								isInternet = new InternetStatus().isInternetOn(LoginActivity.this);
								if (isInternet) {
									Intent intent = new Intent(LoginActivity.this, DummyLoginActivity.class);
									Bundle b = new Bundle();
									b.putString("object", object.toString());
									intent.putExtras(b);
									startActivity(intent);
									finish();
								} else {
									showAlert("No internet connection found",
											getResources().getDrawable(R.drawable.conecction_lost));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						showAlert("No internet connection found",
								getResources().getDrawable(R.drawable.conecction_lost));
					}
				}
			});
			// Limits the Graph response to these five fields, which is all that DummyLoginActivity
			// receives.
			Bundle parameters = new Bundle();
			parameters.putString("fields", "id,name,email,picture,link");
			request.setParameters(parameters);
			// Sends the request without blocking; onCompleted above runs once the response
			// arrives.
			request.executeAsync();
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onError(FacebookException error) {

		}
	};

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Tears down each session this screen opened: hides a visible progress bar, logs out of
	 * Facebook, disconnects the Google client when connected, and stops the token tracker. A later
	 * visit therefore starts signed out.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (pb != null) {
			if (pb.getVisibility() == View.VISIBLE) {
				pb.setVisibility(View.GONE);
			}
		}
		if (LoginManager.getInstance() != null) {
			LoginManager.getInstance().logOut();
		}
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
		accessTokenTracker.stopTracking();
	}

	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);
	}

	/**
	 * Every result goes to callbackManager first so the Facebook flow completes. For RC_SIGN_IN, a
	 * result other than RESULT_OK clears mSignInClicked, so later connection failures are only
	 * stored, not resolved again. mIntentInProgress is cleared either way, and the client
	 * reconnects unless already connecting, which leads to onConnected or a fresh
	 * onConnectionFailed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		callbackManager.onActivityResult(requestCode, responseCode, intent);
		if (requestCode == RC_SIGN_IN) {
			if (responseCode != RESULT_OK) {
				mSignInClicked = false;
			}
			mIntentInProgress = false;
			if (!mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			}
		}
	}




	/* Google Login Starts */
	// Google client to interact with Google API
	public GoogleApiClient mGoogleApiClient;
	/**
	 * True from a Google button press until onConnected or a cancelled resolution. While true,
	 * onConnectionFailed launches the resolution straight away.
	 */
	private boolean mSignInClicked;
	/**
	 * The last connection failure that carries a resolution, kept so a later button press can
	 * launch it.
	 */
	private ConnectionResult mConnectionResult;
	/**
	 * Set while a resolution activity is on screen, so further failures meanwhile are neither
	 * stored nor resolved.
	 */
	private boolean mIntentInProgress;

	/**
	 * A connection means the account is authorized, so the press flag is reset and the profile
	 * read starts the server login.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		mSignInClicked = false;
		Log.d("ON CONNECTED", "true");
		getProfileInformation();
	}

	/**
	 * Reconnects at once; the next result arrives in onConnected or onConnectionFailed.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		mGoogleApiClient.connect();
	}

	/**
	 * A failure without a resolution shows the Play services error dialog. Its request code 0
	 * equals RC_SIGN_IN, so any result from it also takes the RC_SIGN_IN branch of
	 * onActivityResult. A failure with a resolution is stored, and acted on right away only if the
	 * button has been pressed.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
		} else {
			if (!mIntentInProgress) {
				// Store the ConnectionResult for later usage
				mConnectionResult = result;

				if (mSignInClicked) {
					// The user has already clicked 'sign-in' so we attempt to
					// resolve all
					// errors until the user is signed in, or they cancel.
					resolveSignInError();
				}
			}
		}
	}
	/**
	 * Ignored while a connect is in progress. Otherwise it marks the press and resolves any stored
	 * failure; if none is stored yet, the flag makes the next onConnectionFailed resolve it.
	 */
	public void signInWithGplus() {
		if (!mGoogleApiClient.isConnecting()) {
			mSignInClicked = true;
			resolveSignInError();
		}
	}

	/**
	 * Does nothing without a stored resolvable failure. startResolutionForResult opens the account
	 * or consent screen, whose answer returns to onActivityResult with RC_SIGN_IN. If the intent
	 * cannot be sent, the in-progress flag is cleared and the client reconnects to get a fresh
	 * result.
	 */
	private void resolveSignInError() {
		if (mConnectionResult != null && mConnectionResult.hasResolution()) {
			try {
				mIntentInProgress = true;
				mConnectionResult.startResolutionForResult(this,
						RC_SIGN_IN);
				Log.d("ON ERROR", "" + mConnectionResult);

			} catch (IntentSender.SendIntentException e) {
				mIntentInProgress = false;
				mGoogleApiClient.connect();
				Log.d("ON ERROR CATCH", "" + e);
			}
		}
	}

	/**
	 * Acts only when connected. It clears the default account, then disconnects and reconnects so
	 * the next connection starts without a chosen account.
	 */
	public void signOutFromGplus() {
		if (mGoogleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
			mGoogleApiClient.disconnect();
			mGoogleApiClient.connect();
		}
	}

	/**
	 * Reads the signed-in person and the account email into the shared fields, then starts
	 * GoogleRegistered. The display name is split on single spaces: "First Middle Last" gives
	 * first_name "First" and last_name "Middle", and a one-word name gives an empty last_name.
	 * Nothing happens when no current person is available.
	 */
	private void getProfileInformation() {
		try {
			if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
				Person currentPerson = Plus.PeopleApi
						.getCurrentPerson(mGoogleApiClient);
				String personName = currentPerson.getDisplayName();
				personPhotoUrl = currentPerson.getImage().getUrl();
				personGooglePlusProfile = currentPerson.getUrl();
				String id = currentPerson.getId();
				String email = Plus.AccountApi
						.getAccountName(mGoogleApiClient);
				Log.d("personPhotoUrl", "" + personPhotoUrl);
				Log.d("ID", "" + id);
				uniq_user_id = currentPerson.getId();
				name = personName;
				str_email = email;
				profile_picture = personPhotoUrl;
				String[] nm = name.split(" ");
				first_name = nm[0];
				last_name = nm.length > 1 ? nm[1] : "";
				// Uses the isInternet value left by the last check, not a fresh one. When offline,
				// the dialog's Retry can start GoogleRegistered later with the same fields.
				if (isInternet)  {
					new GoogleRegistered().execute();
				} else {
					showAlertNoInternet(getResources().getString(R.string.no_internet), getResources().getDrawable(
							R.drawable.conecction_lost), "GoogleRegistered");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the Google id and email to the social login endpoint. Status "1" means the server
	 * knows the account: the returned user and default car are stored, "LoginId" is saved and the
	 * main activity opens. Any other status sends the user to RegisterActivity with the Google
	 * profile as extras, and a null response or any parse error only hides the progress bar.
	 */
	public class GoogleRegistered extends AsyncTask<Void, Void, String> {

		/**
		 * Runs on the main thread before doInBackground, so pb is set before the post starts.
		 */
		protected void onPreExecute() {
			pb = getProgressBar(LoginActivity.this);
			super.onPreExecute();
		}

		/**
		 * Runs off the main thread. The list's initial capacity of 1 grows to hold both pairs.
		 */
		protected String doInBackground(Void... arg0) {
			List<NameValuePair> registered = new ArrayList<NameValuePair>(1);
			registered.add(new BasicNameValuePair("uniq_user_id",
					uniq_user_id));
			registered.add(new BasicNameValuePair("email", str_email));

			serviceResult = RestClientPost
					.parseJSON(
							NetworkConstants.API_CONSUMER_SOCIAL_LOGIN_URL,
							registered);
			Log.d("GooGLE LOGIN", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);

			try {
				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					String status = jObject.getString("status");
					// Status is compared as text, ignoring case, so only the string "1" counts as
					// a known account.
					if (status.equalsIgnoreCase("1")) {
						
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
									
									// getJSONObject throws when "default_car" is missing or not an
									// object, and the catch below then ends the login with no
									// navigation. An empty object "{}" means no default car and is
									// recorded as isDefaultCar "no". Otherwise every car key read
									// below must be present.
									JSONObject jDefaultCar = user.getJSONObject("default_car");
									if(!jDefaultCar.toString().equals("{}")){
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
									}else{
										data.setIsDefaultCar("no");
									}
									updateUser(data);

						// Two long toasts follow in order: the server's "msg", then a welcome with
						// the stored first name, trimmed.
						ToastUtil.showLongToastMessage(LoginActivity.this, jObject.getString("msg").toString());
						loginid = 1;
						savePrefs("LoginId", loginid);
						Intent i = new Intent();
						i.setClass(LoginActivity.this, GaddiCareMainActivity.class);
						startActivity(i);
						ToastUtil.showLongToastMessage(LoginActivity.this,
								"Welcome "
										+ UserPreferences.getStoredLoginDetails(
												LoginActivity.this).getFirstname()
												.trim());
						finish();
					} else {
						// For an unknown account the fields come from the Google profile rather
						// than the response. The extras sent to RegisterActivity use the keys
						// "id", "first_name", "last_name", "str_email" and "profile_picture". For
						// example, a photo URL ending in 50 becomes one ending in 400.
						UserDataModel data = new UserDataModel();
					          data.setConsumer_id(uniq_user_id);
					          data.setFirstname(first_name);
					          data.setLastname(last_name);
					          data.setEmail(str_email);
					          
					     // replace the last two characters of the photo URL (its size value) with 400
					     String imgUrl = personPhotoUrl.substring(0, personPhotoUrl.length()-2) + "400";
					          data.setProfile_picture(imgUrl.toString());
					          
					          Intent i = new Intent(LoginActivity.this,RegisterActivity.class);
								Bundle b = new Bundle();
								b.putString("id", uniq_user_id);
								b.putString("first_name", first_name);
								b.putString("last_name", last_name);
								b.putString("str_email", str_email);
								b.putString("profile_picture", imgUrl);
								i.putExtras(b);
								startActivity(i);
								finish();
					}
					pb.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Makes the same social login post as GoogleRegistered, but the parsing and storage for status
	 * "1" happen in doInBackground; onPostExecute parses the text again only to choose the next
	 * screen. It keeps its own pb field, separate from the activity's pb that onDestroy hides.
	 */
	public class FBRegistered extends AsyncTask<Void, Void, String> {
		ProgressBar pb;

		protected void onPreExecute() {
			pb = getProgressBar(LoginActivity.this);
			super.onPreExecute();
		}

		protected String doInBackground(Void... arg0) {
			List<NameValuePair> registered = new ArrayList<NameValuePair>(1);
			registered.add(new BasicNameValuePair("uniq_user_id",
					uniq_user_id));
			registered.add(new BasicNameValuePair("email", str_email));

			serviceResult = RestClientPost
					.parseJSON(
							NetworkConstants.API_CONSUMER_SOCIAL_LOGIN_URL,
							registered);

			// A null response skips storage and is returned as null, so onPostExecute does nothing
			// beyond hiding the progress bar.
			if (serviceResult != null) {
				try {
					JSONObject jObject = new JSONObject(serviceResult
							.toString());
					String status = jObject.getString("status");
					if (status.equalsIgnoreCase("1")) {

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
									JSONObject jDefaultCar = user.getJSONObject("default_car");

									if(!jDefaultCar.toString().equals("{}"))
									{
									CarModel model = new CarModel();
									model.setVehicle_id(jDefaultCar
											.getString("vehicle_id"));
									model.setVehicle_type_id(jDefaultCar
											.getString("vehicle_type_id"));
									model.setVehicle_brand_id(jDefaultCar
											.getString("vehicle_brand_id"));
									model.setVehicle_title(jDefaultCar
											.getString("vehicle_title"));
									model.setCar_nickname(jDefaultCar
											.getString("nickname"));
									model.setVehicle_purchase_date(jDefaultCar
											.getString("vehicle_purchase_date"));
									model.setVehicle_kmsdriven(jDefaultCar
											.getString("vehicle_kmsdriven"));
									model.setVehicle_service_on(jDefaultCar
											.getString("vehicle_service_on"));
									model.setVehicle_info(jDefaultCar
											.getString("vehicle_info"));
									model.setImage(jDefaultCar
											.getString("image"));
									model.setDefault_car(jDefaultCar
											.getString("default_car"));
									updateDefaultCar(model);
									data.setIsDefaultCar("yes");
									}else{
										data.setIsDefaultCar("no");
									}
									updateUser(data);

						// Saved here on the background thread, before onPostExecute opens the main
						// activity.
						loginid = 1;
						savePrefs("LoginId", loginid);
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			return serviceResult;
		}

		/**
		 * Status "1" opens the main activity and shows the welcome toast with the first name
		 * stored during doInBackground. Any other status sends the user to RegisterActivity with
		 * the same extra keys as the Google path, the picture being a Graph URL built from
		 * uniq_user_id with type=large.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			try {
				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					String status = jObject.getString("status");
					if (status.equalsIgnoreCase("1")) {
						
						Intent i = new Intent();
						i.setClass(LoginActivity.this,GaddiCareMainActivity.class);
						startActivity(i);

						finish();
						ToastUtil.showLongToastMessage(
								LoginActivity.this,
								"Welcome "
										+ UserPreferences.getStoredLoginDetails(
												LoginActivity.this).getFirstname()
												.trim());
						pb.setVisibility(View.GONE);

					} else {
						
						 UserDataModel data = new UserDataModel();
				         data.setConsumer_id(uniq_user_id);
				         data.setFirstname(first_name);
				         data.setLastname(last_name);
				         data.setEmail(str_email);
				         URL imgUrl = null;
						try {
							imgUrl = new URL("https://graph.facebook.com/" + uniq_user_id + "/picture?type=large");
							data.setProfile_picture(imgUrl.toString());
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
				          
				         
						Intent i = new Intent(LoginActivity.this,RegisterActivity.class);
						Bundle b = new Bundle();
						b.putString("id", uniq_user_id);
						b.putString("first_name", first_name);
						b.putString("last_name", last_name);
						b.putString("str_email", str_email);
						b.putString("profile_picture", imgUrl.toString());
						Log.d("profile_picture", "" + profile_picture);
						i.putExtras(b);
						startActivity(i);
						finish();
						pb.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Email and password login: posts both fields to the user login endpoint. On status "1" it
	 * stores the user and default car and saves "LoginId" in doInBackground; onPostExecute parses
	 * the text again to choose between opening the main activity and showing the server's "msg".
	 */
	public class MyAsyncUpdate extends AsyncTask<Void, Void, String> {
		
		protected void onPreExecute() {
			pb = getProgressBar(LoginActivity.this);
			super.onPreExecute();
		}

		protected String doInBackground(Void... arg0) {
			List<NameValuePair> sg_Data = new ArrayList<NameValuePair>(1);
			
			// Reads the text fields as they stand when the task runs; the click handler's checks
			// have already passed by then.
			sg_Data.add(new BasicNameValuePair("email", email.getText().toString()));
			sg_Data.add(new BasicNameValuePair("password", pwd.getText().toString()));
			
			serviceResult = RestClientPost.parseJSON(NetworkConstants.API_USER_LOGIN_URL,sg_Data);
			try {
				// A null response makes toString() throw. That error, or any parse or missing-key
				// error, lands in the catch, which returns null so onPostExecute shows the generic
				// failure toast instead of a server message.
				JSONObject jObject = new JSONObject(serviceResult.toString());
				String status = jObject.getString("status");
				if (status.equalsIgnoreCase("1")) {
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

					JSONObject jDefaultCar = user
							.getJSONObject("default_car");
					// "{}" means no default car. Any other object must carry every car key read
					// below, or the whole login returns null.
					if(!jDefaultCar.toString().equals("{}")){
					CarModel model = new CarModel();
					{
						model.setVehicle_id(jDefaultCar
								.getString("vehicle_id"));
						model.setVehicle_type_id(jDefaultCar
								.getString("vehicle_type_id"));
						model.setVehicle_brand_id(jDefaultCar
								.getString("vehicle_brand_id"));
						model.setVehicle_title(jDefaultCar
								.getString("vehicle_title"));
						model.setCar_nickname(jDefaultCar
								.getString("nickname"));
						model.setVehicle_purchase_date(jDefaultCar
								.getString("vehicle_purchase_date"));
						model.setVehicle_kmsdriven(jDefaultCar
								.getString("vehicle_kmsdriven"));
						model.setVehicle_service_on(jDefaultCar
								.getString("vehicle_service_on"));
						model.setVehicle_info(jDefaultCar
								.getString("vehicle_info"));
						model.setImage(jDefaultCar.getString("image"));
						model.setDefault_car(jDefaultCar
								.getString("default_car"));
						updateDefaultCar(model);
						data.setIsDefaultCar("yes");
					}
					}else{
						data.setIsDefaultCar("no");
					}
					
					updateUser(data);
					loginid = 1;
					savePrefs("LoginId", loginid);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;

			}
		
			return serviceResult;
		}

		/**
		 * The text is parsed a second time here only for "status" and "msg", since storage already
		 * happened in doInBackground.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			if (result != null) {
				try {
					JSONObject jObject = new JSONObject(result.toString());
					String status = jObject.getString("status");
					if (status.equalsIgnoreCase("1")) {

						Intent i = new Intent();
						i.setClass(LoginActivity.this,
								GaddiCareMainActivity.class);
						startActivity(i);
						ToastUtil.showLongToastMessage(
								LoginActivity.this,
								"Welcome "
										+ UserPreferences.getStoredLoginDetails(
												LoginActivity.this).getFirstname()
												.trim());
						finish();
						pb.setVisibility(View.GONE);
					} else {
						pb.setVisibility(View.GONE);
						ToastUtil.showLongToastMessage(
								LoginActivity.this,
								jObject.getString("msg").toString());
					}

				} catch (Exception e) {
					e.printStackTrace();
					pb.setVisibility(View.GONE);
				}

			} else {
				// Reached for a null response and for any error in doInBackground, since both
				// return null. The progress bar was already hidden at the top of this method.
				ToastUtil.showLongToastMessage(LoginActivity.this,
						"Login failed. Please try again.");
			}

		}

	}

}
