/*
 * Copies the owner's owner's pixel array into its preview bitmap, shows that bitmap in its image
 * view, then hides the loading dialog.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

class PreviewRefresher implements Runnable {
	
	final SketchThread owner;

	PreviewRefresher(SketchThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// refresh
			owner.owner.preview.setPixels(owner.owner.pixels, 0, owner.owner.pixelWidth, 0, 0,
					owner.owner.pixelWidth, owner.owner.pixelHeight);
			owner.owner.imageView.setImageBitmap(owner.owner.preview);
			
			LoadingDialog.hide();
			
		} catch (Exception e) {
			// Hiding here as well keeps the loading dialog from staying open when the refresh
			// throws.
			LoadingDialog.hide();
			CrashReporter.reportException(e);
		}
	}
}
