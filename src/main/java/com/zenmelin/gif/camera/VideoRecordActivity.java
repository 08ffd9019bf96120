/*
 * Shows VideoRecordFragment in the fragment container. Once the fragment hands over the finished
 * file, the screen ends with RESULT_OK and a file URI of it.
 */
package com.zenmelin.gif.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.RecordListener;
import com.zenmelin.recorder.core.video.VideoRecordFragment;
import com.zenmelin.recorder.core.video.ViewIds;

import java.io.File;

/**
 * The video recorder: hosts VideoRecordFragment and returns the merged video file to the caller
 * (its Uri as the result data).
 */
public class VideoRecordActivity extends CaptureActivity implements RecordListener {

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
	public void onFileReady(File file) {
		// Uri.fromFile gives a file-scheme URI of the path; the caller reads the video from the
		// intent's data.
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		finish();
	}
}
