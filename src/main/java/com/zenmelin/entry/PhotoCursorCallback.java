/*
 * Item callback for the history gallery that opens a PhotoViewer at the tapped position over the
 * same cursor.
 */
package com.zenmelin.entry;

import android.database.Cursor;

import com.zenmelin.gallery.CursorItemCallback;
import com.zenmelin.generic.view.CrashReporter;

public class PhotoCursorCallback extends CursorItemCallback {

    public PhotoCursorCallback() {
        // The cursor stays open because the PhotoViewer keeps reading it while paging.
        closeCursor=false;
    }

    @Override
    public void onItem(Cursor c, Object extra, int position) {
        try {
            c.moveToPosition(position);
            PhotoViewer viewer = new PhotoViewer(host, position, c);
            viewer.toggle();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
