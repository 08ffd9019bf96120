/*
 * ImageView that draws through a Matrix so the image can be fitted, panned and zoomed. initialize
 * attaches scale and fling detectors and a TouchImageListener built around this view. Its
 * package-private fields (matrix, zoom, touch points, listeners) are shared state for those
 * helpers. onMeasure fits and centers the image at zoom 1, and fixTrans pulls the translation back
 * so the image does not drift past the view edges. The editor sets the brush, move and touch-down
 * listeners through the public setters.
 */
package com.zenmelin.photoeditable;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView implements View.OnClickListener
{
	/**
	 * Size of the fitted image at zoom 1, set by onMeasure and multiplied by currentZoom in
	 * fixTrans.
	 */
	protected float imageWidth, imageHeight;
	
	Matrix matrix;
	float[] matrixValues;
	int viewWidth, viewHeight;
	int lastWidth = 0;
	int lastHeight = 0;
	int mode = 0;
	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	float minZoom = 1;
	float maxZoom = 10;
	/**
	 * onMeasure refits the image only while this is 1.
	 */
	float currentZoom = 1;

	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;
	
	BrushTool touchManager;
	
	public TouchImageView(Context context) {
		super(context);
		initialize(context);
	}
	 
	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
		// Only this constructor registers the view as its own click listener.
		setOnClickListener( this );
	}
	
	private void initialize(Context context){
		
		super.setClickable(true);
		
		scaleDetector = new ScaleGestureDetector(context, new PinchScaleListener( this ));
		gestureDetector = new GestureDetector(context,new FlingGestureListener( this ));
		matrix = new Matrix(); 
		matrixValues = new float[9];
		setImageMatrix(matrix); 
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new TouchImageListener( this ));
	}
	
	/**
	 * Returns the shift that brings trans back into range. Content larger than the view may move
	 * between viewSize-contentSize and 0; smaller content stays between 0 and
	 * viewSize-contentSize. Example: view 100, content 150, trans -70 gives range -50..0 and
	 * returns 20; content 80 with trans 30 gives range 0..20 and returns -10.
	 */
	float getOverflowDelta(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;

		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;

		} else {
			minTrans = viewSize - contentSize;
	        maxTrans = 0;
	    }

		if (trans < minTrans) return -trans + minTrans;
		if (trans > maxTrans) return -trans + maxTrans;
		return 0;
	}
	
	/**
	 * Reads the matrix's current translation, clamps both axes against the zoomed image size and
	 * posts only a nonzero correction.
	 */
	void fixTrans() {
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];

		float fixTransX = getOverflowDelta(transX, viewWidth, imageWidth * currentZoom);
		float fixTransY = getOverflowDelta(transY, viewHeight, imageHeight * currentZoom);
		
		if (fixTransX != 0 || fixTransY != 0) matrix.postTranslate(fixTransX, fixTransY);
	}
	
	/**
	 * Drag deltas are dropped on an axis where the content fits inside the view, so small content
	 * cannot be dragged.
	 */
	float getAlignedDelta(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
	    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Skips work when the size is unchanged or either side is zero, so repeated layout passes
		// don't reset the matrix.
		if (((lastWidth == viewWidth && lastHeight == viewHeight) || viewWidth == 0 || viewHeight == 0)){ 
			return; 
		}
		lastHeight = viewHeight;
		lastWidth = viewWidth;
		
		if (currentZoom == 1){
			Drawable drawable =getDrawable();
			
			if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
				return;		// nothing to measure
			}
			// Fit scale is the smaller ratio, with the spare space split on both sides. Example:
			// view 1000x800 with a 2000x1000 image gives scales 0.5 and 0.8, so 0.5, a spare
			// height of 300 shifted by 150, imageWidth 1000 and imageHeight 500.
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			float scaleX =  (float) viewWidth / intrinsicWidth;
			float scaleY =  (float) viewHeight / intrinsicHeight;
			float scale = Math.min(scaleX, scaleY); 
			matrix.setScale(scale, scale);

			// Center the image
			float redundantYSpace = (float) viewHeight - (scale * intrinsicHeight);
			float redundantXSpace = (float) viewWidth - (scale * intrinsicWidth);
			redundantYSpace /= (float) 2;
			redundantXSpace /= (float) 2;

			matrix.postTranslate(redundantXSpace, redundantYSpace);

			imageWidth = viewWidth - 2 * redundantXSpace;
			imageHeight = viewHeight - 2 * redundantYSpace;
			setImageMatrix(matrix);
		}
		
		fixTrans();
	}

	public void setMaxZoom(float x) { maxZoom = x; }
	 
	SwipeListener swipeListener;
	ZoomListener moveableListener;
	TouchDownListener normalTouchListener;
	
	public void onGestureStart(){
	}
	 
	public void onGestureEnd(){
	}
	
	final public BrushTool getTouchManager(){
		return touchManager;
	}
	
	final public void setOnSwipeListener( SwipeListener listener ){
		this.swipeListener = listener;
	}
	
	final public void setMoveableListener( ZoomListener listener ){
		this.moveableListener = listener;
	}
	
	final public void setNormalTouchListener( TouchDownListener listener ){
		this.normalTouchListener = listener;
	}
	
	/**
	 * Passing null stops touches from reaching a brush; the editor uses this to switch to moving
	 * the image.
	 */
	final public void setTouchManager( BrushTool manager ){
		this.touchManager = manager;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
