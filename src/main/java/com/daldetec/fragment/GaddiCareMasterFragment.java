/*
 * Base fragment that gives subclasses the host activity typed as GaddiCareMasterActivity. It also
 * provides a connectivity flag set when the view is created, and a helper that overlays an
 * indeterminate spinner on the activity's window.
 */
package com.daldetec.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.daldetec.R;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.library.comman.util.InternetStatus;

public class GaddiCareMasterFragment extends Fragment{
/**
 * Set in onCreateView below; a subclass that overrides onCreateView without calling super must set
 * it itself.
 */
public boolean isInternet;
	public GaddiCareMasterActivity getMasterActivity() {
		// getActivity returns null while the fragment is not attached, so this returns null then
		// too.
		GaddiCareMasterActivity activity = ((GaddiCareMasterActivity) getActivity());
		return activity;
	}
	
    /**
     * Always returns null.
     */
    protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		return dialog; 
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		isInternet =new InternetStatus().isInternetOn(getMasterActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	public  ProgressBar getProgressBar(Activity mContext) {
		
		 // Each call adds a new full-screen RelativeLayout holding a centred spinner to the
		 // window's root view; the caller hides it through the returned ProgressBar.
		 ViewGroup layout = ((ViewGroup)mContext.findViewById(android.R.id.content).getRootView());         
	      ProgressBar pb= new ProgressBar(mContext,null,android.R.attr.progressBarStyle);       
	      pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar));
	      pb.setIndeterminate(true); 
	      pb.setVisibility(View.VISIBLE);      
	      RelativeLayout rl=new RelativeLayout (mContext);      
	      rl.setGravity(Gravity.CENTER);       
	      rl.addView(pb);        
	      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	              RelativeLayout.LayoutParams.MATCH_PARENT); 
	      layout.addView(rl, params); 
	   
	      return pb;

	}

	
}
