/*
 * Raw touch handler for TouchImageView. It feeds each event to the view's scale and gesture
 * detectors, drags the image by translating its matrix, treats a short tap as a click, and then
 * applies the matrix. mode is shared with ImageScaleListener: 1 is drag, 2 is zoom, 0 is none.
 */
package com.zenmelin.generic.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {

    final TouchImageView imageView;
    
    ImageTouchListener(TouchImageView t) {
        imageView = t;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The detectors see the event first, so a pinch has already set mode 2 before the move
        // case checks it.
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                imageView.last.set(curr);
                imageView.start.set(imageView.last);
                imageView.mode = 1; // drag
                break;

            case MotionEvent.ACTION_MOVE:
                // Panning happens only in mode 1, so moves during a pinch do not also drag.
                if (imageView.mode == 1) {

                    float deltaX = curr.x - imageView.last.x;
                    float deltaY = curr.y - imageView.last.y;
                    // The step on each axis goes through getFixEdge with the view size and zoomed
                    // content size before translating.
                    float fixTransX = imageView.getFixEdge(deltaX, imageView.viewWidth, imageView.contentWidth * imageView.currentZoom);
                    float fixTransY = imageView.getFixEdge(deltaY, imageView.viewHeight, imageView.contentHeight * imageView.currentZoom);
                    imageView.matrix.postTranslate(fixTransX, fixTransY);

                    imageView.fixTrans();
                    // last advances on every move, so deltas are per event, while start stays at
                    // the down point for the tap test.
                    imageView.last.set(curr.x, curr.y);

                }
                break;

            case MotionEvent.ACTION_UP:
                imageView.mode = 0; // none
                int xDiff = (int) Math.abs(curr.x - imageView.start.x);
                int yDiff = (int) Math.abs(curr.y - imageView.start.y);
                // Less than 8 pixels from start on both axes counts as a tap; for example, a 5 by
                // 3 pixel move calls performClick.
                if (xDiff < 8 && yDiff < 8)
                    imageView.performClick();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch ends zoom mode; dragging resumes only after the
                // next down.
                imageView.mode = 0; // none
                break;
                
        }

        // This runs for every event, so matrix changes from dragging and scaling are shown.
        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        return true; // indicate event was handled

    }

}
