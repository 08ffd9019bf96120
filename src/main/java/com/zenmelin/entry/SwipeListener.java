/*
 * Swipe handler for the GIF view: a right swipe goes to the lower index, a left swipe to the
 * higher one.
 */
package com.zenmelin.entry;

class SwipeListener extends com.zenmelin.generic.view.SwipeListener {
    final PhotoViewer viewer;

    SwipeListener(PhotoViewer host) {
        this.viewer = host;
    }

    @Override
    public void onSwipeRight() {
        viewer.navigate(-1);
    }

    @Override
    public void onSwipeLeft() {
        viewer.navigate(1);
    }
}
