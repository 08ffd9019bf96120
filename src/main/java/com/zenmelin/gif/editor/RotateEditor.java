/*
 * Rotation tool for one frame that previews it and, on confirm with a nonzero rotation, passes
 * itself as the FrameCallback to FrameStore.processFrames. Each processFrame call starts a
 * RotateThread, which rotates and saves that frame and then counts down the given latch. A zero
 * rotation just refreshes the editor and closes through toggle.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photoeditable.FileSavedListener;
import com.zenmelin.photoeditable.RotationTool;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class RotateEditor extends RotationTool implements FrameCallback, FileSavedListener {
	
	private int index;
	
	public RotateEditor(String name, int position) {
		super(name, null, FrameStore.sampleSize);
		index = position;
		path = FrameStore.savedPaths.get(position);
	}
	
	public static final File getRotateDir() {
		return ViewHelper.getDirectory("rotate_dir");
	}
	
	@Override
	public final void processFrame(int index, CountDownLatch doneLatch) {
		try {
			new RotateThread(this, index, doneLatch).start();
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onFileSaved(String path) {
	}
	
	@Override
	protected void onLayoutReady() {
		try {
			ViewHelper.bindCheckBox(currentView, R.id.checkbox, new PhotoCheckListener(currentView, 1474559606442L));
		}
		catch (Exception e) {
		}
	}

	@Override
	public boolean isFinished() {
		if (currentView != null) {
			toggle();
		}
		return true;
	}

	@Override
	protected Bitmap loadBitmap() {
		// The preview loads with half the sample size RotateThread uses for the saved frame.
		return FrameStore.loadFrame(index, -1, FrameStore.sampleSize / 2);
	}
	
	@Override
	protected void confirm() {
		if (rotation != 0)
			FrameStore.processFrames(index, currentView, this);
		else {
			cancel();
		}
	}
	
	@Override
	protected void cancel() {
		GifEditor.refresh();
		toggle();
	}
}
