/*
 * Supplies GifDecoder with its output bitmap and the pixel and index buffers it decodes into.
 */
package com.zenmelin.gif.viewer;

import android.graphics.Bitmap;

/**
 * Hands the GIF decoder its bitmaps and buffers.
 */
interface BitmapProvider {
	Bitmap createBitmap(int width, int height, Bitmap.Config config);

	byte[] allocateByteArray(int size);

	int[] allocateIntArray(int size);
}
