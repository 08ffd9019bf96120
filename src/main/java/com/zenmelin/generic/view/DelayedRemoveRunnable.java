package com.zenmelin.generic.view;

/**
 * Posted with no delay; reads host.pageView when it runs, not when posted.
 */
class DelayedRemoveRunnable implements Runnable {
	final VisibilityAnimationListenerB listener;
	DelayedRemoveRunnable(VisibilityAnimationListenerB listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			listener.host.parentView.removeView(listener.host.pageView);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
