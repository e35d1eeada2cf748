/*
 * Makes an ImageButton draggable inside its RelativeLayout parent and turns a quick tap on it into
 * a switch to a ticker fragment in stack mode. applyListener routes every touch event to drag,
 * which remembers the finger's start on ACTION_DOWN, moves the view on ACTION_MOVE within the
 * parent's bounds, and on ACTION_UP decides between tap and drag. The position in aPosX/aPosY
 * persists across gestures, so each drag continues from where the last one left the view.
 */
package com.daldetec.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.daldetec.GaddiCareMainActivity;
import com.daldetec.fragment.DemoTickerFragment;

@SuppressLint("ClickableViewAccessibility")
public class BubbleView {

	private final ImageButton relativeView;
	private final RelativeLayout parent;
	private final GaddiCareMainActivity mContext;
	private String Mode;
	int screenWidth;
	int screenHeight;
	int dx;
	int dy;
	int left;
	int top;
	int right;
	int bottom;
	/**
	 * Minimum change in pixels, on either axis, before a move event shifts the view.
	 */
	private float mTouchSlop=10;


	boolean isLongclick = false;
	long time_start=0L, time_end=0;
	private static final int INVALID_POINTER_ID = -1;
	private float aPosX;
	private float aPosY;
	private float aLastTouchX;
	private float aLastTouchY;
	/**
	 * Pointer ID followed while dragging; INVALID_POINTER_ID between gestures.
	 */
	private int mActivePointerId = INVALID_POINTER_ID;

	public BubbleView(GaddiCareMainActivity context,
					  ImageButton relativeView, RelativeLayout parent, String mode) {
		mContext = context;
		this.relativeView = relativeView;
		this.parent = parent;
		this.Mode=mode;

	}
	public void applyListener() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				relativeView.getLayoutParams());


		relativeView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				drag(event,v,layoutParams);
				// Returning true consumes ACTION_DOWN, which Android needs before it delivers the
				// later MOVE and UP events of the same gesture.
				return true;
			}
		});
	}
	public void drag(MotionEvent event, View v, RelativeLayout.LayoutParams layoutParams) {
		screenWidth = parent.getWidth();
		screenHeight = parent.getHeight();

		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				time_start = System.currentTimeMillis();

				// Save the ID of this pointer (for dragging)
				mActivePointerId = event.getPointerId(0);
				final float x = event.getX(mActivePointerId);
				final float y = event.getY(mActivePointerId);

				// Remember where we started (for dragging)
				aLastTouchX = x;
				aLastTouchY = y;
				dx = 0;
				dy = 0;

				// A zero position is read as not yet set, so the first touch seeds the position
				// from the view's current coordinates.
				if(aPosX==0)
					aPosX = v.getX();
				if(aPosY==0)
					aPosY = v.getY();



				break;


			case MotionEvent.ACTION_UP:
				mActivePointerId = INVALID_POINTER_ID;

				// A short touch without movement counts as a tap
				if(dx < 5 && dy < 5 ) {

					time_end = System.currentTimeMillis();

					// Released within 300 ms: for example, down at 1000 and up at 1250 counts as a
					// tap.
					if (time_end - time_start < 300) {
						DemoTickerFragment StackMode = new DemoTickerFragment();
						Bundle bundle = new Bundle();
						bundle.putString("Mode", "STACK");
						StackMode.setArguments(bundle);
						mContext.isFrome(Mode);
						mContext.ReplaceWithoutAnimFragement(StackMode);

					}

				}



				break;
			case MotionEvent.ACTION_POINTER_UP: {

				// Masking and shifting the action yields the index of the pointer that lifted.
				final int pointerIndex1 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
						>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId1 = event.getPointerId(pointerIndex1);
				if (pointerId1 == mActivePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex1 == 0 ? 1 : 0;
					mActivePointerId = event.getPointerId(newPointerIndex);
					aLastTouchX = event.getX(newPointerIndex);
					aLastTouchY = event.getY(newPointerIndex);
				}
				break;
			}

			case MotionEvent.ACTION_MOVE:
				final int pointerIndex2 = event.findPointerIndex(mActivePointerId);
				final float x2 = event.getX(pointerIndex2);
				final float y2 = event.getY(pointerIndex2);

				// Calculate the distance moved
				final float dx = x2 - aLastTouchX;
				final float dy = y2 - aLastTouchY;

				if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
					// Kept for ACTION_UP, which tells a tap from a drag by them.
					this.dx = (int) Math.abs(dx);
					this.dy = (int) Math.abs(dy);
					aPosX += dx;
					aPosY += dy;
					if (aPosX < 0) {
						aPosX = 0;
					}
					if (aPosY < 0) {
						aPosY = 0;
					}
					// Clamp to the far edge: with a parent 1080 wide and a view 120 wide, aPosX
					// stops at 960.
					if (aPosX > parent.getWidth() - v.getWidth()) {
						aPosX = parent.getWidth() - v.getWidth();
					}
					if (aPosY > parent.getHeight() - v.getHeight()) {
						aPosY = parent.getHeight() - v.getHeight();
					}
					// The view is only placed when strictly inside the parent, so a position
					// clamped to an edge leaves it at its last spot.
					if (aPosX > 0 && aPosY > 0 && aPosX + v.getWidth() < parent.getWidth() && aPosY + v.getHeight() < parent.getHeight() ) {
					v.setX(aPosX);
						v.setY(aPosY);
				}

				}

				break;
		}


	}
}
