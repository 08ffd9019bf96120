/*
 * Lets the user choose an overlay theme for one frame, with a preview and a blur or color
 * background. initViews loads the frame pixels and builds sourceBitmap and blurredBitmap, which
 * ThemeBitmapWriter threads reuse for the grid thumbnails, then selects the frame's stored theme.
 * Each selection or color change reruns doInBackground, which composes previewBitmap from
 * thumbBitmap. onConfirm sets applyCount and hands this editor to FrameStore.processFrames; each
 * processFrame call renders one frame at padding size and saves it through BackgroundSaver.
 * isFinished opens ThemeViewer with the chosen theme path, background mode, color and count.
 */
package com.zenmelin.gif.editor;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.callback.ValueCallback;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.ViewStateListener;
import com.zenmelin.photo.colorpicker.ColorPickerDialog;
import com.zenmelin.photo.colorpicker.ColorPickerListener;
import com.zenmelin.photo.filter.BlurFilter;
import com.zenmelin.photoeditable.ThemePicker;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class ThemeEditor extends ThemePicker implements
		CompoundButton.OnCheckedChangeListener, ValueCallback,
		ViewStateListener, FrameCallback, ColorPickerListener {

	/**
	 * Index of the frame being edited, used for frame loads and passed to ThemeViewer as its
	 * highlighted frame.
	 */
	private int position;
	/**
	 * Fill color passed to composeThumbnail and to ThemeViewer; onColorPicked replaces it.
	 */
	private int backgroundColor = Color.WHITE;
	Bitmap sourceBitmap, blurredBitmap;
	/**
	 * Set by onConfirm to the number of saved frames when apply-all is checked, otherwise 1;
	 * ThemeViewer checks its hidden checkbox when this is not 1.
	 */
	private int applyCount;
	/**
	 * Used as the size argument for frame loads in processFrame and as both sampled width and
	 * height for grid thumbnails.
	 */
	protected final int padding = ViewHelper.calcRowHeight(3);
	/**
	 * Set by onThemeSelected; while true, onUpdate deletes the cached thumbnail files and tells
	 * the adapter the whole data set changed.
	 */
	private boolean changed = false;

	/**
	 * Frame loaded at half the base width; doInBackground uses it as the preview base.
	 */
	private Bitmap thumbBitmap;

	public ThemeEditor(int position, PickerConfig data, ContentValues values) {
		super(data, values);
		this.position = position;
	}

	/**
	 * The asset for theme id is loaded through getPath at the given size and composed with
	 * sourceBitmap over backgroundColor. When the theme_background_mode pref is on (default true),
	 * the passed blurred bitmap is used, or sourceBitmap is blurred with radius 24 when null is
	 * passed. When the pref is off, null is passed, so no blurred layer is given.
	 */
	final Bitmap renderBackground(int id, int sampledWidth,
			int sampledHeight, Bitmap sourceBitmap, Bitmap blurredBitmap) {
		Bitmap asset = BitmapUtils.loadAssetBitmap(getPath(id), sampledWidth,
				sampledHeight);

		int bgcolor = this.backgroundColor;

		if (ViewHelper.getBoolPref("theme_background_mode", true)) {
			if (blurredBitmap == null)
				blurredBitmap = new BlurFilter().blur(sourceBitmap, 24f);
		} else {
			blurredBitmap = null;
		}

		return BitmapUtils
				.composeThumbnail(asset, sourceBitmap, bgcolor, blurredBitmap);
	}

	/**
	 * BackgroundSaver writes processed thumbnails here, and isFinished hands the same directory to
	 * ThemeViewer, which reads <position>.png from it.
	 */
	public static final File getThemesCacheDir() {
		return ViewHelper.getDirectory("themes_cache");
	}

	/**
	 * Index 0 is the no-theme entry: the background options are hidden for it, and processFrame
	 * and doInBackground compose nothing.
	 */
	@Override
	protected void onThemeSelected(int index) {
		ViewHelper.setVisibleOrHidden(currentView, index > 0,
				R.id.background_layout);
		chosenIndex = index;
		// Requests a background pass; doInBackground is where this class rebuilds previewBitmap
		// for the new index.
		ViewHelper.runInBackground(this, true, true, this);
		changed = true;
	}

	/**
	 * FrameStore.processFrames calls this with a frame position and a latch. The latch goes to
	 * BackgroundSaver, which counts it down only after the write has finished or failed.
	 */
	@Override
	public void processFrame(final int position,
			final CountDownLatch countDownLatch) {

		Bitmap thumbnail;

		// Both branches load the frame at padding size, without its stored theme. Only a chosen
		// theme composes a background. It passes null, so in blur mode each frame is blurred on
		// its own.
		if (chosenIndex > 0) {

			thumbnail = FrameStore.loadFrame(position, ~FrameStore.Info,
					padding);

			thumbnail = renderBackground(chosenIndex, padding, padding,
					thumbnail, null);

		} else {
			thumbnail = FrameStore.loadFrame(position, ~FrameStore.Info,
					padding);
		}
		new BackgroundSaver(this, position, thumbnail, countDownLatch).start();
	}

	/**
	 * Handles a change in the blur/color choice and stores the result in the theme_background_mode
	 * pref: true only when id is R.id.background_blur. When an index is set and success is true,
	 * the preview is rerun. If a theme was selected, files 0.png through (ids.size()-1).png in
	 * themeCacheDir are deleted before the adapter is told everything changed.
	 */
	@Override
	public void onUpdate(long id, boolean success) {
		try {
			if (chosenIndex >= 0 && success) {
				ViewHelper.runInBackground(this, true, true, this);

				if (changed) {// invalidate all cached bg thumbnails here
					for (int i = 0; i < ids.size(); i++) {
						File file = new File(themeCacheDir,
								String.valueOf(i) + ".png");
						file.delete();
					}

					adapter.notifyDataSetChanged();
				}
			}

			ViewHelper.setBoolPrefs(id == R.id.background_blur, "theme_background_mode");
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onBackgroundDone() {

	}

	/**
	 * Each request starts its own thread, so writers for different positions run at the same time,
	 * all reading sourceBitmap and blurredBitmap.
	 */
	@Override
	protected void requestThumbnail(int position) {
		new ThemeBitmapWriter(this, position).start();
	}

	/**
	 * The -1 placeholder goes first, so index 0 stays the no-theme entry. firstId then marks where
	 * the loaded overlay themes begin, e.g. 1 when ids starts empty.
	 */
	@Override
	protected void setup() {
		ids.add(-1);
		firstId = ids.size();
		loadThemes("overlay");
	}

	/**
	 * Reads the background mode pref and opens ThemeViewer with this editor's theme path, color
	 * and applyCount. Returns true even when that throws.
	 */
	@Override
	public boolean isFinished() {
		try {
			
			GifEditor.getInstance();
			final boolean blur = ViewHelper.getBoolPref("theme_background_mode", true);

			new ThemeViewer(storage, values, FrameStore.savedPaths,
					getThemesCacheDir(), position, blur, backgroundColor,
					getPath(chosenIndex), applyCount).toggle();

			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return true;
	}

	/**
	 * Loads the frame without its stored theme info at four row heights and copies its ARGB pixels
	 * into pixels, using bitmapWidth as the stride. It then loads a second copy at half the base
	 * width into thumbBitmap. An exception is swallowed and leaves the earlier values in place.
	 */
	@Override
	protected void loadPixels() {
		try {
			// Without the stored theme, which a chosen theme replaces.
			Bitmap bmp = FrameStore.loadFrame(
					position, ~FrameStore.Info, ViewHelper.calcRowHeight(4));

			bitmapWidth = bmp.getWidth();
			bitmapHeight = bmp.getHeight();
			// One int per pixel, e.g. a 120x90 frame gives 10800 entries.
			pixels = new int[bitmapWidth * bitmapHeight];
			bmp.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth,
					bitmapHeight);

			thumbBitmap = FrameStore.loadFrame(
					position, ~FrameStore.Info, ViewHelper.baseWidth / 2);

		} catch (Exception e) {
		}

	}

	/**
	 * A chosen theme is composed at thumbBitmap's own size with a null blur, so in blur mode
	 * renderBackground blurs thumbBitmap itself. Index 0 shows thumbBitmap unchanged.
	 */
	@Override
	public void doInBackground() {
		try {

			if (chosenIndex > 0) {
				final int sampledWidth = thumbBitmap.getWidth();
				final int sampledHeight = thumbBitmap.getHeight();
				previewBitmap = renderBackground(chosenIndex, sampledWidth,
						sampledHeight, thumbBitmap, null);
			} else {
				previewBitmap = thumbBitmap;
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	protected void initViews() {
		try {
			// Must run first: sourceBitmap below is built from the pixels and size it fills.
			loadPixels();
			ViewHelper.bindCheckGroup(
					currentView,
					ViewHelper.getBoolPref("theme_background_mode", true) ? R.id.background_blur
							: R.id.background_color, this, true,
					R.id.background_blur, R.id.background_color);
			ViewHelper.setClickListenerAll(currentView, this,
					R.id.color_imageview);

			// sourceBitmap and blurredBitmap are built once here and reused by ThemeBitmapWriter
			// for every theme thumbnail.
			sourceBitmap = BitmapUtils.createBitmapFromPixels(pixels,
					bitmapWidth, bitmapHeight);
			blurredBitmap = new BlurFilter().blur(sourceBitmap, 24f);

			String[] info = FrameStore.getFrameInfo(position);
			// Maps the stored theme path to its index; a frame without theme info starts on index
			// 0.
			selectedPosition = info != null ? indexOfPath(info[0]) : 0;
			onThemeSelected(selectedPosition);

			ViewHelper.bindCheckBoxChecked(currentView, R.id.checkbox,
					ViewHelper.getBoolPref("theme_apply_all", true), this);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

	}

	@Override
	protected void onConfirm() {
		// For example, 12 saved frames with the box checked give 12.
		applyCount = ViewHelper.findCheckBox(currentView, R.id.checkbox)
				.isChecked() ? FrameStore.savedPaths.size() : 1;
		FrameStore.processFrames(position,
				currentView, this);
	}

	@Override
	protected void onCancel() {

	}

	/**
	 * Tints the swatch, checks the color option and reruns the preview with the new color.
	 */
	@Override
	public void onColorPicked(int color) {
		this.backgroundColor = color;
		ViewHelper.setImageTint(currentView,
				R.id.color_imageview, color);
		ViewHelper.findCheckBox(currentView, R.id.background_color).setChecked(true);
		ViewHelper.runInBackground(this, true, true, this);
	}

	/**
	 * Stores the apply-all checkbox state in theme_apply_all, which initViews reads as the box's
	 * default.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try {
			ViewHelper.setBoolPrefs(isChecked, "theme_apply_all");
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

	}

	/**
	 * The color swatch opens the picker on the current color; every other click goes to
	 * ThemePicker.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.color_imageview) {
			new ColorPickerDialog(ThemeEditor.this, backgroundColor).toggle();
		} else {
			super.onClick(v);
		}
	}
}
