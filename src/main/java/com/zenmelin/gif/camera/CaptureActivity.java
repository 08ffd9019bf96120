/*
 * Swaps ViewHelper's static activity and container for this screen while it is in front, and
 * restores them on pause.
 */
package com.zenmelin.gif.camera;

import android.app.Activity;

import com.zenmelin.camera.ViewIds;
import com.zenmelin.generic.view.ViewHelper;

/**
 * A capture screen over the app: while it is shown, ViewHelper's pages open in its fragment
 * container; when it pauses they go back to the activity that was there before.
 */
class CaptureActivity extends Activity {

	private Activity previous;
	private int previousContainer;

	@Override
	protected void onResume() {
		// Saved before the switch so that onPause can hand pages back; a null earlier activity
		// means nothing is restored.
		previous = ViewHelper.activity;
		previousContainer = ViewHelper.contentViewId;
		ViewHelper.setActivityWithContainer(this, ViewIds.fragment_container);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (previous != null) ViewHelper.setActivityWithContainer(previous, previousContainer);
	}
}
