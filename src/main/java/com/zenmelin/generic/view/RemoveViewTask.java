/*
 * Does the same removal as RemoveViewRunnable, but through a PostRemoveAnimationListener,
 * reporting any exception instead of throwing it.
 */
package com.zenmelin.generic.view;

class RemoveViewTask implements Runnable {
	final PostRemoveAnimationListener listener;
	RemoveViewTask(PostRemoveAnimationListener listener) {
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
