/*
 * Blue runs gamma 0.8 from 0.05 up to 1, red runs gamma 1.15 up to only 0.9, and green is nearly
 * unchanged.
 */
package com.zenmelin.photo.filter;

/**
 * "Cold": a cold cast: blue lifted, red lowered.
 */
public class CurveSetup extends LookupCurveFilter {

	public CurveSetup() {
		setTable(1, 256, toneTable(1.15, 0.0, 0.9));
		setTable(2, 256, toneTable(1.0, 0.0, 0.97));
		setTable(3, 256, toneTable(0.8, 0.05, 1.0));
	}
}
