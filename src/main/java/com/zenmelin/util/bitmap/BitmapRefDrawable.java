/*
 * Wraps a bitmap as a drawable that holds a weak link to the VideoFrameLoadTask that produced it,
 * so the task can be looked up from the drawable without being kept alive by it.
 */
package com.zenmelin.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class BitmapRefDrawable extends BitmapDrawable {
	private final WeakReference<VideoFrameLoadTask> ref;
	
	public BitmapRefDrawable(Resources res, Bitmap bitmap, VideoFrameLoadTask task) {
		super(res, bitmap);
		ref = new WeakReference<VideoFrameLoadTask>(task);
	}
	
	public VideoFrameLoadTask getRef() {
		// Returns null once the task has been garbage collected.
		return ref.get();
	}
}
