package com.zenmelin.photo.filter;

/**
 * "Forest": greens lifted, red and blue lowered.
 */
public class ToneCurves extends LookupCurveFilter {

	public ToneCurves() {
		setTable(1, 256, toneTable(1.1, 0.0, 0.9));
		setTable(2, 256, toneTable(0.85, 0.03, 1.0));
		setTable(3, 256, toneTable(1.1, 0.02, 0.85));
	}
}
