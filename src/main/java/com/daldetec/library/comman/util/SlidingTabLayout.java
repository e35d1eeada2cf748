/*
 * Builds one bold white TextView per page title in a horizontal strip when setViewPager is called.
 * It registers its own listener on the ViewPager that marks the selected tab, scrolls that tab
 * into view and redraws, then forwards each event to the listener given to
 * setOnPageChangeListener. dispatchDraw paints a bar under the selected tab in that tab's text
 * colour. setDistributeEvenly must be called before setViewPager, because tab widths are fixed as
 * the tabs are added.
 */
package com.daldetec.library.comman.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles over a ViewPager. The current page's title is underlined, tapping a title
 * shows its page, and page changes are passed on to the listener set here. Titles are white, for
 * the toolbar-coloured strip.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	private final LinearLayout mTabStrip;
	private final Paint mIndicatorPaint = new Paint();
	/**
	 * 3dp in pixels; for example, a density of 2.0 gives 6 pixels.
	 */
	private final int mIndicatorHeight;
	private boolean mDistributeEvenly;
	/**
	 * Index of the underlined tab, read by dispatchDraw.
	 */
	private int mSelected;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Filling the viewport lets weighted tabs stretch across the whole width when they are
		// narrower than the view.
		setFillViewport(true);
		mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		mTabStrip = new LinearLayout(context);
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		mDistributeEvenly = distributeEvenly;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mViewPagerPageChangeListener = listener;
	}

	public void setViewPager(ViewPager viewPager) {
		// Old tabs are dropped first, so a second call rebuilds the strip from the new adapter.
		mTabStrip.removeAllViews();
		mViewPager = viewPager;
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mViewPagerPageChangeListener != null) {
					mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				if (mViewPagerPageChangeListener != null) {
					mViewPagerPageChangeListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (mViewPagerPageChangeListener != null) {
					mViewPagerPageChangeListener.onPageScrollStateChanged(state);
				}
			}
		});

		// The pager must already have its adapter, since the tab count and titles come from it.
		PagerAdapter adapter = viewPager.getAdapter();
		// 12dp of padding on every side; at a density of 1.5 that is 18 pixels.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTypeface(Typeface.DEFAULT_BOLD);
			tab.setTextColor(Color.WHITE);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tab's index in the strip is its page number, because tabs are added in
					// page order.
					mViewPager.setCurrentItem(mTabStrip.indexOfChild(v));
				}
			});
			if (mDistributeEvenly) {
				// Width 0 with weight 1 splits the strip equally; three tabs, for example, each
				// take a third.
				mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			} else {
				mTabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			}
		}
		// Marks the current page straight away, since no page-selected event arrives for it.
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		mSelected = position;
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			mTabStrip.getChildAt(i).setSelected(i == position);
		}
		View tab = mTabStrip.getChildAt(position);
		// getChildAt gives null for a position that has no tab, and the scroll is then skipped.
		if (tab != null) {
			smoothScrollTo(tab.getLeft(), 0);
		}
		// Redrawing makes dispatchDraw move the bar to the new tab.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View tab = mTabStrip.getChildAt(mSelected);
		// The instanceof check also rules out null when mSelected has no tab.
		if (tab instanceof TextView) {
			mIndicatorPaint.setColor(((TextView) tab).getCurrentTextColor());
			// The bar sits along the bottom of this view, mIndicatorHeight tall, from the tab's
			// left edge to its right edge.
			canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
					mIndicatorPaint);
		}
	}
}
