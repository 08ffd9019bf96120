/*
 * Turns flings on the TouchImageView into actions. A mostly horizontal fling goes to the swipe
 * listener. A mostly vertical fling calls onGestureEnd when it moves down and onGestureStart when
 * it moves up. Each axis needs more than 15 pixels of travel and more than 15 of velocity.
 */
package com.zenmelin.photoeditable;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final TouchImageView view;
	
	FlingGestureListener(TouchImageView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onDown(MotionEvent e)
	{
		// Returns true to claim every gesture from its first touch.
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean result = false;
		try
		{
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			
			// Only the axis with the larger movement is tested, so a diagonal fling triggers at
			// most one action.
			if (Math.abs(diffX) > Math.abs(diffY))
			{
				if (Math.abs(diffX) > 15 && Math.abs(velocityX) > 15)
				{
					if (diffX > 0)
					{
						if(view.swipeListener != null)
							view.swipeListener.onSwipeRight();
					}
					else
					{
						if(view.swipeListener != null)
							view.swipeListener.onSwipeLeft();
					}
				}
			}
			else
			if (Math.abs(diffY) > 15 && Math.abs(velocityY) > 15)
			{
				if (diffY > 0)
					view.onGestureEnd();
				else
					view.onGestureStart();
			}
			result = true;
		}
		catch(Exception e) { e.printStackTrace(); }
		// Stays false only when an exception was caught.
		return result;
	}
}
