/*
 * Base for a theme chooser panel. The constructor reads the source path from values, clears the
 * theme cache and calls setup. toggle shows the themes layout: it loads the source image into the
 * preview, builds the adapter and list, calls initViews and wires OK and Cancel. If
 * showInContainer returns null, toggle clears the cache instead. Subclasses fill ids through
 * loadThemes, render thumbnails in requestThumbnail and react in onThemeSelected, onConfirm and
 * onCancel. run, used as a Runnable, shows previewBitmap and hides the loading dialog.
 */
package com.zenmelin.photoeditable;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ThemePicker extends ViewHelper implements Runnable
{
	protected Bitmap sourceBitmap;
	protected Bitmap previewBitmap;
	
	protected final String path;
	protected int[] pixels;

	public ThemeAdapter adapter;

	/**
	 * Holds the thumbnails ThemeAdapter reads, named by list position.
	 */
	public File themeCacheDir = ViewHelper.getDirectory("theme_cache");
	protected SparseArray<String> pathMap;
	
	protected ContentValues values;
	protected int bitmapWidth;
	protected int bitmapHeight;
	/**
	 * Sets both the side of each thumbnail and the size loadPixels decodes to.
	 */
	protected int thumbSize = ViewHelper.calcRowHeight(4);
	/**
	 * Caps the source image decode in toggle. A value of -1 decodes the file at full size.
	 */
	protected int maxSize = 480;
	FrameLayout.LayoutParams thumbParams;
	/**
	 * Stays -1 until something sets it, and in that state OK skips onConfirm.
	 */
	protected int chosenIndex = -1;
	protected int firstId = -1;
	/**
	 * Maps list position to theme id, and pathMap maps that id to its asset path.
	 */
	protected List<Integer> ids = new ArrayList<Integer>();
	
	/**
	 * path is null when values is null, and toggle then loads no source bitmap.
	 */
	public ThemePicker(PickerConfig storage, ContentValues values)
	{
		if(values != null)
			this.path = values.getAsString("path");
		else
			this.path = null;
		
		this.values = values;
		this.storage = storage;
		
		StorageUtils.deleteContents(themeCacheDir, false);
		
		setup();
	}
	
	protected PickerConfig storage;
	View selectedView;
	protected abstract void requestThumbnail(int position);
	
	@Override
	public final void toggle()
	{
		currentView = showInContainer(LayoutIds.layout_themes);
		
		if(currentView != null)
		{
			if(path != null)
			{
				// With maxSize -1 the file is decoded whole. Otherwise it is scaled by maxSize.
				sourceBitmap = maxSize != -1 ? BitmapUtils.loadScaledBitmap(path, maxSize)
										: BitmapUtils.decodeBitmapFile(path, false);
				ViewHelper.findImageView(currentView, ViewIds.preview).setImageBitmap(sourceBitmap);
			}
			
			thumbParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);
			adapter = new ThemeAdapter(this);
			adapter.setHasStableIds(true);
			ViewHelper.initRecyclerAdapter(currentView,
			ViewIds.recycler_view, adapter, 12, 3)
			.addOnScrollListener(new ThemeScrollListener(this));
			initViews();
			ViewHelper.setClickListenerAll(currentView, this, ViewIds.ok, ViewIds.cancel);
			ViewHelper.setViewHeight(currentView, ViewIds.cardview, 8,10);
		}
		else
			StorageUtils.deleteContents(themeCacheDir, false);
	}

	/**
	 * Walks an asset folder depth first. Every ".png" gets the id firstId plus the current map
	 * size, so ids run on from firstId in walk order. For example, with firstId 100 and three
	 * images, the ids are 100, 101 and 102. Any other entry is treated as a subfolder. Errors are
	 * reported, and the walk stops at the folder where they occur.
	 */
	protected final void loadThemes(String folder)
	{
		try
		{
			if(pathMap == null) pathMap = new SparseArray<String>();
			int id;
			
			for(String file : activity.getAssets().list(folder))
			{
				if(file.endsWith(".png"))
				{
					id = (firstId + pathMap.size());
								
					ids.add(id);
					pathMap.put(id, folder+"/"+file);
				}
				else
					loadThemes(folder + "/" + file);
			}
		}
		catch(Exception e) { CrashReporter.reportException(e); }
	}
	
	protected abstract void initViews();
	protected abstract void setup();
	
	/**
	 * Decodes the source at thumbnail size into pixels, row by row, width*height values. If
	 * decoding throws, the exception is swallowed, and pixels keeps its old value when the failure
	 * comes before allocation.
	 */
	protected void loadPixels()
	{
		try
		{
			Bitmap bitmap = BitmapUtils.loadScaledBitmap(path, ViewHelper.calcRowHeight(4));
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
			int size = bitmapWidth * bitmapHeight;
			pixels = new int[size];
			bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
		}
		catch(Exception e) { }
	}
	
	protected final String getPath(int position)
	{
		return pathMap.get(ids.get(position));
	}
	
	protected abstract void onConfirm();
	protected abstract void onCancel();

	
	/**
	 * Searches the map from the end for an equal path and returns that id's position in ids. A
	 * null path or map returns -1.
	 */
	protected int indexOfPath(String path)
	{
		try
		{
			if(path != null && pathMap != null)
			{
				int id = -1;
				for(int i= pathMap.size() -1; i >= 0; i--)
				{
					if(pathMap.valueAt(i).equals(path))
					{
						id = pathMap.keyAt(i);
						break;
					}
				}
				
				return ids.indexOf(id);
			}
		}
		catch(Exception e) { CrashReporter.reportException(e); }
		return -1;
	}
	
	protected abstract void onThemeSelected(int index);
	
	protected int selectedPosition = -1;
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		if(id == ViewIds.ok)
		{
			if(chosenIndex != -1)
				onConfirm();
			// OK confirms only when a theme was chosen, and toggles in either case. Cancel toggles
			// first, then calls onCancel.
			toggle();
		}
		else
		if(id == ViewIds.cancel)
		{
			toggle();
			onCancel();
		}
		else
		{
			try
			{
				// Only thumbnails whose file existed at bind time carry a position tag.
				if(v.getTag(ViewIds.position) != null)
				{
					selectedPosition = Integer.valueOf(v.getTag(ViewIds.position).toString());
					onThemeSelected(selectedPosition);
					
					if(selectedView != null)
						selectedView.findViewById(ViewIds.selected)
						.setVisibility(View.GONE);
					
					// The mark sits in the thumbnail's parent row, so the row is what is kept in
					// selectedView.
					View c = (View) v.getParent();
					c.findViewById(ViewIds.selected)
					.setVisibility(View.VISIBLE);
					selectedView = c;
				}
			}
			catch(Exception e) { CrashReporter.reportException(e); } 
		}
	}
	
	@Override
	public void run()
	{
		try
		{
			ViewHelper.findImageView(currentView, ViewIds.preview)
			.setImageBitmap(previewBitmap);
			LoadingDialog.hide();
		}
		catch(Exception e) { LoadingDialog.hideDelayed(); CrashReporter.reportException(e); }
	}
}
