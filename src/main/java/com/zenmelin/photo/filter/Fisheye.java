/*
 * Warps the image radially about its centre and samples src bilinearly. prepare sets the centre, a
 * bound past the corner distance and a scale from strength. processRows walks the left half of
 * each row in its slice and writes four mirrored pixels per sample through plot. Writes to
 * mirrored rows fall outside the worker's own slice.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

public class Fisheye extends Filter {

	private float centerFracX;
	private float centerFracY;
	private int centerX;
	private int centerY;
	private float maxRadiusSq;
	private float slope;
	private float strength = 1;
	private float scale;
	private final double HALF_PI = Math.PI / 2.0;

	public Fisheye() {
		centerFracX = 0.5f;
		centerFracY = 0.5f;
	}

	/**
	 * Bilinear mix. Pixel a is top-left, b is below, c is to the right and d is below-right. The
	 * weights are (1-dx)(1-dy) for a, dx(1-dy) for c, dy(1-dx) for b and dx·dy for d, and they sum
	 * to 1. For dx 0.25 and dy 0.5 they are a 0.375, c 0.125, b 0.375, d 0.125. Alpha is copied
	 * from a.
	 */
	private int blend(float dx, float dy, int aIdx, int bIdx, int cIdx, int dIdx) {

		int aPixel = src[aIdx];
		int bPixel = src[bIdx];
		int cPixel = src[cIdx];
		int dPixel = src[dIdx];

		float aWeight = dx * dy;
		float bWeight = dx - aWeight;
		float cWeight = dy - aWeight;
		float dWeight = 1.0f - dx - cWeight;

		int red = (int) (dWeight * ((aPixel >> 16) & 0xFF) + bWeight
				* ((cPixel >> 16) & 0xFF) + cWeight * ((bPixel >> 16) & 0xFF)
				+ aWeight * ((dPixel >> 16) & 0xFF));
		int green = (int) (dWeight * ((aPixel >> 8) & 0xFF) + bWeight
				* ((cPixel >> 8) & 0xFF) + cWeight * ((bPixel >> 8) & 0xFF)
				+ aWeight * ((dPixel >> 8) & 0xFF));
		int blue = (int) (aWeight * ((dPixel >> 0) & 0xFF) + (bWeight
				* ((cPixel >> 0) & 0xFF) + dWeight * ((aPixel >> 0) & 0xFF)
				+ cWeight * ((bPixel >> 0) & 0xFF)));

		// Caps float rounding just above 255 so it cannot spill into the next channel.
		red = red > 255 ? 255 : red;
		green = green > 255 ? 255 : green;
		blue = blue > 255 ? 255 : blue;

		return ((aPixel >> 24 & 0xFF) << 24) | (red << 16) | (green << 8)
				| (blue << 0);
	}

	private final void plot(float fx, float fy, int x, int y) {
		// Mirrored targets can land one past the edge; for width 100, x 0 gives hitX 100.
		if (x >= width || y >= height) {
			return;
		}
		int xx = (int) Math.floor(fx);
		int yy = (int) Math.floor(fy);

		int aIdx = yy * width + xx;
		// At the bottom and right edges, the missing neighbour falls back to the same pixel.
		int bIdx = (yy + 1) < height ? aIdx + width : aIdx;
		int cIdx, dIdx;
		if ((xx + 1) < width) {
			cIdx = aIdx + 1;
			dIdx = bIdx + 1;
		} else {
			dIdx = bIdx;
			cIdx = aIdx;
		}
		float dx = fx - xx;
		float dy = fy - yy;
		dst[y * width + x] = blend(dx, dy, aIdx, bIdx, cIdx, dIdx);

	}

	@Override
	protected void prepare() {
		try {
			if (strength == 0) {
				System.arraycopy(src, 0, dst, 0, src.length);
			} else {
				centerFracX = 0.5f;
				centerFracY = 0.5f;
				centerX = Math.round(width * centerFracX);
				centerY = Math.round(height * centerFracY);
				float maxRadius = (float) Math.hypot(height * centerFracY,
						width * centerFracX);
				float scaledRadius = 1.15f * maxRadius;
				maxRadiusSq = scaledRadius * scaledRadius;
				// Default strength 1 gives slope 2.75.
				slope = 0.75f + (strength * 2.0f);
				// Chosen so a point at maxRadius maps to itself. For 100x80, maxRadius is about
				// 64.03 and maxRadiusSq about 5422. The atan term is about 1.002, so scale is
				// about 64.03/0.569, roughly 112.5.
				scale = (float) (maxRadius / (HALF_PI - Math.atan(slope
						* Math.sqrt(maxRadiusSq - maxRadius * maxRadius)
						/ maxRadius)));
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	protected void processRows(int startRow, int endRow) {
		try {
			for (int y = startRow; y <= endRow; ++y) {
				int dy = y - centerY;
				int dy2 = dy * dy;
				// Only the left half is visited, because the source offset scales with (dx,dy), so
				// negating the target offset negates the source offset.
				for (int x = 0; x <= centerX; ++x) {
					int dx = x - centerX;
					float dySq = dx * dx + dy2;
					double radius = Math.sqrt(dySq);
					double partOne = (HALF_PI - Math.atan((slope * Math
							.sqrt(maxRadiusSq - dySq)) / radius));
					// Ratio of source offset to target offset. At the exact centre, radius 0 makes
					// this NaN, so sx1 >= 0 fails and nothing is plotted there.
					float srcRadius = (float) ((partOne * scale) / radius);
					float dstX = dx * srcRadius;
					float dstY = dy * srcRadius;
					int hitX = centerX - dx;
					int hitY = centerY - dy;
					float sx1 = centerX + dstX;
					float sx2 = centerX - dstX;
					float sy1 = centerY + dstY;
					float sy2 = centerY - dstY;
					if (sx1 >= 0 && sy1 >= 0) {
						plot(sx1, sy1, x, y);
						plot(sx1, sy2, x, hitY);
						plot(sx2, sy1, hitX, y);
						plot(sx2, sy2, hitX, hitY);
					}
				}
			}
			// XXX: missing pixel in center, approximation
			dst[centerY * width + centerX] = src[centerY * width + centerX];
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
