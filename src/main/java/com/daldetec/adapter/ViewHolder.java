package com.daldetec.adapter;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daldetec.ui.SquareImageView;

/**
 * The Class ViewHolder holds the views of a vehicle row: name, nickname,
 * image, selection box and delete button.
 */
public class ViewHolder {
	// Define variables
	/** The car name. */
	public TextView carName;

	/** The car nickname. */
	public TextView carNickname;

	/** The car image. */
	public SquareImageView carImage;

	/** The r select. */
	public CheckBox rSelect;

	/** The delete. */
	public ImageButton delete;
}
