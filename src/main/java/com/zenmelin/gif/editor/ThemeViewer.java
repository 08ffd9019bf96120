/*
 * Grid dialog that shows each frame's cached theme thumbnail, <position>.png in cacheDir, and
 * applies one theme to frames. onConfirm hands it to FrameStore.processFrames, which calls
 * processFrame with a frame position and a latch. Each call composes the theme asset over the
 * frame, saves it, records or removes the frame's theme info, then counts the latch down. Clicking
 * a frame closes this dialog and opens a ThemeEditor for that frame.
 */
package com.zenmelin.gif.editor;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.PhotoGridDialog;
import com.zenmelin.photo.filter.BlurFilter;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ThemeViewer extends PhotoGridDialog implements FrameCallback {

	private final PickerConfig data;

	private final File cacheDir;
	private final ContentValues values;
	private final int position;
	private int textColor;
	private final boolean blur;
	private final int color;
	private final String imagePath;
	/**
	 * Number of frames the apply-all choice covers; only used to set the hidden checkbox.
	 */
	private int count;

	public ThemeViewer(PickerConfig data, ContentValues values,
			List<String> paths, File cacheDir, int position, boolean blur,
			int color, String imagePath, int count) {
		super(paths, R.layout.layout_photo_gridviewer_theme_item);
		this.cacheDir = cacheDir;
		this.data = data;
		this.values = values;
		this.position = position;
		this.blur = blur;
		this.color = color;
		this.imagePath = imagePath;
		this.count = count;
	}

	/**
	 * The asset is loaded at the frame's own width and height. The blur radius here is 20, and the
	 * passed color fills under the asset.
	 */
	@Override
	public final void processFrame(int position, CountDownLatch latch) {
		Bitmap bmp;
		try {
			bmp = FrameStore.loadFrame(position, ~FrameStore.Info,
					FrameStore.sampleSize);

			// The frame is loaded without its stored theme. With a theme path, the frame is
			// composed over the asset and its theme info is stored. Without one, the plain frame
			// is saved and any theme info is removed.
			if (imagePath != null) {
				try {
					FrameStore.saveFrame(position,
							BitmapUtils.composeThumbnail(
									BitmapUtils.loadAssetBitmap(imagePath,
											bmp.getWidth(), bmp.getHeight()),
									bmp, color,
									blur ? new BlurFilter().blur(bmp, 20f)
											: null), -1,4,false);
					
					FrameStore.putFrameInfo(position, imagePath, color, blur);
				} catch (Exception e) {

					CrashReporter.reportException(e);
				}
			} else {
				FrameStore.saveFrame(position, bmp, -1,4,false);
				FrameStore.removeFrameInfo(position);
			}

		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		// Reached after either branch and after any caught exception, so the waiting processFrames
		// side is released.
		latch.countDown();
	}

	/**
	 * Adds a hidden checkbox with the same id as ThemeEditor's apply-all box, checked when count
	 * is not 1. This carries that choice into the view that onConfirm passes to processFrames.
	 */
	@Override
	protected void onGridReady() {
		CheckBox checkBox = new CheckBox(activity);
		checkBox.setId(R.id.checkbox);
		checkBox.setVisibility(View.GONE);
		checkBox.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		checkBox.setChecked(count != 1);
		
		((ViewGroup) currentView).addView(checkBox);
	}

	/**
	 * Closes this dialog and reports it as finished.
	 */
	@Override
	public boolean isFinished() {
		toggle();
		return true;
	}

	@Override
	protected final void onConfirm() {
		FrameStore.processFrames(position, currentView, this);
	}
	
	@Override
	protected final void onCancel() {
		// Only the edited frame's cached thumbnail is deleted on cancel.
		new File(cacheDir, position + ".png").delete();
		super.onCancel();
	}

	@Override
	protected String getItemText(View v, int position) {
		// Returns the cached thumbnail path, or null when no thumbnail has been written for that
		// frame.
		File bmp = new File(cacheDir, position + ".png");
		textColor = position == this.position ? 0xffffeb3b : 0xffffffff;
		ViewHelper.setTextString(v, R.id.order, (position + 1) + ".")
				.setTextColor(textColor);

		return bmp.exists() ? bmp.getAbsolutePath() : null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try {
			toggle();

			// The new editor gets null for values.
			new ThemeEditor(position, data, null).toggle();

		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
}
