package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

class BackgroundSaver extends Thread {
	
	final ThemeEditor editor;

	private final int position;
	private final Bitmap bitmap;
	private final CountDownLatch latch;

	BackgroundSaver(ThemeEditor editor, int position, Bitmap bitmap,
			CountDownLatch latch) {
		this.editor = editor;
		this.position = position;
		this.bitmap = bitmap;
		this.latch = latch;
	}
	
	/**
	 * Writes the thumbnail to <position>.png in the themes cache. The latch is counted down only
	 * after the file has been written, or the write has failed.
	 */
	@Override
	public final void run() {
		try {
			BitmapUtils.saveBitmapAndScan(new File(ThemeEditor.getThemesCacheDir(),
					position + ".png"), bitmap);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		latch.countDown();
	}
}
