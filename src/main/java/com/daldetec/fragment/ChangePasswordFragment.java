/*
 * Lets the logged-in user change their password. Submit checks that both fields are non-empty and
 * that there is a connection, copies the field text into pwd and confirmPwd, and starts
 * sendChangePasswordRequest. That task posts the user id and passwords on a worker thread and, on
 * status "1", shows the server's message and returns to TabFragment. The toolbar arrow and the
 * back key also return to TabFragment, passing along the "Mode" argument this fragment received.
 */
package com.daldetec.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.library.comman.util.ToastUtil;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ChangePasswordFragment extends GaddiCareMasterFragment {
    EditText editText_old_pwd, editText_new_pwd;
    TextView textView_warning;
    Button btn_Submit_change_pwd;
    Bundle b;
    boolean isInternet;
    /**
     * pwd holds the old password and confirmPwd the new one. The click handler writes them before
     * the task starts, and doInBackground reads them.
     */
    private String serviceResult, pwd, confirmPwd, mode;
    private ProgressBar pb;
    private GaddiCareMainActivity mContext;
    Toolbar mToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = (GaddiCareMainActivity) getActivity();
        return inflater.inflate(R.layout.activity_changepassword, container,
                false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // Requests onPrepareOptionsMenu calls so the search and add-vehicle actions can be hidden.
        setHasOptionsMenu(true);
        isInternet = new InternetStatus().isInternetOn(getMasterActivity());
        btn_Submit_change_pwd = (Button) v.findViewById(R.id.btn_Submit_change_pwd);
        editText_old_pwd = (EditText) v.findViewById(R.id.editText_old_pwd);
        editText_new_pwd = (EditText) v.findViewById(R.id.editText_new_pwd);
        textView_warning = (TextView) v.findViewById(R.id.textView_warning);

        b = getArguments();
        // Requires the fragment to be created with an arguments Bundle; a null bundle makes this
        // line throw NullPointerException.
        mode = b.getString("Mode");
        editText_old_pwd.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back press on key-down in a field is consumed by returning true. Calling
                // onResume then attaches the root view's listener again and gives it focus, and
                // that listener handles the key release.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    onResume();
                    return true;
                }
                return false;
            }
        });

        editText_new_pwd.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    onResume();
                    return true;
                }
                return false;
            }
        });

        btn_Submit_change_pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in a fixed order: old password empty, new password empty, then
                // connectivity. For example, if both fields are empty only "Enter your Old
                // Password." is shown and nothing is sent.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (editText_old_pwd.getText().toString().length() == 0) {
                    ToastUtil.showLongToastMessage(mContext,
                            "Enter your Old Password.");

                } else if (editText_new_pwd.getText().toString().length() == 0) {
                    ToastUtil.showLongToastMessage(mContext,
                            "Enter your New Password.");

                } else if (isInternet) {
                    // Field text is copied on the UI thread, so doInBackground reads plain strings
                    // rather than touching the views.
                    pwd = editText_old_pwd.getText().toString();
                    confirmPwd = editText_new_pwd.getText().toString();
                    new sendChangePasswordRequest().execute();
                } else {
                    ToastUtil.showLongToastMessage(mContext,
                            "No internet connection found.");
                }
            }
        });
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
                Bundle b = new Bundle();
                b.putString("Mode", mode);
                Fragment tabFragment = new TabFragment();
                tabFragment.setArguments(b);
                mContext.ReplaceFragement(tabFragment);
            }
        });

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_add_vehicle).setVisible(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The root view listens on ACTION_UP, so a single back press replaces the screen once,
        // carrying the stored mode to TabFragment.
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Fragment tabFramgnet = new TabFragment();
                        Bundle b = new Bundle();
                        b.putString("Mode", mode);
                        tabFramgnet.setArguments(b);
                        mContext.ReplaceFragement(tabFramgnet);
                    }
                }

                return false;
            }
        });
    }

    public class sendChangePasswordRequest extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Builds the form body; the list grows past its initial capacity of 1 to hold all four
            // entries.
            List<NameValuePair> Addcar = new ArrayList<NameValuePair>(1);
            // Uses the consumer id from the stored login details as user_id.
            Addcar.add(new BasicNameValuePair("user_id", UserPreferences.getStoredLoginDetails(mContext).getConsumer_id()));
            Addcar.add(new BasicNameValuePair("old_password", pwd));
            Addcar.add(new BasicNameValuePair("new_password", confirmPwd));
            // The new password is sent twice, as both new_password and confirm_password.
            Addcar.add(new BasicNameValuePair("confirm_password", confirmPwd));

            // Blocking POST on the worker thread; the result may be null, and onPostExecute
            // handles that case.
            serviceResult = RestClientPost.parseJSON(
                    NetworkConstants.API_CHANGE_PASSWORD_URL, Addcar);

            Log.d("Add CAr", "" + serviceResult);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            try {
                if (result != null) {
                    JSONObject jObject = new JSONObject(result.toString());
                    // Status "1" toasts msg and leaves for TabFragment. Any other status toasts
                    // msg and keeps the screen, so the user can edit the fields and submit again.
                    if (jObject.getString("status").equalsIgnoreCase("1")) {
                        ToastUtil.showShortToastMessage(mContext,
                                "" + jObject.getString("msg"));
                        Bundle b = new Bundle();
                        b.putString("Mode", mode);
                        Fragment tabFragment = new TabFragment();
                        tabFragment.setArguments(b);
                        mContext.ReplaceFragement(tabFragment);
                    } else {
                        ToastUtil.showShortToastMessage(mContext,
                                "" + jObject.getString("msg"));
                    }

                    pb.setVisibility(View.GONE);
                } else {
                    // A null result, for example when no response came back, shows a generic
                    // failure toast.
                    ToastUtil.showShortToastMessage(mContext,
                            "Could not confirm the password change. Please try again.");
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToastMessage(mContext,
                        "Could not confirm the password change. Please try again.");

            }
        }
    }

}
