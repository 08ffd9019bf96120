package com.zenmelin.recorder.core.video;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final AdaptiveSurfaceView surfaceView;

	ZoomScaleListener(AdaptiveSurfaceView view) {
		this.surfaceView = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// a scale factor below 1 truncates to zoom out (0), above 1 to zoom in (1)
		surfaceView.zoomDirection = (int) detector.getScaleFactor();
		// Parameters are read fresh each call, and a factor of 2 or more matches neither
		// direction, so zoom stays unchanged.
		surfaceView.applyZoom(surfaceView.camera.getParameters());
		return true;
	}
}
