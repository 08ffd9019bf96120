/*
 * Blurs src with BlurFilter at 7.0f, then draws the unblurred pixels back over the blur. The clip
 * is a circle of radius width/2 centred on the top-left corner. It bypasses the worker threads,
 * and dst must already hold width*height ints.
 */
package com.zenmelin.photo.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;

public class Vignette extends Filter {

	@Override
	public void apply(int width, int height, int[] src, int[] dst) {
		this.width = width;
		this.height = height;
		this.src = src;
		this.dst = dst;

		BlurFilter bf = new BlurFilter();
		Bitmap bmp = bf.blurPixels(src, width, height, 7.0f);
		bmp.getPixels(dst, 0, width, 0, 0, width, height);

		Path path = new Path();
		path.addCircle(0, 0, width / 2, Path.Direction.CCW);

		Canvas cv = new Canvas(bmp);
		cv.clipPath(path, Region.Op.REPLACE);
		Bitmap orig = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		orig.setPixels(src, 0, width, 0, 0, width, height);
		cv.drawBitmap(orig, new Matrix(), null);
		bmp.getPixels(dst, 0, width, 0, 0, width, height);

	}

}
