/*
 * Each test drives the inherited main activity by clicks and runs the UiLoop helpers before
 * checking views. openFramesScreen copies a test MP4 into external storage, gives Robolectric's
 * metadata retriever a duration and frames for both its path and its Uri, and opens it from the
 * video list. Activities started for a result are built by hand from the captured intent, and
 * their result is handed back with receiveResult, since Robolectric passes none between them.
 */
package com.zenmelin.videoframes;

import static com.zenmelin.UiLoop.idle;
import static com.zenmelin.UiLoop.settle;
import static com.zenmelin.UiLoop.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.zenmelin.LaunchedApp;
import com.zenmelin.gif.camera.VideoRecordActivity;
import com.zenmelin.gif.editor.FrameStore;
import com.zenmelin.picker.Id;
import com.zenmelin.recorder.core.video.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Video jobs: frames from a video file into the editor, and a recorded video into the frames
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends LaunchedApp {

	/**
	 * Copies the classpath resource /video/<name>. REPLACE_EXISTING lets a test copy a file that
	 * an earlier step already placed; a missing resource gives a null stream and a
	 * NullPointerException.
	 */
	private static File copy(String name, File dir) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		Files.copy(VideoTest.class.getResourceAsStream("/video/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	/**
	 * Length of the first track as its duration over its timescale, e.g. 270000 units at timescale
	 * 90000 give 3.0 seconds.
	 */
	private static double seconds(File mp4) throws Exception {
		Movie movie = MovieCreator.build(mp4.getAbsolutePath());
		Track track = movie.getTracks().get(0);
		return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
	}

	/** Chooses a video file from the list, as the user does, and returns it on the frames screen. */
	private File openFramesScreen() throws Exception {
		File video = copy("segment2.mp4", new File(Environment.getExternalStorageDirectory(), "Movies"));
		// what the device's retriever would read from the file, by path and by Uri
		for (DataSource source : new DataSource[] { DataSource.toDataSource(video.getAbsolutePath()),
				DataSource.toDataSource(main, android.net.Uri.fromFile(video)) }) {
			// The retriever reports metadata as strings, so the duration is given as text, in
			// milliseconds.
			ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
			// Frames every 100000 µs from 0 to 3000000, which is 31 per source, all the same solid
			// bitmap.
			for (long us = 0; us <= 3000000; us += 100000) {
				Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
				frame.eraseColor(0xFF0000FF);
				ShadowMediaMetadataRetriever.addFrame(source, us, frame);
			}
		}
		main.findViewById(Id.entry_video_files).performClick();
		settle(500);
		GridView videos = (GridView) main.findViewById(ViewIds.gridview);
		assertEquals(1, videos.getAdapter().getCount());
		assertEquals(video.getName(), ((android.database.Cursor) videos.getAdapter().getItem(0)).getString(2));
		videos.performItemClick(videos.getChildAt(0), 0, 0);
		settle(500);
		return video;
	}

	@Test
	public void framesOfAVideoFileGoToTheEditor() throws Exception {
		openFramesScreen();
		// findViewById returns the first match depth-first, so this relies on the frames page's
		// grid being the first view with this id.
		GridView slots = (GridView) main.findViewById(ViewIds.gridview);
		assertTrue(slots.getAdapter().getCount() > 1);
		// Picks two slots, with position and id 0 and then 1, so two saved frame paths are
		// expected below.
		slots.performItemClick(slots.getChildAt(0), 0, 0);
		slots.performItemClick(slots.getChildAt(1), 1, 1);
		settle(1000);
		main.findViewById(ViewIds.ok).performClick();
		// Waits, up to 8000, until the editor's image container is in the tree, then checks both
		// the frame count and the container.
		settleUntil(() -> main.findViewById(com.zenmelin.animated.gif.maker.R.id.image_container) != null, 8000);
		assertEquals(2, FrameStore.savedPaths.size());
		assertNotNull(main.findViewById(com.zenmelin.animated.gif.maker.R.id.image_container));
	}

	@Test
	public void picksOnTheFramesPageShowTheirMarks() throws Exception {
		openFramesScreen();
		GridView slots = (GridView) main.findViewById(ViewIds.gridview);
		touch(slots.getChildAt(0), 0, 0);
		touch(slots.getChildAt(1), 0, 0);
		settle(500);
		Bitmap drawn = drawnWindow();
		for (int slot = 0; slot < 2; slot++) {
			View mark = slots.getChildAt(slot).findViewById(ViewIds.checked);
			int[] at = new int[2];
			mark.getLocationInWindow(at);
			// Samples the pixel at the mark's centre in window coordinates, the same frame as the
			// drawn window bitmap.
			int p = drawn.getPixel(at[0] + mark.getWidth() / 2, at[1] + mark.getHeight() / 2);
			// A picked mark needs green above red by more than 50, e.g. green 200 with red 100
			// passes, green 140 with red 100 fails.
			assertTrue("mark of slot " + slot + " drawn as picked", android.graphics.Color.green(p) > android.graphics.Color.red(p) + 50);
		}
	}

	@Test
	public void previewPlayPlaysTheChosenVideoAndReturnsToTheFrames() throws Exception {
		File video = openFramesScreen();
		main.findViewById(ViewIds.preview_play).performClick();
		// Takes the next activity started for a result from main's shadow; with none it is null
		// and .intent throws.
		Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
		android.widget.VideoView view = (android.widget.VideoView) player.get().findViewById(ViewIds.video_view);
		assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoPath());
		// turned, the player screen is made again with its video
		player.recreate();
		// After recreate, get() is the new instance, so the view is looked up again rather than
		// reused.
		view = (android.widget.VideoView) player.get().findViewById(ViewIds.video_view);
		assertEquals(video.getAbsolutePath(), shadowOf(view).getVideoPath());

		player.get().findViewById(ViewIds.back).performClick();
		assertTrue(player.get().isFinishing());
		player.pause().stop().destroy();
		shadowOf(main).receiveResult(play, Activity.RESULT_CANCELED, null);
		idle();
		// the frames page is still the top page
		android.view.ViewGroup pages = (android.view.ViewGroup) main.findViewById(Id.container);
		// The container's last child is the top page, and it must still hold the frames view.
		assertNotNull(pages.getChildAt(pages.getChildCount() - 1).findViewById(ViewIds.frames));
	}

	@Test
	public void backFromTheRecorderShowsTheStartScreenAgain() throws Exception {
		main.findViewById(Id.entry_video_record).performClick();
		Intent record = shadowOf(main).getNextStartedActivityForResult().intent;
		ActivityController<VideoRecordActivity> recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup();
		recorder.get().onBackPressed();
		assertTrue(recorder.get().isFinishing());
		recorder.pause().stop().destroy();
		// Hands on whatever code and intent the recorder set on back, which may be none; main must
		// then show its entries again.
		shadowOf(main).receiveResult(record, shadowOf(recorder.get()).getResultCode(), shadowOf(recorder.get()).getResultIntent());
		idle();
		assertNotNull(main.findViewById(Id.entry_gallery));
	}

	@Test
	public void aRecordedVideoIsMergedAndOpensInTheFramesScreen() throws Exception {
		main.findViewById(Id.entry_video_record).performClick();
		Intent record = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());

		ActivityController<VideoRecordActivity> recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup();
		File segments = new File(Environment.getExternalStorageDirectory(), "segments");
		// Looked up by its tag; its segment list is filled before done is pressed, so the merge
		// works on these two files.
		com.zenmelin.recorder.core.video.VideoRecordFragment fragment = (com.zenmelin.recorder.core.video.VideoRecordFragment) recorder.get().getFragmentManager().findFragmentByTag("VideoRecordFragment");
		java.util.List<String> paths = ReflectionSegments.of(fragment);
		paths.add(copy("segment1.mp4", segments).getAbsolutePath());
		paths.add(copy("segment2.mp4", segments).getAbsolutePath());
		recorder.get().findViewById(ViewIds.done).performClick();
		settleUntil(() -> recorder.get().isFinishing(), 8000);

		// The wait's result is not checked, so this assert is what fails when the recorder never
		// finishes.
		assertTrue(recorder.get().isFinishing());
		Intent result = shadowOf(recorder.get()).getResultIntent();
		// The path of the result's data Uri is read as the merged file; with no result intent this
		// throws.
		File merged = new File(result.getData().getPath());
		// The merged file must run 3.0 s within 0.05, e.g. 2.97 passes and 2.94 fails.
		assertEquals(3.0, seconds(merged), 0.05);

		recorder.pause().stop().destroy();
		// The same result intent goes to main as RESULT_OK, after which the frames screen must
		// show.
		shadowOf(main).receiveResult(record, Activity.RESULT_OK, result);
		settle(300);
		assertNotNull(main.findViewById(ViewIds.frames));
	}

	@Test
	public void aRecordingWhoseSegmentsCannotBeMergedHandsOnNoVideo() throws Exception {
		main.findViewById(Id.entry_video_record).performClick();
		Intent record = shadowOf(main).getNextStartedActivityForResult().intent;
		ActivityController<VideoRecordActivity> recorder = Robolectric.buildActivity(VideoRecordActivity.class, record).setup();
		com.zenmelin.recorder.core.video.VideoRecordFragment fragment = (com.zenmelin.recorder.core.video.VideoRecordFragment) recorder.get().getFragmentManager().findFragmentByTag("VideoRecordFragment");
		File segments = new File(Environment.getExternalStorageDirectory(), "segments");
		// The copy also creates the segments folder, which createNewFile below needs, since it
		// throws when the parent is missing.
		ReflectionSegments.of(fragment).add(copy("segment1.mp4", segments).getAbsolutePath());
		// a segment stopped too soon holds no video
		File empty = new File(segments, "empty.mp4");
		empty.createNewFile();
		ReflectionSegments.of(fragment).add(empty.getAbsolutePath());
		recorder.get().findViewById(ViewIds.done).performClick();
		settleUntil(() -> recorder.get().isFinishing(), 8000);

		assertTrue(recorder.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder.get()).getResultCode());
	}
}
