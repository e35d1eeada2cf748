/*
 * Shows a cancelable dialog with a ViewPager that pages through a list of tickers, opening on the
 * one at the given index. A CirclePageIndicator shows the current page. The inner adapter inflates
 * one page per ticker with its id, title, details and status. Each page's close button dismisses
 * the whole dialog.
 */
package com.daldetec.comman.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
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
	int position ;
	ArrayList<TickerModel> data;
	Bundle b;
	Dialog dialog;
	
	GaddiCareMainActivity mContext;
	TickerPagerAdapter viewPagerAdapter;
	private CirclePageIndicator mPageIndicator;
	
	
	public void showAlertDialog(final GaddiCareMainActivity context, ArrayList<TickerModel> data, int index,Boolean status)
	{
		mContext = context;
		position = index;
		this.data = data;
		// Precondition: index must lie in 0..data.size()-1, otherwise this get throws before any
		// dialog is built.
		TickerModel model = this.data.get(position);
		
		Typeface customFont = Typeface.createFromAsset(context.getAssets(),
				"MyriadPro-Regular.otf");
		
		dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ticker_dialog_viewpager);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.setCancelable(true);
		dialog.show();
		
		viewPagerAdapter = new TickerPagerAdapter(mContext,data , b, position);
		
		ViewPager mViewPager = (ViewPager) dialog
				.findViewById(R.id.ticker_view_pager);
		mPageIndicator = (CirclePageIndicator) dialog
				.findViewById(R.id.circle_indicator);
		mViewPager.setAdapter(viewPagerAdapter);
		// Has to follow setAdapter; without an adapter the pager has no pages to move to, and here
		// it opens on the ticker at index.
		mViewPager.setCurrentItem(position);
		viewPagerAdapter.notifyDataSetChanged();
		// The CirclePageIndicator library throws an IllegalStateException if the pager has no
		// adapter yet, so this binding must come after setAdapter.
		mPageIndicator.setViewPager(mViewPager);
		
		
		
	}
	
	/**
	 * Non-static inner class, so each page's close button can reach the outer dialog field.
	 */
	public class TickerPagerAdapter extends PagerAdapter {
		GaddiCareMainActivity mParentActivity;
		ArrayList<TickerModel> mData;
		Bundle bundle;
		String Mode;
		int position ;
		Typeface font;
		/**
		 * Overwritten every time a page is built, so these hold the views of the most recently
		 * instantiated page, which is not always the one on screen.
		 */
		private TextView ticker_id,ticker_title,ticker_details,ticker_status,txt_title;
		private ImageButton ibtn_close;
		
		public TickerPagerAdapter(GaddiCareMainActivity parentActivity,
				ArrayList<TickerModel> drawableArray, Bundle b, int position) {
			mParentActivity = parentActivity;
			mData = drawableArray;
			bundle = b;
			this.position = position;
			font = Typeface.createFromAsset(mParentActivity.getAssets(),
					"MyriadPro-Regular.otf");
			if (bundle != null) {
				Mode = mParentActivity.getFrome();
			}

		}

		@Override
		public int getCount() {
			return mData.size();
		}

		

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// Works because instantiateItem returns the inflated layout itself as the page key.
			return view == o;
		}

		/**
		 * Removes the page layout that instantiateItem added, using that layout as the key object.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return getImageViewFromLayout(container, position);
		}

		private Object getImageViewFromLayout(ViewGroup container, int position) {
			// Inflated with attachToRoot false and then added by hand, so inflate returns the
			// LinearLayout itself rather than the container, and that layout becomes the page key.
			LinearLayout layout = (LinearLayout) mParentActivity.getLayoutInflater()
					.inflate(R.layout.ticker_details_dialog, container, false);
			container.addView(layout);
			
			// This local shadows the outer data field and holds only the ticker for this page
			// position.
			TickerModel data = mData.get(position);

			ticker_id = (TextView)layout.findViewById(R.id.ticker_id);
			ticker_title = (TextView)layout.findViewById(R.id.ticker_title);
			ticker_details = (TextView)layout.findViewById(R.id.ticker_details);
			ticker_status = (TextView)layout.findViewById(R.id.ticker_status);
			txt_title = (TextView)layout.findViewById(R.id.txt_title);
			ibtn_close = (ImageButton)layout.findViewById(R.id.ibtn_close);
			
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
			
			// Close dismisses the whole dialog, not just the current page.
			ibtn_close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			return layout;
		
		}
	}

}
