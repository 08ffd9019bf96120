/*
 * Each pixel's distance to the nearest image edge decides its treatment. Pixels at least one
 * border width in are copied as they are. The rest are blended towards white by a weight that is 1
 * at the edge and falls to 0 at the border, raised by up to a quarter by position-based noise and
 * capped at 1.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "Fuzzy": a soft white frame. Within a border of an eighth of the shorter side, pixels fade to
 * white towards the edge, with a little noise so the edge looks fuzzy; the middle stays as it is.
 */
public class FrameOverlay extends Filter {

	public FrameOverlay() {
		rowMode = true;
		inPlace = true;
	}

	@Override
	protected void processRows(int startRow, int endRow) {
		try {
			// At least 1, so the division below is never by zero. A 400 × 300 image gets a border
			// of 37.
			int border = Math.max(1, Math.min(width, height) / 8);
			for (int y = startRow; y < endRow; ++y) {
				for (int x = 0; x < width; ++x) {
					int index = y * width + x;
					int edge = Math.min(Math.min(x, width - 1 - x), Math.min(y, height - 1 - y));
					if (edge >= border) {
						dst[index] = src[index];
						continue;
					}
					// noise in 0..0.25 from the position, the same on every run
					int hash = (x * 73856093) ^ (y * 19349663);
					// Bits 8..15 of the hash, a value in 0..255, divided by 1020 give 0..0.25.
					double noise = ((hash >>> 8) & 0xff) / 1020.0;
					// With border 37, a pixel 10 in from the edge gets (1 − 10/37)·(1 + noise),
					// about 0.73 without noise.
					double white = Math.min(1.0, (1.0 - (double) edge / border) * (1.0 + noise));
					int color = src[index];
					int out = color & 0xff000000;
					for (int shift = 16; shift >= 0; shift -= 8) {
						int v = (color >> shift) & 0xff;
						// A white weight of 1 gives 255, and 0 keeps v.
						out |= ((int) (v + (255 - v) * white)) << shift;
					}
					dst[index] = out;
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
