/*
 * Decodes one image file in the background and hands the bitmap to a BitmapCallback on the UI
 * thread, with result carrying it between the two steps. Errors are reported, and a null result
 * skips the callback, so the caller hears nothing when a load fails.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.zenmelin.generic.view.CrashReporter;

class BitmapLoadTask extends AsyncTask<Void, Void, Void> {
	
	private final int mode;
	private final String path;
	private final int maxWidth;
	private final int maxHeight;
	private final BitmapCallback callback;
	private Bitmap result = null;
	
	BitmapLoadTask(int mode, String path, int maxWidth, int maxHeight, BitmapCallback callback) {
		super();
		this.mode = mode;
		this.path = path;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.callback = callback;
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		try {
			// Mode 0 decodes without EXIF rotation; any other value also turns the image upright.
			result =  mode==0 ? BitmapUtils.decodeSampledBitmap(path, maxWidth, maxHeight) : BitmapUtils.loadSampledBitmap(path, maxWidth, maxHeight);
		} catch(Exception e) {
			CrashReporter.reportException(e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		try {
			if(result!=null && callback!=null) {
				callback.onBitmapLoaded(result);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
