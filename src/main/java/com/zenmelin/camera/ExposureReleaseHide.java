/*
 * Posted 3.2 seconds after the exposure seek bar is released; if no new drag has cleared autoHide
 * by then, it drops the panel's touch listener and dismisses the panel.
 */
package com.zenmelin.camera;

import com.zenmelin.generic.view.ViewHelper;

/**
 * This class help hide exposure ui view.
 */
class ExposureReleaseHide implements Runnable {

	private final ExposureController controller;

	ExposureReleaseHide(ExposureController c) {
		controller = c;
	}

	@Override
	public void run() {
		if (controller.autoHide) {
			ViewHelper.clearTouchListener(controller.currentView,
					ViewIds.manager_container);
			controller.dismissIfShown();
		}
	}

}
