/*
 * Rewrites the image in bands of four rows: each column of a band gets one value per channel,
 * built from the band's top pixel, and the band's first three rows are painted as a pure red, a
 * pure green and a pure blue stripe of those values. prepare copies the source into dst first, so
 * any pixel the loops do not write, such as each band's fourth row, keeps its source colour.
 */
package com.zenmelin.photo.filter;

/**
 * Turns each block of rows into red, green and blue stripes.
 */
public class BlockBlurFilter extends Filter {

    /**
     * Pixel count in image.
     */
    private int pixelCount;

    /**
     * Height of block.
     */
    private int blockHeight;

    public BlockBlurFilter() {
        blockHeight = 4;
    }

    @Override
    protected void prepare() {
        pixelCount = width * height;
        System.arraycopy(src, 0, dst, 0, src.length);
    }

    @Override
    protected void processRows(final int first, final int last) {

        for (int row = first; row < last; row += blockHeight) {
            int base = row * width;
            for (int x = 0; x < width; ++x) {
                int pixel;
                int sumR = 0;
                int sumG = 0;
                int sumB = 0;

                // Sum a share of the block's top pixel for every row inside the image
                for (int by = 0; by < blockHeight; ++by) {
                    int index;
                    index = (row + by) * width + x;
                    // Each in-image row adds the top pixel's channel divided by blockHeight,
                    // truncated: red 201 gives 50 four times, so r is 200. A band cut off by the
                    // bottom of the image with only two rows inside gives 100.
                    if ((index < pixelCount) && (index >= 0)) {
                        pixel = dst[base + x];
                        int tmp = (pixel >> 24) & 255;
                        sumR += ((pixel >> 16) & 255) / blockHeight;
                        sumG += ((pixel >> 8) & 255) / blockHeight;
                        sumB += (pixel & 255) / blockHeight;

                    }
                }
                // The clamp keeps values in 0..255, which a sum of at most blockHeight
                // quarter-levels already meets.
                int r = Math.min(255, Math.max(0, sumR));
                int g = Math.min(255, Math.max(0, sumG));
                int b = Math.min(255, Math.max(0, sumB));
                for (int by = 0; by < blockHeight; ++by) {
                    int index = (row + by) * width + x;
                    if ((index < pixelCount) && (index >= 0)) {
                        // Only rows 0, 1 and 2 of a band are written, each opaque with a single
                        // channel set and the other two zero.
                        if (by == 0) {
                            dst[(row + by) * width + x] = (0xff << 24) | (r << 16);
                        } else if (by == 1) {
                            dst[(row + by) * width + x] = (0xff << 24) | (g << 8);
                        } else if (by == 2) {
                            dst[(row + by) * width + x] = (0xff << 24) | b;
                        }
                    }
                }
            }
        }
    }


}
