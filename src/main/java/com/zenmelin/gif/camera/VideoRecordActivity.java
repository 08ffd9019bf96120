package com.zenmelin.gif.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.RecordListener;
import com.zenmelin.recorder.core.video.VideoRecordFragment;
import com.zenmelin.recorder.core.video.ViewIds;

import java.io.File;

/**
 * The video recorder: hosts VideoRecordFragment and returns the merged video file to the caller
 * (its Uri as the result data). ViewHelper's pages point here while it is shown.
 */
public class VideoRecordActivity extends Activity implements RecordListener {

	private Activity previous;
	private int previousContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_camera_activity);
		getFragmentManager()
			.beginTransaction()
				.replace(ViewIds.fragment_container, VideoRecordFragment.newInstance(this, 0), "VideoRecordFragment")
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
	public void onFileReady(File file) {
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		finish();
	}
}
