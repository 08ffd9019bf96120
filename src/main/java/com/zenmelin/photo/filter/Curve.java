/*
 * Holds the state of one curve tied to an owning LookupCurveFilter: mode, points, lookup table and
 * built flag; mode starts at zero.
 */
package com.zenmelin.photo.filter;

class Curve {
	final LookupCurveFilter owner;
	int mode;
	int pointCount;
	CurvePoint[] points;
	double[] table;
	int size;
	boolean built;

	Curve(LookupCurveFilter owner) {
		this.owner = owner;
		this.mode = 0;
	}

}
