/*
 * CursorItemCallback.setSelectionMode calls clearSelection when selection mode is left.
 */
package com.zenmelin.gallery;

/**
 * A grid whose own selection marks the selection helper can clear.
 */
public interface GalleryHost {
	void clearSelection();
}
