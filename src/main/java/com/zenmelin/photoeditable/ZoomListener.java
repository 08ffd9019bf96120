/*
 * Told after each pinch step whether the zoomed image overflows the view.
 */
package com.zenmelin.photoeditable;

public interface ZoomListener
{
	public void onZoomChanged(boolean value);
}
