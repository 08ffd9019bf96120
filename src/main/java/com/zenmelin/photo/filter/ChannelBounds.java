/*
 * A plain holder for one curve point, tied to the CurveFilter it belongs to.
 */
package com.zenmelin.photo.filter;

/**
 * One control point of a CurveFilter curve: input low maps to output high, both in 0..1; a
 * negative low marks a point to skip.
 */
class ChannelBounds {
	double low;
	double high;
	final CurveFilter owner;

	ChannelBounds(CurveFilter owner) {
		this.owner = owner;
	}
}
