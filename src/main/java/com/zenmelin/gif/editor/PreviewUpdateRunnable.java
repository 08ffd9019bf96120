/*
 * Posted to the UI handler once SketchPreviewThread finishes: shows the processed bitmap in the
 * SketchEditor's ImageView and hides the loading dialog, falling back to the delayed hide if that
 * fails.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

class PreviewUpdateRunnable implements Runnable {
	final SketchPreviewThread owner;
	private final Bitmap bitmap;
	
	PreviewUpdateRunnable(SketchPreviewThread owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}
	
	public void run() {
		try {
			owner.owner.imageView.setImageBitmap(bitmap);
			LoadingDialog.hide();
		}
		catch (Exception e) {
			LoadingDialog.hideDelayed();
			CrashReporter.reportException(e);
		}
	}
}
