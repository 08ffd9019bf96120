/*
 * Runs callback.onIndexSelected(index) on an AsyncTask worker thread, then
 * callback.onIndexChanged(index) on the UI thread in onPostExecute. With showProgress set, the
 * loading dialog is shown in onPreExecute and hidden after the background step.
 */
package com.zenmelin.generic.view;

import android.os.AsyncTask;

class BackgroundTask extends AsyncTask<Void, Void, Void>
{
	private final boolean showProgress;
	private final IndexListener callback;
	private final int index;
	
	BackgroundTask(boolean showProgress, IndexListener callback, int index)
	{
		this.showProgress = showProgress;
		this.callback = callback;
		this.index = index;
	}

	protected Void runInBackground(Void... voids) 
	{
		// A failing onIndexSelected is caught and reported, so onIndexChanged still runs.
		try { callback.onIndexSelected(index); } catch (Exception e){ CrashReporter.reportException(e); }
		return null;
	}

	protected void onTaskFinished(Void v) 
	{
		// The dialog is hidden before onIndexChanged, so the callback runs with the dialog already
		// gone.
		if ( showProgress ) LoadingDialog.hide();
		callback.onIndexChanged(index); 
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onTaskFinished(result);
	}

	@Override
	protected void onPreExecute() {
		if ( showProgress ) LoadingDialog.showLoading();
	}
} // BackgroundTask
