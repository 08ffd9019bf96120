package com.zenmelin.generic.view;

class WorkerThread extends Thread {
	private final ViewStateListener job;
	private final boolean notifyDone;
	private final Runnable onDone;
	private final boolean showLoading; 
	WorkerThread(ViewStateListener job, boolean notifyDone, Runnable onDone, boolean showLoading) {
		super();
		this.job = job;
		this.notifyDone = notifyDone;
		this.onDone = onDone;
		this.showLoading = showLoading; 
	}

	@Override
	public final void run() {
		try {
			// doInBackground runs on this worker thread; only the completion step is posted to the UI
			// handler.
			this.job.doInBackground();
			if ( notifyDone ) {
				// Without onDone, CompletionRunnable runs and hides the loading dialog when
				// showLoading is set.
				if(onDone == null){
					ViewHelper.uiHandler.post(new CompletionRunnable(this, job, showLoading));
				}
				else{
					ViewHelper.uiHandler.post(onDone);
				}
			}
		} catch (Exception e) {
			// On failure nothing is posted; the dialog is hidden only when showLoading is set.
			if(showLoading) LoadingDialog.hideDelayed();
			CrashReporter.reportException(e);
		}
	}
}
