/*
 * Renames AsyncTask's two hooks: doInBackground and onPostExecute are final and forward to
 * decodeInBackground and deliverResult, so subclasses implement only those. Running a task on
 * executor loads several bitmaps at once.
 */
package com.zenmelin.util.bitmap;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * AsyncTask for bitmap work: decodeInBackground runs off the UI thread and deliverResult gets its
 * result on the UI thread.
 */
public abstract class AsyncBitmapTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	/**
	 * Runs tasks in parallel, so one slow load does not hold up the others.
	 */
	public static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

	/**
	 * Its return value is what deliverResult receives.
	 */
	protected abstract Result decodeInBackground(Params... params);

	protected abstract void deliverResult(Result result);

	@Override
	protected final Result doInBackground(Params... params) {
		return decodeInBackground(params);
	}

	@Override
	protected final void onPostExecute(Result result) {
		deliverResult(result);
	}
}
