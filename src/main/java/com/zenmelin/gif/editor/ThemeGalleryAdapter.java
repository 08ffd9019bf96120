/*
 * Shows one square thumbnail per saved frame in a RecyclerView and tracks one selected frame.
 * bindThumbnail decodes the frame's stored image string on the UI thread when FrameStore returns
 * one. Otherwise it starts a ThumbnailLoader on the saved path, which posts a ThumbnailApplier
 * back through handler. The path tag on each ImageView lets a rebind to the same image skip
 * decoding. Clicking a thumbnail asks GifEditor to show that frame and moves the selected
 * background to it.
 */
package com.zenmelin.gif.editor;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

public class ThemeGalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	
	private LayoutInflater inflater = ViewHelper.activity.getLayoutInflater();

	/**
	 * Four row heights; used for the item layout params and by ThumbnailLoader as both decode size
	 * and crop size.
	 */
	int thumbSize;
	private FrameLayout.LayoutParams thumbParams;
	
	/**
	 * View that currently has the selected background; onClick resets it before marking the new
	 * one.
	 */
	View selectedView;
    Handler handler = ViewHelper.uiHandler ;
    private int selectedPosition;
    /**
     * When false, getItemCount reports an empty list.
     */
    boolean loaded = true;

    public static final int getThumbnailSize() {
        return ViewHelper.calcRowHeight(4);
    }


    public ThemeGalleryAdapter() {
        super();
        thumbSize = getThumbnailSize();
        thumbParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);
    }

    /**
     * Returns the number of saved frame paths, or 0 when not loaded or when reading them throws.
     */
    @Override
    public int getItemCount() {
        try {
            return loaded ? FrameStore.savedPaths.size() : 0;
        } catch (Exception e) {
            CrashReporter.reportException(e);
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ThumbnailHolder) holder, position);
    }

    /**
     * A missing file starts no loader, so the view keeps whatever image it showed before.
     */
    public final void loadThumbnail(final ImageView view, String path,
                                    int position) {
        try {
            if (new File(path).exists()) {

                new ThumbnailLoader(this, path, view).start();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public void bindThumbnail(ThumbnailHolder holder, int position) {
        try {
            // A null result means no stored image for this frame, so the saved frame file is
            // loaded instead.
            String path = FrameStore.getFrameString(position, 8);

            ImageView view = holder.thumbnail;
            view.setTag(R.id.location, path);
            // onClick reads this tag to know which frame was tapped.
            view.setTag(R.id.position, position);
            if (path == null) {
                loadThumbnail(view, FrameStore.savedPaths.get(position), position);
            } else if (!path.equals(view.getTag(R.id.path))) {
                view.setImageBitmap(BitmapUtils.decodeBitmapFile(path, false));
                view.setTag(R.id.path, path);
            }

            // Recycled views can carry the old highlight, so every bind sets the background again.
            view.setBackgroundResource(selectedPosition == position ? R.drawable.background_thumbnail_selected : R.drawable.menu_state_new);
            if (selectedPosition == position) {
                selectedView = view;
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * All holders share one thumbParams instance. The first holder created while no view is
     * selected becomes the selected one at position 0.
     */
    public ThumbnailHolder createHolder(ViewGroup parent, int type) {
        View root = inflater.inflate(R.layout.layout_gallery_image_text,
                parent, false);
        final ImageView imageView = (ImageView) root.findViewById(R.id.imageview);
        imageView.setLayoutParams(thumbParams);
        imageView.setOnClickListener(this);

        ThumbnailHolder holder = new ThumbnailHolder(root, imageView);

        if (selectedView == null) {
            selectedPosition = 0;
            selectedView = imageView;
            selectedView.setBackgroundResource(R.drawable.background_thumbnail_selected);
        }
        return holder;
    }

    @Override
    public void onClick(final View v) {
        try {
            // The tag is set on every bind; a view without it throws here and the error is
            // reported.
            selectedPosition = Integer.valueOf(v.getTag(R.id.position).toString());
            GifEditor.instance.showFrame(selectedPosition, true);
            if(selectedView!=null){
            	selectedView.setBackgroundResource(R.drawable.menu_state_new);
            }
            v.setBackgroundResource(R.drawable.background_thumbnail_selected);
            selectedView = v;
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
