package com.zenmelin.photo.filter;

import java.util.concurrent.CountDownLatch;

/**
 * Finds the mode of neighbours of each pixel.
 */
public class ModeFilter extends Filter {

    /**
     * Number of colour levels.
     */
    private final int levels = 256;

    /**
     * Radius of neighbour group.
     */
    int radius = 6;

    /**
     * Opaque alpha.
     */
    private final int opaqueAlpha = 0xff << 24;

    /**
     * Finds the mode of neighbours of each pixel.
     *
     * @param width  image width
     * @param height image height
     * @param source input pixels
     * @param dest   output pixels
     */
    @Override
    public void apply(final int width, final int height,
                      final int[] source,
                      final int[] dest) {
        this.width = width;
        this.height = height;
        this.src = source;
        this.dst = dest;

        // Each of the five workers below counts down once, so the wait ends only after threads
        // countdowns have happened.
        latch = new CountDownLatch(threads);
        // The rows are split into five bands; height 100 gives boundaries 0, 20, 40, 60, 80 and
        // 100.
        int l1 = height / 5;
        int l2 = 2 * height / 5;
        int l3 = 3 * height / 5;
        int l4 = 4 * height / 5;

        new ModeTopWorker(this, l1).start();
        new ModeMiddleWorker(this, l1, l2).start();
        new ModeMiddleWorker(this, l2, l3).start();
        new ModeMiddleWorker(this, l3, l4).start();
        new ModeBottomWorker(this, l4, height).start();

        try {
            // An interruption is only printed, and apply then returns without waiting for the
            // workers.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
