/*
 * Loads terms-and-conditions text from a server into a WebView and returns to TabFragment when
 * back is pressed. onViewCreated checks connectivity and either starts TermsConditionAsy or shows
 * a no-internet dialog whose Retry starts it. The task shows a progress bar, fetches JSON on a
 * background thread, then on the main thread renders either data.terms_conditions or msg inside a
 * fixed HTML page. The "Mode" argument is handed back to TabFragment on key-back, while the
 * toolbar arrow always goes back in STACK mode. onPause and onDestroy hide the progress bar and
 * cancel the task.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

public class TermsCondition extends GaddiCareMasterFragment {
    Typeface font;
    GaddiCareMainActivity mContext;
    private WebView mWebView;
    Bundle bundle;
    /**
     * Taken from the "Mode" argument and passed back to TabFragment on back-key navigation; it
     * stays null when there are no arguments.
     */
    String mode;
    ProgressBar pb;
    String mContent;
    private LinearLayout coreLayout;
    private TermsConditionAsy myTermsConditionAsy;
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = (GaddiCareMainActivity) getMasterActivity();
        font = Typeface.createFromAsset(mContext.getAssets(),
                "MyriadPro-Regular.otf");
        View root = inflater.inflate(R.layout.about_us, container, false);

        // Sets up the shared activity chrome for this screen: top bar and toolbar shown, footer
        // hidden, title text set.
        getMasterActivity().showTopBar();
        getMasterActivity().showToolBar();
        getMasterActivity().hideFooterLayout();
        getMasterActivity().showTitle();
        getMasterActivity().setTitle("TERMS AND CONDITION");
        mToolbar = mContext.toolbar;
        // Puts a back arrow on the activity's shared toolbar. Its click hides the soft keyboard,
        // then replaces this screen with TabFragment in STACK mode, whatever mode was passed in.
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((InputMethodManager) mContext
                        .getSystemService(mContext.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(
                                mContext.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                Fragment tabFragment = new TabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Mode", "STACK");
                tabFragment.setArguments(bundle);
                mContext.ReplaceFragement(tabFragment);
            }
        });
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Updates the inherited isInternet field; the dialog's Retry refreshes it again.
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());
        bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getString("Mode");
        }

        mWebView = (WebView) view.findViewById(R.id.AboutWeb);
        coreLayout = (LinearLayout) view.findViewById(R.id.parent);
        // JavaScript is off, so the server HTML is shown as static markup only.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.setBackgroundColor(getResources().getColor(R.color.appbg));
        // On a back release the WebView calls onResume(), which reinstalls the root-view key
        // listener, then swaps in TabFragment with the saved mode. Returning false leaves the
        // event unconsumed.
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    onResume();
                    Fragment tabFragment = new TabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", mode);
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);
                }
                return false;
            }
        });
        if (isInternet) {

            // Any earlier task is cancelled first. A cancelled AsyncTask skips onPostExecute, so
            // only the newest task writes into the WebView. Both branches then start the same new
            // task.
            if (myTermsConditionAsy != null) {
                myTermsConditionAsy.cancel(true);
                myTermsConditionAsy = (TermsConditionAsy) new TermsConditionAsy().execute();
            } else {
                myTermsConditionAsy = (TermsConditionAsy) new TermsConditionAsy().execute();
            }
        } else {
            showAlertNoInternet(mContext.getResources().getString(R.string.no_internet), getResources().getDrawable(R.drawable.conecction_lost));
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search and add-vehicle items that TabFragment makes visible.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_add_vehicle).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (myTermsConditionAsy != null) {
            myTermsConditionAsy.cancel(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if (myTermsConditionAsy != null) {
            myTermsConditionAsy.cancel(true);
        }
    }

    /**
     * An inner, non-static class, so it writes the fragment's pb, mContent and mWebView directly.
     */
    public class TermsConditionAsy extends AsyncTask<Void, Void, String> {
        private String serviceResult;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground. The bar is kept in pb so onPause and
            // onDestroy can hide it.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String serviceUrl = NetworkConstants.API_GET_ABOUT_US_URL;
            // The raw response is logged and returned unparsed. A null result skips rendering but
            // still hides the bar at the next step.
            serviceResult = RestClient.parseJSON(serviceUrl);
            Log.d("serviceResult", "" + serviceResult);
            return serviceResult;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden before parsing, so the bar disappears whether the result is null, malformed
            // or valid.
            pb.setVisibility(View.GONE);
            try {
                if (result != null) {
                    JSONObject jObject = new JSONObject(result.toString());
                    // The status is compared as a string, so a numeric 1 also reads as "1". For
                    // example, {"status":"1","data":{"terms_conditions":"T"}} renders T; any other
                    // status renders the msg field. A missing key throws JSONException, which is
                    // caught below.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        JSONObject results = jObject.getJSONObject("data");
                        mContent = results.getString("terms_conditions");
                        // The text is placed in a paragraph with grey, justified, 12px styling
                        // inside a fixed HTML page.
                        String text = "<html><body style=\"color:#797979;font-family:file:///android_asset//ufonts.com_futurabt-book-opentype.otf;font-size:12px;\"'background-color:transparent' ><p align=\"justify\">"
                                +  mContent
                                + "</p></body></html>";
                        // Loaded as UTF-8 text/html with no base URL and no history URL.
                        mWebView.loadDataWithBaseURL(null, "<font>" + text + "</font>",
                                "text/html", "UTF-8", null);
                    } else {
                        String message = jObject.getString("msg");
                        String text = "<html><body style=\"color:#797979;font-family:file:///android_asset//ufonts.com_futurabt-book-opentype.otf;font-size:12px;\"'background-color:transparent' ><p align=\"justify\">"
                                +  message
                                + "</p></body></html>";
                        mWebView.loadDataWithBaseURL(null, "<font>" + text + "</font>",
                                "text/html", "UTF-8", null);
                    }
                    pb.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                // Any exception is printed and the bar hidden; the WebView keeps whatever it
                // showed before.
                e.printStackTrace();
                pb.setVisibility(View.GONE);
            }

        }
    }

    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg,Drawable drawable) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        // Not cancelable, so only OK or a Retry that finds a connection closes the dialog; Retry
        // shows a red snackbar while still offline.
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
                // Connectivity is checked again on each tap. Only when it is back does Retry start
                // a new task and close the dialog.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (isInternet) {
                    myTermsConditionAsy = (TermsConditionAsy) new TermsConditionAsy().execute();
                    dialog.dismiss();
                } else {
                    // The snackbar is anchored to this fragment's root layout, so it appears below
                    // the dialog on the screen.
                    Snackbar snackbar = Snackbar.make(coreLayout, "Please Enable Your Internet Connection...", Snackbar.LENGTH_LONG);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(Color.parseColor("#f54242"));
                    snackbar.show();
                }
            }
        });

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and focused to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Swaps in TabFragment with the saved mode. Returning false leaves the back event
                // unconsumed.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    Fragment tabFragment = new TabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Mode", mode);
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);
                }
                return false;
            }
        });


    }


}
