/*
 * Reads the viewer's current file fully into gifBytes off the UI thread, then posts the viewer to
 * uiHandler so its run method hands the bytes to the GIF view.
 */
package com.zenmelin.entry;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.FileUtils;

import java.io.File;

class LoadBytesThread extends Thread {
    final PhotoViewer viewer;

    LoadBytesThread(PhotoViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void run() {
        try {
            viewer.gifBytes = FileUtils.readBytes(new File(viewer.filePath)).toByteArray();
            PhotoViewer.uiHandler.post(viewer);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
