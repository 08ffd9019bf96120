/*
 * Turns ARGB pixels into a sketch: process grayscales source into target, keeps a copy in result,
 * then inverts and blurs target through a bitmap, and blendRange color-dodges result against that
 * blurred layer. processParallel splits the blend over four BandThreads and blocks on doneLatch
 * until all count down, so processImage returns with target complete.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.photo.filter.BlurFilter;
import com.zenmelin.photo.filter.Grayscale;
import com.zenmelin.photo.filter.InvertFilter;

import java.util.concurrent.CountDownLatch;

public class SketchProcessor {
	
	private int[] result;
	private Bitmap bitmap;
	private int strength = 3;
	CountDownLatch doneLatch;
	boolean useSource = false;
	private int[] source, target;
	private int width, height;
	
	// Color dodge of one channel: base t against the blurred layer b
	private static final int blend(float t, float b) {
		// b = 255 would divide by zero, so it returns 255; t=50, b=155 gives 12800/100 = 128, and
		// t=100, b=155 gives 256, clamped to 255.
		if (b != 255) {
			t = ((long) t << 8) / (255-b);
			t = Math.min(255, t);
		}
		else t = b;
		return (int) t;
	}
	
	protected void process() {
		try {
			new Grayscale().apply(width, height, source, target);
		    if (result == null || result.length != width * height) {
			    result = new int[width * height];
		    }  
			if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height)
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// When source and target are one array, as SketchEditor passes, grayscale has already
			// overwritten it, so both branches copy gray pixels.
			if (useSource)
				System.arraycopy(source, 0, result, 0, target.length);
			else
				System.arraycopy(target, 0, result, 0, target.length);
			new InvertFilter().apply(width, height, target, target);
			bitmap.setPixels(target, 0, width, 0, 0, width, height);
			BlurFilter.blurBitmap(bitmap, strength);
			if (bitmap != null)
				bitmap.getPixels(target, 0, width, 0, 0, width, height);
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final void processParallel(int strength) {
		this.strength = strength;
		doneLatch = new CountDownLatch(4);
		process();
		final int size = source.length;
		// Bands split by integer division: size 10 gives [0,2), [2,5), [5,7), [7,10), covering
		// each index once.
		for (int i=0;i<4;i++)
			new BandThread(this, i * size / 4, (i+1)*size/4).start();
		try {
			doneLatch.await();
		}
		catch (Exception e) {}
	}
	
	protected void blendRange(int begin, int end) {
		int bPixel, bb, gg, rr, channel, tPixel;
		for(int i=begin;i<end;i++) {
			bPixel = target[i];
			tPixel = result[i];
			channel = tPixel >> 16  & 0xff;
			rr = bPixel >> 16 & 0xff;
			rr = blend(channel, rr);
			channel = (tPixel & 0x0000FF00) >> 8;
			gg = (bPixel & 0x0000FF00) >> 8;
			gg = blend(channel, gg);
			channel = tPixel & 0x000000FF;
			bb = bPixel & 0x000000FF;
			bb = blend(channel, bb);
			target[i] = 0xFF000000 | (rr << 16) | (gg << 8) | bb;
		}
	}
	
	public void processImage(int aw, int ah, int[] src, int[] dst, int strength) {
		this.source = src;
		this.target = dst;
		this.width = aw;
		this.height = ah;
		processParallel(strength);
	}

}
