package com.daldetec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daldetec.fragment.NearByFragment;
import com.daldetec.fragment.StackSearchFragment;

/**
 * The Class TabFragmentAdapter call stack search and nearby fragment as a tab
 * pager.
 */
public class TabFragmentAdapter extends FragmentStatePagerAdapter {

	// Define Variable
	/** The m titles. */
	private String[] mTitles = new String[] {};

	/**
	 * Instantiates a new tab fragment adapter.
	 * 
	 * @param fragmentManager
	 *            the fragment manager
	 */
	public TabFragmentAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	/**
	 * Sets the titles.
	 * 
	 * @param title
	 *            the new titles
	 */
	public void setTitles(String[] title) {
		// The array is kept as passed. The pager only sees a new count after the adapter is
		// notified.
		mTitles = title;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.FragmentStatePagerAdapter#getItem(int)
	 */
	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;

		// Return the fragment for the selected tab.
		switch (index) {
		case 0:
			fragment = new StackSearchFragment();
			break;
		case 1:
			fragment = new NearByFragment();
			break;
		}
		return fragment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// The page count follows the titles, which start empty, so no tabs appear until setTitles
		// is called. getItem only builds indexes 0 and 1, so a third title would get a null
		// fragment.
		return mTitles.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles[position];
	}
}
