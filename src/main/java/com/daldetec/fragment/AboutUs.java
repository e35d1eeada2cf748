/*
 * Shows "about us" text from a web service in a WebView, or a retry dialog when there is no
 * connection. onCreateView inflates the layout and sets up the shared toolbar. onViewCreated reads
 * the "Mode" argument, checks connectivity and starts an Aboutus task. That task's onPostExecute
 * wraps the returned text in an HTML page and loads it. The toolbar arrow and the back key both
 * replace this screen with a TabFragment: the toolbar passes "STACK" as the mode, while the key
 * listeners pass the stored mode. The running task is kept in myAboutus so onPause and onDestroy
 * can cancel it.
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
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.RestClient;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.util.NetworkConstants;

import org.json.JSONObject;

public class AboutUs extends GaddiCareMasterFragment {

	GaddiCareMainActivity mContext;
	Typeface font;
	private WebView mWebView;
	/**
	 * Holds the most recently started task, so it can be cancelled on pause or destroy and
	 * replaced when the view is rebuilt.
	 */
	private Aboutus myAboutus;
	ProgressBar pb;
	/**
	 * Holds the about_us text from the last response whose status was "1".
	 */
	String mContent;
	Bundle bundle;
	/**
	 * Stays null when the fragment has no arguments; in that case a null Mode is passed on to
	 * TabFragment by the back-key handlers.
	 */
	String mode;
	private LinearLayout coreLayout;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Makes the framework call onPrepareOptionsMenu, where the search and add-vehicle actions
		// are hidden.
		setHasOptionsMenu(true);
	}
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires the host to be a GaddiCareMainActivity; any other host throws
		// ClassCastException here.
		mContext = (GaddiCareMainActivity) getMasterActivity();
		font = Typeface.createFromAsset(mContext.getAssets(),
				"MyriadPro-Regular.otf");
 
		View rootView = inflater.inflate(R.layout.about_us, container,
				false);
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().hideFooterLayout();
		getMasterActivity().showTitle();
		getMasterActivity().setTitle("ABOUT US");
		// The toolbar belongs to the activity, so this listener replaces whatever navigation
		// action the previous screen had set.
		mToolbar = mContext.toolbar;
		mToolbar.setNavigationIcon(getResources().getDrawable(
				R.drawable.ic_backpress));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager inputManager = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				Fragment tabFramgnet = new TabFragment();
				Bundle b = new Bundle();
				// The toolbar path always sends "STACK", whatever mode this screen was opened
				// with.
				b.putString("Mode", "STACK");
				tabFramgnet.setArguments(b);
				mContext.ReplaceFragement(tabFramgnet);
			}
		});
 
		return rootView;
	}
	Toolbar mToolbar;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Connectivity is sampled once when the view is created; the dialog's retry button checks
		// it again.
		isInternet = new InternetStatus().isInternetOn(getMasterActivity());
		bundle = getArguments();
		if (bundle != null) {
			mode = bundle.getString("Mode");
		}
 
		mWebView = (WebView) view.findViewById(R.id.AboutWeb);
		coreLayout = (LinearLayout) view.findViewById(R.id.parent);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// to change the web view background color
		mWebView.setBackgroundColor(getResources().getColor(R.color.appbg));
		mWebView.setOnKeyListener(new View.OnKeyListener() {
        
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP means one back press triggers one replacement instead
				// of two, once for down and once for up.
				if(event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						onResume();
						Fragment tabFragement = new TabFragment();
						Bundle b = new Bundle();
						b.putString("Mode", mode);
						tabFragement.setArguments(b);
						mContext.ReplaceFragement(tabFragement);
					} 
				}
				return false;
			}
		});
		// to load web

		if (isInternet) {
			// Cancels an earlier task before starting a new one, so only the newest response
			// writes into the WebView.
			if (myAboutus != null) { 
				myAboutus.cancel(true);
				myAboutus = (Aboutus) new Aboutus().execute();
			} else { 
				myAboutus = (Aboutus) new Aboutus().execute();
			} 
		} else {
			showAlertNoInternet(mContext.getResources().getString(
					R.string.no_internet), getResources().getDrawable(
					R.drawable.conecction_lost));
		}
	}

	public class Aboutus extends AsyncTask<Void, Void, String> {
 
		private String serviceResult;

		@Override
		protected void onPreExecute() {
			// Stores the progress bar in the fragment field so onPause, onDestroy and
			// onPostExecute can all hide it.
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}
 
		@Override
		protected String doInBackground(Void... params) {
			// Runs the GET on the worker thread; a null result is tolerated, because onPostExecute
			// checks for it before parsing.
			serviceResult = RestClient
					.parseJSON(NetworkConstants.API_GET_ABOUT_US_URL);
			Log.d("serviceResult", "" + serviceResult);
 
			return serviceResult;
 
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);
			try {
				// On a null result the WebView is left unchanged and only the progress bar is
				// hidden.
				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					// Status "1" shows data.about_us; for example
					// {"status":"1","data":{"about_us":"Hi"}} renders "Hi". Any other status shows
					// the msg field in the same styled page.
					if (jObject.getString("status")
							.equalsIgnoreCase("1")) {
 
						JSONObject results = jObject.getJSONObject("data");
						mContent = results.getString("about_us");

						String htmlText = "<html><body style=\"color:#797979;font-family:file:///android_asset//ufonts.com_futurabt-book-opentype.otf;font-size:12px;\"'background-color:transparent' ><p align=\"justify\">"
								+ mContent + "</p></body></html>";
						// The content is inserted as raw HTML into a justified paragraph and
						// loaded with no base URL.
						mWebView.loadDataWithBaseURL(null, "<font>" + htmlText + "</font>",
								"text/html", "UTF-8", null);
 
					} else {
 
						String message = jObject.getString("msg");
 
						String htmlText = "<html><body style=\"color:#797979;font-family:file:///android_asset//ufonts.com_futurabt-book-opentype.otf;font-size:12px;\"'background-color:transparent' ><p align=\"justify\">"
								+ message + "</p></body></html>";
						mWebView.loadDataWithBaseURL(null, "<font>" + htmlText + "</font>",
								"text/html", "UTF-8", null);
 
					}
 
					pb.setVisibility(View.GONE);
				}
 
			} catch (Exception e) { 
				e.printStackTrace();
				pb.setVisibility(View.GONE);
			} 
		} 
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		super.onPrepareOptionsMenu(menu);
	} 

	@Override
	public void onPause() {
		super.onPause();
		// Hides the spinner and cancels the fetch when leaving the screen, so a late result is not
		// posted to a paused fragment.
		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.GONE);
		}
		if(myAboutus != null){
			myAboutus.cancel(true);
		}
	} 

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.GONE);
		}
		
		if(myAboutus != null){ 
			myAboutus.cancel(true);
		}
		
	} 

	@Override
	public void onResume() {
		super.onResume();
		// The root view must be focusable and focused to receive the back key; the listener is
		// attached again on every resume.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus(); 

		getView().setOnKeyListener(new View.OnKeyListener() {
 
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Fragment tabFramgnet = new TabFragment();
						Bundle b = new Bundle();
						b.putString("Mode",mode);
						tabFramgnet.setArguments(b);
						mContext.ReplaceFragement(tabFramgnet);
						return false;
					}
				}

				return false;
			}
		});
	} 

	/**
	 * Shows a non-cancelable dialog, so the user has to choose OK, which just closes it, or retry.
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String text, Drawable icon) {

		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));

		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
 
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog
				.findViewById(R.id.image_alert);
		// A null icon hides the image instead of leaving an empty slot.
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
				// Retry checks the connection again. If it is back, a new task is started and the
				// dialog closes. Otherwise the dialog stays open and a red snackbar is shown on
				// the root layout.
				isInternet = new InternetStatus()
						.isInternetOn(getMasterActivity());
				if (isInternet) {
					myAboutus = (Aboutus) new Aboutus().execute();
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
