/*
 * Writes one extracted frame to disk off the extraction thread, then clears the path's pending
 * mark. When config.maxSize is positive and either side of the frame exceeds it, the frame is
 * first shrunk so its longer side equals maxSize. If anything throws, the pending mark stays set.
 */
package com.zenmelin.videoframes;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.bitmap.BitmapUtils;

class ScaleSaveThread extends Thread {
	final FrameExtractThread extractor;
	private final  Bitmap frame;
	private final String path;
	
	ScaleSaveThread(FrameExtractThread extractor, Bitmap frame, String path) {
		this.extractor = extractor;
		this.frame = frame;
		this.path = path;
	}
	
	@Override
	public final void run() {		
		try {
			Bitmap scaledFrame = null;
			
			if ((extractor.owner.config.maxSize > 0) &&
					((frame.getWidth() > extractor.owner.config.maxSize) ||
							(frame.getHeight() > extractor.owner.config.maxSize))) {
				
				// The longer side is pinned to maxSize and the other side follows the aspect ratio
				// with integer division: 1920x1080 with maxSize 800 gives 800x450.
				if (frame.getWidth() > frame.getHeight()) {
					int scaledHeight = (extractor.owner.config.maxSize * frame.getHeight()) / frame.getWidth();
					scaledFrame = Bitmap.createScaledBitmap(frame, extractor.owner.config.maxSize, scaledHeight, true);
					
				} else {
					int scaledWidth = (extractor.owner.config.maxSize * frame.getWidth()) / frame.getHeight();
					scaledFrame = Bitmap.createScaledBitmap(frame, scaledWidth, extractor.owner.config.maxSize, true);
				}
			}
			
			// Frames within the limit are written unscaled.
			BitmapUtils.saveBitmapToPath(path, scaledFrame == null ? frame : scaledFrame);
			extractor.owner.setPending(path, false);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
