/*
 * Extends TextView to draw its text underlined by adding Paint.UNDERLINE_TEXT_FLAG to its existing
 * paint flags at construction.
 */
package com.daldetec.comman.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is drawn underlined.
 */
public class UnderlineTextView extends TextView {

	public UnderlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
}
