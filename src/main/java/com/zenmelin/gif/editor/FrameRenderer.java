/*
 * Rebuilds one frame on a background thread. It first saves or deletes the overlay bitmap being
 * edited. It then reloads the frame's current image from savedPaths and draws on it every overlay
 * whose index matches, each at the top-left of its view's hit rect. The result is optionally
 * saved, turned into a thumbnail and handed to the fallback exporter, and any failure is reported
 * rather than thrown.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zenmelin.gif.encoder.GifFallbackExporter;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.List;

class FrameRenderer extends Thread {

    private final Bitmap bitmap;
    private final DraggableWidget widget;
    private final int index;
    private final boolean save;

    FrameRenderer(Bitmap saveBitmap, DraggableWidget widget, int index,
            boolean save) {
        this.bitmap = saveBitmap;
        this.widget = widget;
        this.index = index;
        this.save = save;
    }

    @Override
    public final void run() {
        try {
            File overlayDir = ViewHelper.getDirectory("gifinternal");
            // A non-null bitmap needs a non-null widget for its createdAt name. A null bitmap with
            // a widget deletes that overlay file, so the overlay no longer draws.
            if (bitmap != null) {
                BitmapUtils.saveBitmapAndScan(new File(overlayDir,
                        widget.createdAt + ".png"), bitmap);
            } else {
                if (widget != null) {
                    new File(overlayDir, widget.createdAt + ".png").delete();
                }
            }

            List<DraggableWidget> overlays = GifEditor.instance.overlays;
            Rect r = new Rect();
            // savedPaths, not paths, so edits written by FrameSaver form the base; the scale
            // follows the session-wide sampleSize.
            Bitmap b = BitmapUtils.loadScaledBitmap(FrameStore.savedPaths.get(this.index), FrameStore.sampleSize);
            Canvas c = new Canvas(b);
            File file;
            for (DraggableWidget overlay : overlays) {
                if (this.index == overlay.index) {
                    // The hit rect is in the parent's coordinates, so the overlay PNG is drawn
                    // unscaled at its left and top.
                    overlay.widget.getHitRect(r);
                    file = new File(overlayDir, overlay.createdAt + ".png");
                    // An overlay with no file, or one that fails to decode, is skipped without
                    // stopping the frame.
                    if (file.exists()) {
                        try {
                            Bitmap bitmapLayer = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (bitmapLayer != null) {
                                c.drawBitmap(bitmapLayer, r.left, r.top, null);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            if (save) {
                FrameExporter.saveFrame(b, FrameStore.getFramePath(this.index));
            }

            // notify is true because this runs off the UI thread, so the adapter refresh is
            // posted; total is false, so export starts for this frame only.
            FrameStore.writeThumbnail(this.index, b, true, false, true);
            GifFallbackExporter.exportFrame(b, FrameStore.toSafeName(FrameStore.savedPaths.get(this.index)));
        } catch (Exception ex) {
            CrashReporter.reportException(ex);
        }
    }
}
