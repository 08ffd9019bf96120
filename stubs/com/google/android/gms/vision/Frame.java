package com.google.android.gms.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Play Services Vision's frame (Play Services is not served): the bitmap to look at.
 */
public class Frame {
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Builds a frame of a bitmap. */
	public static class Builder {
		private final Frame frame = new Frame();

		public Builder setBitmap(Bitmap bitmap) {
			frame.bitmap = bitmap;
			return this;
		}

		public Frame build() {
			// No check here; the library throws when no image was set.
			return frame;
		}
	}
}
