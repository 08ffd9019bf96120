package com.zenmelin.generic.view;

class CompletionRunnable implements Runnable {
	private final boolean hideProgress;
	private final ViewStateListener job;
	final WorkerThread worker;
	CompletionRunnable(WorkerThread w, ViewStateListener job, boolean hideProgress){
		this.worker = w; 
		this.job = job;
		this.hideProgress = hideProgress;
	}

	@Override
	public void run() {
		// Runs on the UI handler. If onBackgroundDone throws, the dialog is not hidden.
		this.job.onBackgroundDone();
		if ( hideProgress ){
			LoadingDialog.hide();
		}
	}
}
