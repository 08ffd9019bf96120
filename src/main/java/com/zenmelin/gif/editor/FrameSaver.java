package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

/**
 * Writes an edited frame to a new PNG on the thread that runs it, points savedPaths at it, then
 * re-renders the frame's overlays on top. The file name is nanoTime plus index, added as numbers.
 */
class FrameSaver extends Thread {

	final int index;
	final Bitmap bitmap;
	final boolean refresh;

	FrameSaver(int index, Bitmap bitmap, boolean refresh) {
		this.index = index;
		this.bitmap = bitmap;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		try {
			File file = new File(ViewHelper.getDirectory("gifinternal"), String.valueOf(System.nanoTime() + index));
			BitmapUtils.saveBitmapAsPng(file, bitmap);
			FrameStore.savedPaths.set(index, file.getAbsolutePath());
			FrameStore.renderFrame(index, null, null, refresh);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
