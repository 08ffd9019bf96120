/*
 * Info page for one image path that shows the path, the pixel size from
 * BitmapUtils.readImageBounds and the file size formatted by Formatter.formatFileSize. Only the ok
 * button is wired, and its click calls toggle.
 */
package com.zenmelin.entry;

import android.text.format.Formatter;
import android.view.View;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

public class PhotoInfoScreen extends ViewHelper {
    private final String path;

    public PhotoInfoScreen(String path) {
        this.path = path;
    }

    @Override public final void toggle() {
        currentView = showInContainer(Layout.layout_photo_viewer_info);
        if (currentView != null) {
            setTextString(currentView, Id.path, path);
            setClickListenerAll(currentView, this, Id.ok);
            attachTouchListener(this);
            // wh[0] and wh[1] print as width x height, for example 640x480; values not filled stay
            // 0.
            int[] wh = new int[2];
            BitmapUtils.readImageBounds(path, wh);
            setTextString(currentView, Id.dimen, wh[0] + "x" + wh[1]);
            setTextString(currentView, Id.size, Formatter.formatFileSize(activity, new File(path).length()));
        }
    }

    @Override public final void onClick(View v) {
        toggle();
    }
}
