/*
 * Shifts the hue of each pixel in the given index range by a fixed 30 degrees. It splits the color
 * into luma and two chroma differences, rotates those with fixed-point sine and cosine, then
 * rebuilds RGB and clamps each channel. Output alpha is always 255.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

public class HueRotateFilter extends Filter {
	private final double pi = 3.14159;
	private final double halfTurnDegrees = 180.0;
	private final double scale = 1 << 8;
	
	private int angleDegrees = 30;
	private int sinScaled;
	private int cosScaled;
	
	public HueRotateFilter() {
		double angleRad = angleDegrees * pi / halfTurnDegrees;
		// With scale 256 and pi taken as 3.14159, these truncate to 127 and 221.
		this.sinScaled = (int) (scale * Math.sin(angleRad));
		this.cosScaled = (int) (scale * Math.cos(angleRad));
		
		this.rowMode = false;
		this.inPlace = true;
	}
	
	@Override
	protected void processRows(int begin, int end) {
		try {
			for (int index = begin; index < end; ++index) {
				int color = src[index];
				int red = (color >> 16) & 0xff;
				int green = (color >> 8) & 0xff;
				int blue = (color & 0xff);
				
				int luv = (blue * 11 + red * 30 + green * 59) / 100;
				// u is blue minus luma and v is red minus luma, so r and b are recovered by adding
				// luma back. Green's difference is derived from both.
				int u = (blue * 89 + green * -59 + red * -30) / 100;
				int v = (blue * -11 + green * -59 + red * 70) / 100;

				// Rotate the chroma vector by the hue angle
				int tmpV = (this.sinScaled * u + this.cosScaled * v) /(int)this.scale;
				int tmpU = (this.cosScaled * u - this.sinScaled * v) /(int)this.scale;
				v = tmpV;
				u = tmpU;
				int huvr = (v * -51 - u * 19) / 100;

				int r = (luv + v);
				int g = (luv + huvr);
				int b = (luv + u);

				int alpha = 255;
	            
				if (r < 0) {
					r = 0;
				}
				else if (r > 255) {
					r = 255;
				}
	            
				if (g < 0) {
					g = 0;
				}
				else if (g > 255) {
					g = 255;
				}
	            
				if (b < 0) {
					b = 0;
				}
				else if (b > 255) {
					b = 255;
				}
				
				dst[index] = (alpha << 24) | (r << 16) | (g << 8) | b;
			}
		}
		catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
