/*
 * Holds one strip thumbnail's container, image and check mark for ThumbnailAdapter to bind.
 */
package com.zenmelin.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.util.bitmap.RecyclingImageView;

public class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ImageView checkMark;
    public RecyclingImageView image;
    public View container;
    final GalleryAdapter gallery;

	public ThumbnailHolder(GalleryAdapter gallery, View container, RecyclingImageView image, View checkMark) {
        super(container);
        this.gallery = gallery;
        this.container = container;
        this.image = image;
        // The check mark view must be an ImageView, else this cast throws.
        this.checkMark = (ImageView) checkMark;
	}
}
