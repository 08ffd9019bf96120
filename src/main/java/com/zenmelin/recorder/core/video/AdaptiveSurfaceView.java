/*
 * A SurfaceView that sizes itself to the camera preview's proportions and turns pinch gestures
 * into camera zoom steps. setPreviewSize records the preview's two sides, ordered by whether the
 * screen is taller than wide, and asks for a new layout. onMeasure then derives the height from
 * the width and that ratio, shrinking both if the height would overflow. Touches go to a
 * ScaleGestureDetector whose listener sets zoomDirection and calls applyZoom, so setCamera must
 * have supplied a camera before any pinch.
 */
package com.zenmelin.recorder.core.video;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

public class AdaptiveSurfaceView extends SurfaceView {

	private int shortSide;
	private int longSide;
	/**
	 * Always longSide / shortSide, so above 1 when the screen is portrait and at most 1 when it is
	 * landscape.
	 */
	private float aspectRatio;
	
	private int maxZoom;
	private boolean zoomSupported;
	
	private int lastZoom = -1;
	private final static int ZOOM_OUT=0,ZOOM_IN=1;
	/**
	 * Holds ZOOM_IN or ZOOM_OUT; any other value makes applyZoom keep the current level but still
	 * write the parameters back.
	 */
	int zoomDirection = ZOOM_IN;
	Camera camera;
	
	public AdaptiveSurfaceView(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
	}

	public AdaptiveSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
	}

	public AdaptiveSurfaceView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
	}
	
	private int measureDimension(int desiredSize, int measureSpec) {
	    int result = 0;

	    int specMode = MeasureSpec.getMode(measureSpec);
	    int specSize = MeasureSpec.getSize(measureSpec);

	    // In AT_MOST mode a 720-wide side under a 1080 limit gives 720, and under a 600 limit
	    // gives 600.
	    if (specMode == MeasureSpec.EXACTLY) {
	      // We were told how big to be
	      result = specSize;
	    } 
	    else if (specMode == MeasureSpec.AT_MOST) {
	      // Use the smaller measurement
	      result = Math.min(desiredSize, shortSide);
	    }
	    else {
	      result = shortSide;
	    }

	    return result;
	  }
	
	/**
	 * Moves one zoom level per call, clamped to 0..maxZoom, and applies it at once; maxZoom stays
	 * 0 unless setCamera saw zoom support.
	 */
	final void applyZoom(Camera.Parameters parameters) {
		int zoom = parameters.getZoom();
		if(zoomDirection == ZOOM_IN) {
			if(zoom < maxZoom) {
				zoom++;
			}
		}
		else if(zoomDirection == ZOOM_OUT) {
			if(zoom > 0) {
				zoom--;
			}
		}
		parameters.setZoom(zoom);
		camera.setParameters(parameters);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		if(shortSide > 0 && longSide > 0) {
			
			int width = measureDimension(widthSize, widthMeasureSpec);
			// With a 1280x720 preview in portrait, the ratio is 1.777, so a width of 720 gives a
			// height of 1280.
			int height = (int) (width * aspectRatio);
			
			// If the height won't fit, the width is recomputed from the capped height; a 1000
			// limit in the example above gives a width of 562.
			if (heightMode != MeasureSpec.UNSPECIFIED && height > heightSize) {
			    height = heightSize;
			    width = (int) (height / aspectRatio);
			}
			
			setMeasuredDimension(width, height);
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private ScaleGestureDetector scaleDetector;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true keeps the view receiving the whole gesture after ACTION_DOWN, so the
		// detector sees every pointer event.
		return true;
	}

	public final void setCamera(Camera camera) {
		try {
			this.camera = camera;
			if(camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				zoomSupported = parameters.isZoomSupported();
				if(zoomSupported) {
					maxZoom = parameters.getMaxZoom();
				}
			}
		}
		catch(Exception e) {}
	}
	
	public void setPreviewSize(Camera.Size previewSize) {
		
		// In portrait the smaller preview side becomes shortSide, and in landscape the larger one
		// does, so shortSide always matches the on-screen width.
		if(getResources().getDisplayMetrics().widthPixels 
				< getResources().getDisplayMetrics().heightPixels) {
			
			shortSide = previewSize.width < previewSize.height ? previewSize.width 
					: previewSize.height;
			longSide = previewSize.width < previewSize.height ? previewSize.height :
				previewSize.width;
		}
		else {
			shortSide = previewSize.width > previewSize.height ? previewSize.width 
					: previewSize.height;
			longSide = previewSize.width > previewSize.height ? previewSize.height 
					: previewSize.width;
		}
		aspectRatio = (float) longSide / shortSide;
		requestLayout();
	}
}
