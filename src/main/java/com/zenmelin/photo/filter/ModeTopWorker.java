/*
 * Worker thread that computes the per-channel mode over a square window for rows radius up to
 * endRow, the top band of the owner's image, and writes opaque results into the owner's dst. Rows
 * above radius and the radius columns at each side are not written, since their window would fall
 * outside the image. When done it counts down the owner's latch, which apply awaits.
 */
package com.zenmelin.photo.filter;

/**
 * Finds mode for top worker.
 */
class ModeTopWorker extends Thread {

    final ModeFilter owner;
    /**
     * End row.
     */
    private final int endRow;

    /**
     * Construct the worker.
     * @param owner owner
     * @param endRow   end row
     */
    public ModeTopWorker(final ModeFilter owner, final int endRow) {
        this.owner = owner;
        this.endRow = endRow;
    }

    /**
     * Find the mode of this piece.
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

        // Starting at radius keeps y - radius at or above row 0: with height 100, endRow 20 and
        // radius 6, rows 6 to 19 are filled.
        for (int y = owner.radius; y < endRow; ++y) {
            rowBase = y * owner.width;
            for (int x = owner.radius;
                 x < owner.width - owner.radius; ++x) {
                // Each channel's best index is reset before the search, blue here and the other
                // two after the counting.
                blueMax = 0;
                yMax = y + owner.radius;
                xMax = x + owner.radius;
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
                // Histograms are zeroed for each pixel; without this, counts would carry into the
                // next window.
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
