/*
 * Turns flings on a TouchImageView into actions. Mostly horizontal flings go to the view's
 * PageSwipeListener, with rightward as next and leftward as previous. Mostly vertical flings call
 * the view's onSwipeRight when moving down and onSwipeLeft when moving up.
 */
package com.zenmelin.generic.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchImageView imageView;

	ImageGestureListener(TouchImageView t) {
		imageView = t;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		try {

			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			if (Math.abs(diffX) > Math.abs(diffY)) {
				// Both distance and speed must exceed 15; for example, diffX 40 with velocityX 200
				// and diffY 10 calls onSwipeNext.
				if (Math.abs(diffX) > 15f && Math.abs(velocityX) > 15.0f) {
					if (diffX > 0) {
						if (imageView.swipeListener != null) {
							imageView.swipeListener.onSwipeNext();
						}
					} else {
						if (imageView.swipeListener != null) {
							imageView.swipeListener.onSwipePrevious();
						}
					}
				}
			}  else {
				if (Math.abs(diffY) > 15f && Math.abs(velocityY) > 15.0f) {
					if (diffY > 0) {
						imageView.onSwipeRight();
					} else {
						imageView.onSwipeLeft();
					}
				}
			}

			// The fling counts as handled whenever no exception occurred, even below the
			// thresholds.
			result = true;

		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return result;
	}



}
