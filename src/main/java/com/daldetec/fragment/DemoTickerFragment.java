/*
 * Shows a paged, auto-scrolling ticker and a button that opens the booking screen. When the view
 * is created, fetchData first tries the ticker list cached by the host activity. If that list is
 * non-empty the pager is filled from it at once. Otherwise, when connected, MyAsyncUpdate
 * downloads the list in the background, parses it into the shared temp list, writes it back to the
 * activity cache and fills the pager. Without a connection, a dialog offers a retry that starts
 * the same task. Pause and teardown cancel the task and hide its progress bar, and both toolbar
 * back and hardware back replace this screen with a TabFragment in "STACK" mode.
 */
package com.daldetec.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldetec.BookingComing;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.adapter.TickerAdapter;
import com.daldetec.comman.ui.RestClient;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.TickerModel;
import com.daldetec.ui.AutoScrollViewPager;
import com.daldetec.util.NetworkConstants;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * isInternet, getMasterActivity, getProgressBar and showAlert-style helpers used below are not
 * declared here, so they are inherited through GaddiCareMasterFragment.
 */
public class DemoTickerFragment extends GaddiCareMasterFragment
{
    GaddiCareMainActivity mContext;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mPageIndicator;
    /**
     * Ticker list shared by fetchData, the download task and the lifecycle callbacks. The task
     * appends to it, and teardown and parse failures clear it.
     */
    ArrayList<TickerModel> temp = new ArrayList<>();
    /**
     * Delay in milliseconds between self-reposts of the runnable in Handler(), so 5000 means every
     * 5 seconds. The pager's own auto-scroll uses a separate 6000 ms interval.
     */
    protected int handlerTime = 5000;
    Bundle bundle;
    TickerAdapter viewPagerAdapter;
    private RelativeLayout coreLayout;
    /**
     * serviceResult is written on the worker thread by doInBackground and read again by
     * onPostExecute. mode is filled from the activity only when arguments are present.
     */
    private String serviceResult, mode;
    private Button more_details;
    ProgressBar pb;
    Typeface font;
    private LinearLayout core_layout;
    Runnable myRunnable;
    private Handler handler;
    /**
     * Holds the latest download task so onPause and the destroy callbacks can cancel it, and so
     * onResume can tell a cancelled run apart from no run at all.
     */
    private MyAsyncUpdate myMyAsyncUpdate;

    public DemoTickerFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu is not called, and the search and add-vehicle items
        // would stay visible.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The host must be a GaddiCareMainActivity or the cast throws ClassCastException. mContext
        // is then used for the toolbar, the ticker cache and the dialog.
        mContext = (GaddiCareMainActivity) getActivity();
        // Connectivity is sampled once here, and fetchData uses this snapshot. Only the dialog's
        // retry checks it again.
        isInternet = new InternetStatus().isInternetOn(mContext);
        font = Typeface.createFromAsset(mContext.getAssets(),"MyriadPro-Regular.otf");
        getMasterActivity().hideFooterLayout();
        getMasterActivity().showTitle();
        getMasterActivity().setTitle("TICKER");
        View rootView = inflater.inflate(R.layout.demo_ticker_fragment, container, false);
        mContext.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_backpress));
        mContext.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The keyboard is hidden before leaving so it does not stay open over the next
                // screen.
                InputMethodManager inputManager = (InputMethodManager) mContext.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Same navigation as the hardware back handler in onResume: a fresh TabFragment
                // with Mode "STACK".
                Fragment tabFragment = new TabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Mode", "STACK");
                tabFragment.setArguments(bundle);
                mContext.ReplaceFragement(tabFragment);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        more_details = (Button) view.findViewById(R.id.btn_more_details);
        core_layout = (LinearLayout)view.findViewById(R.id.core_layout);
        coreLayout = (RelativeLayout)view.findViewById(R.id.parent);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.ticker_view_pager);
        mPageIndicator = (CirclePageIndicator) view.findViewById(R.id.circle_indicator);
        bundle = getArguments();

        // Arguments only decide whether mode is read at all. The value comes from the activity's
        // getFrome, not from the bundle.
        if (bundle != null)
        {
            mode = mContext.getFrome();
        }

        more_details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookingComing.class);
                startActivity(intent);

            }
        });

        // Runs only after every view above is bound, because it sets the adapter on mViewPager and
        // mPageIndicator.
        fetchData();
        new Bundle().putString("Mode", "STACK");
    }

    private void fetchData()
    {
        // A null cache leaves temp as it is. For example, a cache of three items makes temp size
        // 3, so the pager is filled and no network call is made.
        if (mContext.loadMasterTicker() != null)
        {
            temp = new ArrayList<>();
            temp = mContext.loadMasterTicker();
        }
        if (temp.size() > 0)
        {
            // The adapter must be set on the pager before the indicator is attached, because
            // CirclePageIndicator reads the pager's adapter. Both auto-scroll calls use 6000 ms.
            viewPagerAdapter = new TickerAdapter(mContext,temp);
            mViewPager.setAdapter(viewPagerAdapter);
            viewPagerAdapter.notifyDataSetChanged();
            mPageIndicator.setViewPager(mViewPager);
            mViewPager.startAutoScroll(6000);
            mViewPager.setInterval(6000);
        }
        else if (isInternet)
        {
            // Any earlier task is cancelled before a new one starts, so this path keeps one live
            // download at a time.
            if (myMyAsyncUpdate != null)
            {
                myMyAsyncUpdate.cancel(true);
                myMyAsyncUpdate = (MyAsyncUpdate) new MyAsyncUpdate().execute();
            }
            else
            {
                myMyAsyncUpdate = (MyAsyncUpdate) new MyAsyncUpdate().execute();
            }
        }
        else
        {
            // Reached only when there is no cached ticker and no connection.
            showAlertNoInternet(mContext.getResources().getString(R.string.no_internet),getResources().getDrawable(R.drawable.conecction_lost));
        }
    }

    /**
     * Posts a runnable that runs at once, selects page item_count, advances the counter and
     * reposts itself every handlerTime ms. The counter wraps only after it equals temp.size(), so
     * with three items the indices set are 0, 1, 2, 3, then 0 again.
     */
    private void Handler()
    {
        handler = new Handler();
        handler.postDelayed(myRunnable = new Runnable()
        {
            int item_count = 0;
            @Override
            public void run() {
                mViewPager.setCurrentItem(item_count);
                if (item_count == temp.size()) {
                    item_count = 0;
                } else {
                    item_count++;

                }
                handler.postDelayed(this, handlerTime);
            }
        }, 0);
    }


    @Override
    public void onPause()
    {
        // Cancelling with interruption means AsyncTask skips onPostExecute for this run. The pager
        // is then not filled until onResume restarts the download.
        if (pb != null && pb.getVisibility() == View.VISIBLE)
        {
            pb.setVisibility(View.GONE);
        }
        if(myMyAsyncUpdate != null)
        {
            myMyAsyncUpdate.cancel(true);
        }
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
        if(myMyAsyncUpdate != null) {
            myMyAsyncUpdate.cancel(true);
        }
        // Clearing the list makes a recreated view reload from the cache or the network instead of
        // reusing stale items.
        temp.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the download only if the previous run was cancelled and nothing was loaded.
        // When the cache path was taken the task is null, so nothing restarts.
        if (myMyAsyncUpdate != null && myMyAsyncUpdate.isCancelled() && temp.isEmpty())
        {
            myMyAsyncUpdate = (MyAsyncUpdate) new MyAsyncUpdate().execute();
        }
        // The root view must be focusable and focused to receive key events, otherwise the back
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_UP makes one back press cause one replacement rather than
                // two.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ){
                    Fragment tabFragment = new TabFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("Mode","STACK");
                    tabFragment.setArguments(bundle);
                    mContext.ReplaceFragement(tabFragment);
                    return true;
                }
                // Returning false leaves other keys unconsumed, so their handling still runs.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown errors are printed rather than thrown, so a failure here cannot break fragment
        // destruction.
        try {
            if (pb != null && pb.getVisibility() == View.VISIBLE)
            {
                pb.setVisibility(View.GONE);
            }
            if (myMyAsyncUpdate != null)
            {
                myMyAsyncUpdate.cancel(true);
            }
            temp.clear();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs in three phases. onPreExecute on the UI thread obtains the progress bar, doInBackground
     * fetches the home-screen info response off the UI thread, and onPostExecute parses it and
     * fills the pager back on the UI thread.
     */
    public class MyAsyncUpdate extends AsyncTask<Void, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            // Stored in the fragment's field so onPause and the destroy callbacks can hide it even
            // if the task never finishes.
            pb = getProgressBar(mContext);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params)
        {
            // The response is kept in serviceResult as well as returned, and the parser below
            // reads the field rather than the result parameter.
            serviceResult = RestClient.parseJSON(NetworkConstants.API_HOME_SCREEN_INFO_URL);
            return serviceResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pb.setVisibility(View.GONE);
            // A null result parses nothing and leaves the pager unchanged. The progress bar was
            // already hidden above.
            if (result != null)
            {
                try
                {
                    // Expected shape is {"data":{"ticker":[{ticker_id, ticker_tittle,
                    // ticker_details, ticker_image, ticker_status}]}}. The key names must match
                    // exactly, including "ticker_tittle". A missing key throws JSONException into
                    // the catch below. Items parsed before the failure are discarded, and the cache
                    // and pager are not updated.
                    JSONObject jObject = new JSONObject(serviceResult);
                    JSONObject json_user_profile = jObject.getJSONObject("data");
                    JSONArray jArrayTicker = json_user_profile.getJSONArray("ticker");
                    for (int i = 0; i < jArrayTicker.length(); i++)
                    {
                        JSONObject json_data = jArrayTicker.getJSONObject(i);
                        TickerModel model = new TickerModel();
                        model.setTickerID(json_data.getString("ticker_id"));
                        model.setTickerTitle(json_data.getString("ticker_tittle"));
                        model.setTickerDetails(json_data.getString("ticker_details"));
                        model.setTicker_image(json_data.getString("ticker_image"));
                        model.setTicker_status(json_data.getString("ticker_status"));
                        temp.add(model);
                    }
                    // Replacing the cache means the next fetchData takes the cache path and skips
                    // the network.
                    mContext.clearMasterTicker();
                    mContext.storeMasterTicker(temp);
                    viewPagerAdapter = new TickerAdapter(mContext, temp);
                    mViewPager.setAdapter(viewPagerAdapter);
                    viewPagerAdapter.notifyDataSetChanged();
                    mPageIndicator.setViewPager(mViewPager);
                    mViewPager.startAutoScroll(6000);
                    mViewPager.setInterval(6000);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // Emptying the list keeps partially parsed items out of any later fetch, and
                    // the pager keeps whatever it showed before.
                    temp.clear();
                    pb.setVisibility(View.GONE);
                }
                pb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a titleless dialog with a transparent window from R.layout.alert. It cannot be
     * cancelled, so the user must press OK or retry. A null drawable hides the image instead of
     * showing an empty one.
     */
    @SuppressLint("NewApi")
    public void showAlertNoInternet(String msg,Drawable drawable)
    {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.setContentView(R.layout.alert);
        dialog.setCancelable(false);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_ok = (TextView) dialog.findViewById(R.id.text_ok);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView image_alert = (ImageView)dialog.findViewById(R.id.image_alert);
        if(drawable == null)
        {
            image_alert.setVisibility(View.GONE);
        }
        else
        {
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
                // Retry checks connectivity again at click time. When connected it starts a new
                // download and closes the dialog. Otherwise it shows a red snackbar over
                // coreLayout and keeps the dialog open.
                isInternet = new InternetStatus().isInternetOn(getMasterActivity());
                if(isInternet)
                {
                    myMyAsyncUpdate = (MyAsyncUpdate) new MyAsyncUpdate().execute();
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

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the search and add-vehicle items that the host's menu provides, since neither
        // applies to this screen.
        MenuItem addVeh = menu.findItem(R.id.action_search);
        addVeh.setVisible(false);
        MenuItem add = menu.findItem(R.id.action_add_vehicle);
        add.setVisible(false);
    }
}
