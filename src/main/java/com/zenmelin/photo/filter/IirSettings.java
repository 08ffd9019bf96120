/*
 * A plain field holder read by RetinexFilter. The defaults give three scales spread evenly up to
 * 240 pixels and a gain of 1.2.
 */
package com.zenmelin.photo.filter;

/**
 * Retinex settings: order blur scales (at most 8) spread by mode (0 even, 1 and 2 logarithmic) up
 * to width pixels, and the output range of gain standard deviations around the mean.
 */
class IirSettings {
	int order = 3;
	int mode = 0;
	int width = 240;
	float gain = 1.2f;
	final RetinexFilter owner;

	IirSettings(RetinexFilter owner) {
		this.owner = owner;
	}
}
