/*
 * Refreshes the editor's adapter. writeThumbnail posts it so the refresh runs on the UI thread,
 * and any failure is reported.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;

class UiRefresher implements Runnable {

    @Override
    public void run() {
        try {
            GifEditor.instance.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
