/*
 * Mirrors the image left to right by drawing it through a -1 x-scale matrix into temporary
 * Bitmaps, with no worker threads. Unlike the base apply, dst is not allocated here, so it must
 * hold width*height ints.
 */
package com.zenmelin.photo.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.zenmelin.generic.view.CrashReporter;

public class Flip extends Filter {

	@Override
	public void apply(int width, int height, int[] src, int[] dst) {
		try {
			this.width = width;
			this.height = height;
			this.src = src;
			this.dst = dst;
			Matrix m = new Matrix();
			Bitmap bmpSrc = Bitmap
					.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bmpSrc.setPixels(src, 0, width, 0, 0, width, height);
			m.preScale(-1, 1);
			Bitmap bmpDst = Bitmap.createBitmap(bmpSrc, 0, 0, width, height, m,
					true);
			bmpDst.getPixels(dst, 0, width, 0, 0, width, height);
			// Both temporary bitmaps are freed on success.
			bmpSrc.recycle();
			bmpDst.recycle();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
