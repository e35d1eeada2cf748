/*
 * Shows a five-page vertical tutorial pager with a circle indicator, moves it forward
 * automatically while the screen is in the foreground, and sends the user on to login or
 * registration. onCreate builds the pages from string and drawable resources through
 * getTutorialImageArray, links the indicator to the pager and applies a bundled font to both
 * buttons. The handler and runnable share the position index. onResume schedules the first
 * advance, each run schedules the next, and onPause and onDestroy remove pending callbacks so the
 * loop stops. Either button starts its activity and then finishes this one.
 */
package com.daldetec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daldetec.adapter.LoginScreenAdapter;
import com.daldetec.app.DaldeTecApplication;
import com.daldetec.comman.ui.GaddiCareMasterActivity;
import com.daldetec.library.comman.util.InternetStatus;
import com.daldetec.models.LoginScreenModel;
import com.daldetec.ui.VerticalViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AppInfo extends GaddiCareMasterActivity {
	private Context mContext;
	boolean isInternet;
	private Typeface font;
	private VerticalViewPager mViewPager;
	private CirclePageIndicator mPageIndicator;
	private Button Register, Login;
	private int position;
	protected int splashTime = 1000;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_info);
		Register = (Button) findViewById(R.id.btn_register);
		Login = (Button) findViewById(R.id.btn_login);
		mContext = this;
		isInternet = new InternetStatus().isInternetOn(AppInfo.this);
		font = Typeface.createFromAsset(mContext.getAssets(),
				"MyriadPro-Regular.otf");
		mViewPager = (VerticalViewPager) findViewById(R.id.view_pager);
		mViewPager.setAdapter(new LoginScreenAdapter(AppInfo.this,
				getTutorialImageArray()));
		mPageIndicator = (CirclePageIndicator) findViewById(R.id.tutorial_circle_indicator);
		// The indicator is set to vertical so its dots run the same way as the vertical pager.
		mPageIndicator.setOrientation(LinearLayout.VERTICAL);
		mPageIndicator.setViewPager(mViewPager);
		Register.setTypeface(font);
		Login.setTypeface(font);
		// Screen tracking uses the connectivity seen at creation, so a screen opened offline is
		// not tracked even if the connection returns later.
		if (isInternet == true) {
			DaldeTecApplication.getInstance().trackScreenView("Tutorial Screen");
		}
		// Calling finish after startActivity removes the tutorial from the back stack, so backing
		// out of login or registration does not return here.
		Login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AppInfo.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});

		Register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AppInfo.this, RegisterActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only refreshes the connectivity flag; the tracking decision in onCreate is not repeated.
		isInternet = new InternetStatus().isInternetOn(AppInfo.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		isInternet = new InternetStatus().isInternetOn(AppInfo.this);
		// Removing the callback stops the auto-advance chain while the screen is not visible;
		// otherwise the runnable would keep rescheduling itself and moving the pager in the
		// background.
		if (handler != null)
			handler.removeCallbacks(runnable);

	}

	@Override
	public void onResume() {
		super.onResume();
		if (handler != null)
			handler.postDelayed(runnable, 6000);
		isInternet = new InternetStatus().isInternetOn(AppInfo.this);

	}

	// Advances the tutorial pager every six seconds, wrapping back to the start
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// The index cycles through 0 to 4, the five pages built in getTutorialImageArray. For
			// example, 2 becomes 3, and 4 wraps back to 0.
			if (position >= 4)
				position = 0;
			else
				position = position + 1;
			mViewPager.setCurrentItem(position, true);
			// The run reposts itself, which is what keeps the six-second cycle going until onPause
			// or onDestroy removes it.
			handler.postDelayed(runnable, 6000);
		}
	};

	/**
	 * The order of adds is the page order the pager shows, and the count of five is what the
	 * runnable's bound of 4 relies on.
	 */
	private List<LoginScreenModel> getTutorialImageArray() {
		List<LoginScreenModel> imagesArray = new ArrayList<LoginScreenModel>();
		imagesArray.add(getLoginScreenModel(getString(R.string.tutorial_text_1),
				getString(R.string.heading1), R.drawable.ic_app_info1));
		imagesArray.add(getLoginScreenModel(getString(R.string.loginscreen_text_2),
				getString(R.string.heading2), R.drawable.ic_app_info2));
		imagesArray.add(getLoginScreenModel(getString(R.string.loginscreen_text_3),
				getString(R.string.heading3), R.drawable.ic_app_info3));
		imagesArray.add(getLoginScreenModel(getString(R.string.loginscreen_text_4),
				getString(R.string.heading4), R.drawable.ic_app_info4));
		imagesArray.add(getLoginScreenModel(getString(R.string.loginscreen_text_5),
				getString(R.string.heading5), R.drawable.ic_app_info5));
		
		
		return imagesArray;
	}

	/**
	 * Packs one page's body text, heading and drawable resource id into a model for
	 * LoginScreenAdapter.
	 */
	private LoginScreenModel getLoginScreenModel(String title, String header,
			Integer resId) {
		LoginScreenModel model = new LoginScreenModel();
		model.setText(title);
		model.setmTextHeader(header);
		model.setImage(resId);
		return model;
	}

	@Override
	protected void onDestroy() {
		// Callbacks are removed before super.onDestroy so no queued run touches the pager after
		// the activity is gone.
		if (handler != null)
			handler.removeCallbacks(runnable);
		super.onDestroy();
	}

}
