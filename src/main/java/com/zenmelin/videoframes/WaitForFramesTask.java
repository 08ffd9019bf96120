/*
 * Polls every 300 ms in the background until pendingPaths is empty and the grid helper reports
 * idle. On completion it hides the loading dialog, shows the page again, and sends the grid
 * helper's options to the host through config.
 */
package com.zenmelin.videoframes;

import android.os.AsyncTask;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;

class WaitForFramesTask extends AsyncTask<Void, Void, Void> {
	final VideoFramesFragment owner;
	
	WaitForFramesTask(VideoFramesFragment owner) {
		this.owner = owner;
	}
	
	protected Void waitForFrames(Void... params) {
		// An interrupted sleep is ignored and the check simply repeats.
		while ((owner.pendingPaths.size() > 0) || !owner.gridHelper.isIdle()) {
			try {
				Thread.sleep(300);
			} catch (Exception e) {}
		}
		
		return null;
	}
	
	protected void onFramesReady(Void result) {
		LoadingDialog.hide();
		try {
			// Cleared before toggle so a missing page view does not reopen the video list.
			owner.initialLoad = false;
			owner.toggle();
			owner.config.options = owner.gridHelper.getOptions();
			owner.config.host.onResult(owner.config);
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.waitForFrames(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.onFramesReady(result);
	}
}
