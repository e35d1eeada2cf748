/*
 * Lets a user ask for a new password by email. The submit click checks that the field is non-empty
 * and matches EMAIL_PATTERN, then either shows a no-internet dialog or runs MyAsyncUpdate. That
 * task posts the address as the "email" form field to the send-new-password endpoint on a
 * background thread. Back on the UI thread it hides the progress bar, toasts the server's "msg",
 * and opens the login screen when "status" is "1". Connectivity is read once in onCreate into the
 * inherited isInternet flag and is re-read only by the dialog's retry button, which starts the
 * same task.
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

import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.util.NetworkConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ForgotPasswordActivity extends GaddiCareMasterActivity {

	Button btn_submit;
	EditText edit_fp_email;
	/**
	 * Written by doInBackground on the worker thread; onPostExecute uses the value passed to it,
	 * not this field.
	 */
	String serviceResult;
	/**
	 * Assigned in onPreExecute, so it stays null until the first request starts, which is why
	 * onDestroy checks for null.
	 */
	ProgressBar pb;
	private ImageButton back;
	 private LinearLayout coreLayout;
	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("[a-zA-Z0-9+._%-+]{1,100}@[a-zA-Z0-9][a-zA-Z0-9-]{0,10}(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,20})+");
	/**
	 * matches() needs the whole string to fit the pattern, so a trailing space makes an otherwise
	 * valid address fail.
	 */
	private boolean CheckEmail(String email) {
		return EMAIL_PATTERN.matcher(email).matches();
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpwd);
		setTitle("FORGOT PASSWORD");
		// Cached here; the submit handler trusts this value, so a connection that comes back later
		// is only noticed through the dialog's retry button.
		isInternet = new InternetStatus().isInternetOn(ForgotPasswordActivity.this);
		btn_submit=(Button)findViewById(R.id.btn_submit);
		edit_fp_email=(EditText)findViewById(R.id.edit_fp_email);
		back=(ImageButton) findViewById(R.id.btn_back);
		 coreLayout=(LinearLayout) findViewById(R.id.parent);
		if (isInternet) {

			// The screen view is reported only when the device was online at creation.
			DaldeTecApplication.getInstance().trackScreenView("Forgot Password Screen");
		} 
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Checks run in the order empty, format, connectivity, so the no-internet dialog
				// appears only for an address that already passes the pattern.
				if(edit_fp_email.getText().toString().length()==0)
				{
					edit_fp_email.setError("Enter your Emailid");
				}
				else if (!CheckEmail(edit_fp_email.getText().toString())) {
					// check email and warn tip

					edit_fp_email.setError("Enter valid Emailid");
				}
				else if(!isInternet)
				{
				// The dialog's retry button re-checks connectivity and starts the request itself.
				showAlertNoInternet(getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncUpdate");
				}
				else
				{
					new MyAsyncUpdate().execute();
				}
			
			}

		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Opens a new login activity, then finishes this one so Back does not return here.
				Intent intent=new Intent(ForgotPasswordActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
				
			}
		});
		
		

	}

	/**
	 * Inner class so it can read the email field and set pb on the activity; an AsyncTask runs
	 * only once, so each request needs a new instance.
	 */
	public class MyAsyncUpdate extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// Set before the background work so onPostExecute has a progress bar to hide.
			pb = getProgressBar(ForgotPasswordActivity.this);
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("email", edit_fp_email
					.getText().toString()));

			// Blocking network call on the worker thread; its string is handed to onPostExecute.
			serviceResult=RestClientPost.parseJSON( NetworkConstants.API_SEND_NEW_PASSWORD_URL,
					nameValuePairs);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE);

			try {
				// A null result shows no message; the progress bar is still hidden above.
				if (result != null) {
					JSONObject jObject = new JSONObject(result.toString());
					Log.i("", "" + jObject.toString());

					// Compared case-insensitively; "1" toasts msg and opens login, and any other
					// status only toasts msg, leaving the user on this screen to correct the
					// address.
					if (jObject.getString("status").equalsIgnoreCase("1")) {
						ToastUtil.showLongToastMessage(ForgotPasswordActivity.this,jObject.getString("msg").toString());
						
						Intent i1 = new Intent();
						i1.setClass(ForgotPasswordActivity.this,
								LoginActivity.class);
						// This activity is not finished, so it stays beneath the login screen.
						startActivity(i1);
					} else {
						ToastUtil.showLongToastMessage(ForgotPasswordActivity.this,jObject.getString("msg").toString());

					}

					pb.setVisibility(View.GONE);

				}

			} catch (Exception e) {
				// A missing "status" or "msg" key or invalid JSON is logged, and the user sees a
				// generic message.
				e.printStackTrace();
				ToastUtil.showLongToastMessage(ForgotPasswordActivity.this, "Something went wrong. Please try again.");
			}

		}

	}

	/**
	 * Hides a progress bar that is still visible; a running task is not cancelled here.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (pb != null && pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Builds a borderless alert from the alert layout and hides its image when drawable is null.
	 * OK only dismisses. Retry re-reads connectivity into isInternet. If online, it starts a new
	 * MyAsyncUpdate and closes the dialog; otherwise it keeps the dialog open and shows a red
	 * Snackbar on coreLayout.
	 */
	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg, Drawable drawable,final String Task) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(
						android.R.color.transparent)));

		dialog.setContentView(R.layout.alert);
		// Back press and outside touches cannot close it, so the user must choose OK or Retry.
		dialog.setCancelable(false);

		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert = (ImageView) dialog
				.findViewById(R.id.image_alert);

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
				isInternet = new InternetStatus()
						.isInternetOn(ForgotPasswordActivity.this);
				if (isInternet) {
				
					new MyAsyncUpdate().execute();  
					dialog.dismiss();
				}
				else
				{
					Snackbar snackbar = Snackbar.make(coreLayout,"Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
			        View snackBarView = snackbar.getView();
			        snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
			        snackbar.show();
				}
			}
		});
		dialog.show();
	}
}
