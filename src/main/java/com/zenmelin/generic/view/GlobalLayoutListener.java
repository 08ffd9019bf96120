/*
 * Runs on every global layout of the view's tree until the view has a size.
 */
package com.zenmelin.generic.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the view's size to the listener once, at the first layout that gives it one, then
 * stops listening.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final SizeListener listener;
	private final View view;

	public GlobalLayoutListener(SizeListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// A layout that leaves either side at zero is skipped, and the listener stays registered
		// for the next one.
		if (view.getWidth() == 0 || view.getHeight() == 0) return;
		// Removed before the callback, so a layout that the listener itself causes cannot report
		// the size a second time.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		listener.onSizeChanged(view.getWidth(), view.getHeight());
	}
}
