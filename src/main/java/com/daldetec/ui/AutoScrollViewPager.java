package com.daldetec.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, moves to its next page every interval, back to the first after
 * the last.
 */
public class AutoScrollViewPager extends ViewPager {

	private final Handler handler = new Handler();
	private int interval = 1500;

	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 0) {
				int next = (getCurrentItem() + 1) % getAdapter().getCount();
				setCurrentItem(next, next != 0);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The first move comes after delay ms, the later ones every interval ms.
	 */
	public void startAutoScroll(int delay) {
		handler.removeCallbacks(scrollRunnable);
		handler.postDelayed(scrollRunnable, delay);
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(scrollRunnable);
		super.onDetachedFromWindow();
	}
}
