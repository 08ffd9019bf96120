/*
 * Mutable x,y pair that remembers the ToneCurveFilter which created it.
 */
package com.zenmelin.photo.filter;

class ControlPoint {
	double x;
	double y;
	final ToneCurveFilter owner;

	ControlPoint(ToneCurveFilter owner) {
		this.owner = owner;
	}
}
