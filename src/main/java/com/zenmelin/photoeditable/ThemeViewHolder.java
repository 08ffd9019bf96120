/*
 * Caches a theme row's view, thumbnail and selection mark, so ThemeAdapter.bindItem does not
 * search for them on every bind.
 */
package com.zenmelin.photoeditable;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.ViewIds;

public class ThemeViewHolder extends RecyclerView.ViewHolder
{
	final ThemePicker picker;
	final View itemView;

	ImageView thumb;
	View selectedMark;
	
	public ThemeViewHolder(ThemePicker picker, View v)
	{
		super(v);
		this.picker = picker;
		itemView = v;
		thumb = ViewHelper.findImageView(itemView, ViewIds.imageview);
		selectedMark = itemView.findViewById(ViewIds.selected);
	}
}
