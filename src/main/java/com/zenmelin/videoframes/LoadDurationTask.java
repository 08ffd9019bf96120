/*
 * Finds the video's length in the background. It reads the metadata first and, if durationMs is
 * still 0, falls back to MediaPlayer. On completion it hides the loading dialog and builds the
 * gallery only for a nonzero duration. Each failure is reported and leaves durationMs as it was.
 */
package com.zenmelin.videoframes;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;

import java.io.File;

class LoadDurationTask extends AsyncTask<Void, Void, Void> {
	private final String path;
	final VideoFramesFragment owner;
	
	LoadDurationTask(VideoFramesFragment owner, String videoPath) {
		this.owner = owner;
		this.path = videoPath;
	}
	
	protected Void readDuration(Void... params) {
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(ViewHelper.activity, Uri.fromFile(new File(path)));
			// parseLong throws when the duration metadata is absent, which sends control to the
			// catch and on to the MediaPlayer fallback.
			owner.durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			retriever.release();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		
		// if duration not read, try with MediaPLayer
		if (owner.durationMs == 0) {
			try {
				// MediaPlayer.create returns null when it cannot open the file, so getDuration
				// then throws and is reported.
				MediaPlayer mp = MediaPlayer.create(VideoFramesFragment.activity, Uri.fromFile(new File(owner.videoPath)));
				owner.durationMs = mp.getDuration();
				mp.release();
				
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
		
		return null;
	}
	
	protected void onDurationRead(Void result) {
		LoadingDialog.hide();
		// A zero duration would leave the grid with no frames, so the gallery stays unbuilt.
		if (0 != owner.durationMs) {
			owner.initGallery();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.readDuration(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.onDurationRead(result);
	}
}
