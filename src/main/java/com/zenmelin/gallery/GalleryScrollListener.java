/*
 * Refreshes one row's thumbnail strip after a user drag hands over to settling, using scrolling to
 * remember that a drag began.
 */
package com.zenmelin.gallery;

import android.support.v7.widget.RecyclerView;

class GalleryScrollListener extends RecyclerView.OnScrollListener {
    final GalleryAdapter gallery;
    private final ThumbnailAdapter adapter;

    boolean scrolling = false;

    GalleryScrollListener(GalleryAdapter gallery, ThumbnailAdapter thumbAdapter) {
        this.gallery = gallery;
        adapter = thumbAdapter;
    }

    // refreshes the thumbnails once a drag turns into settling
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (!scrolling)
                scrolling = true;
        } else if (state == RecyclerView.SCROLL_STATE_SETTLING) {
            // A settle with no drag before it, as from a programmatic scroll, refreshes nothing;
            // the flag is cleared only here.
            if (scrolling) {
                adapter.notifyDataSetChanged();
                scrolling = false;
            }
        }
    }
}
