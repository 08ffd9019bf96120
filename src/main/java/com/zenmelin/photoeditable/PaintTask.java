/*
 * Base type for a point-select listener that can also run as a Runnable.
 */
package com.zenmelin.photoeditable;

public abstract class PaintTask implements PointSelectListener, Runnable {
	
}
