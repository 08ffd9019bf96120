/*
 * Builds the one-column album list, where each row shows a bucket's name, a cover image and a
 * scrolling strip of that bucket's images fed by its own ThumbnailAdapter. Every cursor it opens
 * goes into the list shared with GalleryView, which closes them all when the page closes. Title
 * clicks go to the listener GalleryView supplies, and the tags set on the title carry the bucket
 * key, name and row for its cover click. Thumbnail clicks come back to onClick, which toggles a
 * selection through the shared CursorItemCallback and refreshes the clicked row's strip, found
 * through recyclerViews by row position.
 */
package com.zenmelin.gallery;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.CursorSource;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.picker.Str;
import com.zenmelin.util.bitmap.ThumbnailLoader;

import java.util.List;

public class GalleryAdapter extends CursorAdapter implements View.OnClickListener, View.OnLongClickListener, GalleryHost {
	LayoutInflater inflater;
	/**
	 * Read by ThumbnailAdapter to show or hide each thumbnail's check mark.
	 */
	boolean selectionMode = false;
	final int imageSize;
	final CursorItemCallback selectionManager;

    private RelativeLayout.LayoutParams titleParams;
    private FrameLayout.LayoutParams imageParams;
	private FrameLayout.LayoutParams frameParams;
	private ThumbnailLoader bitmapLoader;
    private CursorSource albumSource;
    private final List<Cursor> cursors;
    private final View.OnClickListener clickListener;
    private int cellHeight;
    private int cellWidth;
    /**
     * The album cursor given to the constructor; while it is null, getCount falls back to
     * CursorAdapter's own cursor.
     */
    private Cursor cursor;

    /**
     * Each row's strip keyed by the row's cursor position, so onClick can find the strip of a
     * clicked thumbnail from its Id.position tag.
     */
    private SparseArray<RecyclerView> recyclerViews = new SparseArray<>();
	
	public GalleryAdapter(List<Cursor> cursors, View.OnClickListener clickListener,
                          CursorSource albumSource, Cursor albums,
                          CursorItemCallback selectionManager) {
        // Flags 0 registers no content observer and asks for no automatic requery.
        super(ViewHelper.activity, albums, 0);
		inflater = ViewHelper.activity.getLayoutInflater();
        this.cursors = cursors;
        this.albumSource = albumSource;
        this.clickListener = clickListener;
        this.selectionManager = selectionManager;
        this.cursor = albums;
		int coverHeight = ViewHelper.calcRowHeight(2);
        cellWidth = ViewHelper.calcRowHeight(1);
        // Integer maths: a cover height of 203 gives 203 + 50 = 253.
        cellHeight = coverHeight + coverHeight / 4;
		imageSize = ViewHelper.calcRowHeight(3);
		
		imageParams = new FrameLayout.LayoutParams(imageSize, imageSize);
		frameParams = new FrameLayout.LayoutParams(cellWidth, cellHeight);
		frameParams.gravity = Gravity.CENTER;
		
		titleParams = new RelativeLayout.LayoutParams(cellWidth, cellHeight);
        // The title is centred in its parent.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        
        bitmapLoader = new ThumbnailLoader(ViewHelper.baseWidth / 5, ViewHelper.baseHeight / 8, cellWidth, cellHeight);
        // GalleryView passes null here; its closing loop skips null entries.
        cursors.add(albums);
        // Starts in selection mode when items are already selected.
        if (selectionManager.selectedItems != null) {
        	selectionMode = selectionManager.selectedItems.size() > 0;
        }
	}

    @Override
    public void clearSelection() {
        try {selectionMode = false;} catch (Exception ignored) {}
    }

    @Override
	public void bindView(View view, Context context, Cursor cursor) {
        try {
            int position = cursor.getPosition();

            String bucketId = cursor.getString(0);
            TextView titleView = (TextView) view.findViewById(Id.cover_title);
            String path = null;
            long imageId = -1;
            String bucketName = cursor.getString(1);

            // Only the bucket named Camera is relabelled, checking whether column 4 contains a
            // given text to pick one of two labels; if that read fails the raw name stays.
            if (bucketName.equals("Camera")) {
                try {
                    if (cursor.getString(4).contains(
                            "Simple Vision App/")) {
                        bucketName = "Pixel Forge " + ViewHelper.getString(Str.camera);
                    } else {
                        bucketName = ViewHelper.getString(Str.camera);
                    }
                } catch (Exception e) {
                    CrashReporter.reportException(e);
                }
            }
            titleView.setText(bucketName);
            // These tags are read back by GalleryView.onCoverClick: the plain tag as the bucket
            // key, Id.cover_title as the header title, Id.position as the row to return to.
            titleView.setTag(bucketId);
            titleView.setTag(Id.cover_title, bucketName);
            titleView.setTag(Id.position, position);
            titleView.setOnClickListener(clickListener);

            // A new image cursor opens on every bind, rebinds included, and the strip's cursor of
            // the earlier bind is closed and dropped. The album cursor is listed once.
            RecyclerView.Adapter oldStrip = ((RecyclerView) view.findViewById(Id.recycler_view)).getAdapter();
            if (oldStrip != null) {
                ((ThumbnailAdapter) oldStrip).cursor.close();
                cursors.remove(((ThumbnailAdapter) oldStrip).cursor);
            }
            Cursor imageCursor = albumSource.getImagesInBucket(bucketId);
            cursors.add(imageCursor);
            if (!cursors.contains(cursor))
                cursors.add(cursor);
            // An empty or null bucket cursor leaves the row without a cover or a new strip.
            if (imageCursor != null && imageCursor.getCount() > 0) {
                // the first image of the bucket is the cover
                imageCursor.moveToNext();
                imageId = imageCursor.getLong(0);
                path = imageCursor.getString(1);
                ImageView imageView = (ImageView) view.findViewById(Id.imageview);

                imageView.setTag(imageId);
                imageView.setTag(Id.position, position);
                imageView.setTag(Id.path, path);
                bitmapLoader.loadImage(Long.valueOf(imageId), imageView, path, -1);
                // Steps the cursor back to where it was before the cover read.
                imageCursor.moveToPrevious();

                ThumbnailAdapter thumbAdapter = new ThumbnailAdapter(this, imageCursor, position);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(Id.recycler_view);
                recyclerView.setAdapter(thumbAdapter);
                recyclerViews.put(position, recyclerView);
                // a recycled row keeps no listener of the strip it showed before
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new GalleryScrollListener(this, thumbAdapter));
            }
        }  catch (Exception e) {
            CrashReporter.reportException(e);
        }
	}
	
	@Override
	public int getCount() {
        int count = 0;
        
        if (cursor == null)
        	try {count = super.getCount();} catch (Exception ignored) {}
        else
            try {count = cursor.isClosed() ? 0 : cursor.getCount();} catch (Exception e) {CrashReporter.reportException(e);}
       
        return count;
    }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
        View view = inflater.inflate(Layout.layout_gallery_group, parent, false);
        // Both lookups return the same view, so the cover takes frameParams and a centre crop.
        View imageFrame = view.findViewById(Id.imageview);
        imageFrame.setLayoutParams(frameParams);
        ImageView imageView = (ImageView) view.findViewById(Id.imageview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(frameParams);
        // Cover clicks are handled by onClick below.
        imageView.setOnClickListener(this);
        view.findViewById(Id.cover_title).setLayoutParams(titleParams);

		ViewHelper.initRecyclerList(view, Id.recycler_view, 5, frameParams.width, imageParams.height);

        return view;
	}

	@Override
	public void onClick(View view) {
        try {
            boolean edited = false;

            // The result of toggleSelection decides edited: mode off and true turns the mode on
            // and refreshes; mode on and false refreshes; on and true or off and false change
            // nothing.
            if (selectionManager.toggleSelection(view)) {
                if (!selectionMode) {
                    edited = true;
                    selectionMode = true;
                }
            } else if (selectionMode)
                edited = true;

            // The mode finally follows the selection count, so clearing the last item turns it
            // off.
            selectionMode = selectionManager.selectedItems.size() > 0;

            // refresh the row's thumbnails and scroll back to the clicked one
            if (edited) {
                // Id.position, Id.adapter and Id.location are tags set by ThumbnailAdapter: the
                // row, its adapter and the index within the strip.
                int ownerId = Integer.valueOf(view.getTag(Id.position).toString());
                ThumbnailAdapter thumbAdapter = (ThumbnailAdapter) view.getTag(Id.adapter);
                thumbAdapter.notifyDataSetChanged();
                RecyclerView recyclerView = recyclerViews.get(ownerId);
                recyclerView.scrollToPosition(Integer.valueOf(view.getTag(Id.location).toString()));
            }
        }catch (Exception e) {}
	}

	@Override
	public boolean onLongClick(View v) {
		// Flips the selection mode; returning true consumes the long press so no click follows.
		if (selectionMode)
			selectionMode = false;
		else
			selectionMode = true;
		
		return true;
	}
}
