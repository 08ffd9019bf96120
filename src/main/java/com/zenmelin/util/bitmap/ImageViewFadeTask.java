/*
 * Loads an image file into an ImageView with a fade. onPreExecute fades the view out,
 * doInBackground decodes the file within maxWidth x maxHeight with EXIF rotation and may rescale
 * it, and onPostExecute fades the view in with the bitmap and tags it with its path. If no bitmap
 * results, the fade-in never starts.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.generic.view.AnimationIds;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.ViewIds;

class ImageViewFadeTask extends AsyncTask<Void, Void, Void> {
	
	private final ImageView imageView;
	private final String path;
	private final int maxWidth;
	private final int maxHeight;
	private final int targetWidth;
	private final int targetHeight;
	private Bitmap result = null;
	
	ImageViewFadeTask(ImageView imageView, String path, int maxWidth, int maxHeight, int targetWidth, int targetHeight) {
		super();
		this.imageView = imageView;
		this.path = path;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		try {
			Bitmap bitmap = BitmapUtils.loadSampledBitmap(path, maxWidth, maxHeight);
			// A target of -1 on either side keeps the sampled size; otherwise the bitmap is
			// stretched to exactly targetWidth x targetHeight without filtering, and the sampled
			// copy is recycled.
			if(bitmap!=null && targetWidth!=-1 && targetHeight!=-1) {
				result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
				bitmap.recycle();
			} else {
				result = bitmap;
			}
		} catch(Exception e) {
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		ViewHelper.showWithAnimation(imageView, View.INVISIBLE, AnimationIds.fade_out_fast);
	}

	@Override
	protected void onPostExecute(Void v) {
		try {
			if(result!=null && imageView!=null) {
				ViewHelper.showWithAnimation(imageView, View.VISIBLE, AnimationIds.fade_in_500);
				imageView.setImageBitmap(result);
				imageView.setTag(ViewIds.path, path);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
