/*
 * Per-frame work driven by FrameProcessor, plus the completion check that FinishTask reads.
 */
package com.zenmelin.gif.editor;

import java.util.concurrent.CountDownLatch;

public interface FrameCallback {

    void processFrame(int i, CountDownLatch countDownLatch);

    boolean isFinished();

}
