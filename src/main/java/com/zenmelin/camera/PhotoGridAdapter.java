/*
 * Feeds the taken-photos grid from the panel's own path list and selection set, so the counts and
 * cells always follow the panel's current lists. Each cell shows a path's thumbnail and its
 * selection mark.
 */
package com.zenmelin.camera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class PhotoGridAdapter extends BaseAdapter{
	final TakenPhotosPanel panel;
	
	/**A simple adpter to get the stored file path and show the corresponding picture*/	
	PhotoGridAdapter(TakenPhotosPanel panel) {
		this.panel = panel;
		
	}
	
	@Override
	public int getCount() {
		return panel.photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return panel.photoPaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// The thumbnail size is set only when a cell is first inflated. A recycled cell keeps the
		// size it was given then.
		if(convertView == null){
			convertView = panel.inflater.inflate(LayoutIds.layout_camera_taken_photos_item, parent, false);
			ImageView imageView = (ImageView)convertView.findViewById(ViewIds.imageview);
			imageView.getLayoutParams().width = panel.thumbnailSize;
			imageView.getLayoutParams().height = panel.thumbnailSize;
		}
		final String filePath = panel.photoPaths.get(position);
		ImageView imageView = (ImageView)convertView.findViewById(ViewIds.imageview);
		panel.thumbnailLoader.loadImage(Integer.valueOf(position), imageView, filePath, -1);
		// The tag carries the path that TakenPhotosPanel.onItemClick reads, so a tap acts on the
		// photo the cell now shows.
		convertView.setTag(filePath); 	
		// Reset on every bind, because a recycled cell would otherwise still show the mark of the
		// photo it showed before.
		convertView.findViewById(ViewIds.checked).setSelected(panel.selectedPaths.contains(filePath));
		return convertView;	
	}
}
