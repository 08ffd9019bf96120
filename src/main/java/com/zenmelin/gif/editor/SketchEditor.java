/*
 * Grayscale-dodge sketch editor for the frame at index level. toggle shows the preview layout and
 * starts SketchPreviewThread on the loaded frame; releasing the strength seek bar starts
 * SketchThread to recompute with the new strength. OK passes this as FrameCallback to
 * FrameStore.processFrames, and processFrame sketches and saves one frame. The pixels buffer, with
 * pixelWidth and pixelHeight, is shared by those threads and processFrame, and SketchProcessor
 * does the work in place.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;
import com.zenmelin.view.discreteseekbar.ProgressListener;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class SketchEditor extends ViewHelper implements View.OnTouchListener, FrameCallback, ProgressListener {
	
	ImageView imageView;
	int[] pixels;
	Bitmap preview;
	int pixelWidth, pixelHeight;
	protected int level;
	SketchProcessor processor = new SketchProcessor();
	int strength = 12;
	
	public SketchEditor(int pid) {
		this.level = pid;
		// Starts from the frame's stored int under 2, with 12 as the fallback; processFrame saves
		// strength with that same 2.
		this.strength = FrameStore.getFrameInt(level, 2, 12);
	}
	
	/**
	 * Reuses pixels unless the size changed, reads the bitmap into it, and lets SketchProcessor
	 * overwrite it with the result, which is returned.
	 */
	final int[] processBitmap(Bitmap bitmap) {
		if (pixels == null || pixelWidth != bitmap.getWidth() || pixelHeight != bitmap.getHeight()) {
			pixelWidth = bitmap.getWidth();
			pixelHeight = bitmap.getHeight();
			pixels = new int[pixelWidth*pixelHeight];
		}
		bitmap.getPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);
		processor.processImage(pixelWidth, pixelHeight, pixels, pixels, strength);
		return pixels;
	}

	public static final File getSketchDir() {
		return getDirectory("sketch_dir");
	}

	@Override
	public void toggle() {
		currentView = showInContainer(R.layout.layout_sketch_preview);
		if (currentView != null) {
			imageView = findImageView(currentView, R.id.imageview);
			renderPreview(FrameStore.loadFrame(level, 5, FrameStore.sampleSize));
			setClickListenerAll(currentView, this, R.id.ok, R.id.cancel);
			DiscreteSeekBar.bind(currentView, R.id.progress_bar, 25, 1, strength, this);
			imageView.setOnTouchListener(this);
			setViewHeight(currentView, R.id.cardview, 8, 10);
			bindCheckBox(currentView, R.id.checkbox, new PhotoCheckListener(currentView, 1474559589981L));
		}
		else {
			GifEditor.refresh();
		}
	}

	@Override
	public final void processFrame(int index, CountDownLatch doneLatch) {
		try {
			final Bitmap b = FrameStore.loadFrame(index, 5, FrameStore.sampleSize);
			processBitmap(b);
			// Writes the processed pixels back into the loaded frame before saving it.
			b.setPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);
			FrameStore.saveFrame(index, b, strength, 2, false);
			FrameStore.removeFrameString(index, 16);
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
		// Outside the try, so the waiting caller is released even when a step fails.
		doneLatch.countDown();
	}
	
	public void renderPreview(Bitmap bitmap) {
		try {
			preview = bitmap;
			LoadingDialog.showLoading();
			new SketchPreviewThread(this, bitmap).start();
		}
		catch (Exception e) {
			LoadingDialog.hideDelayed();
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
		showViews(currentView, R.id.seekbar_number);
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
		// Only user drags change strength; the effect is recomputed once, when tracking stops.
		if (fromUser) {
			strength = progress;
			setTextString(currentView, R.id.seekbar_number, "" + progress);
		}
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
		LoadingDialog.showLoading();
		hideViews(currentView, R.id.seekbar_number);
		// SketchThread reuses the current pixels buffer and size, so processBitmap must already
		// have run for this frame.
		new SketchThread(this).start();
	}

	@Override
	public final boolean isFinished() {
		// Closes the view if it is still shown and always reports finished.
		if (currentView != null) {
			toggle();
		}
		return true;
	}
	
	protected void applyEffect() {
		FrameStore.processFrames(level, currentView, this);
	}
	
	@Override
	public final void onClick(View view) {
		if (pageId == -1) return;
		if (view.getId() == R.id.ok) {				
			FilterPreview.enabled = false;
			applyEffect();
		}
		else {
			GifEditor.refresh();
			toggle();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		try {
			if (pixels != null) {
				int event = e.getAction();
				// Both press and release copy the processed pixels into preview and show it;
				// release also calls performClick, and every event is consumed.
				if (event == MotionEvent.ACTION_DOWN) {
					preview.setPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);
					imageView.setImageBitmap(preview);
				}
				else if (event == MotionEvent.ACTION_UP) {
					preview.setPixels(pixels, 0, pixelWidth, 0, 0, pixelWidth, pixelHeight);
					imageView.setImageBitmap(preview);
					v.performClick();
				}
			}
		}
		catch (Exception ex) {
			CrashReporter.reportException(ex);
		}
		return true;
	}
}
