/*
 * Shows a feedback form inside the main activity, checks the phone number, message and email when
 * Submit is tapped, and posts the four fields to the feedback endpoint on a background task.
 * onViewCreated reads the "Mode" argument and wires up the form. Both the submit click and the
 * retry button of the no-internet dialog start a ContactUs task, whose onPostExecute reads the
 * JSON reply and either returns to TabFragment or shows the server's message in a red Snackbar.
 * Leaving by the toolbar arrow, by the back key or after a successful send replaces this fragment
 * with a new TabFragment carrying the same Mode. The running task is kept in myContactUs so that
 * onPause and onDestroy can cancel it.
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
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.util.NetworkConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Feedback extends GaddiCareMasterFragment {
	private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9+._%-+]{1,100}@[a-zA-Z0-9][a-zA-Z0-9-]{0,10}(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,20})+");
	GaddiCareMainActivity mContext;
	Button btn_Submit;
	Bundle bundle;
	/**
	 * Taken from the "Mode" argument and handed unchanged to every TabFragment this screen opens;
	 * it stays null when the fragment has no arguments.
	 */
	String mode;
	Toolbar mToolbar;
	EditText editText_full_name,editText_cell_number,editText_email,editText_msg;
	/**
	 * Written on the background thread by ContactUs.doInBackground and also returned to
	 * onPostExecute.
	 */
	private String serviceResult;
	LinearLayout core_layout;
	ProgressBar pb;
	Typeface font;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires the host to be GaddiCareMainActivity, because its toolbar field and
		// ReplaceFragement are used below. This override does not call super, so the base class
		// never sets isInternet here and onViewCreated sets it instead.
		mContext =(GaddiCareMainActivity) getMasterActivity();
		font =  Typeface.createFromAsset(mContext.getAssets(),"MyriadPro-Regular.otf");  
		View root = inflater.inflate(R.layout.feedback, container, false);
		getMasterActivity().showTopBar();
		getMasterActivity().showToolBar();
		getMasterActivity().hideFooterLayout();
		getMasterActivity().showTitle();
		getMasterActivity().setTitle("FEEDBACK");

		// The toolbar belongs to the activity, so the back icon and its listener are installed on
		// that shared toolbar rather than on this fragment's own view.
		mToolbar=mContext.toolbar;
		mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The keyboard is dismissed using the token of whichever view currently has focus
				// before the screen is swapped out.
				InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				Fragment tabfragment = new TabFragment();
				Bundle data=new Bundle();
				data.putString("Mode", mode);
				tabfragment.setArguments(data);
				((GaddiCareMainActivity)mContext).ReplaceFragement(tabfragment);
			}

		});
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Connectivity is sampled once here. The submit click relies on this stored value, and
		// only the dialog's Retry button checks again.
		isInternet =new InternetStatus().isInternetOn(getMasterActivity());
		bundle=getArguments();
		if(bundle!=null){
			mode=bundle.getString("Mode");
		}

		btn_Submit = (Button)view.findViewById(R.id.btn_Submit_contact_us);
		editText_full_name=(EditText)view.findViewById(R.id.editText_full_name);
		editText_cell_number=(EditText)view.findViewById(R.id.editText_cell_number);
		editText_email=(EditText)view.findViewById(R.id.editText_email);
		editText_msg=(EditText)view.findViewById(R.id.editText_msg);
		core_layout= (LinearLayout) view.findViewById(R.id.core_layout);
		btn_Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Phone and message must be non-empty, and the name is never validated. Checks run
				// in this order: phone format, then email, then connectivity. For example, the
				// phone "98765" stops at the first check with the phone error even if the email is
				// invalid.
				if((editText_cell_number.getText().toString().length()!=0)&&(editText_msg.getText().toString().length()!=0)){
					if(!validCellPhone(editText_cell_number.getText().toString()))
					{
						Snackbar mSnackbar = Snackbar.make(core_layout,"ENTER VALID PHONE NUMBER",Snackbar.LENGTH_SHORT);
						View snackBarView = mSnackbar.getView();
						snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
						mSnackbar.show();
					}
					else if(!CheckEmail(editText_email.getText().toString()))
					{
						Snackbar mSnackbar = Snackbar.make(core_layout,"ENTER VALID EMAIL ID",Snackbar.LENGTH_SHORT);
						View snackBarView = mSnackbar.getView();
						snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
						mSnackbar.show();
					}
					else if (isInternet) {
						InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						// Any earlier task is cancelled first, so myContactUs always refers to the
						// latest submission. Both branches start a fresh task, because an
						// AsyncTask can run only once.
						if (myContactUs != null) { 
							myContactUs.cancel(true); 
							myContactUs = (ContactUs) new ContactUs().execute();
						} else {
							myContactUs = (ContactUs) new ContactUs().execute();
						}
					}else {

						// The dialog's Retry button checks connectivity again and can start the
						// send itself.
						showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost));
					}
				}else{
					Snackbar mSnackbar = Snackbar.make(core_layout,"Please enter mobile number or message",Snackbar.LENGTH_SHORT);
					View snackBarView = mSnackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
					mSnackbar.show();
				}




			}
		});

		// When a field has focus, the back key's ACTION_DOWN is consumed and onResume is called,
		// which refocuses the root view and reattaches its listener. That listener acts on
		// ACTION_UP and navigates back to TabFragment.
		editText_full_name.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag=false;
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					if(keyCode == KeyEvent.KEYCODE_BACK)                //Handle the {Back} button
					{
						onResume();
						flag= true;
					}
				}
				return flag; 
			}		   
		});
		// Same back-key handling as the full-name field.
		editText_cell_number.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag=false;
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					if(keyCode == KeyEvent.KEYCODE_BACK)                //Handle the {Back} button
					{
						onResume();
						flag= true;
					}
				}
				return flag; 
			}		   
		});
		// Same back-key handling as the full-name field.
		editText_email.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag=false;
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					if(keyCode == KeyEvent.KEYCODE_BACK)                //Handle the {Back} button
					{
						onResume();
						flag= true;
					}
				}
				return flag; 
			}		   
		});
		// Same back-key handling as the full-name field.
		editText_msg.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag=false;
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					if(keyCode == KeyEvent.KEYCODE_BACK)                //Handle the {Back} button
					{
						onResume();
						flag= true;
					}
				}
				return flag; 
			}		   
		});

	}
	/**
	 * Accepts only strings of exactly 10 characters that also match Android's PHONE pattern. For
	 * example "9876543210" passes, while "+919876543210" fails on length alone.
	 */
	private boolean validCellPhone(String number)
	{
		if (number.length()!=10){
			return false;
		}else{
			return android.util.Patterns.PHONE.matcher(number).matches();
		}
	}

	/**
	 * Uses EMAIL_PATTERN with a full-string match, so an empty or partly matching string returns
	 * false.
	 */
	private boolean CheckEmail(String email) {

		return  EMAIL_PATTERN.matcher(email).matches();

	}
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Hides the activity's search and add-vehicle menu items on this screen; this callback
		// runs because onCreate called setHasOptionsMenu(true).
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_add_vehicle).setVisible(false);
		super.onPrepareOptionsMenu(menu);
	}
	private ContactUs myContactUs;

	/**
	 * Takes no parameters and reads the form fields directly at run time, so the values sent are
	 * whatever the fields hold when the background work starts.
	 */
	public class ContactUs extends AsyncTask<Void, Void, String> {

		public ContactUs() {
		}

		@Override
		protected void onPreExecute() {
			// Adds a new spinner overlay to the activity's root view; pb keeps it so
			// onPostExecute, onPause and onDestroy can hide it.
			pb = getProgressBar(mContext);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// The keys full_name, phone_number, message and email are the parameter names the
			// endpoint receives.
			List<NameValuePair> Data = new ArrayList<NameValuePair>();
			Data.add(new BasicNameValuePair("full_name",editText_full_name.getText().toString()));
			Data.add(new BasicNameValuePair("phone_number",editText_cell_number.getText().toString()));
			Data.add(new BasicNameValuePair("message",editText_msg.getText().toString()));
			Data.add(new BasicNameValuePair("email",editText_email.getText().toString()));
			// onPostExecute treats a null result as a failed send.
			serviceResult = RestClientPost.parseJSON(NetworkConstants.API_CONSUMER_FEEDBACK_URL, Data);

			Log.d("serviceResult", "" + serviceResult);
			return serviceResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pb.setVisibility(View.GONE); 

			try{
				if(result!=null){
					JSONObject jObject = new JSONObject(result.toString());
					// The status field is compared as the string "1", ignoring case. On success
					// the server's msg is shown and the screen returns to TabFragment with the
					// same Mode. Any other status shows msg and leaves the form in place so the
					// user can retry.
					if(jObject.getString("status").equalsIgnoreCase("1")){
						Snackbar mSnackbar = Snackbar.make(core_layout,jObject.getString("msg"),Snackbar.LENGTH_SHORT);
						View snackBarView = mSnackbar.getView();
						snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
						mSnackbar.show();
						Fragment tabfragment = new TabFragment();
						Bundle data=new Bundle();
						data.putString("Mode", mode);
						tabfragment.setArguments(data);
						((GaddiCareMainActivity)mContext).ReplaceFragement(tabfragment);
					}else{
						Snackbar mSnackbar = Snackbar.make(core_layout,jObject.getString("msg"),Snackbar.LENGTH_SHORT);
						View snackBarView = mSnackbar.getView();
						snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
						mSnackbar.show();            	  
					}
					pb.setVisibility(View.GONE);
				}else{
					Snackbar mSnackbar = Snackbar.make(core_layout,"Unable to send feedback. Please try again.",Snackbar.LENGTH_SHORT);
					mSnackbar.getView().setBackgroundColor(Color.parseColor("#f54242"));
					mSnackbar.show();
				}
			}catch (Exception ex) {
				ex.printStackTrace();
				pb.setVisibility(View.GONE);
				Snackbar mSnackbar = Snackbar.make(core_layout,"Unable to send feedback. Please try again.",Snackbar.LENGTH_SHORT);
				mSnackbar.getView().setBackgroundColor(Color.parseColor("#f54242"));
				mSnackbar.show();

			}



		}

	}

	/**
	 * Common alert for no internet.
	 */

	@SuppressLint("NewApi")
	public void showAlertNoInternet(String msg,Drawable drawable){
		// Builds an untitled, non-cancelable dialog from R.layout.alert over a transparent
		// background, so only OK or Retry can close it. Retry checks connectivity again: if online
		// it starts a new ContactUs and dismisses the dialog, otherwise it shows a Snackbar and
		// keeps the dialog open.
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		dialog.setContentView(R.layout.alert);
		dialog.setCancelable(false);
		TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
		TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
		TextView tv_retry=(TextView) dialog.findViewById(R.id.tv_retry);
		ImageView image_alert=(ImageView) dialog.findViewById(R.id.image_alert);
		// A null drawable hides the image view instead of leaving an empty slot.
		if(drawable==null){
			image_alert.setVisibility(View.GONE);
		}else{
			image_alert.setBackground(drawable);
		}

		dialogtitle.setText(msg);
		text_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();               
			}
		});
		tv_retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isInternet =new InternetStatus().isInternetOn(getMasterActivity());
				if(isInternet){
					myContactUs = (ContactUs) new ContactUs().execute();
					dialog.dismiss();
				}else{
					Snackbar mSnackbar = Snackbar.make(core_layout,"Please Enable Your Internet Connection...",Snackbar.LENGTH_LONG);
					View snackBarView = mSnackbar.getView();
					snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
					mSnackbar.show();
				}
			}
		});
		dialog.show();
	}



	@Override
	public void onResume() {
		super.onResume();
		// The root view must be focusable in touch mode and hold focus to receive key events. Its
		// listener navigates on the back key's ACTION_UP but returns false, so the event is not
		// consumed.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Fragment tabfragment = new TabFragment();
						Bundle data=new Bundle();
						data.putString("Mode", mode);
						tabfragment.setArguments(data);
						((GaddiCareMainActivity)mContext).ReplaceFragement(tabfragment);
					}
				}
				return false;
			}


		});
	}
	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen removes the spinner and cancels the send. A cancelled AsyncTask calls
		// onCancelled rather than onPostExecute, so no Snackbar or navigation follows.
		if(pb!=null&&pb.getVisibility()==View.VISIBLE){
			pb.setVisibility(View.GONE);
		}
		if  (myContactUs != null) { 
			myContactUs.cancel(true); 
		}
	}
	/**
	 * Repeats onPause's cleanup; cancelling a task that has already finished has no effect.
	 */
	public void onDestroy() {
		super.onDestroy();
		if(pb!=null&&pb.getVisibility()==View.VISIBLE){
			pb.setVisibility(View.GONE);
		}
		if  (myContactUs != null) { 
			myContactUs.cancel(true); 
		}

	}


}
