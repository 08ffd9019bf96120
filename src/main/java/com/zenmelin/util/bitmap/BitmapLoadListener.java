/*
 * Callback handed each loaded bitmap together with the key used to request it.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;

/**
 * Hears each bitmap that a loader has loaded, with the key it was loaded under.
 */
public interface BitmapLoadListener {
	void onBitmapLoaded(Object key, Bitmap bitmap);
}
