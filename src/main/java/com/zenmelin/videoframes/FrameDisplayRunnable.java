/*
 * Posted through VideoFramesFragment.uiHandler by FrameExtractThread to hand a freshly extracted
 * frame and its grid cell to gridHelper.showFrame.
 */
package com.zenmelin.videoframes;

import android.graphics.Bitmap;
import android.view.View;

class FrameDisplayRunnable implements Runnable {
	final FrameExtractThread extractor;
	private final View view;
	private final Bitmap frame;
	
	FrameDisplayRunnable(FrameExtractThread extractor, View view, Bitmap frame) {
		this.extractor = extractor;
		this.view = view;
		this.frame = frame;
	}

	@Override
	public void run() {
		extractor.owner.gridHelper.showFrame(view, frame);
	}

}
