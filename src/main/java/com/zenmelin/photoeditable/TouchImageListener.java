/*
 * Handles every touch on a TouchImageView. Each event goes first to the scale and gesture
 * detectors, then to the brush tool if one is set, and then to this listener's own drag panning.
 * The order matters: PinchScaleListener sets mode 2 before the ACTION_MOVE check, so a pinch does
 * not pan. Mode 1 is a one-finger drag and 0 is idle. The view's matrix is applied and redrawn
 * after every event.
 */
package com.zenmelin.photoeditable;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageListener implements View.OnTouchListener
{
	final TouchImageView view;
	
	TouchImageListener(TouchImageView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		view.scaleDetector.onTouchEvent(event);
		view.gestureDetector.onTouchEvent(event);
		
		if(view.touchManager != null)
			view.touchManager.handleTouch(event);
		
		PointF currentTouch = new PointF(event.getX(), event.getY());
		
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				view.lastTouch.set(currentTouch);
				view.startTouch.set(view.lastTouch);
				
				// drag mode
				view.mode = 1;
				
				if(view.normalTouchListener != null)
					view.normalTouchListener.onTouchDown();
				break;
				
			case MotionEvent.ACTION_UP:
				view.mode = 0;
				
				int xDiff = (int) Math.abs(currentTouch.x - view.startTouch.x);
				int yDiff = (int) Math.abs(currentTouch.y - view.startTouch.y);
				
				// Ending within 8 pixels of the start on both axes counts as a tap.
				if(xDiff < 8 && yDiff < 8)
				{
					view.performClick();
				}
					
				break;
				
			case MotionEvent.ACTION_POINTER_UP:
				view.mode = 0;
				break;
				
			case MotionEvent.ACTION_MOVE:
				// Pans only while dragging and while no brush is set or the brush's mode is -1, so
				// painting never moves the image.
				if(view.mode == 1
				&& (view.touchManager == null
				|| (view.touchManager != null && view.touchManager.mode == -1)) )
				{
					float deltaX = currentTouch.x - view.lastTouch.x;
					float deltaY = currentTouch.y - view.lastTouch.y;
					
					float scaleWidth = view.imageWidth * view.currentZoom;
					float scaleHeight = view.imageHeight * view.currentZoom;
					
					// getAlignedDelta limits each axis against the view and scaled image sizes
					// before the matrix is translated.
					float fixTransX = view.getAlignedDelta(deltaX, view.viewWidth, scaleWidth);     
					float fixTransY = view.getAlignedDelta(deltaY, view.viewHeight, scaleHeight);
					
					view.matrix.postTranslate(fixTransX, fixTransY);
					view.fixTrans();
					
					view.lastTouch.set(currentTouch.x, currentTouch.y);
				}
				
				break;
				
		}
		
		view.setImageMatrix(view.matrix);
		view.invalidate();
		return true;
	}
}
