package com.zenmelin.recorder.core.video;

import android.os.AsyncTask;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

/**
 * Merges segments off the main thread, then hands outputFile to the listener and closes the
 * screen.
 */
class MergeTask extends AsyncTask<Void, Void, Void> {

	final VideoRecordFragment owner;

	MergeTask(VideoRecordFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			// Stops any running segment so its file is complete before merging.
			owner.preview.isReady();
			if (owner.segmentPaths.size() > 0)
				owner.mergeSegments(owner.segmentPaths);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		LoadingDialog.hide();
		// Runs even if the merge failed or there were no segments.
		owner.listener.onFileReady(owner.outputFile);
		owner.close();
	}
}
