/*
 * prepare scans all pixels once for each channel's minimum and maximum. processRows then maps each
 * channel linearly so that its minimum becomes 0 and its maximum 255, keeping alpha. The ranges
 * live in fields shared by both steps.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "W Balance": stretches each of red, green and blue on its own from its darkest to its brightest
 * value onto 0..255, which removes a colour cast.
 */
public class AutoLevelFilter extends Filter {

	private final int[] low = new int[3];
	private final int[] high = new int[3];

	public AutoLevelFilter() {
		rowMode = false;
		inPlace = true;
	}

	@Override
	protected void prepare() {
		for (int c = 0; c < 3; ++c) {
			low[c] = 255;
			high[c] = 0;
		}
		for (int index = 0; index < width * height; ++index) {
			for (int c = 0; c < 3; ++c) {
				// c values 0, 1 and 2 select red, green and blue through shifts 16, 8 and 0.
				int v = (src[index] >> (16 - 8 * c)) & 0xff;
				if (v < low[c]) low[c] = v;
				if (v > high[c]) high[c] = v;
			}
		}
	}

	@Override
	protected void processRows(int begin, int end) {
		try {
			for (int index = begin; index < end; ++index) {
				int color = src[index];
				int out = color & 0xff000000;
				for (int c = 0; c < 3; ++c) {
					// With red spanning 50..200, a red of 125 becomes (125 − 50)·255 / 150 = 127.
					int v = (color >> (16 - 8 * c)) & 0xff;
					// A channel of one value only is left as it is.
					if (high[c] > low[c]) v = (v - low[c]) * 255 / (high[c] - low[c]);
					out |= v << (16 - 8 * c);
				}
				dst[index] = out;
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
