/*
 * Each subclass fills curves 1, 2 and 3 with 256-entry tables through setTable, usually built by
 * toneTable or contrastTable. processRows scales each pixel's red, green and blue to 0..1, maps
 * each through its curve by linear interpolation between table entries, and writes them back as
 * 0..255 with alpha kept. setPoints stores control points, which buildTable writes into table
 * slots.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * Applies per-channel lookup curves to packed ARGB pixels. It works pixel by pixel (rowMode false)
 * and writes back into the source array (inPlace true).
 */
public abstract class LookupCurveFilter extends Filter {

	/**
	 * Slots are created on first use by setPoints or setTable. Slots 1 to 3 must exist before
	 * processRows runs; otherwise applyCurve throws, and processRows reports the exception.
	 */
	private Curve[] curves = new Curve[5];

	public LookupCurveFilter() {
		rowMode = false;
		inPlace = true;
	}

	/**
	 * Interpolates only while curve.built is false; otherwise the value comes back unchanged.
	 * Inputs below 0 take the first entry, and inputs of 1 or more take the last.
	 */
	private final double applyCurve(Curve curve, double value) {
		if (!curve.built) {
			if (value < 0) {
				value = curve.table[0];
			} else if (value >= 1) {
				value = curve.table[curve.size - 1];
			} else {
				// This is linear interpolation between neighbouring entries. With size 5 and value
				// 0.3, scaled is 1.2, so the result is 0.8·table[1] + 0.2·table[2]. Clamping below 0
				// and at 1 keeps idx + 1 inside the table.
				double scaled = value * (curve.size - 1);
				int idx = (int) scaled;
				double frac = scaled - idx;
				value = (1 - frac) * curve.table[idx]
						+ frac * curve.table[idx + 1];
			}
		}
		return value;
	}

	private final void buildTable(Curve curve) {
		// Only mode 0 is handled, and points with negative x are skipped. Slots before the first
		// kept point, and from the last kept point on, take that point's y. Each point then writes
		// its y at slot round(x·(size−1)); with size 256, x 0.5 lands in slot 128.
		int[] idx = new int[curve.pointCount];
		// Other modes leave the table untouched.
		switch (curve.mode) {
		case 0:
			int count = 0;
			for (int i = 0; i < curve.pointCount; ++i) {
				if (curve.points[i].x >= 0) {
					idx[count++] = i;
				}
			}

			// With no kept points, the table keeps whatever it already held, such as a toneTable's
			// values.
			if (count != 0) {
				CurvePoint point = curve.points[idx[0]];
				int targetIdx = (int) Math.round(point.x * (curve.size - 1));
				for (int i = 0; i < targetIdx; ++i) {
					curve.table[i] = point.y;
				}
				point = curve.points[idx[count - 1]];
				targetIdx = (int) Math.round(point.x * (curve.size - 1));
				for (int i = targetIdx; i < curve.size; ++i) {
					curve.table[i] = point.y;
				}
			}
			// Kept points are written in order, so when two points round to the same slot, the
			// later y stays.
			for (int i = 0; i < count; ++i) {
				double x = curve.points[idx[i]].x;
				double y = curve.points[idx[i]].y;
				int targetIdx = (int) Math.round(x * (curve.size - 1));
				curve.table[targetIdx] = y;
			}
			break;
		}

	}

	@Override
	protected void processRows(int startRow, int endRow) {
		try {
			for (int i = startRow; i < endRow; ++i) {
				int currentPixel = src[i];
				// A channel of 255 becomes exactly 1.0, which takes the table's last entry.
				double r = ((currentPixel >> 16) & 0xFF) / 255.0;
				double g = ((currentPixel >> 8) & 0xFF) / 255.0;
				double b = ((currentPixel >> 0) & 0xFF) / 255.0;

				// Indexes 1 to 3 drive red, green and blue, so 0 and 4 are not read here. Alpha
				// passes through unchanged.
				r = applyCurve(curves[1], r);
				g = applyCurve(curves[2], g);
				b = applyCurve(curves[3], b);

				// The cast truncates, so 0.999 becomes 254.
				dst[i] = (((currentPixel >> 24) & 0xFF) << 24) | ((int) (r * 255) << 16)
						| ((int) (g * 255) << 8) | ((int) (b * 255) << 0);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * points holds x,y pairs, so it needs at least 2·count entries. Earlier points for this curve
	 * are replaced.
	 */
	public final void setPoints(int curveIdx, int count, double[] points) {
		try {
			if (curves[curveIdx] == null) {
				curves[curveIdx] = new Curve(this);
			}
			Curve curve = curves[curveIdx];
			// Only the points are replaced. The table is rebuilt only by a later setTable.
			curve.pointCount = count;
			curve.points = new CurvePoint[count];
			for (int i = 0; i < count; ++i) {
				curve.points[i] = new CurvePoint(this);
				curve.points[i].x = points[i * 2];
				curve.points[i].y = points[i * 2 + 1];
			}

		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * The given array is kept, not copied, and is filled from the curve's current points. Call
	 * setPoints first for this curve.
	 */
	public final void setTable(int curveIdx, int size, double[] table) {
		try {
			if (curves[curveIdx] == null) {
				curves[curveIdx] = new Curve(this);
			}
			Curve curve = curves[curveIdx];
			// size must match the table's length, because buildTable and applyCurve index up to
			// size − 1.
			curve.size = size;
			curve.table = table;
			buildTable(curve);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}


	/**
	 * A 256-entry table for setTable: low + (high - low) · x^gamma, so gamma below 1 brightens the
	 * mid-tones and low, high set the ends.
	 */
	protected static double[] toneTable(double gamma, double low, double high) {
		double[] table = new double[256];
		for (int i = 0; i < 256; ++i) {
			// For gamma 1, low 0.2 and high 0.8, entry 128 is 0.2 + 0.6·128/255 ≈ 0.50.
			table[i] = low + (high - low) * Math.pow(i / 255.0, gamma);
		}
		return table;
	}

	/**
	 * A 256-entry S-shaped table for setTable: shadows darker and highlights brighter as strength
	 * grows from 0 (no change) to 1.
	 */
	protected static double[] contrastTable(double strength) {
		double[] table = new double[256];
		for (int i = 0; i < 256; ++i) {
			double x = i / 255.0;
			// The sine term is zero at 0, 0.5 and 1, so those points stay fixed. At x = 0.25 with
			// strength 0.8 the entry is 0.25 − 0.8/(2π) ≈ 0.123. For strength up to 1 the table
			// never decreases.
			table[i] = x - strength * Math.sin(2 * Math.PI * x) / (2 * Math.PI);
		}
		return table;
	}
}
