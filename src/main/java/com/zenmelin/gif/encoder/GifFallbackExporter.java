/*
 * Works on the same cache folder as GifEncoder. exportFrame deletes a frame's cached tables, and
 * saveFrame writes new ones on the calling thread, keyed by base name plus width and height.
 */
package com.zenmelin.gif.encoder;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps the encoder's cache of a frame in step with the frame, outside FrameExporter's threads.
 */
public class GifFallbackExporter {

	/**
	 * The frame named name has changed: drops its cached tables of every size, so the encoder
	 * does not reuse them before they are written again.
	 */
	public static void exportFrame(Bitmap bitmap, String name) {
		File[] files = GifEncoder.cacheDir == null ? null : GifEncoder.cacheDir.listFiles();
		if (files == null || name == null) return;
		for (File file : files) {
			String n = file.getName();
			// Matching goes by name prefix and file suffix, so the tables of every size stored
			// under that name are removed.
			if (n.startsWith(name) && (n.endsWith("_colortable") || n.endsWith("_indexedPixels"))) file.delete();
		}
	}

	/**
	 * Writes the frame's colour table and indexed pixels the plain way, on this thread, under
	 * baseName and the bitmap's size.
	 */
	public static void saveFrame(Bitmap bitmap, String baseName) {
		try {
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			byte[][] tables = GifEncoder.quantizeFrame(bitmap, w, h);
			if (tables == null) return;
			// For example, base name frame3 with a 480 × 360 bitmap gives the key frame3480_360.
			String key = baseName + w + "_" + h;
			write(new File(GifEncoder.cacheDir, key + "_colortable"), tables[0]);
			write(new File(GifEncoder.cacheDir, key + "_indexedPixels"), tables[1]);
		} catch (Exception e) {
			// Any failure, including a failed write, is reported rather than thrown.
			CrashReporter.reportException(e);
		}
	}

	private static void write(File file, byte[] bytes) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}
}
