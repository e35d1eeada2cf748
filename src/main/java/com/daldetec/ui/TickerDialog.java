/*
 * Shows ticker entries in a dialog whose ViewPager lets the user swipe between them, opening on
 * the requested entry and marking the page with a circle indicator. showAlertDialog builds and
 * shows the dialog, then binds a TickerPagerAdapter that inflates one page per entry and fills its
 * id, title, details and status fields in one font. The close button on each page dismisses the
 * whole dialog through the dialog field that the inner adapter shares with its outer instance.
 */
package com.daldetec.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.models.TickerModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class TickerDialog {

    ArrayList<TickerModel> data;
    Dialog dialog;
    GaddiCareMainActivity mContext;
    Bundle bundle;
    int position;
    TickerPagerAdapter viewPagerAdapter;
    private CirclePageIndicator mPageIndicator;

    public void showAlertDialog(GaddiCareMainActivity mcontext, ArrayList<TickerModel> data, int position, Boolean online) {

        this.mContext = mcontext;
        this.position = position;
        this.data = data;

        // The list lookup requires position to be a valid index and throws before any dialog is
        // built when it is not.
        TickerModel model = this.data.get(this.position);

        Typeface font = Typeface.createFromAsset(mcontext.getAssets(), "MyriadPro-Regular.otf");
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ticker_dialog_viewpager);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.setCancelable(true);
        dialog.show();

        // Receives this.bundle, and the adapter asks the activity for Mode only when that bundle
        // is non-null.
        viewPagerAdapter = new TickerPagerAdapter(mContext, data, this.bundle, this.position);
        ViewPager mViewPager = (ViewPager) dialog.findViewById(R.id.ticker_view_pager);
        mPageIndicator = (CirclePageIndicator) dialog.findViewById(R.id.circle_indicator);


        mViewPager.setAdapter(viewPagerAdapter);
        // The current item is selected after the adapter is set, because the pager has no pages to
        // select before that.
        mViewPager.setCurrentItem(this.position);
        viewPagerAdapter.notifyDataSetChanged();
        // The indicator is bound last, since the ViewPagerIndicator library throws when the pager
        // has no adapter yet.
        mPageIndicator.setViewPager(mViewPager);


    }

    /**
     * Declared as an inner class so its pages can reach the outer dialog field for the close
     * button.
     */
    public class TickerPagerAdapter extends PagerAdapter {

        GaddiCareMainActivity mParentActivity;
        ArrayList<TickerModel> mData;
        String Mode;
        Bundle bundle;
        int position;
        Typeface font;

        public TickerPagerAdapter(GaddiCareMainActivity parentActivity,
                           ArrayList<TickerModel> drawableArray, Bundle mbundle, int pos) {
            mParentActivity = parentActivity;
            mData = drawableArray;
            this.bundle = mbundle;
            this.position = pos;
            // The font is loaded once per adapter and reused for every page.
            font = Typeface.createFromAsset(mParentActivity.getAssets(), "MyriadPro-Regular.otf");
            if(bundle != null) {
                Mode = mParentActivity.getFrome();
            }
        }

        @Override
        public int getCount() {

            // The list is held by reference, so its size at each call gives the page count.
            return mData.size();

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        /**
         * PagerAdapter's ViewGroup version of destroyItem delegates to this View overload by
         * default, so the page is removed from the pager here.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return getImageViewFromLayout(container, position);

        }



        /**
         * These fields are overwritten on every instantiateItem and so point at the last page
         * built, not the visible one. They are only used within that call.
         */
        private TextView ticker_id,ticker_title,ticker_details,ticker_status,txt_title;
        private ImageButton ibtn_close;

        private Object getImageViewFromLayout(ViewGroup container, int position) {

            LinearLayout layout = (LinearLayout) mParentActivity.getLayoutInflater()
                    .inflate(R.layout.ticker_details_dialog, container, false);
            // The pager expects instantiateItem to add the page to the container itself before
            // returning it.
            container.addView(layout);

            TickerModel data = mData.get(position);

            ticker_id = (TextView) layout.findViewById(R.id.ticker_id);
            ticker_title = (TextView) layout.findViewById(R.id.ticker_title);
            ticker_details = (TextView) layout.findViewById(R.id.ticker_details);
            ticker_status = (TextView) layout.findViewById(R.id.ticker_status);
            txt_title = (TextView) layout.findViewById(R.id.txt_title);
            ibtn_close = (ImageButton) layout.findViewById(R.id.ibtn_close);

            ticker_id.setTypeface(font);
            ticker_title.setTypeface(font);
            ticker_details.setTypeface(font);
            ticker_status.setTypeface(font);
            txt_title.setTypeface(font);

            ticker_id.setText(data.getTickerID());
            ticker_title.setText(data.getTickerTitle());
            ticker_details.setText(data.getTickerDetails());
            ticker_status.setText(data.getTicker_status());
            txt_title.setText(data.getTickerTitle());

            ibtn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole dialog, not only the current page.
                    dialog.dismiss();
                }
            });

            return layout;

        }

    }

}
