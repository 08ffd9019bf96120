/*
 * Rotates one frame on a background thread: loads it at FrameStore.sampleSize, rotates by the
 * editor's current rotation, and saves it with that rotation. It counts down doneSignal afterwards
 * even if a step threw, so whoever awaits the latch is released.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.util.concurrent.CountDownLatch;

class RotateThread extends Thread {
	final RotateEditor owner;
	private final int position;
	private final CountDownLatch doneSignal;

	RotateThread(final RotateEditor r, final int p, final CountDownLatch n) {
		super();
		this.owner = r;
		this.position = p;
		this.doneSignal = n;
	}
	
	public final void run() {
		try {
			Bitmap b = FrameStore.loadFrame(position, -1, FrameStore.sampleSize);
			b = BitmapUtils.rotateBitmap(b, owner.rotation);
			FrameStore.saveFrame(position, b, owner.rotation, 1, false);
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
		doneSignal.countDown();
	}
}
