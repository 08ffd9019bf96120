/*
 * Holds the state for one GIF export and the steps GifEncodeThread calls on it. Construction marks
 * the export active and snapshots the savedPaths list by reference, along with the frame count,
 * the sample size and the editor's overlays. start shows progress and starts the encoding thread,
 * which calls measureSize and countOverlays before encoding and saveFile after, then posts finish
 * to the UI thread. The offset, bitmap and path fields are scratch space written by that thread.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.os.Handler;

import com.zenmelin.animated.gif.maker.GifCaptureScreen;
import com.zenmelin.entry.AdActivity;
import com.zenmelin.entry.HistoryDatabase;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class GifExporter {

    public static boolean active = false;
    int offsetY;
    int maxWidth;
    int maxHeight;
    int[] frameCounts;
    Bitmap canvasBitmap;
    Bitmap frameBitmap;
    String currentPath;
    int offsetX;
    final ByteArrayOutputStream gifBytes = new ByteArrayOutputStream();
    final List<String> paths = FrameStore.savedPaths;
    final File internalDir = ViewHelper.getDirectory("gifinternal");
    /**
     * frameCount is fixed here, so frames added to savedPaths after construction are not encoded.
     */
    final int frameCount = FrameStore.savedPaths.size();
    final int sampleSize = FrameStore.sampleSize;
    final boolean useFileName = GifEditor.instance.project.name != null;
    List<DraggableWidget> overlays = GifEditor.instance.overlays;
    public static boolean ready = true;

    public GifExporter() {
        active = true;
    }

    /**
     * frameCounts[i] is the number of overlays on frame i; for example, two widgets with index 2
     * give frameCounts[2] == 2.
     */
    final void countOverlays() {
        this.frameCounts = new int[this.frameCount];
        if (this.overlays.size() == 0) {
            for (int i = 0; i < this.frameCount; i++) {
                this.frameCounts[i] = 0;
            }
            return;
        }
        for (DraggableWidget p : this.overlays) {
            this.frameCounts[p.index]++;
        }
    }

    final void saveFile() {
        try {
            // Named by the current timestamp plus ".gif" in the app's GIF folder; the file is then
            // media-scanned and recorded in history.
            File destination = new File(StorageUtils.getAppDir("GIF", true, true), new StringBuilder(String.valueOf(FileUtils.currentTimestamp())).append(".gif").toString());
            FileOutputStream fos = new FileOutputStream(destination);
            fos.write(this.gifBytes.toByteArray());
            fos.close();
            BitmapUtils.notifyMediaScanner(ViewHelper.activity, destination);
            HistoryDatabase.getInstance().addPath(destination.getAbsolutePath());
        } catch (Exception ex) {
            CrashReporter.reportException(ex);
        }
    }

    /**
     * Runs on the UI thread via FinishNotifier. If the cast or the ad call throws, the start screen
     * still shows.
     */
    final void finish() {
        try {
            LoadingDialog.hide();
            FrameStore.putFlag("saved", true);
            GifEditor.instance.toggle();

            // If no ad is shown, the capture screen opens instead.
            try {
                if (!((AdActivity) ViewHelper.activity).tryShowAd()) {
                    new GifCaptureScreen().toggle();
                }
            } catch (Exception ex) {
                new GifCaptureScreen().toggle();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * The width and height maxima are taken independently, so frames of 400x300 and 300x500 give a
     * 400x500 canvas.
     */
    final void measureSize() {
        int d[] = new int[2];
        this.maxHeight = 0;
        this.maxWidth = this.maxHeight;

        for (int i = 0; i < this.frameCount; i++) {
            BitmapUtils.getImageDimensions(FrameStore.savedPaths.get(i), this.sampleSize, d);
            if (d[0] > this.maxWidth) {
                this.maxWidth = d[0];
            }
            if (d[1] > this.maxHeight) {
                this.maxHeight = d[1];
            }
        }
    }

    public final void start() {
        LoadingDialog.showProgress(this.frameCount);
        Handler uiHandler = ViewHelper.uiHandler;

        new GifEncodeThread(this, uiHandler).start();
    }

}
