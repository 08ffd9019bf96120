/*
 * Each curve starts at 0.12 to 0.15 and ends at 0.8 to 0.9, with blue dimmed most at the top.
 */
package com.zenmelin.photo.filter;

/**
 * "Memory": a muted, faded look: low contrast with lifted blacks.
 */
public class FadedToneFilter extends LookupCurveFilter {

	public FadedToneFilter() {
		setTable(1, 256, toneTable(0.95, 0.15, 0.9));
		setTable(2, 256, toneTable(0.95, 0.13, 0.88));
		setTable(3, 256, toneTable(1.0, 0.12, 0.8));
	}
}
