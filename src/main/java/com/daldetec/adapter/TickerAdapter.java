package com.daldetec.adapter;

import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldetec.GaddiCareMainActivity;
import com.daldetec.R;
import com.daldetec.comman.ui.TickerDialog;
import com.daldetec.models.TickerModel;

import java.util.ArrayList;

/**
 * The Class TickerAdapter is an adapter. It show ticker items (image, title
 * and details) and opens a dialog when a ticker image is clicked.
 */
public class TickerAdapter extends PagerAdapter {

	// Define variables.
	private ArrayList<TickerModel> mData = new ArrayList<>();
	private GaddiCareMainActivity activity;
	Typeface font;
	public TextView txtViewDetail, txtViewTitle;
	public ImageView tickerImage;

	/**
	 * Instantiates a new ticker adapter.
	 * 
	 * @param activity
	 *            the activity
	 * @param drawableArray
	 *            the drawable array
	 */
	public TickerAdapter(GaddiCareMainActivity activity, ArrayList<TickerModel> drawableArray) {
		// The caller's list is kept, not copied, so clearData also empties the caller's list.
		mData = drawableArray;
		this.activity = activity;
		font = Typeface.createFromAsset(this.activity.getAssets(), "MyriadPro-Regular.otf");

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	public int getCount() {
		return mData.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
	 * java.lang.Object)
	 */
	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup,
	 * int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return getImageViewFromLayout(container, position);
	}

	/**
	 * Gets the image view from layout.
	 * 
	 * @param container
	 *            the container
	 * @param position
	 *            the position
	 * @return the image view from layout
	 */
	private Object getImageViewFromLayout(ViewGroup container, final int position) {
		LinearLayout layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.ticker_list_item, container,
				false);

		container.addView(layout);
		TickerModel model = mData.get(position);
		// These public fields are reassigned for every page, so they only refer to the page built
		// most recently.
		txtViewTitle = (TextView) layout.findViewById(R.id.ticker_name);
		txtViewDetail = (TextView) layout.findViewById(R.id.ticker_details);
		tickerImage = (ImageView) layout.findViewById(R.id.ticker_image);

		txtViewTitle.setTypeface(font);
		txtViewDetail.setTypeface(font);

		txtViewTitle.setText(mData.get(position).getTickerTitle());
		txtViewDetail.setText(mData.get(position).getTickerDetails());

		// The image is decoded at 300 by 200 pixels, and the ticker drawable shows until it loads.
		Glide.with(activity).load(mData.get(position).getTicker_image()).override(300, 200)
				.placeholder(R.drawable.ticker).into(tickerImage);

		// The dialog receives the whole list plus this page's position. Because the list is the
		// caller's, that index is read against the list as it stands at tap time.
		tickerImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				TickerDialog dialogManager = new TickerDialog();
				dialogManager.showAlertDialog(activity, mData, position, true);
			}
		});
		return layout;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup,
	 * int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This removes the exact view that instantiateItem added and returned as the page key.
		container.removeView((View) object);
	}

	/**
	 * Clear data.
	 */
	public void clearData() {
		mData.clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return "Image = " + position;
	}

}
