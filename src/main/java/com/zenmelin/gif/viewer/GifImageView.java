/*
 * Plays a GIF on a background thread. setBytes parses the bytes and starts a thread that loops
 * over the frames, posting each decoded frame to the main thread and sleeping for that frame's
 * delay. Each thread checks that it is still animationThread, so a newer setBytes or a
 * stopAnimation makes older threads quit.
 */
package com.zenmelin.gif.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that plays a GIF: a thread decodes each frame in turn, shows it for its delay and,
 * after each pass through the frames, tells the listener.
 */
public class GifImageView extends ImageView implements Runnable {

	/**
	 * Latest frame for BitmapUpdater to show on the main thread, written by the animation thread.
	 */
	Bitmap bitmap;
	GifDecoder gifDecoder;
	Thread animationThread;
	/** Set by stopAnimation; the running thread ends and GifResetTask clears the view's state. */
	boolean shouldClear;
	private FrameListener listener;
	/**
	 * Bound to the main looper so that posted updates run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public GifImageView(Context context) {
		super(context);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(FrameListener listener) {
		this.listener = listener;
	}

	/**
	 * Stops what plays, then plays the GIF in bytes; bytes that are no GIF show nothing new.
	 */
	public void setBytes(byte[] bytes) {
		// Interrupting wakes the old thread from its sleep so it exits.
		if (animationThread != null) animationThread.interrupt();
		GifDecoder decoder = new GifDecoder(new DefaultBitmapProvider());
		// A failed parse returns before gifDecoder is replaced.
		if (decoder.read(bytes) != 0) return;
		gifDecoder = decoder;
		shouldClear = false;
		animationThread = new Thread(this);
		animationThread.start();
	}

	public void stopAnimation() {
		shouldClear = true;
		if (animationThread != null) animationThread.interrupt();
		handler.post(new GifResetTask(this));
	}

	@Override
	public void run() {
		Thread self = Thread.currentThread();
		// Local copy, so a later setBytes cannot swap the decoder under this loop.
		GifDecoder decoder = gifDecoder;
		try {
			while (!shouldClear && animationThread == self) {
				for (int i = 0; i < decoder.getFrameCount(); i++) {
					decoder.advance();
					// The decoder reuses one bitmap, so each frame is copied before it is handed
					// to the main thread.
					Bitmap frame = decoder.getNextFrame().copy(Bitmap.Config.ARGB_8888, false);
					// Checked again after the decode, so a stopped or replaced thread posts
					// nothing.
					if (shouldClear || animationThread != self) return;
					bitmap = frame;
					handler.post(new BitmapUpdater(this));
					Thread.sleep(decoder.getDelay(decoder.getCurrentFrameIndex()));
				}
				// The listener hears once for each full loop over all frames.
				if (listener != null && !shouldClear) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onFrameReady();
						}
					});
				}
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}
}
