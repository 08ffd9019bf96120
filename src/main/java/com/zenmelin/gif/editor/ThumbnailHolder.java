/*
 * Keeps the item's thumbnail ImageView so binding does not look it up again; createHolder supplies
 * the view.
 */
package com.zenmelin.gif.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public class ThumbnailHolder extends RecyclerView.ViewHolder {
	
	public ImageView thumbnail;

	public ThumbnailHolder(View itemView, ImageView imageView) {
		super(itemView);
		this.thumbnail = imageView;
	}

}
