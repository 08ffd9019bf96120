/*
 * A mutable x/y point of doubles, tied to its owning LookupCurveFilter.
 */
package com.zenmelin.photo.filter;

class CurvePoint {
	double x;
	double y;

	final LookupCurveFilter owner;

	CurvePoint(LookupCurveFilter owner) {
		this.owner = owner;
	}

}
