/*
 * Turns pinch gestures into preview zoom, applied through the camera's current parameters on each
 * scale event.
 */
package com.zenmelin.camera;

import android.view.ScaleGestureDetector;

class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final CameraPreview preview;

    ZoomListener(CameraPreview preview) {

        this.preview = preview;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        // The cast truncates: a factor of 1.4 gives 1, and 0.8 gives 0.
        preview.zoomDirection = (int) detector.getScaleFactor();

        // apply the zoom to the camera
        preview.applyZoom(preview.camera.getParameters());

        return true;
    }
}
