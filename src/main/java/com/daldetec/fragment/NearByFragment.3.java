package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.paging.listview.PagingListView;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.MyPagingAdaper;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.ListItemModel;
import com.daldetec.models.VendorModel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NearByFragment extends GaddiCareMasterFragment {

    private RelativeLayout coreLayout;
    private String last_vendor_id;
    private LoadNextVendors loadnext;
    private boolean is_continue = true;
    private boolean is_loading = false;
    MyPagingAdaper adapter;
    PagingListView tab_list;
    Bundle bundle;
    ProgressDialog mProgressDialog;
    GaddiCareMainActivity mContext;

    ArrayList<VendorModel> nearVendor = new ArrayList<VendorModel>();
    ArrayList<ListItemModel> listItems = new ArrayList<ListItemModel>();
    ArrayList<String> vendor_contact_no = new ArrayList<String>();
    ArrayList<String> vendor_land_line_no = new ArrayList<String>();
    ArrayList<String> review_id = new ArrayList<String>();
    ArrayList<String> ratings_date = new ArrayList<String>();
    ArrayList<String> vendor_id = new ArrayList<String>();
    ArrayList<String> consumer_id = new ArrayList<String>();
    ArrayList<String> comments = new ArrayList<String>();
    ArrayList<String> consumer_name = new ArrayList<String>();
    ArrayList<String> consumer_image = new ArrayList<String>();
    ArrayList<String> ratings = new ArrayList<String>();
    ArrayList<String> service_type_id = new ArrayList<String>();
    ArrayList<String> service_title = new ArrayList<String>();
    ArrayList<String> vendor_service_type_id = new ArrayList<String>();
    ArrayList<String> vehicle_type_title = new ArrayList<String>();
    ArrayList<String> vehicle_brand_id = new ArrayList<String>();
    ArrayList<String> product_id = new ArrayList<String>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private String getCity() {
        return mContext.getCITY();
    }

    public void showWaitIndicator(boolean flag) {
        showWaitIndicator(flag, "");
    }

    public void showWaitIndicator(boolean flag, String message) {
        if (flag) {
            // Each true call builds a new dialog and overwrites the field, so a false call
            // dismisses only the latest one.
            mProgressDialog = new ProgressDialog(mContext, R.style.TransparentProgressDialog);
            mProgressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
            mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
            // Not cancelable: the back key cannot close it, only showWaitIndicator(false).
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    // Parses an "HH:mm" time; falls back to the current date when parsing fails.
    private Date converTime(String mTime) {
        // Built per call because SimpleDateFormat keeps parsing state. Only hour and minute are
        // read, so "09:30" gives 09:30 on 1 January 1970 in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date convertedDate = new Date();
        try {
            // A null mTime throws NullPointerException, which the ParseException handler does not
            // catch.
            convertedDate = dateFormat.parse(mTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus, or the OnKeyListener below never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press replaces the fragment once rather
                // than on both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Copies the paging state into static fields of GaddiCareMasterActivity
                        // before leaving, so it outlives this fragment instance.
                        GaddiCareMasterActivity.is_continue = is_continue;
                        GaddiCareMasterActivity.last_vendor_id = last_vendor_id;
                        Fragment tabFragment = new TabFragment();
                        Bundle mBun = new Bundle();
                        mBun.putString("Mode", "STACK");
                        tabFragment.setArguments(mBun);
                        mContext.ReplaceWithoutAnimFragement(tabFragment);

                    }
                }
                // Returning false leaves the key event unconsumed, so other handlers still see it
                // after the replacement.
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The other lists are cleared only when listItems has entries, and setHasMoreItems(false)
        // keeps the paging list from asking for more.
        if (listItems.size() > 0) {
            tab_list.setHasMoreItems(false);
            nearVendor.clear();
            listItems.clear();
            vendor_contact_no.clear();
            vendor_land_line_no.clear();
            review_id.clear();
            ratings_date.clear();
            vendor_id.clear();
            consumer_id.clear();
            comments.clear();
            consumer_name.clear();
            consumer_image.clear();
            ratings.clear();
            service_type_id.clear();
            service_title.clear();
            vendor_service_type_id.clear();
            vehicle_type_title.clear();
            vehicle_brand_id.clear();
            product_id.clear();
        }

        if (loadnext != null) {
            loadnext.cancel(true);
        }
        // If a page was still loading, the list is told loading finished with false and no items,
        // so it stops waiting.
        if (is_loading) {
            tab_list.onFinishLoading(false,null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same cancel-and-finish steps run here, in onDestroyView and in onDestroy, so
        // whichever callback runs first stops the load.
        if (loadnext != null) {
            loadnext.cancel(true);
        }
        if (is_loading) {
            tab_list.onFinishLoading(false, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception during teardown is printed and swallowed so onDestroy always returns
        // normally.
        try {
            if (loadnext != null) {
                loadnext.cancel(true);
            }
            if (is_loading) {
                tab_list.onFinishLoading(false, null);
            }
            if (adapter != null) {
                adapter.clearData();
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public void showAlertNoInternet(String title, Drawable drawable) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        dialog.setContentView(R.layout.alert);
        // Only the OK button or a successful retry closes the dialog.
        dialog.setCancelable(false);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        final TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView) dialog.findViewById(R.id.image_alert);

        // A null drawable hides the icon instead of leaving an empty image view.
        if (drawable == null) {
            image_alert.setVisibility(View.GONE);
        } else {
            image_alert.setBackground(drawable);
        }
        dialogtitle.setText(title);

        text_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_retry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each retry. On success the vendor load restarts
                // and the dialog closes. Otherwise the dialog stays open and a snackbar shows on
                // coreLayout.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if (isInternet) {
                    new GetVendors().execute();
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

    public ProgressBar getProgress(Activity mContext) {
        // The bar is wrapped in a full-size centred RelativeLayout added to the activity's root
        // view. Only the bar is returned, and the wrapper stays attached.
        ViewGroup layout = (ViewGroup) mContext.findViewById(android.R.id.content).getRootView();
        ProgressBar pb = new ProgressBar(mContext, null, android.R.attr.progressBarStyle);
        pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
        pb.setIndeterminate(true);
        pb.setVisibility(View.VISIBLE);

        RelativeLayout rl = new RelativeLayout(mContext);
        rl.setGravity(Gravity.CENTER);
        rl.addView(pb);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(rl, params);

        return pb;
    }

}
