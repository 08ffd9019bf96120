/*
 * Sketches the preview off the UI thread: processBitmap fills the editor's pixels, which are
 * written back into the same bitmap renderPreview stored as preview, and PreviewUpdateRunnable is
 * posted to show it; failures hide the loading dialog after a delay.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

class SketchPreviewThread extends Thread {
	final SketchEditor owner;
	private final Bitmap bitmap;
	
	SketchPreviewThread(SketchEditor sketchEditor, Bitmap bitmap) {
		super();
		this.owner = sketchEditor;
		this.bitmap = bitmap;
	}
	
	public final void run() {
		try {
			owner.processBitmap(bitmap);
			bitmap.setPixels(owner.pixels, 0, owner.pixelWidth, 0, 0, owner.pixelWidth, owner.pixelHeight);
			SketchEditor.uiHandler.post(new PreviewUpdateRunnable(this, bitmap));
		}
		catch (Exception e) {
			LoadingDialog.hideDelayed();
			CrashReporter.reportException(e);
		}
	}
}
