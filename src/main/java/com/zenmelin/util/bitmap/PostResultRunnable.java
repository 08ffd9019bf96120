/*
 * Carries a bitmap, possibly null, from BitmapLoadThread to the handler it is posted on, where run
 * passes it to the callback.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;

class PostResultRunnable implements Runnable {

	final BitmapLoadThread loader;
	private final BitmapCallback callback;
	private final Bitmap bitmap;
	
	PostResultRunnable(BitmapLoadThread loader, BitmapCallback callback, Bitmap bitmap) {
		super();
		this.loader   = loader;
		this.callback = callback;
		this.bitmap   = bitmap;
	}

	@Override
	public void run() {
		callback.onBitmapLoaded(bitmap);
	}
}
