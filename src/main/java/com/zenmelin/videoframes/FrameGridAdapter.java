/*
 * Feeds the frame grid from the fragment's state. The count is frameCount, and items and ids are
 * the positions themselves. Each cell is bound to the file prefix_position in frameDir, tagged
 * with that position and path, given its selection state, and passed to thumbCache to load the
 * frame at position times frameIntervalUs.
 */
package com.zenmelin.videoframes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenmelin.gallery.GalleryHost;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.ViewIds;

import java.io.File;

/**
 * Grid of frame slots: one item per position below frameCount, each standing for the frame at
 * position times frameIntervalUs.
 */
class FrameGridAdapter extends BaseAdapter implements GalleryHost {
	final VideoFramesFragment owner;

	FrameGridAdapter(VideoFramesFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void clearSelection() {
		// Any failure while clearing is ignored.
		try {
			owner.selectedItems.clear();
			
		} catch (Exception e) {}
	}

	@Override
	public int getCount() {
		return owner.frameCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// New cells get the shared square item size and image setup; recycled cells keep theirs
		// and are only rebound below.
		if (v == null) {
			View view = VideoFramesFragment.layoutInflater.inflate(LayoutIds.layout_gallery_image, parent, false);
			view.setLayoutParams(owner.itemParams);
			owner.gridHelper.setupImage(view, null, owner.thumbSize);
			v = view;
		}
		
		try {
			File f = new File(owner.frameDir, owner.framePrefix + "_" + position);
			String path = f.getAbsolutePath();
			ImageView thumb = (ImageView) v.findViewById(ViewIds.imageview);
			// Tags go on both the cell and its ImageView so code handed either view can find the
			// position and path.
			v.setTag(ViewIds.position, position);
			v.setTag(ViewIds.path, path);
			thumb.setTag(ViewIds.position, position);
			thumb.setTag(ViewIds.path, path);
			
			owner.gridHelper.bindSelection(v, path);
			// The file name is the cache key. Position 7 at an 800000 us interval asks for the
			// frame at 5600000 us.
			owner.thumbCache.loadBitmap(f.getName(), thumb, owner.videoPath, (long) position * owner.frameIntervalUs);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

		return v;
	}

}
