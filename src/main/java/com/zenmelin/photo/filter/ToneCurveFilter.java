/*
 * Maps each color channel through its own lookup table and keeps alpha. prepare builds the three
 * tables once from fixed point lists. buildCurve starts from an identity table that
 * applyControlPoints then overwrites, and evaluateCurve interpolates linearly between entries for
 * each pixel.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

public class ToneCurveFilter extends Filter {
	private double[] redCurve;
	private double[] greenCurve;
	private double[] blueCurve;
	
	private boolean needsInit = true;
	
	public ToneCurveFilter() {
		this.rowMode = false;
		this.inPlace = true;
	}
	
	private final double evaluateCurve(double[] curve, double value) {
		if (value < 0.0) {
			return curve[0];
		}
		// This check also covers value 1.0, where index1 + 1 would run past the end. With three
		// entries, 0.25 scales to 0.5 and mixes entries 0 and 1 equally.
		if (value >= 1.0) {
			return curve[curve.length - 1];
		}
		double scaledValue = value * (curve.length - 1); 
		int index1 = (int)scaledValue;
		double partial = scaledValue - index1;
		return (1 - partial) * curve[index1] + partial * curve[index1 + 1];
	}
	
	private final void applyControlPoints(double[] curve, ControlPoint[] points) {
		int array[] = new int[points.length];
		int count = 0;
		for (int n = 0; n < points.length; ++n) {
			if (points[n].x >= 0) {
				array[count++] = n;
			}
		}
		// Kept points are read in array order, so they must be sorted by x. Entries left of the
		// first point take its y, and entries from the last point onward take the last y. An x
		// above 1 indexes past the end.
		if (count != 0) {
			// Extend left
			int index = array[0];
			double alpha = points[index].y;
			int beginX = (int)Math.round(points[index].x * (curve.length - 1));
			for (int n = 0; n < beginX; ++n) {
				curve[n] = alpha;
			}
			// Extend right
			index = array[count - 1];
			alpha = points[index].y;
			beginX = (int)Math.round(points[index].x * (curve.length - 1));
			for (int n = beginX; n < curve.length; ++n) {
				curve[n] = alpha;
			}
		}
		for (int p = 0; p < count; ++p) {
			double x = points[array[p]].x;
			double y = points[array[p]].y;
			// A later point that rounds to the same index overwrites an earlier one.
			int n = (int)Math.round(x * (curve.length - 1));
			curve[n] = y;
		}
	}
	
	// points holds x,y pairs in the 0..255 range
	private final double[] buildCurve(int[] points) {
		// The table length is 3/8 of the int count: 12 ints give (int)4.5 = 4 entries, and 8 give
		// 3.
		double[] curve = new double[(int)(3.0 * points.length / 8)];
		for (int n = 0; n < curve.length; ++n) {
			curve[n] = (double)n / (curve.length - 1);
		}
		ControlPoint[] controlPoints = new ControlPoint[points.length / 2];
		for (int n = 0; n < controlPoints.length; ++n) {
			controlPoints[n] = new ControlPoint(this);
			controlPoints[n].x = points[n * 2] / 255d;
			controlPoints[n].y = points[n * 2 + 1] / 255d;
		}
		applyControlPoints(curve, controlPoints);
		return curve;
	}
	
	@Override
	protected void prepare() {
		// The tables use no image data, so they are built only on the first prepare.
		if (needsInit) {
			needsInit = false;
			int[] redPoints = {0,0, 54,30, 105,86, 148,144, 210,209, 255,255};
			this.redCurve = buildCurve(redPoints);
			int[] greenPoints = {0,0, 87,61, 231,231, 255,255};
			this.greenCurve = buildCurve(greenPoints);
			int[] bluePoints = {0,25, 76,82, 163,149, 255,180};
			this.blueCurve = buildCurve(bluePoints);
		}
	}

	@Override
	protected void processRows(int begin, int end) {
		try {
			for (int index = begin; index < end; ++index) {
				int color = src[index];
				double red = evaluateCurve(redCurve, ((color >> 16) & 0xff) / 255.0) * 255;
				double green = evaluateCurve(greenCurve, ((color >> 8) & 0xff) / 255.0) * 255;
				double blue = evaluateCurve(blueCurve, (color & 0xff) / 255.0) * 255;
				// Table entries stay within 0..1, so truncating to int keeps each channel in
				// 0..255.
				int r = (int)red;
				int g = (int)green;
				int b = (int)blue;
				
				int alpha = (color >> 24) & 0xff;
				dst[index] = (alpha << 24) | (r << 16) | (g << 8) | b;
			}
		} catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
