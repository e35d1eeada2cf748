/*
 * Shows a form for suggesting a service center, checks the agency name and contact number, and
 * posts all five fields with the stored consumer id to a server endpoint in a background
 * AsyncTask. The submit handler validates in a fixed order, checks connectivity, then starts
 * SuggestService, whose reply either returns to TabFragment or shows the server's message. The
 * task reference and progress bar are shared fields, so the toolbar back arrow, onPause and
 * onDestroy can cancel the task and hide the bar. Each exit to TabFragment passes on the Mode
 * string received in the arguments. Without connectivity, a non-cancelable dialog offers a retry
 * that starts the same task.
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
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SuggestServiceCenter extends GaddiCareMasterFragment {
    /**
     * Host activity, cast in onCreateView; it supplies the toolbar, system services and
     * ReplaceFragement used for every navigation.
     */
    GaddiCareMainActivity mContext;
    EditText name, address, contact_no, email, url;
    /**
     * Copied from the "Mode" argument in onViewCreated and handed back unchanged to each
     * TabFragment created here; stays null when no arguments were set.
     */
    String mode;
    Button submit;
    Bundle bundle;
    /**
     * Accepts only ASCII letters, so a name with a space or digit fails; the empty string matches,
     * but submit rejects an empty name before this pattern is used.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("[a-zA-Z]*");
    Toolbar mToolbar;
    private ProgressBar pb;
    /**
     * The latest submission task, kept so that navigation and lifecycle callbacks can cancel it.
     */
    private SuggestService mySuggestService;
    private LinearLayout coreLayout;
    /**
     * Refreshed before each network attempt rather than trusted from onViewCreated, since
     * connectivity can change while the form is open.
     */
    boolean isInternet;
    Typeface font;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, which hides the activity's search and
        // add-vehicle items on this screen.
        setHasOptionsMenu(true);
        // Pans the activity window instead of resizing it when the keyboard opens; the setting is
        // made on the activity's window, not on this fragment's view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (GaddiCareMainActivity) getMasterActivity();
        font = Typeface.createFromAsset(mContext.getAssets(), "MyriadPro-Regular.otf");
        View rootView = inflater.inflate(R.layout.suggest_service_center, container, false);
        getMasterActivity().showTopBar();
        getMasterActivity().showToolBar();
        getMasterActivity().hideFooterLayout();
        getMasterActivity().showTitle();
        getMasterActivity().setTitle("SUGGEST SERVICE CENTER");
        mToolbar = mContext.toolbar;

        // The toolbar belongs to the activity, so this fragment replaces its navigation icon and
        // click handler while it is shown.
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager inputManager = (InputMethodManager)
                        mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the token of the currently focused view; the keyboard is hidden before the
                // fragment swap so it does not stay open over the next screen.
                inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if (pb != null && pb.getVisibility() == View.VISIBLE) {
                    pb.setVisibility(View.GONE);
                }
                // cancel(true) also interrupts the worker thread, and a cancelled AsyncTask skips
                // onPostExecute, so a late reply cannot navigate again after this manual exit.
                if (mySuggestService != null)
                    mySuggestService.cancel(true);
                Fragment mFragment = null;
                mFragment = new TabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Mode", mode);
                mFragment.setArguments(bundle);

                mContext.ReplaceFragement(mFragment);


            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once when the view is built; the submit and retry handlers read it again before
        // sending.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());

        bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getString("Mode");
        }
        name = (EditText) view.findViewById(R.id.edit_name);
        address = (EditText) view.findViewById(R.id.edit_address);
        contact_no = (EditText) view.findViewById(R.id.edit_contact_no);
        email = (EditText) view.findViewById(R.id.edit_email);
        url = (EditText) view.findViewById(R.id.edit_website);
        submit = (Button) view.findViewById(R.id.btn_submit);
        coreLayout = (LinearLayout) view.findViewById(R.id.core_layout);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and only the first failure is reported: empty name,
                // empty contact, name format, then phone format. For example, an empty name
                // together with a bad phone number shows only the name message.
                if (name.getText().toString().length() == 0) {
                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please enter Agency name", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#f54242"));

                    snackbar.show();

                } else if (contact_no.getText().toString().length() == 0) {
                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please enter Agency contact no", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#f54242"));

                    snackbar.show();

                } else if (validName(name.getText().toString()) == false) {

                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please enter valid Agency name", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#f54242"));

                    snackbar.show();
                } else if (validCellPhone(contact_no.getText().toString()) == false) {

                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please enter valid Agency contact no", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#f54242"));

                    snackbar.show();

                } else {
                    isInternet = new InternetStatus().isInternetOn(getMasterActivity());

                    if (isInternet) {
                        InputMethodManager inputManager = (InputMethodManager)
                                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Any earlier task is cancelled before a new one starts, so a double tap
                        // leaves only the newest task able to reach onPostExecute.
                        if (mySuggestService != null) {
                            mySuggestService.cancel(true);

                            mySuggestService = (SuggestService) new SuggestService().execute();
                        } else {
                            mySuggestService = (SuggestService) new SuggestService().execute();
                        }
                    } else {
                        showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),
                                getResources().getDrawable(R.drawable.conecction_lost));

                    }


                }

            }


        });
        // Back pressed inside a field re-arms the fragment's own back handling
        name.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK ) )
                {
                    // Calling onResume directly puts focus back on the root view and reinstalls
                    // its key listener, so the matching ACTION_UP of the same back press can reach
                    // that listener.
                    onResume();
                    return true;
                }
                else
                return false;
            }
        });
        address.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK ) )

                {
                    onResume();
                    return true;
                }
                else
                return false;
            }
        });
        contact_no.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK ) )
                {
                    onResume();
                    return true;
                }
                else
                return false;
            }
        });
        email.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK ) )
                {
                    onResume();

                    return true;
                }
                else
                return false;
            }
        });
        url.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( (event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_BACK ) )
                {
                    onResume();
                    return true;
                }
                else
                return false;
            }
        });

    }

    /**
     * Runs one submission: onPreExecute gets the progress bar, doInBackground posts the form, and
     * onPostExecute reads the JSON reply on the main thread.
     */
    public class SuggestService extends AsyncTask<Void, Void, String> {


        private String serviceResult;

        @Override
        protected void onPreExecute() {
            // Stored in the fragment field, not locally, so lifecycle callbacks and the back arrow
            // can hide it.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            List<NameValuePair> Data = new ArrayList<NameValuePair>();
            // The consumer id comes from the stored login details; the other values are read from
            // the fields when the task runs, not when submit was tapped.
            Data.add(new BasicNameValuePair("consumer_id", UserPreferences.getStoredLoginDetails(mContext).getConsumer_id()));
            Data.add(new BasicNameValuePair("agency_name", name.getText().toString()));
            Data.add(new BasicNameValuePair("phone_number", contact_no.getText().toString()));
            Data.add(new BasicNameValuePair("address", address.getText().toString()));
            Data.add(new BasicNameValuePair("email", email.getText().toString()));
            Data.add(new BasicNameValuePair("website", url.getText().toString()));
            // Returns the raw response text, which onPostExecute parses; a null result skips
            // parsing altogether.
            serviceResult = RestClientPost.parseJSON(NetworkConstants.API_SUGGEST_SC_ADD_URL, Data);
            Log.d("serviceResult", "" + serviceResult);

            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pb.setVisibility(View.GONE);

            try {
                if (result != null) {
                    // A reply that is not JSON, or that lacks "status" or "msg", throws into the
                    // catch below and shows the generic message.
                    JSONObject jObject = new JSONObject(result.toString());

                    // Compared as a string ignoring case, so a status of "1" means success; any
                    // other value shows the server's msg and leaves the form filled for
                    // correction.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        Snackbar snackbar = Snackbar
                                .make(coreLayout, jObject.getString("msg"), Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.parseColor("#f54242"));

                        snackbar.show();

                        Fragment mFragment = null;
                        mFragment = new TabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("Mode", mode);
                        mFragment.setArguments(bundle);

                        // On success the server's message is shown and the screen returns to
                        // TabFragment, carrying the same Mode.
                        mContext.ReplaceFragement(mFragment);

                    } else {
                        Snackbar snackbar = Snackbar
                                .make(coreLayout, jObject.getString("msg"), Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(Color.parseColor("#f54242"));

                        snackbar.show();
                    }

                    pb.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
                pb.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar
                        .make(coreLayout, "Something went wrong, please try again", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.parseColor("#f54242"));

                snackbar.show();

            }


        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items belong to the activity's menu; hiding them here keeps search and add-vehicle
        // off this form.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_add_vehicle).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    private boolean validCellPhone(String number) {
        // Exactly ten characters are required before the platform phone pattern is tried:
        // "9876543210" passes both checks, while "+919876543210" has thirteen characters and fails
        // at once.
        if ((number.length() != 10)) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(number).matches();
        }
    }

    private boolean validName(String CharSequence) {

        return NAME_PATTERN.matcher(CharSequence).matches();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        // The root view must be focusable and focused to receive key events; the field listeners
        // call this method again to restore that focus after a back press inside a field.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Navigates on ACTION_UP only; returning false still lets the event pass on to
                // other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment mFragment = null;
                    mFragment = new TabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", mode);
                    mFragment.setArguments(bundle);

                    mContext.ReplaceFragement(mFragment);
                }

                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels the request, so a reply that arrives after the user has left
        // is dropped rather than used to navigate.
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (mySuggestService != null)
            mySuggestService.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (mySuggestService != null)
            mySuggestService.cancel(true);
    }

    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg, Drawable drawable) {
        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sets the dialog's window animation style and a transparent background so only the custom
        // alert layout is visible.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        // Not cancelable, so the back key and outside taps do nothing; only OK or a successful
        // retry closes it.
        dialog.setCancelable(false);

        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);

        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);

        // A null drawable hides the image view completely, so a text-only alert is possible.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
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
            public void onClick(View view) {
                // Connectivity is checked again here; when still offline the dialog stays open and
                // a snackbar asks the user to enable the connection.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());

                if (isInternet) {
                    // Starts a fresh task with the current field values; the form was already
                    // validated before this dialog was shown.
                    mySuggestService = (SuggestService) new SuggestService().execute();

                    dialog.dismiss();
                } else {
                    Snackbar snackbar = Snackbar
                            .make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(Color.parseColor("#f54242"));

                    snackbar.show();
                }

            }
        });
        dialog.show();
    }
}
