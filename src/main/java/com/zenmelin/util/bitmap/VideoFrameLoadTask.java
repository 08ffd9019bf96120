/*
 * Loads a grid thumbnail for a video frame. In the background it blocks while the shared loader is
 * paused. If it is not cancelled and its view is still linked to it, it reads a cached thumbnail
 * file from disk, or extracts the frame from the video. The result is wrapped in a
 * RecyclingBitmapDrawable, which is applied on delivery only if the view still belongs to this
 * task. cache.lock is shared by all tasks of one loader, and onCancelled wakes its waiters.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.TagIds;

import java.io.File;
import java.lang.ref.WeakReference;

class VideoFrameLoadTask extends AsyncBitmapTask<Void, Void, BitmapDrawable> {
	final ImageLoader cache;
	final private long timeUs;
	private String path;
	/**
	 * Base name of the disk cache files: key_thumb when fading is enabled, otherwise key alone.
	 */
	Object key = -1;
	private Bitmap frame = null;
	private final WeakReference<ImageView> viewRef;
	private Bitmap thumbnail;
	
	public VideoFrameLoadTask(ImageLoader cache, Object key, String videoPath, ImageView imageView, long timeUs) {
		
		this.cache = cache;
		path = videoPath;
		this.key = key;
		this.timeUs = timeUs;
		viewRef = new WeakReference<>(imageView);
	}
	
	/**
	 * Reads the frame at timeUs into frame. With fadeEnabled it shrinks the frame to maxWidth x
	 * maxHeight and saves the result as key_thumb; otherwise the full frame serves as the
	 * thumbnail. The retriever is released even after a failed read.
	 */
	private final void extractFrame() {
		MediaMetadataRetriever mmr= new MediaMetadataRetriever();
		
		try {
			mmr.setDataSource(path);
			frame = mmr.getFrameAtTime(timeUs);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		
		try {
			mmr.release();
		} catch (Exception ex) {
			CrashReporter.reportException(ex);
		}
		
		if (frame != null) {
			if (cache.fadeEnabled) {
				thumbnail = ThumbnailUtils.extractThumbnail(frame, cache.maxWidth, cache.maxHeight);
				// An immutable copy goes to the asynchronous save, while thumbnail itself is
				// passed on to the drawable.
				BitmapUtils.saveBitmapAsync(new File(cache.cacheFile, key + "_thumb"), thumbnail.copy(thumbnail.getConfig(), false));
				
			} else {
				thumbnail = frame;
			}
		}
	}
	
	/**
	 * Returns the view only while ImageLoader still maps it to this task. Returns null when the
	 * view is gone or now belongs to another task, so a stale result never lands on a recycled
	 * cell.
	 */
	private ImageView getBoundView() {
		ImageView imageView = viewRef.get();
		VideoFrameLoadTask loaderTask = ImageLoader.getLoaderTask(imageView);
		if (this != loaderTask) {
			return null;
		}
		
		return imageView;
	}
	
	@Override
	protected BitmapDrawable decodeInBackground(Void... params) {
		frame = null;
		
		// Wait here if work is paused and the task is not cancelled
		synchronized (cache.lock) {
			// Rechecks after every wake because notifyAll wakes all waiting tasks; an interrupt is
			// swallowed and the loop waits again, so only unpausing or cancellation ends it.
			while (cache.paused && !isCancelled()) {
				try {
					cache.lock.wait();
				} catch (InterruptedException e) {}
			}
		}
		
		// try to load from disk cache
		if ((frame == null) && !isCancelled() && (getBoundView() != null) && !cache.useCache && (path != null)) {
			// With fadeEnabled this is the key_thumb file that extractFrame saves; otherwise it is
			// the plain key file.
			File f = cache.fadeEnabled
					? new File(cache.cacheFile, key + "_thumb")
							: new File(cache.cacheFile, "" + key);
			
			if (f.exists()) {
				// Fade thumbnails are decoded as saved; others are sampled down toward targetWidth
				// x targetHeight.
				thumbnail = cache.fadeEnabled
						? BitmapFactory.decodeFile(f.getAbsolutePath())
						: BitmapUtils.loadSampledBitmap(f.getAbsolutePath(), cache.targetWidth, cache.targetHeight);
						
			} else {
				extractFrame();
			}
		}
		
		// The result is null when any gate above failed or nothing could be read.
		BitmapDrawable drawable = (thumbnail != null) ? new RecyclingBitmapDrawable(cache.resources, thumbnail) : null;
		return drawable;
	}

	@Override
	protected void deliverResult(BitmapDrawable drawable) {
		try {
			// A cancelled task, or one whose loader has useCache set, discards its result.
			if (isCancelled() || cache.useCache) {
				drawable = null;
			}
			
			ImageView imageView = getBoundView();
			if ((null != drawable) && (imageView != null)) {
				imageView.setImageDrawable(drawable);
				imageView.setTag(TagIds.video_frame_loaded, 1);
				
				// Reached only after an extraction, since loading from disk leaves frame null.
				// Both branches report the full frame, not the thumbnail.
				if ((cache.cache != null) && (frame != null)) {
					if (thumbnail != null) {
						cache.cache.onBitmapLoaded(key, frame);
					} else {
						cache.cache.onBitmapLoaded(key, frame);
					}
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	protected void onCancelled(BitmapDrawable result) {
		// Wakes every task blocked in the pause loop, so a cancelled one can see its cancellation
		// and leave.
		super.onCancelled(result);
		synchronized (cache.lock) {
			cache.lock.notifyAll();
		}
	}
}
