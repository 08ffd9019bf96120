package com.zenmelin.photo.filter;

/**
 * Find mode for middle bands.
 */
class ModeMiddleWorker extends Thread {

    final ModeFilter owner;
    /**
     * The start row.
     */
    private final int startRow;

    /**
     * End row.
     */
    private final int endRow;

    /**
     * Construct the worker.
     * @param owner the owner
     * @param startRow start row
     * @param endRow   end row
     */
    public ModeMiddleWorker(final ModeFilter owner,
                            final int startRow,
                            final int endRow) {
        this.owner = owner;
        this.startRow = startRow;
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

        // The window reads up to radius rows above and below, within the image.
        for (int y = startRow; y < endRow; ++y) {
            rowBase = y * owner.width;
            // Skipping radius columns on each side keeps the window inside the row; those border
            // pixels are not written.
            for (int x = owner.radius;
                 x < owner.width - owner.radius; ++x) {
                blueMax = 0;
                yMax = Math.min(y + owner.radius, owner.height);
                xMax = x + owner.radius;
                // The window covers y - radius to y + radius - 1 and the same span in x, so radius
                // 6 samples a 12 by 12 block of 144 pixels. In an image too short for the band, its
                // rows are cut at the top and bottom.
                for (int yy = Math.max(y - owner.radius, 0); yy < yMax; ++yy) {
                    index = yy * owner.width;
                    for (int xx = x - owner.radius; xx < xMax; ++xx) {
                        p = owner.src[index + xx];
                        ++redHistogram[(p >> 16) & 0xff];
                        ++greenHistogram[(p >> 8) & 0xff];
                        ++blueHistogram[p & 0xff];
                    }
                }
                // The strict comparison keeps the lowest value on ties.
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
                // Output is always opaque; source alpha is dropped.
                owner.dst[rowBase + x] = 0xff000000 | (redMax << 16) | (greenMax << 8) | blueMax;
                // The histograms must be cleared here because the next pixel counts into the same
                // arrays.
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
