/*
 * Image view that draws its drawable through a Matrix. Setup wires a scale detector, a gesture
 * detector and a touch listener, each given this view, and switches to MATRIX scale type. On
 * measure at zoom 1, the drawable is fitted and centered, and its fitted size is kept in
 * contentWidth and contentHeight. fixTrans then shifts the matrix so content scaled by currentZoom
 * stays within the view bounds.
 */
package com.zenmelin.generic.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView implements View.OnClickListener {

    Matrix matrix;

    PointF last = new PointF();
    PointF start = new PointF();
    float minZoom = 1;
    float maxZoom = 3;
    float currentZoom = 1;
    
    PageSwipeListener swipeListener;

    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    int viewWidth, viewHeight, prevViewWidth, prevViewHeight;
    protected float contentWidth, contentHeight;

    /**
     * Reused buffer for the nine matrix values, so fixTrans reads the translation without
     * allocating.
     */
    float[] matrixValues;

    int mode = 0;

    
    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    @Override
	public void onClick(View v) {
	}
	
	public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Only this constructor registers the empty onClick handler.
        setOnClickListener(this);
    }

    public void onSwipeLeft(){}

	public void onSwipeRight(){}

    private void init(Context context) {
        super.setClickable(true);

        scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
        matrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // ImageView applies the image matrix only when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new ImageTouchListener(this));
    }

    
    /**
     * Returns the shift that brings trans into range. Content no larger than the view may sit from
     * 0 to viewSize - contentSize, and larger content from viewSize - contentSize to 0. Example:
     * view 100, content 150 and trans -70 give the range -50..0 and a delta of 20.
     */
    float getFixDelta(float trans, float viewSize, float contentSize)
    {
        float delta = 0;
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;

        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans){
            delta = -trans + minTrans;
		}
        else if (trans > maxTrans){
            delta = -trans + maxTrans;
		}
        return delta;
    }

    void fixTrans() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // The fitted size is multiplied by currentZoom to get the displayed size.
        float fixTransX = getFixDelta(transX, viewWidth, contentWidth * currentZoom);
        float fixTransY = getFixDelta(transY, viewHeight, contentHeight * currentZoom);

        if (fixTransX != 0 || fixTransY != 0){
            matrix.postTranslate(fixTransX, fixTransY);
		}
    }

    /**
     * Returns 0 when the content fits within the view, otherwise trans unchanged.
     */
    float getFixEdge(float trans, float viewSize, float contentSize) 
    {

        if (contentSize <= viewSize) {
            return 0;
        }
        return trans;
    }

    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        if ((prevViewHeight != viewWidth || prevViewHeight != viewHeight) && viewWidth != 0 && viewHeight != 0) 
        {
        	prevViewHeight = viewHeight;
            prevViewWidth = viewWidth;
          
            // The fit runs only at zoom 1, so a zoomed image keeps its matrix, and fixTrans below
            // still clamps it.
            if (currentZoom == 1) 
            {
                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) 
                {
                    // Returns without a fit or fixTrans when there is no drawable or it has no
                    // intrinsic size; the previous sizes are already updated.
                    return;
                }
                
                int bmWidth = drawable.getIntrinsicWidth();
                int bmHeight = drawable.getIntrinsicHeight();

                float scaleX = (float) viewWidth / (float) bmWidth;
                float scaleY = (float) viewHeight / (float) bmHeight;
                // Example: a 1000x800 view and a 500x500 drawable give scales 2 and 1.6. Using 1.6
                // fits the whole image, leaving 100 on each side horizontally, none vertically,
                // and 800x800 content.
                float scale = Math.min(scaleX, scaleY);
                matrix.setScale(scale, scale);

                float redundantYSpace = viewHeight - (scale * bmHeight);
                float redundantXSpace = viewWidth - (scale * bmWidth);
                redundantYSpace /= 2;
                redundantXSpace /= 2;

                matrix.postTranslate(redundantXSpace, redundantYSpace);
                contentWidth = viewWidth - (2 * redundantXSpace);
                contentHeight = viewHeight - (2 * redundantYSpace);
                setImageMatrix(matrix);
            }
            fixTrans();
        }
    }
    
	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	public final void setOnSwipeListener(PageSwipeListener swipeListener) {
		this.swipeListener = swipeListener;
	}

}
