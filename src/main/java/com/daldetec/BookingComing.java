package com.daldetec;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.daldetec.comman.ui.GaddiCareMasterActivity;

/**
 * Opened by the ticker's "More details": booking is not available yet, so it only says so.
 */
public class BookingComing extends GaddiCareMasterActivity {

	private ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_coming);
		setTitle("BOOKING");
		back = (ImageButton) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
