/*
 * Screen where the user types the SMS one-time code sent to the phone number passed in the
 * launching intent and logs in with it. Submit checks the entry's length and connectivity, then
 * posts the number and code in the background. A reply with status "1" stores the returned
 * profile, records the login and opens the main screen. A Timer unlocks the resend button ten
 * seconds after start and again after each resend. Resend posts the number again to request a
 * fresh code and clears the field. Offline attempts open a retry dialog that reruns whichever task
 * it was given.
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

import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SMSOTPActivity extends GaddiCareMasterActivity {

    /**
     * Entry for the code itself, bound to edit_sms_otp; its text is sent as the otp parameter and
     * is cleared after a resend completes.
     */
    EditText edit_fp_email;

    /**
     * Phone number from the "mPhone" extra; stays null if the activity was started without extras,
     * and both requests send it as mobile_no.
     */
    private String mPhone;

    JSONObject jsonForgotPassword = new JSONObject();

    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9+._%-+]{1,100}@[a-zA-Z0-9][a-zA-Z0-9-]{0,10}(.[a-zA-Z0-9][a-zA-Z0-9-]{0,20})+");

    Button btn_submit,btn_resend_otp;

    /**
     * Progress indicator taken from the superclass helper in each task's onPreExecute; it is null
     * until the first request starts, which is why onDestroy checks it.
     */
    ProgressBar pb;

    private ImageButton back;

    Bundle bundle;
    
    private LinearLayout coreLayout;

    /**
     * Timer and task are replaced together on each resend, because a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    Timer timer;

    MyTimerTask myTimerTask;

    /**
     * Set to 1 and saved under the "LoginId" preference after a successful OTP login.
     */
    int loginid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_otp);
        setTitle("LOGIN USING OTP");
        isInternet = new InternetStatus().isInternetOn(this);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_resend_otp = (Button) findViewById(R.id.btn_resend_otp);
        edit_fp_email = (EditText) findViewById(R.id.edit_sms_otp);
        back = (ImageButton) findViewById(R.id.btn_back);
        coreLayout =(LinearLayout)findViewById(R.id.parent);

        // Without extras mPhone stays null, and the requests are still built with that value.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhone = bundle.getString("mPhone");
        }

        // Resend stays disabled until the timer fires
        btn_resend_otp.setClickable(false);
        // Starts the ten-second resend lock; MyTimerTask later enables the button and attaches
        // clickListener, so until then resend has no listener.
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, 10000);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the number entry screen and finishes this one so it is not left
                // on the back stack.
                Intent intent = new Intent(SMSOTPActivity.this, SMSNumberActivity.class);
                startActivity(intent);
                SMSOTPActivity.this.finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Empty entries and entries shorter than three characters are rejected inline; for
                // example "12" gets "Enter valid OTP" while "123" goes on to the request.
                if (edit_fp_email.getText().toString().length() == 0) {
                    edit_fp_email.setError("Enter your OTP");
                } else if (edit_fp_email.getText().toString().length() < 3 ) {
                    edit_fp_email.setError("Enter valid OTP");
                } else {
                    // Cancelling drops any pending resend unlock, so if the timer had not fired
                    // yet the resend button stays disabled after this submit.
                    if (timer != null ) {
                        timer.cancel();
                    }
                    // Connectivity is checked again at tap time instead of relying on the value
                    // from onCreate.
                    isInternet = new InternetStatus().isInternetOn(SMSOTPActivity.this);
                    if (isInternet) {
                        new MyAsyncUpdate().execute();
                    } else {
                        // The "MyAsyncUpdate" tag makes the dialog's retry button rerun the login
                        // request.
                        showAlertNoInternet(getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncUpdate");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so its task cannot touch the button after the activity is gone,
        // and hides a progress bar that a running request left visible.
        if (timer != null) {
            timer.cancel();
        }
        if (pb != null) {
            if (pb.getVisibility() == ProgressBar.VISIBLE) {
                pb.setVisibility(ProgressBar.GONE);
            }
        }
    }

    /**
     * Attached to the resend button only when the timer fires. Each tap greys and locks the
     * button, restarts the ten-second wait with a fresh Timer and task, then requests a new code.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_resend_otp) {
                btn_resend_otp.setBackgroundResource(R.drawable.gray_box);
                btn_resend_otp.setTextColor(getResources().getColorStateList(R.color.grey));
                btn_resend_otp.setClickable(false);
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                myTimerTask = new MyTimerTask();
                timer.schedule(myTimerTask, 10000);
                // Uses the connectivity value from the last check (onCreate, submit or dialog
                // retry) rather than checking again.
                if (isInternet) {
                    new MyAsyncResend().execute();
                } else {
                    showAlertNoInternet(getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncResend");
                }
            }
        }
    };

    /**
     * Modal alert that the user cannot dismiss by tapping outside. A null drawable hides the
     * image. Retry re-checks connectivity. When online, it reruns the task that failed (the OTP
     * login or the resend) and closes the dialog. Otherwise it shows a snackbar and leaves the
     * dialog open.
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg, Drawable drawable, String Task) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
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
                isInternet = new InternetStatus().isInternetOn(SMSOTPActivity.this);
                if (isInternet)
                {
                    // Task names are compared ignoring case; any value other than "MyAsyncResend"
                    // reruns the login request.
                    if (Task.equalsIgnoreCase("MyAsyncResend")) {
                        new MyAsyncResend().execute();
                    } else {
                        new MyAsyncUpdate().execute();
                    }
                    dialog.dismiss();
                }
                else
                {
                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                    snackbar.show();


                }
            }
        });
        dialog.show();
    }

    /**
     * Posts mobile_no and otp to the login endpoint off the UI thread, then handles the JSON reply
     * back on the UI thread.
     */
    public class MyAsyncUpdate extends AsyncTask<Void, Void, String> {
        private String serviceResult;

        @Override
        protected void onPreExecute() {
            // The progress bar is stored in the shared pb field, which onPostExecute and onDestroy
            // later hide.
            pb = getProgressBar(SMSOTPActivity.this);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> registerData = new ArrayList<NameValuePair>(1);

            registerData.add(new BasicNameValuePair("mobile_no",mPhone));
            registerData.add(new BasicNameValuePair("otp",edit_fp_email.getText().toString()));

            Log.d("MOBILE NO",""+mPhone);

            serviceResult = RestClientPost.parseJSON(NetworkConstants.API_LOGIN_USING_OTP_URL, registerData);
            Log.d("serviceResult", "" + serviceResult);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // When result is null, hiding the progress bar is the only step taken, so the user
            // sees no message.
            pb.setVisibility(ProgressBar.GONE);
            if (result != null) {
                try {
                    JSONObject jObject = new JSONObject(result.toString());
                    // Only a status of "1", compared ignoring case, counts as success; any other
                    // status shows the server's "msg" text as a toast.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {

                        // Each field is read with getString, so a reply missing any of them throws
                        // into the catch block before anything is stored.
                        JSONObject obj = jObject.getJSONObject("data");
                        UserDataModel data = new UserDataModel();
                        data.setConsumer_id(obj.getString("consumer_id"));
                        data.setFirstname(obj.getString("firstname"));
                        data.setLastname(obj.getString("lastname"));
                        data.setEmail(obj.getString("email"));
                        data.setContact_number(obj.getString("contact_number"));
                        data.setCity(obj.getString("city"));
                        data.setState(obj.getString("state"));
                        data.setCountry(obj.getString("country"));
                        data.setZipcode(obj.getString("zipcode"));
                        data.setAddress(obj.getString("address"));
                        data.setGender(obj.getString("gender"));
                        data.setProfile_picture(obj.getString("profile_picture"));

                        // The welcome toast reads the first name back through
                        // UserPreferences.getStoredLoginDetails rather than from data, so it shows
                        // whatever is stored at that moment.
                        updateUser(data);

                        // Records the logged-in state as preference value 1 before switching to
                        // the main screen and finishing this one.
                        loginid = 1;
                        savePrefs("LoginId", loginid);
                        Intent i = new Intent();
                        i.setClass(SMSOTPActivity.this, GaddiCareMainActivity.class);
                        ToastUtil.showLongToastMessage(SMSOTPActivity.this, "Welcome " + UserPreferences.getStoredLoginDetails(SMSOTPActivity.this).getFirstname().trim());
                        startActivity(i);
                        finish();
                    } else {
                        ToastUtil.showShortToastMessage(SMSOTPActivity.this, "" + jObject.getString("msg"));
                    }
                } catch (Exception e) {

                    // A malformed reply or missing key is only logged; the progress bar, already
                    // hidden above, is hidden again and the user gets no message.
                    e.printStackTrace();
                    pb.setVisibility(ProgressBar.GONE);
                }
            }
        }
    }

    /**
     * Requests a new code for mPhone from the OTP endpoint. The reply is logged but not parsed; on
     * completion the progress bar is hidden and any typed code is cleared.
     */
    public class MyAsyncResend extends AsyncTask<Void, Void, String> {
        private String serviceResult;

        @Override
        protected void onPreExecute() {
            pb = getProgressBar(SMSOTPActivity.this);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> registerData = new ArrayList<NameValuePair>(1);

            registerData.add(new BasicNameValuePair("mobile_no",mPhone));

            serviceResult = RestClientPost.parseJSON(NetworkConstants.API_GET_OTP_URL, registerData);
            Log.d("serviceResult", "" + serviceResult);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pb.setVisibility(ProgressBar.GONE);
            if (edit_fp_email.getText().toString().length() > 0) {
                edit_fp_email.setText("");
            }
        }
    }

    /**
     * Runs once on the Timer's own thread, so the button changes are posted to the UI thread
     * through runOnUiThread.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    btn_resend_otp.setBackgroundResource(R.drawable.login_selector);
                    btn_resend_otp.setTextColor(getResources().getColorStateList(R.color.text_selector));
                    btn_resend_otp.setClickable(true);
                    // Attaching the listener here instead of in onCreate keeps resend unusable
                    // until the delay passes; setOnClickListener also makes the view clickable
                    // again.
                    btn_resend_otp.setOnClickListener(clickListener);
                }
            });
        }

    }
}
