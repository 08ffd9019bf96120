/*
 * Decodes one image on its own thread, keeping its longer side within size and turning it upright
 * by EXIF, then posts the bitmap, possibly null, to the UI handler for the callback.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.ViewHelper;

class BitmapLoadThread extends Thread {

	private final String path;
	private final int size;
	private final BitmapCallback callback;
	
	BitmapLoadThread(String path, int size, BitmapCallback callback) {
		super();
		this.path = path;
		this.size = size;		
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, size);
		if(callback!=null) {
			PostResultRunnable prr = new PostResultRunnable(this, callback, bitmap);
			ViewHelper.uiHandler.post(prr);
		}
	}
}
