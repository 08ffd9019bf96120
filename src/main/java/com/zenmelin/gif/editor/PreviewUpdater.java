/*
 * Runs on the UI thread after onBitmapLoaded posts it, showing the loaded frame in the editor's
 * preview.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

class PreviewUpdater implements Runnable {

    final GifEditor editor;
    private final Bitmap bitmap;

    PreviewUpdater(GifEditor editor, Bitmap bitmap) {
        this.editor = editor;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Hidden first, so the dialog closes even if setting the image throws.
        LoadingDialog.hide();
        try {
            editor.previewView.setImageBitmap(bitmap);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
