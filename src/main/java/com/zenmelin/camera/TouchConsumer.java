package com.zenmelin.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Simple touch consumer that accepts touches but doesn't do anything.
 */
class TouchConsumer implements View.OnTouchListener {

    /**
     * Returning true consumes every touch event, so views beneath never receive it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
