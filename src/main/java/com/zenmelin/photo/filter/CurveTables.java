/*
 * Red uses gamma 0.85 up to full, blue uses gamma 1.15 capped at 0.85, and green is almost
 * unchanged.
 */
package com.zenmelin.photo.filter;

/**
 * "Warm": a warm cast: red lifted, blue lowered.
 */
public class CurveTables extends LookupCurveFilter {

	public CurveTables() {
		setTable(1, 256, toneTable(0.85, 0.0, 1.0));
		setTable(2, 256, toneTable(0.97, 0.0, 0.98));
		setTable(3, 256, toneTable(1.15, 0.0, 0.85));
	}
}
