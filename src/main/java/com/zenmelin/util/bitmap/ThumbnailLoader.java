/*
 * Loads each requested file on a background task and sets it on the given image view, but only if
 * that view has not asked for a different image since. A weak map holds each view's latest request
 * string, and the task compares against it when its result arrives.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.generic.view.AnimationIds;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads image files into grid cells in the background, sampled to the maximum size and scaled to
 * the target size (-1: as sampled). A recycled cell shows only the image it asked for last.
 */
public class ThumbnailLoader {

	private int targetWidth;
	private int targetHeight;
	private final int maxWidth;
	private final int maxHeight;
	private final boolean fadeEnabled;
	private String key = "";
	/**
	 * Weak keys let image views that the grid has dropped be collected.
	 */
	private final Map<ImageView, Object> requested = new WeakHashMap<ImageView, Object>();

	public ThumbnailLoader(int targetWidth, int targetHeight, int maxWidth, int maxHeight) {
		this(targetWidth, targetHeight, maxWidth, maxHeight, false);
	}

	public ThumbnailLoader(int targetWidth, int targetHeight, int maxWidth, int maxHeight, boolean fadeEnabled) {
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.fadeEnabled = fadeEnabled;
	}

	/**
	 * Names the source of the images; ids are only compared within one key.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Square target size for the following loads; -1 keeps the sampled size.
	 */
	public void setTargetSize(int size) {
		targetWidth = size;
		targetHeight = size;
	}

	/**
	 * Loads path into imageView under id, rotated by rotation degrees when that is above 0.
	 */
	public void loadImage(Object id, ImageView imageView, String path, int rotation) {
		// For example, key "cam", id 5 and path "/a.jpg" give "cam:5:/a.jpg"; the key keeps equal
		// ids from different sources apart.
		final String request = key + ":" + id + ":" + path;
		requested.put(imageView, request);
		// Cleared at once so that a reused cell does not keep showing its previous image while the
		// new one loads.
		imageView.setImageDrawable(null);
		new AsyncBitmapTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap decodeInBackground(Void... params) {
				try {
					Bitmap bitmap = BitmapUtils.loadSampledBitmap(path, maxWidth, maxHeight);
					if (bitmap != null && targetWidth != -1 && targetHeight != -1) {
						// Scaled to exactly the target size, so the aspect ratio may change.
						bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
					}
					if (bitmap != null && rotation > 0) bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
					return bitmap;
				} catch (Exception e) {
					// Errors are reported and yield null, so the cell just stays empty.
					CrashReporter.reportException(e);
					return null;
				}
			}

			@Override
			protected void deliverResult(Bitmap bitmap) {
				// A view reused for another request since then holds a different entry, so this
				// stale result is dropped.
				if (bitmap == null || !request.equals(requested.get(imageView))) return;
				imageView.setImageBitmap(bitmap);
				if (fadeEnabled) ViewHelper.showWithAnimation(imageView, View.VISIBLE, AnimationIds.fade_in_500);
			}
		}.executeOnExecutor(AsyncBitmapTask.executor);
	}
}
