/*
 * Runs when the zoom seek bar is released. In the background it deletes the saved frame files and
 * empties the fragment's path, pending and selection collections. On completion it hides the
 * loading dialog, applies the seek bar's zoom level with a grid refresh, and refreshes the grid
 * helper.
 */
package com.zenmelin.videoframes;

import android.os.AsyncTask;

import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;

class ClearFramesTask extends AsyncTask<Void, Void, Void> {
	final VideoFramesFragment owner;
	private final DiscreteSeekBar seekBar;
	
	ClearFramesTask(VideoFramesFragment owner, DiscreteSeekBar seekBar) {
		this.owner = owner;
		this.seekBar = seekBar;
	}
	
	protected Void clearCache(Void... params) {
		// Frame files are named by grid position rather than time, so after the interval changes
		// the old files would show the wrong frames.
		StorageUtils.deleteContents(owner.frameDir, false);
		owner.framePaths.clear();
		owner.pendingPaths.clear();
		owner.selectedItems.clear();
		
		return null;
	}
	
	protected void onCleared(Void result) {
		LoadingDialog.hide();
		owner.setZoomLevel(seekBar.getProgress(), true);
		owner.gridHelper.refresh();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return this.clearCache(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.onCleared(result);
	}
}
