/*
 * Screen for picking still frames out of one video. toggle shows the page and starts
 * LoadDurationTask, whose result triggers initGallery to size the thumbnails, create the loader
 * and adapter, and set the default interval. Tapping a cell with no saved file starts a
 * FrameExtractThread and toggles that position's selection. Dragging the seek bar changes the
 * interval, and releasing it clears saved frames through ClearFramesTask. OK starts
 * WaitForFramesTask, which returns options to the host once pendingPaths is empty and the grid
 * helper is idle.
 */
package com.zenmelin.videoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenmelin.gallery.CursorItemCallback;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.GlobalLayoutListener;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.SizeListener;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.StringIds;
import com.zenmelin.recorder.core.video.ViewIds;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.util.bitmap.BitmapLoadListener;
import com.zenmelin.util.bitmap.ImageLoader;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;
import com.zenmelin.view.discreteseekbar.SeekBarListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoFramesFragment extends ViewHelper
		implements AdapterView.OnItemClickListener, SizeListener, BitmapLoadListener, SeekBarListener {
	String videoPath;
	String framePrefix;
	/**
	 * The same list object is stored back into config.selectedPaths, so the host sees every
	 * change.
	 */
	List<String> framePaths;
	File frameDir = getDataDir();
	long durationMs;
	int frameCount;
	/**
	 * Microseconds between grid frames; 1000000 means one frame per second.
	 */
	int frameIntervalUs = 1000000;
	int thumbSize;
	ImageLoader thumbCache;
	/**
	 * Paths whose save is still running, changed through setPending by worker threads and read by
	 * WaitForFramesTask.
	 */
	Set<String> pendingPaths = new HashSet<String>();
	/**
	 * While true, a failed page show reopens the video list.
	 */
	boolean initialLoad = true;
	CursorItemCallback gridHelper;
	/**
	 * Selected grid positions, toggled in onItemClick.
	 */
	Set<Integer> selectedItems = new HashSet<Integer>();
	private FrameLayout.LayoutParams frameParams;
	AbsListView.LayoutParams itemParams;
	private FrameGridAdapter adapter;
	private boolean seekBarInit = true;
	PickerConfig config;	
	private MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	
	public VideoFramesFragment(PickerConfig cfg) {
		this.config = cfg;
		videoPath = cfg.name;
		gridHelper = cfg.reporter;
		framePaths = (cfg.selectedPaths == null) ? new ArrayList<String>() : cfg.selectedPaths;
		cfg.selectedPaths = framePaths;
		// Each instance starts with an empty frame directory.
		StorageUtils.deleteContents(frameDir, false);
	}
	
	/**
	 * Maps progress 0..9 to the interval in 200000 us steps around 1 s at progress 5: 9 gives
	 * 200000 us and 0 gives 2000000 us. The count is the duration in ms divided by the interval in
	 * ms, so 60000 ms at 800000 us gives 75. With refresh false only the label changes, which is
	 * how dragging updates the text before ClearFramesTask rebuilds the grid.
	 */
	final void setZoomLevel(int progress, boolean refresh) {
		if (progress == 5) {
			frameIntervalUs = 1000000;
			
		} else if (progress > 5) {
			progress -= 5;
			frameIntervalUs = 1000000 - (progress * 200000);
			
		} else {
			progress = 5 - progress;
			frameIntervalUs = 1000000 + (progress * 200000);			
		}
		
		// The guard covers a zero or negative interval, which progress 10 or higher would produce.
		int count = (frameIntervalUs > 0) ? (int) durationMs / (frameIntervalUs / 1000) : 1;
		
		if (refresh) {
			frameCount = count;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		
		setTextString(currentView, ViewIds.frames, count + " " + getString(StringIds.photos));
	}
	
	private final void loadDuration(String path) {
		LoadingDialog.showLoading();
		new LoadDurationTask(VideoFramesFragment.this, path).execute();
	}
	
	/**
	 * Synchronized because extraction and save threads call it concurrently.
	 */
	final synchronized void setPending(String path, boolean pending) {
		if (pending) {
			pendingPaths.add(path);
		} else {
			pendingPaths.remove(path);
		}
	}
	
	/**
	 * Runs once the duration is known. A failure to set the retriever's source is only reported,
	 * and the method returns early only if reporting itself throws.
	 */
	final void initGallery() {
		try {
			retriever.setDataSource(videoPath);
		} catch (Exception e) {
			try {
				CrashReporter.reportException(e);
			} catch (Exception e2) {
				CrashReporter.reportException(e2);
				return;
			}
		}
		
		try {
			// Thumbnails are square, one column wide, and the same size feeds the loader, the
			// frame params and the grid item params.
			thumbSize = calcColumnWidth(3, 3);
			thumbCache = new ImageLoader(frameDir, baseWidth / 5, baseWidth / 5, thumbSize, thumbSize, true);
			frameParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);
			frameParams.gravity = Gravity.CENTER;
			itemParams = new AbsListView.LayoutParams(thumbSize, thumbSize);
			
			// set video preview image
			ImageView preview = findImageView(currentView, ViewIds.preview);
			ImageLoader.loadImage(preview, videoPath, 0, -1, -1);
			
			// This first count is one frame per second; setZoomLevel(5, true) then recomputes it
			// for the default interval and refreshes.
			frameCount = (int) durationMs / 1000;
			setZoomLevel(5, true);
			adapter = new FrameGridAdapter(this);
			gridHelper.setHost(adapter);
			
			// prepare gridview and adapter
			GridView grid = bindGrid(currentView, ViewIds.gridview, this, adapter);
			grid.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, grid));
			
			String fileTitle = FileUtils.stripExtension(new File(videoPath).getName());
			setTextString(currentView, ViewIds.title, fileTitle);
			setTextString(currentView, ViewIds.title_single, fileTitle);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	private final void finishLoading() {
		LoadingDialog.showLoading();
		new WaitForFramesTask(this).execute();
	}
	
	/**
	 * The first show sets the range 0..9, centres it at 5 and registers the listener once; later
	 * calls only show or hide the bar and its indicator.
	 */
	private final void toggleProgressBar() {
		DiscreteSeekBar progress = (DiscreteSeekBar) currentView.findViewById(ViewIds.progress_bar);
		if (progress.getVisibility() == View.GONE) {
			if (seekBarInit) {
				seekBarInit = false;
				progress.setMax(9);
				progress.setProgress(5);
				progress.setOnProgressChangeListener(this);
			}
			
			showViews(currentView, ViewIds.progress_bar, ViewIds.frame_indicator);
			
		} else {	
			hideViews(currentView, ViewIds.progress_bar, ViewIds.frame_indicator);
		}
	}
	
	private final void openPlayer() {
		Intent i = new Intent(activity, VideoPlayerActivity.class);
		i.putExtra("video", videoPath);
		activity.startActivityForResult(i, 0);
	}
	
	@Override
	public final void toggle() {
		// When showPage yields no view, the video list is reopened, but only while initialLoad is
		// still true.
		currentView = showPage(ViewHelper.contentViewId, LayoutIds.layout_video_frame, -1, -1, -1);
	
		if (currentView != null) {
			setBackgroundFromPref(currentView, ViewIds.gallery_title_layout, "key_colorize_header");
			
			// framePrefix comes from the video path, so frame file names belong to this video.
			framePrefix = getCachePath(videoPath);
			gridHelper.init(currentView, this, framePaths, -1, true);
			gridHelper.setLayoutReady(false);
			
			if ((new File(videoPath)).exists()) {
				loadDuration(videoPath);
				
				// set click listeners
				setClickListenerAll(
						currentView, 
						this,
						ViewIds.preview_play, 
						ViewIds.back, 
						ViewIds.ok, 
						ViewIds.frames, 
						ViewIds.title,
						ViewIds.title_single);
				
				// OK stays inactive until some frame paths are already selected.
				if (framePaths.size() == 0) {
					clearClickListeners(currentView, ViewIds.ok);
				}
			}
			
		} else {
			if (initialLoad) {
				new VideoList(config).toggle();
			}
		}
	}

	@Override
	public void onSizeChanged(int w, int h) {
		try {
			// Failures here are ignored.
			gridHelper.setLayoutReady(true);
		} catch (Exception e) {
		}
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			setZoomLevel(progress, false);
		}
	}

	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
		LoadingDialog.showLoading();
		// The zoom change is committed on release: saved frames are cleared and the grid is
		// rebuilt by ClearFramesTask.
		new ClearFramesTask(this, seekBar).execute();
	}

	@Override
	public void onBitmapLoaded(Object key, Bitmap bitmap) {
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if ((id == ViewIds.ok) || (id == ViewIds.next_step_layout)) {
			finishLoading();
			
		} else if (id == ViewIds.preview_play) {
			openPlayer();
			
		} else if (id == ViewIds.back) {
			toggle();
			
		} else if (id == ViewIds.frames) {
			toggleProgressBar();
			
		} else if (id == ViewIds.title) {
			// Rebinds the cells after the layout swap.
			swapVisibility(currentView, ViewIds.title_single, ViewIds.full_layout);
			adapter.notifyDataSetChanged();
			
		} else if (id == ViewIds.title_single) {
			swapVisibility(currentView, ViewIds.full_layout, ViewIds.title_single);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		try {
			File f = new File(frameDir, framePrefix + "_" + position);
			if (f.exists()) {
				gridHelper.showFrame(view, null);
			} else {
				FrameExtractThread t = new FrameExtractThread(this, position, f, view);
				t.start();
				
				if (selectedItems.contains(position)) {
					// Set.remove(Object) boxes position, so the value is removed, not an index.
					selectedItems.remove(position);
				} else {
					selectedItems.add(position);
				}
				
				gridHelper.setSelected(view, selectedItems.contains(position));
			}
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
