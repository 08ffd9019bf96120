/*
 * Works pixel by pixel over a range of indices, replacing red, green and blue with their
 * integer-weighted luma.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "Grey": each pixel becomes its luma (0.299 R + 0.587 G + 0.114 B) in all three channels,
 * keeping alpha.
 */
public class Grayscale extends Filter {

	public Grayscale() {
		rowMode = false;
		inPlace = true;
	}

	@Override
	protected void processRows(int begin, int end) {
		try {
			for (int index = begin; index < end; ++index) {
				int color = src[index];
				// The weights are in thousandths so the sum stays an integer. White gives 255 000
				// / 1000 = 255.
				int grey = (((color >> 16) & 0xff) * 299 + ((color >> 8) & 0xff) * 587 + (color & 0xff) * 114) / 1000;
				dst[index] = (color & 0xff000000) | (grey << 16) | (grey << 8) | grey;
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
