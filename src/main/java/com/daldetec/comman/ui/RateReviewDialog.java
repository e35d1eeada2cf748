/*
 * Shows a non-cancelable dialog where the user picks a 1–5 rating and types a comment, then posts
 * both for one vendor. Two parallel sets of controls, five coloured bars and five stars, each
 * write the shared rating string and set the click flag. The OK handler checks that a rating was
 * picked and the comment is non-empty, copies the comment into a field, and starts an AddRatings
 * task. That task sends the consumer id, vendor id, comment and rating through
 * RestClientPost.parseJSON. On status "1" it clears the activity's cached lists and closes the
 * dialog.
 */
package com.daldetec.comman.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RateReviewDialog {
	GaddiCareMainActivity mContext;
	/**
	 * rating starts as "0" and changes only when one of the ten rating controls is clicked;
	 * comments is filled only by the OK handler just before the task starts, and vendor_id comes
	 * from care_id.
	 */
	String rating = "0", comments,vendor_id;
	Dialog dialog;
	/**
	 * Set true by any rating control; OK refuses to submit while it is false, so the initial "0"
	 * rating is never sent from this dialog.
	 */
	boolean click = false;

	public void showAlertDialog(final GaddiCareMainActivity context, String care_id,Boolean status)
	{
		mContext = context;
		vendor_id = care_id;
		Typeface customFont = Typeface.createFromAsset(mContext.getAssets(),
				"MyriadPro-Regular.otf");

		// Each call replaces this field, and every listener and AddRatings dismisses whichever
		// dialog the field holds when they run.
		dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_review_dialog);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// ColorDrawable(0) is fully transparent, so only the layout's own background is drawn
		// around the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back presses and outside touches no longer close the dialog; it closes through Cancel,
		// the back key while the comment box has focus, or a successful submit.
		dialog.setCancelable(false);
		dialog.show();
		
		
		// Runs after setContentView, because initUI looks every control up in that content with
		// dialog.findViewById.
		initUI(context);
		
		
		
	}
	
	private void initUI(final GaddiCareMainActivity context){
		final View view01 = dialog.findViewById(R.id.View01);
	    final View view03 = dialog.findViewById(R.id.View03);
	    final View view05 = dialog.findViewById(R.id.View05);
	    final View view07 = dialog.findViewById(R.id.View07);
	    final View view09 = dialog.findViewById(R.id.View09);
	    
	    final ImageView Star1 = (ImageView)dialog.findViewById(R.id.Star1);
	    final ImageView Star2 = (ImageView)dialog.findViewById(R.id.Star2);
	    final ImageView Star3 = (ImageView)dialog.findViewById(R.id.Star3);
	    final ImageView Star4 = (ImageView)dialog.findViewById(R.id.Star4);
	    final ImageView Star5 = (ImageView)dialog.findViewById(R.id.Star5);
	    
	    RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.core_layout);
	    
	    Button cancel = (Button)dialog.findViewById(R.id.btn_cancel);
	    final EditText msg = (EditText)dialog.findViewById(R.id.edit_rating_message);
	    Button OK = (Button)dialog.findViewById(R.id.btn_ok);
	    final TextView rating_value = (TextView)dialog.findViewById(R.id.value);
	    final TextView rating_name = (TextView)dialog.findViewById(R.id.name);
	    
	    
	    
	    // The dialog is not cancelable, so this listener makes back (on key down) close it while
	    // the comment box holds focus; returning true consumes the event.
	    msg.setOnKeyListener(new View.OnKeyListener() {
	    	  public boolean onKey(View v, int keyCode, KeyEvent event)
	    	  {
	    	    if (event.getAction() == KeyEvent.ACTION_DOWN)
	    	    {
	    	      if (keyCode == KeyEvent.KEYCODE_BACK)
	    	      {
	    	    	  dialog.dismiss();
	    	        return true;
	    	      }
	    	    }
	    	    return false;
	    	  }
	      });
		
		
		// The bars View01, View03, View05, View07 and View09 stand for levels 1 to 5; clicking
		// level n gives bars 1..n their own colours and sets the rest to Default, e.g. View05
		// colours 01, 03 and 05, resets 07 and 09, and stores "3".
		view01.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				view01.setBackgroundResource(R.color.color1);
			    view03.setBackgroundResource(R.color.Default);
			    click = true;
			    rating = "1";
			    view05.setBackgroundResource(R.color.Default);
			    view07.setBackgroundResource(R.color.Default);
			    view09.setBackgroundResource(R.color.Default);
			    
			    rating_value.setText("Rating : 1.0");
			    rating_name.setText("Rating : Poor");
			}
		});
		
		// The star handlers fill stars 1..n and empty the rest, but leave the bars alone, just as
		// bar clicks leave the stars alone; both write the same rating field, so the last control
		// clicked decides what is sent.
		Star1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				click = true;
				Star1.setBackgroundResource(R.drawable.ic_action_star);
				Star2.setBackgroundResource(R.drawable.ic_action_star_empty);
				Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
				Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
				Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
				rating = "1";
				rating_value.setText("Rating : 1.0");
			    rating_name.setText("Rating : Poor");
			}
		});
			
			view03.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					view01.setBackgroundResource(R.color.color1);
				    view03.setBackgroundResource(R.color.color3);
				    view05.setBackgroundResource(R.color.Default);
				    click = true;
				    rating = "2";
				    view07.setBackgroundResource(R.color.Default);
				    view09.setBackgroundResource(R.color.Default);
				    
				    rating_value.setText("Rating : 2.0");
				    rating_name.setText("Rating : Fair");
				}
			});
			
			Star2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click = true;
					Star1.setBackgroundResource(R.drawable.ic_action_star);
					Star2.setBackgroundResource(R.drawable.ic_action_star);
					Star3.setBackgroundResource(R.drawable.ic_action_star_empty);
					Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					rating = "2";
					rating_value.setText("Rating : 2.0");
				    rating_name.setText("Rating : Fair");
				}
			});
			
			view05.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					view01.setBackgroundResource(R.color.color1);
				    view03.setBackgroundResource(R.color.color3);
				    view05.setBackgroundResource(R.color.color5);
				    view07.setBackgroundResource(R.color.Default);
				    click = true;
				    rating = "3";
				    view09.setBackgroundResource(R.color.Default);
				    
				    rating_value.setText("Rating : 3.0");
				    rating_name.setText("Rating : Average");
				}
			});
			
			Star3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click = true;
					Star1.setBackgroundResource(R.drawable.ic_action_star);
					Star2.setBackgroundResource(R.drawable.ic_action_star);
					Star3.setBackgroundResource(R.drawable.ic_action_star);
					Star4.setBackgroundResource(R.drawable.ic_action_star_empty);
					Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					rating = "3";
					rating_value.setText("Rating : 3.0");
				    rating_name.setText("Rating : Average");
				}
			});
			
			view07.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					view01.setBackgroundResource(R.color.color1);
				    view03.setBackgroundResource(R.color.color3);
				    view05.setBackgroundResource(R.color.color5);
				    view07.setBackgroundResource(R.color.color7);
				    view09.setBackgroundResource(R.color.Default);
				    click = true;
				    rating = "4";
				    
				    rating_value.setText("Rating : 4.0");
				    rating_name.setText("Rating : Good");
				}
			});
			
			Star4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click = true;
					Star1.setBackgroundResource(R.drawable.ic_action_star);
					Star2.setBackgroundResource(R.drawable.ic_action_star);
					Star3.setBackgroundResource(R.drawable.ic_action_star);
					Star4.setBackgroundResource(R.drawable.ic_action_star);
					Star5.setBackgroundResource(R.drawable.ic_action_star_empty);
					rating = "4";
					rating_value.setText("Rating : 4.0");
				    rating_name.setText("Rating : Good");
				}
			});
			
			view09.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					view01.setBackgroundResource(R.color.color1);
				    view03.setBackgroundResource(R.color.color3);
				    view05.setBackgroundResource(R.color.color5);
				    view07.setBackgroundResource(R.color.color7);
				    view09.setBackgroundResource(R.color.color9);
				    click = true;
				    rating = "5";
				    
				    rating_value.setText("Rating : 5.0");
				    rating_name.setText("Rating : Excellent");
				}
			});
			
			Star5.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					click = true;
					Star1.setBackgroundResource(R.drawable.ic_action_star);
					Star2.setBackgroundResource(R.drawable.ic_action_star);
					Star3.setBackgroundResource(R.drawable.ic_action_star);
					Star4.setBackgroundResource(R.drawable.ic_action_star);
					Star5.setBackgroundResource(R.drawable.ic_action_star);
					rating = "5";
					rating_value.setText("Rating : 5.0");
				    rating_name.setText("Rating : Excellent");
				}
			});
			
			// Checks run in order: no rating first, then an empty comment; a comment of only
			// spaces passes. The dialog stays open here and is dismissed only when the server
			// reports success.
			OK.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 if(!click) {
						 ToastUtil.showShortToastMessage(context, "Select Ratings");
					 } else if(msg.getText().toString().equalsIgnoreCase("")) {
						 ToastUtil.showShortToastMessage(context, "Comments are required");
					 } else {
						 comments = msg.getText().toString();
						 AddRatings add = new AddRatings();
							add.execute();
					 }
				}
			});
			
			cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
		
	}
	
	/**
	 * A new task is created on every valid OK click; it reads rating, comments and vendor_id from
	 * the outer fields when doInBackground runs.
	 */
	class AddRatings extends AsyncTask<Void, Void, String> {
		String editResult;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the request; onPostExecute hides the indicator again
			// whatever the result.
			mContext.showWaitIndicator(true);
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... arg0) {

			// The capacity of 1 is only a starting size; the list grows to the four form fields.
			List<NameValuePair> ratingsData = new ArrayList<NameValuePair>(1);
			// The consumer id is read from the login details stored in preferences.
			ratingsData
					.add(new BasicNameValuePair("consumer_id", UserPreferences
							.getStoredLoginDetails(mContext)
							.getConsumer_id()));
			ratingsData.add(new BasicNameValuePair("vendor_id", vendor_id));
			ratingsData.add(new BasicNameValuePair("comments", comments));
			ratingsData.add(new BasicNameValuePair("ratings", rating));
			

			// In the shown RestClientPost, null comes back when the request fails or the server
			// answers with a non-2xx status.
			editResult = RestClientPost.parseJSON(NetworkConstants.API_ADD_RATINGS_URL, ratingsData);			
			return editResult;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mContext.showWaitIndicator(false);
			Log.d("result", "" + result);
			// On a null result only the indicator is hidden; no message appears and the dialog
			// stays open.
			if (result != null) {
				try {
					// A body that is not a JSON object, or lacks "status" or "msg", throws and
					// lands in the catch below, which shows a generic failure toast.
					JSONObject jObject = new JSONObject(result.toString());
					// Status is compared as a string, so "1" counts as success; the seven clear
					// calls drop the activity's cached data before the server message is shown.
					if (jObject.getString("status").equalsIgnoreCase("1")) {
						mContext.clearMasterNearBy();
						mContext.clearMasterData();
						mContext.clearMasterService();
						mContext.clearMasterTicker();
						mContext.clearMasterServiceCategory();
						mContext.clearListServiceCategory();
						mContext.clearListNearBy();
						ToastUtil.showShortToastMessage(mContext, "" + jObject.getString("msg"));
						dialog.dismiss();
					} else {
						// Any other status shows the server's message and leaves the dialog open
						// so the user can change the input and press OK again.
						ToastUtil.showShortToastMessage(mContext, "" + jObject.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToastMessage(mContext, "Unable to submit rating");
				}
			}
		}

	}

	
}
