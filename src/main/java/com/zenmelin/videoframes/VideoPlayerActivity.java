/*
 * Full-screen activity that plays the video whose path arrives in the "video" extra, by placing a
 * VideoPlayerFragment in its container. The theme is set before super.onCreate so it applies to
 * the window created there.
 */
package com.zenmelin.videoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.StyleIds;
import com.zenmelin.recorder.core.video.ViewIds;

public class VideoPlayerActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(StyleIds.camera_activity_fullScreenTheme);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_camera_activity);
		
		Intent i = getIntent();
		String path = i.getStringExtra("video");
		
		getFragmentManager()
			.beginTransaction()
				.replace(ViewIds.fragment_container, VideoPlayerFragment.newInstance(path), "VideoPlayerFragment")
				.commit();
	}

}
