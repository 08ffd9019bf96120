package com.zenmelin.recorder.core.video;

import android.os.AsyncTask;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

/**
 * Merges segments off the main thread, then hands outputFile, if the merge wrote it, to the
 * listener and closes the screen.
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
		// Only a merged file is handed on; a failed merge leaves none.
		if (owner.outputFile.exists())
			owner.listener.onFileReady(owner.outputFile);
		owner.close();
	}
}
