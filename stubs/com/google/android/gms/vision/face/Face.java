package com.google.android.gms.vision.face;

import android.graphics.PointF;

/**
 * Stand-in for Play Services Vision's face (Play Services is not served): the top-left corner and
 * size of a face's box, in frame pixels.
 */
public class Face {
	private final PointF position;
	private final float width;
	private final float height;

	Face(PointF position, float width, float height) {
		this.position = position;
		this.width = width;
		this.height = height;
	}

	public PointF getPosition() {
		return position;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
