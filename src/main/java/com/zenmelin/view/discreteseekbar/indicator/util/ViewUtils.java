/*
 * Forwards to View.isInLayout, which tells whether a layout pass is under way in the view's
 * hierarchy.
 */
package com.zenmelin.view.discreteseekbar.indicator.util;

import android.view.View;

/**
 * View helpers of the seek bar's indicator.
 */
public final class ViewUtils {

	/**
	 * True while the view's hierarchy is in a layout pass.
	 */
	public static boolean isInLayout(View view) {
		return view.isInLayout();
	}
}
