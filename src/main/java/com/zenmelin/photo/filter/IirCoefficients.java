/*
 * Read by IirPassThread: weight multiplies the input, and coefficients[1..3] divided by
 * coefficients[0] weight the three previous outputs.
 */
package com.zenmelin.photo.filter;

/**
 * Coefficients b0..b3 of the third-order recursive Gaussian for one scale, with the gain weight
 * B = 1 - (b1 + b2 + b3) / b0.
 */
class IirCoefficients {
	final double[] coefficients = new double[4];
	double weight;
	float scale;
	int size;
	final RetinexFilter owner;

	IirCoefficients(RetinexFilter owner) {
		this.owner = owner;
	}
}
