/*
 * Keeps the album header of the photo grid in step with scrolling: the header is made invisible
 * when the last item comes into view and shown again otherwise.
 */
package com.zenmelin.gallery;

import android.widget.AbsListView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;

class AlbumHeaderScrollListener implements AbsListView.OnScrollListener {
    final GalleryView gallery;

    AlbumHeaderScrollListener(GalleryView galleryView) {
        this.gallery = galleryView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    // hides the album header once the end of a scrollable list is reached
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Lists that fit on screen leave the header alone; e.g. 10 items with 6 visible and first
        // at 4 gives 4 + 6 = 10, so it is hidden.
        if (totalItemCount > visibleItemCount) {
            if (firstVisibleItem + visibleItemCount >= totalItemCount)
                ViewHelper.setInvisible(gallery.currentView, Id.album);
            else
                ViewHelper.showViews(gallery.currentView, Id.album);
        }
    }
}
