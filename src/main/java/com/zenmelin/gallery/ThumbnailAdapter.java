/*
 * Feeds one album row's strip of thumbnails from that bucket's image cursor, with position holding
 * the owning row. The tags it sets on each image let GalleryAdapter.onClick find this adapter, the
 * row's strip and the clicked index.
 */
package com.zenmelin.gallery;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.util.bitmap.BitmapUtils;
import com.zenmelin.util.bitmap.RecyclingImageView;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    Cursor cursor;
    /**
     * Row of the album list that owns this strip, as distinct from the item index in
     * bindThumbnail.
     */
    private final int position;
    final GalleryAdapter gallery;

    public ThumbnailAdapter(GalleryAdapter gallery, Cursor cursor, int position) {
        this.gallery = gallery;
        this.cursor = cursor;
        this.position = position;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // Once GalleryAdapter closes this cursor on a rebind, the strip reports no items.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ThumbnailHolder) holder, position);
    }

    public synchronized void bindThumbnail(ThumbnailHolder holder, int position) {
        try {
            // A closed cursor binds nothing, leaving the holder as it was.
            if (!cursor.isClosed()) {
                cursor.moveToPosition(position);
                int imageId = cursor.getInt(0);
                String path = cursor.getString(1);
                ImageView imageView = holder.image;

                imageView.setTag(imageId);
                imageView.setTag(Id.position, this.position);
                imageView.setTag(Id.location, position);
                imageView.setTag(Id.path, path);
                gallery.selectionManager.bindSelection(holder.container, path);
                // Decodes at a third of imageSize each way, e.g. 300 gives 100 by 100.
                BitmapUtils.loadIntoImageView(imageView, path, gallery.imageSize / 3, gallery.imageSize / 3, -1, -1);

                // Check marks show only in selection mode.
                holder.checkMark.setVisibility(gallery.selectionMode ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are just the item index.
        return position;
    }

    public ThumbnailHolder createHolder(ViewGroup parent, int viewType) {
        View view = gallery.inflater.inflate(Layout.layout_gallery_image, parent, false);
        RecyclingImageView image = gallery.selectionManager.setupImage(view, gallery, gallery.imageSize);

        // Id.adapter lets GalleryAdapter.onClick refresh this strip.
        image.setTag(Id.adapter, this);

        return new ThumbnailHolder(gallery, view, image, view.findViewById(Id.checked));
    }
}
