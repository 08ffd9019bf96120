/*
 * Encodes the whole GIF on a background thread using state held in its GifExporter. It waits for
 * GifExporter.ready, then has the exporter measure the largest frame size and count overlays per
 * frame. Each saved frame is decoded, has its overlays drawn, is centred on a white canvas when
 * smaller than that size, and is added to the encoder with its duration. The finished bytes are
 * then written by saveFile, and a FinishNotifier is posted to the handler.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import com.zenmelin.gif.encoder.GifEncoder;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.util.StringUtils;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

class GifEncodeThread extends Thread {

    final GifExporter exporter;
    private final Handler handler;

    GifEncodeThread(GifExporter exporter, Handler handler) {
        this.exporter = exporter;
        this.handler = handler;
    }

    @Override
    public final void run() {
        String path;
        StringBuilder stringBuilder;
        try {
            // Polls every 100 ms until the static ready flag is true.
            while (!GifExporter.ready) {
                try {
                    sleep(100);
                } catch (Exception e) {
                    CrashReporter.reportException(e);
                }
            }

            // measureSize must come before encoder.start, which takes maxWidth and maxHeight;
            // countOverlays fills frameCounts, which the loop reads.
            this.exporter.measureSize();
            this.exporter.countOverlays();

            GifEncoder encoder = new GifEncoder(this.exporter.useFileName);

            encoder.start(this.exporter.gifBytes, this.exporter.maxWidth, this.exporter.maxHeight);

            DraggableWidget currentWidget;
            path = Environment.getExternalStorageDirectory().getAbsolutePath();

            stringBuilder = new StringBuilder();
            for (int frameIndex = 0; frameIndex < this.exporter.frameCount; frameIndex++) {
                LoadingDialog.updateProgress(frameIndex);

                this.exporter.currentPath = this.exporter.paths.get(frameIndex);
                this.exporter.frameBitmap = BitmapUtils.loadScaledBitmap(this.exporter.paths.get(frameIndex), this.exporter.sampleSize);
                // A frame that fails to load is skipped, so the GIF then has fewer frames than
                // frameCount.
                if (this.exporter.frameBitmap != null) {
                    String gifName;
                    if (this.exporter.useFileName) {
                        gifName = new File(this.exporter.currentPath).getName();
                    } else {
                        gifName = StringUtils.replaceAll(StringUtils.replaceAll(this.exporter.currentPath, path, ""), File.separator, "_");
                    }
                    // The second name appends the canvas size; for example, "a.png" at 480x360
                    // gives "a.png480_360".
                    stringBuilder.setLength(0);
                    stringBuilder.append(gifName);
                    stringBuilder.append(this.exporter.maxWidth);
                    stringBuilder.append("_");
                    stringBuilder.append(this.exporter.maxHeight);

                    // Overlays are drawn straight onto the decoded frame, matched by index and
                    // placed at the top-left of their hit rect. Frames with no overlays skip the
                    // scan.
                    if (this.exporter.frameCounts[frameIndex] != 0) {
                        Bitmap mutableFrame = this.exporter.frameBitmap;
                        Canvas canvas = new Canvas(mutableFrame);
                        Rect bounds = new Rect();
                        for (DraggableWidget widget : this.exporter.overlays) {
                            if (frameIndex == widget.index) {
                                currentWidget = widget;
                                currentWidget.widget.getHitRect(bounds);
                                File overlayFile = new File(this.exporter.internalDir, currentWidget.createdAt + ".png");
                                if (overlayFile.exists()) {
                                    canvas.drawBitmap(BitmapFactory.decodeFile(overlayFile.getAbsolutePath()), bounds.left, bounds.top, null);
                                }
                            }
                        }
                    }
                    // Example: maxWidth 480 and a 400-wide frame give offsetX 40, which centres
                    // it. A 401-wide frame gives 39 by integer division.
                    if (this.exporter.frameBitmap.getWidth() != this.exporter.maxWidth || this.exporter.frameBitmap.getHeight() != this.exporter.maxHeight) {
                        this.exporter.offsetX = (this.exporter.maxWidth - this.exporter.frameBitmap.getWidth()) / 2;
                        this.exporter.offsetY = (this.exporter.maxHeight - this.exporter.frameBitmap.getHeight()) / 2;
                        // One canvas bitmap is reused across frames and filled with opaque white,
                        // so borders around smaller frames are white.
                        if (this.exporter.canvasBitmap == null) {
                            this.exporter.canvasBitmap = Bitmap.createBitmap(this.exporter.maxWidth, this.exporter.maxHeight, Bitmap.Config.ARGB_8888);
                        }
                        this.exporter.canvasBitmap.eraseColor(Color.WHITE);
                        new Canvas(this.exporter.canvasBitmap).drawBitmap(this.exporter.frameBitmap, this.exporter.offsetX, this.exporter.offsetY, null);
                        encoder.addFrame(this.exporter.canvasBitmap, FrameStore.getDuration(frameIndex), gifName, stringBuilder.toString());
                    } else {
                        encoder.addFrame(this.exporter.frameBitmap, FrameStore.getDuration(frameIndex), gifName, stringBuilder.toString());
                    }
                }
            }
            // finish completes the encoding started on gifBytes, and saveFile then writes those
            // bytes, so this order is required.
            encoder.finish();
            this.exporter.saveFile();
            // Posted to the UI handler so the dialog and screen changes run there.
            this.handler.post(new FinishNotifier(this));
        } catch (Exception ex) {
            CrashReporter.reportException(ex);
            // no file: the progress dialog closes and the editor stays
            LoadingDialog.hideDelayed();
        }
    }
}
