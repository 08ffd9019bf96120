/*
 * Turns fling gestures into one of four swipe callbacks on the owning SwipeListener. It picks the
 * axis with the larger movement and fires only when both the distance and the speed on that axis
 * exceed the shared limits.
 */
package com.zenmelin.generic.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final SwipeListener owner;
	SwipeGestureListener(SwipeListener owner){
		this.owner=owner;
	}

    @Override
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent finish, float velocityX,
                           float velocityY)
    {
    	 boolean value = false;
    	 float diffY=0,diffX=0;
         try
         {
             diffY = finish.getY() - start.getY();
             diffX = finish.getX() - start.getX();

             // Example: diffX -40, diffY 10 and velocityX -300 choose the horizontal axis, pass
             // both limits of 15, and give a negative diffX, so onSwipeLeft fires; equal absolute
             // deltas fall to the vertical branch.
             if (Math.abs(diffX) > Math.abs(diffY)) {
            	 if (Math.abs(diffX) > SwipeListener.SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SwipeListener.SWIPE_THRESHOLD_VELOCITY) {
                	 if(diffX > 0) this.owner.onSwipeRight();
                	 else this.owner.onSwipeLeft();
                 }
             }else {
            	 if (Math.abs(diffY) > SwipeListener.SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SwipeListener.SWIPE_THRESHOLD_VELOCITY) {
                	 if(diffY > 0) this.owner.onSwipeDown();
                	 else this.owner.onSwipeUp();
                 }
             }
             //END >> GETTING PREFERRED DIRECTION

             value = true;
         }
         catch (Exception ex)
         {
             ex.printStackTrace();
         }
         // True after any fling that did not throw, whether or not a swipe fired; false only when
         // an exception was caught.
         return value;
    }
}
