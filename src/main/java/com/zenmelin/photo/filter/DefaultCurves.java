/*
 * Red is brightened by gamma 0.8 from 0.05 to 1, while blue is darkened by gamma 1.3 and capped at
 * 0.7.
 */
package com.zenmelin.photo.filter;

/**
 * "Amber": a warm amber cast: red lifted, blue held down.
 */
public class DefaultCurves extends LookupCurveFilter {

	public DefaultCurves() {
		setTable(1, 256, toneTable(0.8, 0.05, 1.0));
		setTable(2, 256, toneTable(0.95, 0.02, 0.92));
		setTable(3, 256, toneTable(1.3, 0.0, 0.7));
	}
}
