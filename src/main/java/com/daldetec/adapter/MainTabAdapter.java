/*
 * Feeds a fragment pager whose tab titles come from setTitles. The page count is the length of the
 * title array, zero with the empty default. getItem builds a new fragment for index 0 or 1 and
 * returns null for any other index.
 */
package com.daldetec.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daldetec.fragment.NearByFragment;
import com.daldetec.fragment.StackSearchFragment;

public class MainTabAdapter extends FragmentStatePagerAdapter {
	
	private String[] mTitles = new String[]{};

	public MainTabAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public void setTitles(String[] title) {
		mTitles = title ;
	}

	@Override
	public Fragment getItem(int index) {
		Fragment resultFragment = null ;
		switch(index){
		case 0 :
			resultFragment = new StackSearchFragment();
			break ;
		case 1 :
			resultFragment = new NearByFragment();
			break ;
		}
		
		return resultFragment;
	}

	@Override
	public int getCount() {
		return mTitles.length;
	}
	
	@Override
    public CharSequence getPageTitle(int position) {
      return mTitles[position];
    }

}
