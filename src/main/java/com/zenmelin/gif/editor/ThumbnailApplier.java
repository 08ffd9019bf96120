/*
 * Runs on the UI thread after ThumbnailLoader finishes. It shows the decoded bitmap and stores the
 * file path in the view's path tag, which bindThumbnail compares before decoding again.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;

class ThumbnailApplier implements Runnable {
	final ThumbnailLoader loader;
	private final ImageView imageView;

	private final Bitmap bitmap;
	private final String path;

	ThumbnailApplier(ThumbnailLoader loader, ImageView imageView,
			Bitmap bitmap, String path) {
		this.loader = loader;
		this.imageView = imageView;
		this.bitmap = bitmap;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			imageView.setImageBitmap(bitmap);
			imageView.setTag(R.id.path, path);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
