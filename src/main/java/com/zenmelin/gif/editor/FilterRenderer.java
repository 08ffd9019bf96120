/*
 * Runs once per start on a background thread; any exception is sent to CrashReporter instead of
 * ending the process.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

/**
 * Renders a frame with its chosen filter off the UI thread: its thumbnail and the encoder's cache,
 * then refreshes the editor (RefreshRunnable), unless FilterPreview.enabled was cleared meanwhile.
 */
class FilterRenderer extends Thread {

	private final int frame;

	FilterRenderer(int frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		try {
			Bitmap bitmap = FrameStore.loadFrame(frame, -1, FrameStore.sampleSize);
			// Nothing is written or refreshed when the frame fails to load, or when rendering was
			// turned off during the load.
			if (bitmap != null && FilterPreview.enabled) {
				FrameStore.writeThumbnail(frame, bitmap, true, false, true);
				ViewHelper.uiHandler.post(new RefreshRunnable(this));
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
