/*
 * For each pixel, each channel is first pushed 30 % away from the luma, then 20 % away from
 * mid-grey 128. The result is scaled by a vignette factor that falls from 1 at the centre to 0.4
 * at the corners, then clamped to 0..255.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "Lomo": stronger saturation and contrast, and corners darkened towards black with the square of
 * the distance from the centre.
 */
public class CompositeFilter extends Filter {

	public CompositeFilter() {
		rowMode = true;
		inPlace = true;
	}

	@Override
	protected void processRows(int startRow, int endRow) {
		try {
			// Centre and squared corner distance. A 1 × 1 image has maxDistance 0, so dark is
			// fixed at 1.
			double cx = (width - 1) / 2.0, cy = (height - 1) / 2.0;
			double maxDistance = cx * cx + cy * cy;
			for (int y = startRow; y < endRow; ++y) {
				for (int x = 0; x < width; ++x) {
					int index = y * width + x;
					int color = src[index];
					double r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
					double grey = 0.299 * r + 0.587 * g + 0.114 * b;
					// At a corner the squared distance equals maxDistance, so dark is 1 − 0.6 =
					// 0.4. Halfway along the diagonal it is 1 − 0.6·0.25 = 0.85.
					double dark = maxDistance == 0 ? 1 : 1 - 0.6 * ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDistance;
					int out = color & 0xff000000;
					double[] channels = { r, g, b };
					for (int c = 0; c < 3; ++c) {
						double v = grey + (channels[c] - grey) * 1.3;
						v = 128 + (v - 128) * 1.2;
						out |= Math.max(0, Math.min(255, (int) (v * dark))) << (16 - 8 * c);
					}
					dst[index] = out;
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
