/*
 * Supplies the theme list's RecyclerView rows. Each position's thumbnail is read from
 * "<position>.png" in the picker's theme cache directory. When that file is missing, the row shows
 * its loading view and the picker is asked to produce the thumbnail; a later bind then finds it.
 * Item ids equal positions, which matches the stable ids turned on in ThemePicker.toggle. Taps on
 * the thumbnails go to the picker's onClick, which reads the position tag set here.
 */
package com.zenmelin.photoeditable;

import android.media.ThumbnailUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

public class ThemeAdapter extends RecyclerView.Adapter
{
	final ThemePicker picker;
	
	protected ThemeAdapter(ThemePicker picker)
	{
		this.picker = picker;
	}
	
	@Override
	public int getItemCount() { return picker.ids.size(); }

	@Override
	public long getItemId(int position) { return position; }
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItem((ThemeViewHolder) holder, position);
	}
	
	public void bindItem(ThemeViewHolder holder, int position)
	{
		// The file name depends only on the position, so ThemePicker clears this directory
		// whenever the list is rebuilt or closed.
		File file = new File(picker.themeCacheDir, String.valueOf(position) + ".png");
		
		if(file.exists())
		{
			ViewHelper.swapVisibility(holder.itemView, ViewIds.imageview, ViewIds.loading);
			
			// Decodes at thumbSize, then centre-crops to a thumbSize square.
			holder.thumb.setImageBitmap(ThumbnailUtils
			.extractThumbnail(BitmapUtils.loadScaledBitmap(file.getAbsolutePath(), picker.thumbSize), picker.thumbSize, picker.thumbSize));
			holder.thumb.setTag(ViewIds.position, position);
		}
		else
		{
			holder.thumb.setTag(ViewIds.path, null);
			ViewHelper.swapVisibility(holder.itemView, ViewIds.loading, ViewIds.imageview);
			// Subclasses produce the missing file.
			picker.requestThumbnail(position);
		}
		
		// Only the row at the selected position shows the mark, and that row is stored so the next
		// tap can hide it.
		if(position ==picker.selectedPosition)
		{
			holder.selectedMark.setVisibility(View.VISIBLE);
			((ThemePicker) picker).selectedView = holder.selectedMark;
		}
		else
			holder.selectedMark.setVisibility(View.GONE);
	}
	
	public ThemeViewHolder createHolder(ViewGroup parent, int viewType)
	{
		View v = ViewHelper.layoutInflater.inflate(LayoutIds.layout_themes_item, parent, false);
		// Rows and thumbnails are square, thumbSize pixels on a side.
		v.getLayoutParams().height = picker.thumbSize;
		v.getLayoutParams().width = picker.thumbSize;
		ImageView i = (ImageView) v.findViewById(ViewIds.imageview);
		i.setLayoutParams(picker.thumbParams);
		i.setOnClickListener(picker);
		return new ThemeViewHolder(picker, v);
	}
}
