package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.util.List;

/**
 * Plays each frame once, then shows frame 0 again and resets playing.
 */
class PlaybackThread extends Thread {

    final GifEditor editor;

    PlaybackThread(GifEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        try {
            List<String> list = FrameStore.savedPaths;
            int length = list.size();
            int[] pauseRels = FrameStore.getDurations();
            long start = 0;
            for (int i = 0; i < length; i++) {
                // Once playing is set to 0, the remaining frames are skipped without loading or
                // sleeping.
                if (editor.playing == 1)
                    try {
                        editor.currentFrame = i;
                        start = System.currentTimeMillis();
                        // Frames with no filter stored are read straight from their file. The
                        // rest go through loadFrame, which applies it.
                        if (FrameStore.getFrameString(i, FrameStore.Filter) == null)
                            editor.currentBitmap = BitmapUtils.loadScaledBitmap(list.get(i), FrameStore.sampleSize);
                        else
                            editor.currentBitmap = FrameStore.loadFrame(i, -1, FrameStore.sampleSize);

                        editor.uiHandler.post(editor);
                        // wait out the rest of this frame's duration
                        start = pauseRels[i] - (System.currentTimeMillis() - start);
                        if (start > 0)
                            sleep(start);
                    } catch (Exception e) {
                        CrashReporter.reportException(e);
                    }
            }
            editor.currentFrame = 0;
            // An empty list throws here. The error is reported and playing stays 1. Frame 0 is
            // loaded as in the loop, so it keeps its filter.
            editor.currentBitmap = FrameStore.getFrameString(0, FrameStore.Filter) == null ? BitmapUtils.loadScaledBitmap(list.get(0), FrameStore.sampleSize) : FrameStore.loadFrame(0, -1, FrameStore.sampleSize);
            editor.playing = 0;
            editor.uiHandler.post(editor);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
