/*
 * Fills the cells of the three-column photo grid from a cursor that GalleryView binds, since it
 * starts with none; column 0 is read as the image id and column 1 as the path. Every cell draws on
 * GalleryView's shared state: its selection manager, image loader, startIndex, item layout, thumb
 * size and settings.showHeader.
 */
package com.zenmelin.gallery;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;

class PhotoGridAdapter extends CursorAdapter implements GalleryHost {
    final GalleryView host;

    public PhotoGridAdapter(GalleryView galleryView) {
        super(GalleryView.activity, null, 0);
        this.host = galleryView;
    }

    @Override
    public void clearSelection() {}

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try {
            int imageId = cursor.getInt(0);
            String path = cursor.getString(1);

            host.selectionManager.bindSelection(view, path);
            host.imageLoader.loadImage(imageId, (ImageView) view.findViewById(Id.imageview), path, host.startIndex);
            // The check mark follows settings.showHeader, which onItemLongClick flips.
            ViewHelper.setVisibleOrHidden(view, host.settings.showHeader, Id.checked);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The cell layout that getItemLayout returned.
        View view = GalleryView.layoutInflater.inflate(host.itemLayout, parent, false);
        host.selectionManager.setupImage(view, null, host.thumbSize);
        return view;
    }
}
