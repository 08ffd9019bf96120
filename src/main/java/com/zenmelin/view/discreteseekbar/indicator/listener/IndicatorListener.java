/*
 * Callbacks for the value label being shown and dismissed; IndicatorLabel calls them on its
 * parent.
 */
package com.zenmelin.view.discreteseekbar.indicator.listener;

/**
 * Hears the value label open and close.
 */
public interface IndicatorListener {
	void onDismiss();

	void onShow();
}
