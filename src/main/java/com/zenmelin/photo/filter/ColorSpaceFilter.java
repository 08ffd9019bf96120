/*
 * Recolors each pixel in the given index range by mixing its red, green and blue through a fixed
 * integer matrix while keeping alpha. Errors go to CrashReporter rather than propagating.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

public class ColorSpaceFilter extends Filter {
	private int maxValue = 255;

	public ColorSpaceFilter() {
		this.rowMode = false;
		this.inPlace = true;
	}
	
	@Override
	protected void processRows(int begin, int end) {
		try {
			for (int index = begin; index < end; ++index) {
				int color = src[index];
				int alpha = (color >> 24) & 0xff;
				int red = (color >> 16) & 0xff;
				int green = (color >> 8) & 0xff;
				int blue = (color & 0xff);
				// Weights are in 1/2048 units, so white gives (255*2767)>>11 = 344, which is
				// clamped below.
				int r = (red * 805 + green * 1575 + blue * 387) >> 11;
				int g = (red * 715 + green * 1405 + blue * 344) >> 11;
				int b = (red * 557 + green * 1094 + blue * 268) >> 11;
				if (r > maxValue)
					r = maxValue;
				if (g > maxValue)
					g = maxValue;
				if (b > maxValue)
					b = maxValue;
				
				dst[index] = (alpha << 24) | (r << 16) | (g << 8) | b;
			}
		}
		catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
