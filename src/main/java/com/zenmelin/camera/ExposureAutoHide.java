/*
 * Posted by toggle to run five seconds later; unless a seek bar drag has cleared autoHide, it
 * drops the panel's touch listener and dismisses the panel.
 */
package com.zenmelin.camera;

import com.zenmelin.generic.view.ViewHelper;

/**
 * This class help hide exposure ui view.
 */
class ExposureAutoHide implements Runnable {

	private final ExposureController controller;

	ExposureAutoHide(ExposureController c) {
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
