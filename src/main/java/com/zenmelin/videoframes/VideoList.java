package com.zenmelin.videoframes;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.MessageDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.StringIds;
import com.zenmelin.recorder.core.video.ViewIds;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.bitmap.ImageLoader;

/**
 * Item clicks open a video's frames only once its thumbnail has loaded. listVisible decides
 * whether toggle closes the host screen when no page can be shown.
 */
public class VideoList extends ViewHelper implements AdapterView.OnItemClickListener {

	int thumbSize;
	ImageLoader loader;
	private PickerConfig config;
	
	private boolean listVisible = true;
	
	
	public VideoList(PickerConfig config) 
	{
		this.config = config;
	}
	
	
	@Override
	public final void toggle() {
		
		// When showPage returns null and listVisible is true, the host screen is closed instead.
		currentView = showPage(contentViewId, 
				LayoutIds.layout_video_list, -1, -1, -1);
		
		if (currentView != null) {
			
			setBackgroundFromPref(currentView, ViewIds.core_header, 
					"key_colorize_header");
			
			thumbSize = calcRowHeight(3);
			// The loader must exist before the adapter binds rows, because bindView calls
			// list.loader. It decodes at a fifth of baseWidth and shows at thumbSize.
			loader = new ImageLoader(getDataDir(), 
					baseWidth / 5, baseWidth / 5, 
					thumbSize, thumbSize, true);
			
			bindGridCursor(currentView, ViewIds.gridview, this, 
					new VideoThumbAdapter(this), 
					new VideoCursorQuery(activity).queryVideos(), 
					ViewIds.no_files);
			
			setClickListenerAll(currentView, this,
					ViewIds.back);
		}
		else if (listVisible) {
			if (config.screen != null) {
				config.screen.onComplete();
			}
		}
	}
	
	
	@Override
	public final void onClick(View v) {
		if (v.getId() == ViewIds.back) {
			// Back restores listVisible, so toggle closes the host screen if the list page cannot
			// be shown.
			this.listVisible = true;
			toggle();
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, 
			long id) 
	{
		try {
			ImageView thumb = (ImageView) view.findViewById(
					ViewIds.imageview);
			if (thumb != null) {
				// bindView clears this flag for every row, so rows whose thumbnail has not loaded
				// show the unsupported-extension message.
				if (thumb.getTag(ViewIds.video_frame_loaded) != null) {
					
					// This is cleared before toggle, so a null page does not close the host screen
					// on the way to the frames view.
					this.listVisible = false;
					
					toggle();
					
					// The row tag holds the video path set in bindView.
					config.name = view.getTag().toString();
					
					if (config.selectedPaths != null) {
						config.selectedPaths.clear();
					}
					
					new VideoFramesFragment(config).toggle();
					
				}
				else {
					new MessageDialog(getString(StringIds.unsupported_document) + ": *" +
							FileUtils.getExtension(view.getTag().toString(), true)).toggle();
				}
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
