/*
 * Starts a login by mobile number. The submit click accepts only a 10-character number that the
 * platform PHONE pattern matches, then either shows the no-internet dialog or runs MyAsyncUpdate,
 * which posts it as "mobile_no" to the OTP endpoint. The response's "status" chooses the path. "1"
 * logs the user in at once: it stores the consumer profile and any default car, saves LoginId 1
 * and opens the main activity. "2" forwards the returned "data" value as "mPhone" to the OTP entry
 * screen, and any other status only toasts "msg". Connectivity is cached in onCreate and re-read
 * only by the dialog's retry.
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
import android.util.Patterns;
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
import com.daldetec.models.CarModel;
import com.daldetec.models.UserDataModel;
import com.daldetec.util.NetworkConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SMSNumberActivity extends GaddiCareMasterActivity {

    Button btn_submit;
    Button btn_resend_otp;
    /**
     * Holds the mobile number despite its name; doInBackground reads it as the value to post.
     */
    EditText edit_fp_email;

    ProgressBar pb;

    private ImageButton back;
    private LinearLayout coreLayout;


    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("[a-zA-Z0-9+._%-+]{1,100}@[a-zA-Z0-9][a-zA-Z0-9-]{0,10}(.[a-zA-Z0-9][a-zA-Z0-9-]{0,20})+");

    /**
     * Saved under the LoginId preference after a status-1 response; this class only ever sets it
     * to 1.
     */
    int loginid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_otp);
        setTitle("LOGIN USING OTP");
        // Cached once; later submits rely on this value until the dialog's retry refreshes it.
        isInternet = new InternetStatus().isInternetOn(SMSNumberActivity.this);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_resend_otp=(Button)findViewById(R.id.btn_resend_otp);
        // The resend button is not used on this screen, so it is hidden.
        btn_resend_otp.setVisibility(View.GONE);
        edit_fp_email=(EditText)findViewById(R.id.edit_sms_otp);
        // The hint is set in code to ask for a mobile number instead of whatever the layout
        // defines.
        edit_fp_email.setHint("Enter Your Mobile No");
        coreLayout=(LinearLayout) findViewById(R.id.parent);
        back=(ImageButton) findViewById(R.id.btn_back);

        // Returns to a new login activity and finishes this one so Back does not come here.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent=new Intent(SMSNumberActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checks run as empty, then format, then connectivity, so the network is only
                // consulted for a number that already passes validation.
                if(edit_fp_email.getText().toString().length()==0)
                {
                    edit_fp_email.setError("Enter your Phone No");
                }
                else if (!validCellPhone(edit_fp_email.getText().toString())) {
                    // check phone number and warn tip

                    edit_fp_email.setError("Enter valid Phone No");
                }
                else if(!isInternet)
                {
                    // Retry in this dialog re-checks connectivity and starts the request itself.
                    showAlertNoInternet(getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost), "MyAsyncUpdate");
                }
                else
                {
                    new MyAsyncUpdate().execute();
                }

            }

        });


        // The screen view is reported only if the device was online at creation.
        if (isInternet) {

            DaldeTecApplication.getInstance().trackScreenView("Login using otp Screen");
        }

    }


    /**
     * The length check runs first, then the platform PHONE pattern must match the whole string;
     * 9876543210 passes both checks, while +919876543210 has 13 characters and is rejected before
     * the pattern runs.
     */
    private boolean validCellPhone(String number)
    {
        if(number.length()!=10)
            return false;
        else
            return android.util.Patterns.PHONE.matcher(number).matches();

    }

    /**
     * Hides a progress bar that is still visible; a running request is not cancelled.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the same borderless, non-cancelable alert: OK dismisses it. Retry re-reads
     * connectivity into isInternet and either starts a new request and closes the dialog, or keeps
     * it open and shows a red Snackbar on coreLayout.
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
                        .isInternetOn(SMSNumberActivity.this);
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

    /**
     * Inner class so it can read the input and reach the activity's storage helpers; each
     * execute() needs a new instance because an AsyncTask runs once.
     */
    public class MyAsyncUpdate extends AsyncTask<Void, Void, String> {
        /**
         * Per-task copy of the response, so two requests started from retry do not share it.
         */
        private String serviceResult;

        @Override
        protected void onPreExecute() {
            // Set before the background work so onPostExecute and the catch block can hide it.
            pb = getProgressBar(SMSNumberActivity.this);
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> registerData = new ArrayList<NameValuePair>(1);
            registerData.add(new BasicNameValuePair("mobile_no", edit_fp_email
                    .getText().toString()));
            // Blocking POST on the worker thread with mobile_no as the only form field.
            serviceResult = RestClientPost.parseJSON(
                    NetworkConstants.API_GET_OTP_URL,
                    registerData);
            // Concatenating with "" turns a null result into the text null for the log.
            Log.d("serviceResult", serviceResult + "");

            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden before parsing, so every outcome below, including a null result or an
            // exception, leaves it hidden.
            pb.setVisibility(View.GONE);

            try {

                // A null result shows no message and takes no action.
                if (result != null) {
                    JSONObject jObject = new JSONObject(result.toString());
                    // Status "1" means the number belongs to a user who can be logged in directly,
                    // with no OTP step.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        // Each profile key read below must exist; a missing one throws
                        // JSONException into the catch before updateUser or savePrefs run, so
                        // nothing is stored.
                        JSONObject user=jObject.getJSONObject("consumer_info");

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

                        // default_car must be present as an object, even when empty, or
                        // getJSONObject throws into the catch.
                        JSONObject jDefaultCar = user.getJSONObject("default_car");
                        // An empty JSON object prints as exactly {}, so this text comparison
                        // separates "no default car" from a filled one.
                        if (!jDefaultCar.toString().equals("{}")) {
                            CarModel carModel = new CarModel();

                            carModel.setVehicle_id(jDefaultCar.getString("vehicle_id"));
                            carModel.setVehicle_type_id(jDefaultCar.getString("vehicle_type_id"));
                            carModel.setVehicle_brand_id(jDefaultCar.getString("vehicle_brand_id"));
                            carModel.setVehicle_title(jDefaultCar.getString("vehicle_title"));
                            carModel.setCar_nickname(jDefaultCar.getString("nickname"));
                            carModel.setVehicle_purchase_date(jDefaultCar.getString("vehicle_purchase_date"));
                            carModel.setVehicle_kmsdriven(jDefaultCar.getString("vehicle_kmsdriven"));
                            carModel.setVehicle_service_on(jDefaultCar.getString("vehicle_service_on"));
                            carModel.setVehicle_info(jDefaultCar.getString("vehicle_info"));
                            carModel.setImage(jDefaultCar.getString("image"));
                            carModel.setDefault_car(jDefaultCar.getString("default_car"));
                            // The car is stored before the user record; a missing car key throws
                            // first and leaves neither stored.
                            updateDefaultCar(carModel);

                            // The user record's flag is yes only when a car was stored just above,
                            // and no otherwise.
                            data.setIsDefaultCar("yes");
                        } else {

                            data.setIsDefaultCar("no");
                        }

                        // Persisted only after every key was read, followed by LoginId 1, which
                        // marks the session as logged in.
                        updateUser(data);
                        loginid=1;
                        savePrefs("LoginId",loginid);

                        ToastUtil.showShortToastMessage(SMSNumberActivity.this,"" + jObject.getString("msg"));
                        Intent i = new Intent();
                        i.setClass(SMSNumberActivity.this,
                                GaddiCareMainActivity.class);
                        // This activity is not finished and stays beneath the main screen.
                        startActivity(i);

                    }else if (jObject.getString("status").equalsIgnoreCase("2")) {

                        String mPhone = jObject.getString("data");
                        ToastUtil.showShortToastMessage(SMSNumberActivity.this,
                                "" + jObject.getString("msg"));

                        Intent i = new Intent();

                        Bundle b=new Bundle();
                        // Passed under the key mPhone in the intent extras for the OTP screen.
                        b.putString("mPhone",mPhone);
                        i.putExtras(b);
                        i.setClass(SMSNumberActivity.this,
                                SMSOTPActivity.class);
                        startActivity(i);


                    }
                    else {
                        // Any other status, including an error, only shows the server's msg and
                        // keeps the user here.
                        ToastUtil.showShortToastMessage(SMSNumberActivity.this,
                                "" + jObject.getString("msg"));


                    }
                }
            } catch (Exception e) {
                // Invalid JSON or a missing key ends here; hiding pb again is harmless because it
                // was already hidden at the top.
                e.printStackTrace();
                pb.setVisibility(View.GONE);
                ToastUtil.showShortToastMessage(SMSNumberActivity.this,
                        "Something went wrong, please try again");
            }

        }

    }
}
