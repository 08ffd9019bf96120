/*
 * Receives horizontal flings detected by FlingGestureListener on the preview.
 */
package com.zenmelin.photoeditable;

public interface SwipeListener
{
	public void onSwipeRight();
	public void onSwipeLeft();
}
