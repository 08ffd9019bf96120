/*
 * Handles pinch zoom on a TouchImageView. Each scale step multiplies currentZoom by the gesture
 * factor and clamps it to the view's min and max zoom. It then scales the view matrix and tells
 * the zoom listener whether the image now overflows the view. fixTrans corrects the translation
 * afterwards.
 */
package com.zenmelin.photoeditable;

import android.view.ScaleGestureDetector;

class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final TouchImageView view;
	
	PinchScaleListener(TouchImageView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		// zoom mode
		view.mode = 2;
		return true;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		float mScaleFactor = detector.getScaleFactor();
		float origScale = view.currentZoom;
		view.currentZoom *= mScaleFactor;
		
		if (view.currentZoom > view.maxZoom)
		{
			view.currentZoom = view.maxZoom;
			// Recomputes the factor so the matrix lands exactly on the limit. For example, with
			// zoom 2.5, max 3 and factor 1.5, the zoom clamps to 3 and the factor becomes 3/2.5 =
			// 1.2.
			mScaleFactor = view.maxZoom / origScale;
		}
		else
		if (view.currentZoom < view.minZoom)
		{
			view.currentZoom = view.minZoom;
			mScaleFactor = view.minZoom / origScale;
		}

		// If the scaled image fits within the view on either axis, it scales around the view
		// centre and reports false. Otherwise it scales around the pinch focus and reports true.
		if (view.imageWidth * view.currentZoom <= view.viewWidth
		|| view.imageHeight * view.currentZoom <= view.viewHeight)
		{
			view.matrix.postScale(mScaleFactor, mScaleFactor, view.viewWidth / 2, view.viewHeight / 2);
			if(view.moveableListener != null)
				view.moveableListener.onZoomChanged(false);
		}
		else
		{
			view.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
			if(view.moveableListener != null)
				view.moveableListener.onZoomChanged(true);
		}
		
		view.fixTrans();
		return true;
	}
}
