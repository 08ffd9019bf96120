/*
 * Sets curves 1 and 2 to S-shaped contrast tables of strength 0.8 and 0.6, and curve 3 to a tone
 * table running from 0.2 to 0.8.
 */
package com.zenmelin.photo.filter;

/**
 * "Cross": cross-processing: contrast curves on red and green, a flat lifted blue.
 */
public class ChannelCurveFilter extends LookupCurveFilter {

	public ChannelCurveFilter() {
		setTable(1, 256, contrastTable(0.8));
		setTable(2, 256, contrastTable(0.6));
		setTable(3, 256, toneTable(1.0, 0.2, 0.8));
	}
}
