/*
 * Entry screen of the GIF maker. It picks which activity a camera or video choice opens, plays an
 * intro animation once, lists the about layouts, and starts either the video list or the system
 * still camera. Before the camera starts, openCamera saves the newest gallery image path under
 * "ltn". Main.onActivityResult reads it back under request code 101 to find the shots taken since.
 */
package com.zenmelin.animated.gif.maker;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenmelin.entry.EntryScreen;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.gif.callback.PathListCallback;
import com.zenmelin.gif.camera.CameraActivity;
import com.zenmelin.gif.camera.VideoRecordActivity;
import com.zenmelin.gif.editor.KeyValueStore;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.videoframes.VideoList;

public class GifCaptureScreen extends EntryScreen {

	/**
	 * Static, so it holds for the whole process. Main.setupContent sets it false, and onEntryReady
	 * then skips the intro.
	 */
	public static boolean showIntro = true;

	public GifCaptureScreen() {
		super(new PathListCallback(), "Demo Studio/GIF/", "Demo Studio/My Emoji/");
	}
	
	@Override
	protected Class<?> getTargetClass(boolean isCamera) {
		return isCamera ? CameraActivity.class : VideoRecordActivity.class;
	}
	
	@Override
	public void onEntryReady() {
		if(showIntro) {
			try {
				ViewHelper.animateView(currentView.findViewById(R.id.create_imageview), R.anim.create_anim);
				// Cleared only after the animation starts, so if animateView throws, the intro is
				// tried again on the next call.
				showIntro = false;
				StorageUtils.deleteInBackground(false, ViewHelper.getDirectory("gifencoder_cache"));
			}catch(Exception e) {
				CrashReporter.reportException(e);
			}
		}	
	}
	
	@Override
	public int[] getAboutItems() {
		return new int[] {
			R.layout.layout_about_icons,
			R.layout.layout_emoji_about,
		};
	}
	
	@Override
	protected void onAdSkipped() {
	
		new GifCaptureScreen().toggle();
	}

	@Override
	protected void openVideoFiles() {
		PickerConfig config = PickerConfig.create(activity, new PathListCallback(), null);
		config.maxSize = 720;
		new VideoList(config).toggle();
	}

	@Override
	protected void openCamera() {
		try {
			Cursor cr = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA}, 
					null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

			KeyValueStore kvs = new KeyValueStore();
			// Removed first so that, with an empty gallery, no marker from an earlier capture is
			// left behind.
			kvs.remove("ltn");
			
			if(cr != null) {
				if(cr.moveToNext()) {
					kvs.putString("ltn", cr.getString(1));
				}
				cr.close();
			}
			kvs.close();
			
			Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
			activity.startActivityForResult(intent, 101);
		}catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
