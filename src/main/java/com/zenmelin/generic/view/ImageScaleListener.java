/*
 * Pinch-zoom handler for TouchImageView. It switches the view into zoom mode, keeps currentZoom
 * within minZoom and maxZoom, scales the view's matrix to match, and lets fixTrans correct the
 * translation afterwards.
 */
package com.zenmelin.generic.view;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView imageView;
    
    ImageScaleListener(TouchImageView t) {
        imageView = t;
    }
    
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        imageView.mode = 2; // zoom
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        float origScale = imageView.currentZoom;
        imageView.currentZoom *= mScaleFactor;

        if (imageView.currentZoom > imageView.maxZoom) {
            imageView.currentZoom = imageView.maxZoom;
            // The factor is recomputed so the matrix lands exactly on the clamp. For example, zoom
            // 2.8 times factor 1.2 gives 3.36, which is clamped to max 3 with factor 3/2.8, about
            // 1.07.
            mScaleFactor = imageView.maxZoom / origScale;
        } else if (imageView.currentZoom < imageView.minZoom) {
            imageView.currentZoom = imageView.minZoom;
            mScaleFactor = imageView.minZoom / origScale;
        }

        // While the zoomed image fits the view in width or height, it scales around the view
        // centre rather than the fingers.
        if (imageView.contentWidth * imageView.currentZoom <= imageView.viewWidth || imageView.contentHeight * imageView.currentZoom <= imageView.viewHeight) {
            imageView.matrix.postScale(mScaleFactor, mScaleFactor, imageView.viewWidth / 2,  imageView.viewHeight / 2);            
        } else {
            imageView.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());            
        }

        imageView.fixTrans();
        return true;
    }
    
}
