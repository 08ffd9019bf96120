/*
 * Worker thread that multiplies one slice [start, end) of the owner's three accumulator arrays by
 * a colour factor taken from the source pixel, then counts down the latch that apply waits on.
 * Slices from apply do not overlap, so threads never write the same index.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

import java.util.concurrent.CountDownLatch;

/**
 * Retinex log worker thread.
 */
class RetinexLogWorker extends Thread {

    final RetinexFilter owner;
    /**
     * Starting and ending indexes in array.
     */
    private final int start, end;

    /**
     * Latch used to wait on completion.
     */
    private final CountDownLatch latch;

    public RetinexLogWorker(final RetinexFilter owner, final int start, final int end, final CountDownLatch latch) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            for (int i = start; i < end; ++i) {
                int rgb = owner.src[i];
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                // Each channel's factor is log(128 * (c + 1)) minus log(r + g + b + 3); for any
                // grey pixel this is ln(128/3), about 3.75, in every channel.
                double sum = owner.log((r + g + b) + 3.0);

                owner.redAccum[i] = (owner.log(128.0 * (r + 1.0)) - sum) * owner.redAccum[i];
                owner.greenAccum[i] = (owner.log(128.0 * (g + 1.0)) - sum) * owner.greenAccum[i];
                owner.blueAccum[i] = (owner.log(128.0 * (b + 1.0)) - sum) * owner.blueAccum[i];
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        // Counted down outside the try, so apply is released even if the slice throws.
        latch.countDown();
    }
}
