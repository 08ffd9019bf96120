/*
 * Decodes a frame file on a background thread, sampled toward the adapter's thumbSize.
 * ThumbnailUtils.extractThumbnail then scales and center-crops it to a thumbSize square. A
 * ThumbnailApplier is posted to the adapter's handler so the ImageView is set on the UI thread. If
 * decoding throws, the error is reported and nothing is posted.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.bitmap.BitmapUtils;

class ThumbnailLoader extends Thread {

    final ThemeGalleryAdapter adapter;

    private final String path;
    private final ImageView imageView;

    ThumbnailLoader(ThemeGalleryAdapter adapter, String path,
            ImageView imageView) {
        this.adapter = adapter;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        try {

            Bitmap thum = ThumbnailUtils
                    .extractThumbnail(BitmapUtils.loadScaledBitmap(path,
                            adapter.thumbSize), adapter.thumbSize,
                            adapter.thumbSize);
            adapter.handler.post(new ThumbnailApplier(this,imageView, thum, path));

        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }
}
