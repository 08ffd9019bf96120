/*
 * Removes host.pageView from host.parentView, both read through the listener when run; any
 * exception, such as a null parentView, is reported, not thrown.
 */
package com.zenmelin.generic.view;

class RemoveViewRunnable implements Runnable {
	final VisibilityAnimationListener listener;
	RemoveViewRunnable(VisibilityAnimationListener visibilityAnimationListener) {
		super();
		listener = visibilityAnimationListener;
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
