/*
 * Paints brush strokes directly into the editor's preview bitmap and saves every changed pixel's
 * previous color for undo. The new pixel colors come from an array the editor supplies for the
 * current mode. The constructor registers this object as the preview TouchImageView's touch
 * manager, so TouchImageListener forwards each MotionEvent to handleTouch. Each ACTION_DOWN
 * captures the image matrix, which maps screen points into bitmap pixels. Each move extends a
 * smoothed path, which is resampled and stamped with a square brush. ACTION_UP passes the
 * recording to UndoHistory.save. In mode 2 nothing is painted, and the lifted point goes to the
 * PointSelectListener instead.
 */
package com.zenmelin.photoeditable;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.ViewIds;

public class BrushTool implements SizeSettings
{
	private int index;
	private int height;
	private int width;
	private boolean drawing;
	private Bitmap bitmap;
	private ImageView imageView;
	private int[] colors;
	/**
	 * This is static, so every instance shares it. The stamp is 2*brushSize+1 pixels on a side:
	 * with 9 that is 19x19, or 361 pixels per sample.
	 */
	public static int brushSize = 9;
	private int action;
	private float offsetX;
	private float offsetY;
	private float baseScaleX;
	private float baseScaleY;
	private int pixelX;
	private int pixelY;
	private float pathLength;
	private float traveled;
	private float step;
	private float deltaX, deltaY;
	private float touchX,touchY;
	private float lastX, lastY;
	/**
	 * Holds one flag per bitmap pixel at index j*width+i. The whole path is resampled on every
	 * move, so without these flags a pixel would be recorded and recolored again and again. It is
	 * sized to the colors array, which uses the same indexing.
	 */
	private boolean[] drawn;
	private Matrix matrix;
	private final Path path = new Path();
	private PhotoEditorBase owner;
	private UndoHistory undo;
	private float[] point = new float[2];
	private PointSelectListener pointListener;
	
	/**
	 * TouchImageListener lets the view pan only while this is -1. Here every mode except 2 paints.
	 */
	public int mode = -1;
	
	public BrushTool(PhotoEditorBase editor, int mode)
	{
		owner = editor;
		this.mode = mode;
		this.width = editor.previewWidth;
		this.height = editor.previewHeight;
		bitmap = editor.bitmap;
		// The setTouchManager call below casts this view, so the preview view must be a
		// TouchImageView.
		imageView = ViewHelper.findImageView(editor.getContentView(), ViewIds.preview);
		((TouchImageView) imageView).setTouchManager(this);
	}
	
	/**
	 * Reads only translation and scale from the image matrix, so the mapping assumes no rotation
	 * or skew. For example, with scale 2 and translation 100, screen x 300 maps to bitmap x
	 * (300-100)/2 = 100.
	 */
	private final void captureMatrix()
	{
		matrix = imageView.getImageMatrix();
		float[] matrixValues = new float[9];
		matrix.getValues(matrixValues);
		offsetX = matrixValues[Matrix.MTRANS_X];
		offsetY = matrixValues[Matrix.MTRANS_Y];
		baseScaleX = matrixValues[Matrix.MSCALE_X];
		baseScaleY = matrixValues[Matrix.MSCALE_Y];
	}
	
	@Override
	public int getMin() { return 30; }
	@Override
	public int getMax() { return 1; }
	
	@Override
	public int getSize() { return brushSize; }

	@Override
	public void setSize(int size)
	{
		brushSize = size;
	}
	
	@Override
	public void setMin(int min)
	{
		brushSize = min;
	}

	public final void setPointListener(PointSelectListener l)
	{
		pointListener = l;
	}
	
	public boolean handleTouch(MotionEvent event)
	{
		action = event.getAction() & MotionEvent.ACTION_MASK;
		
		// Uses offsets from the last capture. On ACTION_DOWN the point is recomputed after
		// captureMatrix, because the view may have been panned or zoomed since.
		touchX = (event.getX() - offsetX) / baseScaleX;
		touchY = (event.getY() - offsetY) / baseScaleY;
		
		if(action == MotionEvent.ACTION_DOWN)
		{
			captureMatrix();

			touchX = (event.getX() - offsetX) / baseScaleX;
			touchY = (event.getY() - offsetY) / baseScaleY;
			
			path.reset();
			path.moveTo(touchX,touchY);
			lastX = touchX;
			lastY = touchY;
			
			// Mode 2 only selects a point on release. A second finger (ACTION_POINTER_DOWN below)
			// also turns drawing off, so a pinch does not paint.
			drawing = (mode != 2);
			
			if(drawing)
			{
				// Supplies the target color for each pixel, indexed the same way as drawn.
				colors = owner.getToolIds(mode);
				drawn = new boolean[colors.length];
				// A timestamp of 0 makes UndoHistory use System.nanoTime as this stroke's id.
				undo = UndoHistory.create(mode, owner.previewWidth, 0);
			}
		}
		else
		if(action == MotionEvent.ACTION_POINTER_DOWN)
			drawing = false;
		else
		if(action == MotionEvent.ACTION_MOVE
		&& drawing)
		{
			deltaX = Math.abs(touchX - lastX);
            deltaY = Math.abs(touchY - lastY);
            
            // The threshold is in bitmap pixels. Smaller moves leave lastX and lastY unchanged, so
            // they add up until one axis moves 10 or more.
            if(deltaX >= 10 || deltaY >= 10)
            {
            	// Uses the previous point as the control point and ends at the midpoint, which
            	// smooths the corners between samples.
            	path.quadTo(lastX,lastY,(touchX + lastX)/2,(touchY + lastY)/2);
            	lastX = touchX;
                lastY = touchY;
                PathMeasure measure = new PathMeasure(path, false);
                pathLength = measure.getLength();
                traveled = 0;
                // Always takes 50 samples over the whole path. For a length of 500 that is one
                // every 10 pixels, so longer strokes are sampled more sparsely.
                step = pathLength/50;
                
                while(traveled < pathLength)
                {
                	measure.getPosTan(traveled, point, null);
                	traveled += step;
                	
                	pixelX = (int) point[0];
                	pixelY = (int) point[1];
                	
                	// The square stamp is clipped to the bitmap bounds on both axes.
                	for(int i=(pixelX - brushSize); i <= (pixelX + brushSize); i++)
                	{
                		if(i >= 0 && i < width)
                		for(int j=(pixelY - brushSize); j <= (pixelY + brushSize); j++)
                		if(j >= 0 && j < height)
                		{
                			index = j * width + i;
                			
                			if(!drawn[index])
                			{
                				drawn[index] = true;
                				// Saves the old color before overwriting it, so UndoLoader can put
                				// it back.
                				undo.recordPoint(index, bitmap.getPixel(i, j));
                				bitmap.setPixel(i, j, colors[index]);
                			}
                		}
                	}
                }
                
                imageView.invalidate();
                return true;
            }
		}
		else
		if(action == MotionEvent.ACTION_UP)
		{
			if(drawing)
			{
				path.lineTo(lastX,lastY);
				path.reset();
				// PhotoEditorBase.colorEnabled becomes the second token of the exec file. No
				// writer starts if the stroke changed no pixel.
				undo.save(PhotoEditorBase.colorEnabled);
				drawn = null;
			}
			else
			if(pointListener != null)
			{
				// Reports the release point in bitmap coordinates, using the offsets captured at
				// ACTION_DOWN.
				pointListener.onPointSelected((int) ((event.getX() - offsetX) / baseScaleX),
						(int) ((event.getY() - offsetY) / baseScaleY));
			}
		}
		
		return true;
	}
}
