/*
 * Receives the bitmap an asynchronous loader produced; BitmapLoadThread may pass null.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;

public interface BitmapCallback {

	public void onBitmapLoaded(Bitmap bitmap);
	
}
