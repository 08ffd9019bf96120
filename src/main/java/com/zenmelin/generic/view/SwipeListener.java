/*
 * A touch listener that feeds every event to a GestureDetector and consumes it; subclasses
 * override the four swipe hooks, which SwipeGestureListener calls.
 */
package com.zenmelin.generic.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeListener implements View.OnTouchListener
{
	private final GestureDetector gestureDetector;

	//OVERRIDE THESE METHODS IN SUBCLASSES TO HANDLE SWIPES
	public void onSwipeRight() {}
	public void onSwipeLeft() {}
	public void onSwipeUp() {}
	public void onSwipeDown() {}

	/**
	 * Package-private so SwipeGestureListener can compare against them: the distance is in pixels
	 * and the velocity in pixels per second.
	 */
	final static float SWIPE_MIN_DISTANCE=15,
					   SWIPE_THRESHOLD_VELOCITY=15;

	public SwipeListener (){
		gestureDetector = new GestureDetector(ViewHelper.activity, new SwipeGestureListener(this));
	}
	@Override
	public boolean onTouch(View src, MotionEvent arg1) {
		// Since onTouch returns true for every event, the view's own click handling is skipped, so
		// performClick is called by hand on each release.
		if(arg1.getAction()==MotionEvent.ACTION_UP) src.performClick();
		gestureDetector.onTouchEvent(arg1);
		return true;
	}
}
