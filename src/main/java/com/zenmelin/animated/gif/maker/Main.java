/*
 * Activity behind the GIF maker. setupContent sets the ad and crash flags and clears leftover
 * caches. proceed sets frame sampling and the encoder cache before showing the capture screen.
 * onActivityResult turns camera and recorder results into gallery or frame screens: request 101
 * pairs with GifCaptureScreen.openCamera through the "ltn" entry in KeyValueStore, and request 0
 * covers the video recorder and player.
 */
package com.zenmelin.animated.gif.maker;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.zenmelin.gallery.GalleryView;
import com.zenmelin.entry.AdActivity;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.gif.callback.PathListCallback;
import com.zenmelin.gif.editor.FaceStickerThread;
import com.zenmelin.gif.editor.FrameStore;
import com.zenmelin.gif.editor.GifEditor;
import com.zenmelin.gif.editor.KeyValueStore;
import com.zenmelin.gif.editor.RotateEditor;
import com.zenmelin.gif.editor.SketchEditor;
import com.zenmelin.gif.editor.ThemeEditor;
import com.zenmelin.gif.encoder.GifEncoder;
import com.zenmelin.photo.sticker.EmojiPanel;
import com.zenmelin.photo.text.FontCatalog;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.videoframes.VideoFramesFragment;
import com.zenmelin.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class Main extends AdActivity {

	@Override
	protected void setupContent() {

		bannerRequested = false;
		screenName = "GIF";

		interstitialUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

		dataUrl = "rwg4tk275eeplmo/0_gif";

		CrashReporter.debugMode = false;
		interstitialEnabled = false;

		GifCaptureScreen.showIntro = false;

		// Runs the same cleanup as releaseResources at startup, so files from a previous run are
		// removed before any screen opens.
		releaseResources();
	}

	@Override
	protected void showDialog(PickerConfig config) {
		new GifEditor(config).toggle();
	}

	@Override
	protected void proceed() {
		FrameStore.sampleSize = 1024;
		// The encoder cache directory is prepared before the capture screen that uses it is shown.
		GifEncoder.initCacheDir();

		new GifCaptureScreen().toggle();
	}

	@Override
	protected void releaseResources() {
		StorageUtils.deleteInBackground(false,
				GifEncoder.getCacheDir(),
				ViewHelper.getDataDir(),
				SketchEditor.getSketchDir(),
				ThemeEditor.getThemesCacheDir(), 
				RotateEditor.getRotateDir(),
				FaceStickerThread.faceStickerDir(), 
				EmojiPanel.getEmojiDir(),
				FrameStore.getInternalDir());


		KeyValueStore.clearStore();
		FontCatalog.createFontDir();
	}

	@Override
	protected void onAdDismissed() {
		tryShowAd();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if(requestCode == 101) {
				KeyValueStore kvs = new KeyValueStore();
				String lastTaken = kvs.getString("ltn");

				List<String> paths = new ArrayList<String>();
				Cursor cr = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA}, 
						null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

				if(cr != null) {
					String path = null;

					// Images arrive newest first, and collection stops at the path saved before
					// the camera opened. Example: with marker A and new shots B then C, the rows
					// C, B, A give paths [C, B]. If the marker image no longer exists, every image
					// is collected.
					while(cr.moveToNext()) {
						path = cr.getString(1);
						if(path == null) continue;
						if(path.equals(lastTaken)) break;
						paths.add(path);
					}

					cr.close();

					// preselectAll is true, so every collected path also starts selected, in a
					// list separate from paths.
					PickerConfig config = new PickerConfig(this, R.id.container, paths, "Camera", null, true, false);
					PathListCallback plc = new PathListCallback();
					plc.setPaths(paths);
					config.reporter = plc;

					new GalleryView(config).toggle();
				}
				kvs.close();
			} else if(requestCode == 0 && data != null && data.getData() != null) {
				// A recorded video opens in the video-frames screen, as one chosen from the list
				// does. The player, also started under 0, returns no video.
				PickerConfig config = PickerConfig.create(this, new PathListCallback(), data.getData().getPath());
				config.maxSize = 720;
				new VideoFramesFragment(config).toggle();
			} else if(requestCode == 0 && ((ViewGroup) findViewById(R.id.container)).getChildCount() == 0) {
				// The recorder left without a video after the start page was closed for it. The
				// player returns to the frames screen, which is still shown.
				new GifCaptureScreen().toggle();
			}
		}catch(Exception e) {
			// For a failure in any branch, a new capture screen is shown before the error is
			// reported.
			new GifCaptureScreen().toggle();
			CrashReporter.reportException(e);
		}
	}

}
