package com.zenmelin.generic.view;

class WorkerThread extends Thread {
	private final ViewStateListener job;
	private final boolean notifyDone;
	private final Runnable onDone;
	private final boolean showError; 
	WorkerThread(ViewStateListener job, boolean notifyDone, Runnable onDone, boolean showError) {
		super();
		this.job = job;
		this.notifyDone = notifyDone;
		this.onDone = onDone;
		this.showError = showError; 
	}

	@Override
	public final void run() {
		try {
			// onReset runs on this worker thread; only the completion step is posted to the UI
			// handler.
			this.job.onReset();
			if ( notifyDone ) {
				// Without onDone, CompletionRunnable runs and hides the loading dialog when
				// showError is set.
				if(onDone == null){
					ViewHelper.uiHandler.post(new CompletionRunnable(this, job, showError));
				}
				else{
					ViewHelper.uiHandler.post(onDone);
				}
			}
		} catch (Exception e) {
			// On failure nothing is posted; the dialog is hidden only when showError is set.
			if(showError) LoadingDialog.hideDelayed();
			CrashReporter.reportException(e);
		}
	}
}
