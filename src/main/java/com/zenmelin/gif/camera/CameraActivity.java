/*
 * Shows CameraFragment in the fragment container with an empty path list, and finishes with
 * RESULT_OK when the fragment reports event type 1. Meanwhile CaptureActivity's onResume makes
 * pages open in this screen.
 */
package com.zenmelin.gif.camera;

import android.os.Bundle;

import com.zenmelin.camera.CameraCallback;
import com.zenmelin.camera.CameraFragment;
import com.zenmelin.camera.LayoutIds;
import com.zenmelin.camera.ViewIds;

import java.util.ArrayList;

/**
 * The in-app still camera: hosts CameraFragment and, on its "done" event, returns RESULT_OK to
 * the caller, which collects the new shots from the media store.
 */
public class CameraActivity extends CaptureActivity implements CameraCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_camera_activity);
		getFragmentManager()
			.beginTransaction()
				.replace(ViewIds.fragment_container, CameraFragment.newInstance(this, new ArrayList<String>(), this), "CameraFragment")
				.commit();
	}

	@Override
	public void onCameraEvent(int type) {
		// 1 is "done"
		if (type == 1) {
			setResult(RESULT_OK);
			// No data is attached to the result; any other event type leaves the screen open.
			finish();
		}
	}
}
