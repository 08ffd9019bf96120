/*
 * Notified by TouchImageListener whenever a new touch starts on the image.
 */
package com.zenmelin.photoeditable;

public interface TouchDownListener
{
	public void onTouchDown();
}
