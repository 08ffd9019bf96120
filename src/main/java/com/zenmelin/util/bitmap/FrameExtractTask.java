/*
 * Extracts one video frame in the background and shows it in an ImageView. The frame at timeUs is
 * read with MediaMetadataRetriever and optionally shrunk to the requested size. Because the result
 * type is Void, the bitmap is kept in a field, and deliverResult reads it from there.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;

/**
 * AsyncTask that extracts a video frame at a given timestamp.
 */
class FrameExtractTask extends AsyncBitmapTask<Void, Void, Void> {
	private final String videoPath;
	private final long timeUs;
	private final int width;
	private final int height;
	private final ImageView imageView;
	Bitmap bitmap = null;
	
	FrameExtractTask(String videoPath, long timeUs, int width, int height, ImageView imageView) {
		this.videoPath = videoPath;
		this.timeUs = timeUs;
		this.width = width;
		this.height = height;
		this.imageView = imageView;
	}

	@Override
	protected Void decodeInBackground(Void... params) {
		MediaMetadataRetriever mmr= new MediaMetadataRetriever();
		
		try {
			mmr.setDataSource(videoPath);
			bitmap = mmr.getFrameAtTime(timeUs);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
			
		} finally {
			try {
				// Placed in finally so the retriever is released even when reading the frame
				// throws; a failed release is only reported.
				mmr.release();
			} catch (Exception ex) {
				CrashReporter.reportException(ex);
			}
		}
		
		// A width of -1 keeps the frame at its own size. A height of -1 derives the height from
		// the aspect ratio: a 1920x1080 frame with width 320 gives 320*1080/1920 = 180.
		if ((bitmap != null) && (width != -1)) {
			int compatHeight = (height == -1) ? (width * bitmap.getHeight()) / bitmap.getWidth() : height;
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, compatHeight);
		}
		
		return null;
	}

	@Override
	protected void deliverResult(Void result) {
		if ((bitmap != null) && (imageView != null)) {
			imageView.setImageBitmap(bitmap);
		}
	}

}
