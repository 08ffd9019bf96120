package com.zenmelin.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {
	private boolean recyclable;
	private int displayCount = 0;
	private int refCount = 0;

	public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	/**
	 * Check if we have been notified that it's safe to recycle the bitmap, if
	 * so do it
	 */
	private synchronized void recycleIfUnused() {
		if (displayCount <= 0 && refCount <= 0 && recyclable) {
			if (isBitmapValid()) {
				getBitmap().recycle();
			}
		}
	}

	/**
	 * Check if our bitmap instance is valid, has not been recycled
	 */
	private synchronized boolean isBitmapValid() {
		final Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}

	/**
	 * Each true must be matched by a false. The bitmap is recycled only after some true call, once
	 * the count drops back to zero.
	 */
	public void setInUse(boolean use) {
		synchronized (this) {
			if (use) {
				++refCount;
				recyclable = true;
			} else {
				--refCount;
			}
		}
		// Set to recycle if required
		recycleIfUnused();
	}
}
