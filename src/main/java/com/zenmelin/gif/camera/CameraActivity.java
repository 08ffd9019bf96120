package com.zenmelin.gif.camera;

import android.app.Activity;
import android.os.Bundle;

import com.zenmelin.camera.CameraCallback;
import com.zenmelin.camera.CameraFragment;
import com.zenmelin.camera.LayoutIds;
import com.zenmelin.camera.ViewIds;
import com.zenmelin.generic.view.ViewHelper;

import java.util.ArrayList;

/**
 * The in-app still camera: hosts CameraFragment and, on its "done" event, returns RESULT_OK to
 * the caller, which collects the new shots from the media store. ViewHelper's pages point here
 * while it is shown.
 */
public class CameraActivity extends Activity implements CameraCallback {

	private Activity previous;
	private int previousContainer;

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
	protected void onResume() {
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

	@Override
	public void onCameraEvent(int type) {
		// 1 is "done"
		if (type == 1) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
