package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * Inverts the red, green and blue channels, keeping alpha.
 */
public class InvertFilter extends Filter {

    public InvertFilter() {
        rowMode = false;
        inPlace = true;
    }

    /**
     * Invert the image.
     *
     * @param first index of first row.
     * @param last  index of last row (one beyond).
     */
    @Override
    protected void processRows(final int first, final int last) {
        try {
            // first and last are pixel indices. Each colour channel becomes 255 minus itself, so
            // 0x10 becomes 0xEF; alpha is kept.
            for (int index = first; index < last; ++index) {
                int p;
                p = src[index];
                dst[index] =
                        (((p >> 24) & 255) << 24) |
                                ((255 - ((p >> 16) & 255)) << 16) |
                                ((255 - ((p >> 8) & 255)) << 8) |
                                (255 - (p & 255));
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
