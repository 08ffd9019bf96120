/*
 * Runs on the UI thread after a batch of frames is processed. If the callback reports it finished,
 * the exporter is re-enabled and a full export starts. The editor always refreshes and the loading
 * dialog closes.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.LoadingDialog;

class FinishTask implements Runnable {

    final FrameProcessor processor;
    private final FrameCallback callback;

    FinishTask(FrameProcessor processor, FrameCallback callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.isFinished()) {
            FrameExporter.enabled = true;
            // -1 with no bitmap selects all frames, the same value writeThumbnail passes for its
            // total case.
            FrameExporter.startExport(-1, null);
        }
        GifEditor.refresh();
        LoadingDialog.hide();
    }
}
