/*
 * Computes each pixel's integer luma and compares it with a threshold from a 4 × 4 Bayer matrix,
 * indexed by the pixel position modulo 4. Red, green and blue become all 255 or all 0, and alpha
 * is kept.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "W & B": ordered dithering of the luma with a 4 × 4 Bayer matrix, so every pixel becomes black
 * or white and the share of white follows the brightness.
 */
public class DitherFilter extends Filter {

	/**
	 * Holds each value 0..15 once, ordered so that neighbouring cells get thresholds far apart.
	 */
	private static final int[] BAYER = { 0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5 };

	public DitherFilter() {
		rowMode = true;
		inPlace = true;
	}

	@Override
	protected void processRows(int startRow, int endRow) {
		try {
			for (int y = startRow; y < endRow; ++y) {
				for (int x = 0; x < width; ++x) {
					int index = y * width + x;
					int color = src[index];
					int grey = (((color >> 16) & 0xff) * 299 + ((color >> 8) & 0xff) * 587 + (color & 0xff) * 114) / 1000;
					// Thresholds 8, 24 ... 248: grey 128 turns half of each 4 × 4 block white.
					int threshold = BAYER[(y & 3) * 4 + (x & 3)] * 16 + 8;
					// Grey equal to the threshold counts as white. Grey 0 is therefore all black,
					// since the lowest threshold is 8, and grey 255 is all white.
					dst[index] = (color & 0xff000000) | (grey >= threshold ? 0xffffff : 0);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
