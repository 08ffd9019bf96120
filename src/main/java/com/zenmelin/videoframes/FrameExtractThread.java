/*
 * Extracts the frame for one grid position on its own thread. The position index times
 * frameIntervalUs gives the time. The target path is marked pending before ScaleSaveThread starts
 * writing, so WaitForFramesTask cannot see an empty pending set while the write is still running.
 * The bitmap is then posted for display.
 */
package com.zenmelin.videoframes;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.recorder.core.video.ViewIds;

import java.io.File;

class FrameExtractThread extends Thread {
	final VideoFramesFragment owner;
	private final int index;
	private final File file;
	private final View view;
	
	FrameExtractThread(VideoFramesFragment owner, int index, File file, View gridItem) {
		this.owner = owner;
		this.index = index;
		this.file = file;
		this.view = gridItem;
	}
	
	@Override
	public final void run() {		
		MediaMetadataRetriever mmr= new MediaMetadataRetriever();
		
		try {
			mmr.setDataSource(owner.videoPath);
			// The cast to long comes before the multiply so large products do not overflow int:
			// index 3000 at 1000000 us gives 3000000000.
			Bitmap bmp = mmr.getFrameAtTime((long) index * owner.frameIntervalUs);
			String path = file.getAbsolutePath();
			owner.setPending(path, true);
			new ScaleSaveThread(this, bmp, path).start();
			view.setTag(ViewIds.path, path);
			VideoFramesFragment.uiHandler.post(new FrameDisplayRunnable(this, view, bmp));
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		} finally {
			try {
				// Released in finally so the retriever is freed whether extraction succeeded or
				// threw.
				mmr.release();
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
	}
}
