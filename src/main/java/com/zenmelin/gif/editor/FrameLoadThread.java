/*
 * Loads one frame in the background and passes the bitmap, possibly null, to the editor.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;

/**
 * Loads the frame off the UI thread. onBitmapLoaded ignores a null result.
 */
class FrameLoadThread extends Thread {

    private final int frameIndex;
    final GifEditor editor;

    FrameLoadThread(GifEditor editor, int index) {
        this.editor = editor;
        frameIndex = index;
    }

    @Override
    public final void run() {
        try {
            // onBitmapLoaded is called on this worker thread, not on the UI thread; failures go to
            // CrashReporter.
            editor.onBitmapLoaded(FrameStore.loadFrame(frameIndex, -1, FrameStore.sampleSize));
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

}
