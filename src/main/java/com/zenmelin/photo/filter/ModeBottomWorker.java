/*
 * Worker thread that gives each pixel in its band of rows the most frequent red, green and blue
 * levels, each counted separately, over a square window of the owner's source pixels. It reads
 * width, height, radius, src and dst from the owner and writes only its own rows of dst. When
 * finished it counts down the owner's latch, so that apply can return once all five workers are
 * done.
 */
package com.zenmelin.photo.filter;

/**
 * Calc mode for bottom band.
 */
class ModeBottomWorker extends Thread {

    final ModeFilter owner;
    /**
     * End row.
     */
    private final int endRowLimit;
    /**
     * Start row.
     */
    private final int startRow;

    /**
     * Construct the worker.
     * @param owner owner
     * @param startRow start row
     * @param endRow   end row
     */
    public ModeBottomWorker(final ModeFilter owner,
                            final int startRow, final int endRow) {
        // Rows stop at height - radius, so the window never reads past the last row; the bottom
        // radius rows of dst are left as they were.
        this.endRowLimit = owner.height - owner.radius;
        this.startRow = startRow;
        this.owner = owner;
    }

    /**
     * Calculate mode for this part.
     */
    @Override
    public void run() {
        final int levels = 256; // levels of colours
        int redMax;
        int greenMax;
        int blueMax;
        int[] redHistogram = new int[levels];
        int[] greenHistogram = new int[levels];
        int[] blueHistogram = new int[levels];
        int p;
        int rowBase;
        int yMax;
        int xMax;
        int index;

        for (int y = startRow; y < endRowLimit; ++y) {
            rowBase = y * owner.width;
            // Columns skip radius pixels at each side for the same reason, so the edge columns of
            // dst are not written.
            for (int x = owner.radius;
                 x < owner.width - owner.radius; ++x) {
                blueMax = 0;
                yMax = y + owner.radius;
                xMax = x + owner.radius;
                // The window spans y - radius to y + radius - 1 in each direction, which is 144
                // pixels for radius 6.
                for (int yy = y - owner.radius; yy < yMax; ++yy) {
                    index = yy * owner.width;
                    for (int xx = x - owner.radius; xx < xMax; ++xx) {
                        p = owner.src[index + xx];
                        ++redHistogram[(p >> 16) & 0xff];
                        ++greenHistogram[(p >> 8) & 0xff];
                        ++blueHistogram[p & 0xff];
                    }
                }
                greenMax = 0;
                redMax = 0;
                // Find most numerous colour
                for (int i = 1; i < levels; ++i) {
                    if (redHistogram[i] > redHistogram[redMax]) {
                        redMax = i;
                    }
                    if (greenHistogram[i] > greenHistogram[greenMax]) {
                        greenMax = i;
                    }
                    if (blueHistogram[i] > blueHistogram[blueMax]) {
                        blueMax = i;
                    }
                }
                owner.dst[rowBase + x] = 0xff000000 | (redMax << 16) | (greenMax << 8) | blueMax;
                // Counts are cleared after each pixel because the next window is counted from
                // scratch.
                for (int i = 0; i < levels; ++i) {
                    blueHistogram[i] = 0;
                    greenHistogram[i] = 0;
                    redHistogram[i] = 0;
                }
            }
        }
        owner.latch.countDown();
    }
}
