/*
 * Background thread that calls the callback for each frame index in [start, end) and advances the
 * progress dialog. It then waits on a shared latch and posts a FinishTask to the UI handler.
 * processFrames creates the latch with one count per frame in the range.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;

import java.util.concurrent.CountDownLatch;

class FrameProcessor extends Thread {

    private final int start;
    private final int end;
    private final FrameCallback callback;
    private final CountDownLatch latch;

    FrameProcessor(int start, int end, FrameCallback callback, CountDownLatch latch) {
        this.start = start;
        this.end = end;
        this.callback = callback;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            FinishTask finishTask;
            long startTime = System.currentTimeMillis();
            for (int i = this.start; i < this.end; i++) {
                LoadingDialog.updateProgress(i);
                this.callback.processFrame(i, this.latch);
            }

            try {
                // Blocks until the latch reaches zero. If the wait is interrupted, the dialog is
                // scheduled to hide, yet FinishTask is still posted below.
                this.latch.await();
            } catch (Exception e2) {
                LoadingDialog.hideDelayed();
                CrashReporter.reportException(e2);
            }
            finishTask = new FinishTask(this, this.callback);

            ViewHelper.uiHandler.post(finishTask);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
