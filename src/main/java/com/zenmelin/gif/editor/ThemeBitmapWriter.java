/*
 * Renders one theme thumbnail on its own thread and writes it to <position>.png in the editor's
 * theme cache directory. Position 0 stores the plain source bitmap. Other positions compose that
 * theme over the source with the shared blurred bitmap. A SelectionNotifier is then posted to the
 * UI handler so the adapter rebinds that item. If any step throws, the error is reported and no
 * notifier is posted.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

class ThemeBitmapWriter extends Thread {
	
	final ThemeEditor editor;

	private final int position;

	ThemeBitmapWriter(ThemeEditor editor, int position) {
		this.editor = editor;
		this.position = position;
	}

	@Override
	public final void run() {
		try {
			
			File file = new File(editor.themeCacheDir,
					String.valueOf(position) + ".png");
			
			BitmapUtils.saveBitmapAtomically(file,	editor.sourceBitmap);
			
			if (position == 0) {
				BitmapUtils.saveBitmapAtomically(file,	editor.sourceBitmap);
			} else {
				BitmapUtils.saveBitmapAtomically(file,
						editor.renderBackground(position, editor.padding,
								editor.padding, editor.sourceBitmap,
								editor.blurredBitmap));
			}

			
			ViewHelper.uiHandler.post(new SelectionNotifier(this,position));// in ui thread

		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

	}
}
