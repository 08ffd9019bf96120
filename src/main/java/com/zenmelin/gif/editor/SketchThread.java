/*
 * Recomputes the sketch after the strength changes: reloads the frame as the new preview, reads it
 * into the editor's existing pixels buffer at the last size, sketches in place and posts a
 * PreviewRefresher.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;

class SketchThread extends Thread {
	final SketchEditor owner;
	
	SketchThread(SketchEditor owner) {
		super();
		this.owner = owner;
	}
	
	public final void run() {
		try {
			owner.preview = FrameStore.loadFrame(owner.level, 5, FrameStore.sampleSize);
			owner.preview.getPixels(owner.pixels, 0, owner.pixelWidth, 0, 0, owner.pixelWidth, owner.pixelHeight);
			owner.processor.processImage(owner.pixelWidth, owner.pixelHeight, owner.pixels, owner.pixels, owner.strength);
			SketchEditor.uiHandler.post(new PreviewRefresher(this));
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
