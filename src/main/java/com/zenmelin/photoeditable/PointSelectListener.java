/*
 * Receives a point chosen in bitmap coordinates when the brush is released in mode 2.
 */
package com.zenmelin.photoeditable;

public interface PointSelectListener
{
	void onPointSelected(int x, int y);
}
