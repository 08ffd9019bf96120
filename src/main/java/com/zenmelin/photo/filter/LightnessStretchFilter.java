/*
 * prepare finds the lowest and highest HSL lightness, (max + min)/2 of the channels, over all
 * pixels. processRows then subtracts low from each channel, scales by 255/(high − low) and clamps,
 * so red, green and blue get the same linear map.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "Enhance": stretches the lightness range of the image onto 0..255, moving all three channels
 * alike, so contrast grows and hues stay.
 */
public class LightnessStretchFilter extends Filter {

	private int low;
	private int high;

	public LightnessStretchFilter() {
		rowMode = false;
		inPlace = true;
	}

	private static int lightness(int color) {
		int r = (color >> 16) & 0xff, g = (color >> 8) & 0xff, b = color & 0xff;
		return (Math.max(r, Math.max(g, b)) + Math.min(r, Math.min(g, b))) / 2;
	}

	@Override
	protected void prepare() {
		low = 255;
		high = 0;
		for (int index = 0; index < width * height; ++index) {
			int l = lightness(src[index]);
			if (l < low) low = l;
			if (l > high) high = l;
		}
	}

	@Override
	protected void processRows(int begin, int end) {
		try {
			// A flat image, where high equals low, writes nothing to dst in this range.
			if (high <= low) return;
			for (int index = begin; index < end; ++index) {
				int color = src[index];
				int out = color & 0xff000000;
				for (int shift = 16; shift >= 0; shift -= 8) {
					int v = ((color >> shift) & 0xff) - low;
					// Lightness 40..200 becomes 0..255: a channel of 120 gives (120 − 40)·255 /
					// 160 = 127.
					v = v * 255 / (high - low);
					// A single channel can lie outside low..high, since lightness is the mean of
					// max and min, so the result is clamped.
					out |= Math.max(0, Math.min(255, v)) << shift;
				}
				dst[index] = out;
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
