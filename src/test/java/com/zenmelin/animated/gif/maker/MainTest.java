/*
 * Tests the start screen end to end through the Activity the base class launches, main, using its
 * click and savePng helpers. Each test writes small solid-colour PNGs or a GIF, or adds history
 * rows, before it acts. It then drives the gallery, My files, About, themes, ads and back
 * navigation. It checks the views, the started intents, the stored preferences and the FrameStore
 * or HistoryDatabase state that each action leaves behind.
 */
package com.zenmelin.animated.gif.maker;

import static com.zenmelin.UiLoop.idle;
import static com.zenmelin.UiLoop.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.zenmelin.LaunchedApp;
import com.zenmelin.entry.HistoryDatabase;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.ViewIds;
import com.zenmelin.gif.editor.FrameStore;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.picker.Str;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start screen's jobs, from launching Main as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends LaunchedApp {

	/**
	 * Writes a 40 × 30 PNG filled with one colour under the given folder and returns the file
	 * savePng reports. Info later shows this size as "40x30".
	 */
	static File picture(String folder, String name, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return savePng(folder + "/" + name, b);
	}

	@Before
	public void launch() throws Exception {
		// Every test starts with these two pictures in one camera folder. The gallery test adds a
		// third there, so it still sees one album.
		picture("DCIM/Camera", "red.png", 0xFFFF0000);
		picture("DCIM/Camera", "green.png", 0xFF00FF00);
	}

	@Test
	public void startShowsTheEntriesAndCreateTogglesTheButtons() {
		assertNotNull(main.findViewById(Id.entry_gallery));
		View buttons = main.findViewById(Id.entry_buttons);
		// The first click on create shows the extra entry buttons and the second hides them again.
		click(Id.create_layout);
		assertEquals(View.VISIBLE, buttons.getVisibility());
		click(Id.create_layout);
		assertEquals(View.GONE, buttons.getVisibility());
	}

	@Test
	public void galleryPicksPhotosIntoTheEditor() throws Exception {
		picture("DCIM/Camera", "blue.png", 0xFF0000FF);
		click(Id.entry_gallery);
		GridView albums = (GridView) main.findViewById(Id.gridview);
		// All three pictures share DCIM/Camera, so the album grid has exactly one cover.
		assertEquals(1, albums.getAdapter().getCount());
		albums.getChildAt(0).findViewById(Id.cover_title).performClick();
		idle();
		GridView photos = (GridView) main.findViewById(Id.gridview);
		assertEquals(3, photos.getAdapter().getCount());
		// Clicks go 0, 1, 0, 0. The third click unpicks cell 0, as the assert after it checks, and
		// the fourth picks it again, which leaves cells 0 and 1 picked and the title reading "2
		// selected".
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		photos.performItemClick(photos.getChildAt(1), 1, 1);
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		assertTrue(!photos.getChildAt(0).findViewById(Id.checked).isSelected());
		photos.performItemClick(photos.getChildAt(0), 0, 0);
		idle();
		// every cell shows its mark in selection mode; only the picked ones are marked
		for (int i = 0; i < 3; i++) {
			View mark = photos.getChildAt(i).findViewById(Id.checked);
			assertEquals(View.VISIBLE, mark.getVisibility());
			assertEquals(i < 2, mark.isSelected());
		}
		assertEquals("2 selected", ((TextView) main.findViewById(Id.selected_title)).getText().toString());
		click(Id.next_step_layout);
		assertNotNull(main.findViewById(R.id.preview));
		// Next opens the editor with the picked paths, so FrameStore holds exactly the two that
		// were picked.
		assertEquals(2, FrameStore.savedPaths.size());
	}

	@Test
	public void myFilesViewSharesShowsInfoAndDeletes() throws Exception {
		File saved = picture("Bluefield App/GIF", "saved.png", 0xFF0000FF);
		HistoryDatabase.getInstance().addPath(saved.getAbsolutePath());
		click(Id.entry_my_layout);
		GridView history = (GridView) main.findViewById(Id.gridview);
		assertEquals(1, history.getAdapter().getCount());
		history.performItemClick(history.getChildAt(0), 0, 0);
		idle();
		assertNotNull(main.findViewById(Id.share));
		// the picture is fitted to the viewer, so its colour fills the image view's centre
		View image = ViewHelper.findPageById(Layout.layout_photo_viewer).currentView.findViewById(Id.imageview);
		// The viewer loads the image off the main thread. The test waits up to 5 s for a drawable
		// before it samples the drawn window.
		settleUntil(() -> ((android.widget.ImageView) image).getDrawable() != null, 5000);
		Bitmap drawn = drawnWindow();
		int[] at = new int[2];
		image.getLocationInWindow(at);
		// The image view's position in the window plus half its size gives its centre, which must
		// be the picture's blue.
		assertEquals(0xFF0000FF, drawn.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2));

		click(Id.share);
		// Share starts a chooser, and the real ACTION_SEND intent is carried inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());

		click(Id.info);
		assertEquals("40x30", ((TextView) main.findViewById(Id.dimen)).getText().toString());
		click(Id.ok);

		// Delete asks first. After OK both the file and its history row are gone, so no latest
		// path is left.
		click(Id.delete);
		click(ViewIds.ok);
		assertTrue(!saved.exists());
		assertNull(HistoryDatabase.getInstance().getLatestPath());
	}

	@Test
	public void aboutMailsFeedbackOpensTheStoreAndThemesStoreTheHeaderColour() {
		click(Id.about);
		// Feedback also goes through a chooser, which wraps a mailto: intent.
		click(ViewIds.feedback);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getData().toString().startsWith("mailto:"));
		// Rate opens a VIEW intent on the store's page for this app's own package name.
		click(ViewIds.rate);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getData().toString());
		click(ViewIds.ok);

		click(Id.app_themes);
		GridView colours = (GridView) main.findViewById(ViewIds.gridview);
		// Picking the third swatch, position 2, must store that swatch's colour under
		// key_colorize_header.
		colours.performItemClick(colours.getChildAt(2), 2, 2);
		idle();
		assertEquals(-1499549, ViewHelper.getIntPref("key_colorize_header", 0));
	}

	@Test
	public void anAdThatNeverLoadsReturnsToTheStartScreen() {
		// With no ad loaded, the entry shows the fail_to_load_ad toast and leaves the start screen
		// in place.
		click(Id.entry_ad_layout);
		assertEquals(main.getString(Str.fail_to_load_ad), ShadowToast.getTextOfLatestToast());
		assertNotNull(main.findViewById(Id.entry_gallery));
	}

	@Test
	public void backTwiceLeavesAfterClosingPages() {
		click(Id.about);
		// The first back closes the About page, so its feedback button is gone.
		main.onBackPressed();
		idle();
		assertNull(main.findViewById(ViewIds.feedback));
		// On the start screen one back press is not enough to leave. Only the next one finishes
		// the Activity.
		main.onBackPressed();
		assertTrue(!main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void historyCleanupDropsMissingFiles() throws Exception {
		File kept = picture("GIF", "kept.png", 0xFF000000);
		// gone.png is never written, so of the two rows only kept's file exists.
		HistoryDatabase.getInstance().addPath(new File(kept.getParent(), "gone.png").getAbsolutePath());
		HistoryDatabase.getInstance().addPath(kept.getAbsolutePath());
		// The cleanup finishes off the calling thread, so the test polls the row count for up to 5
		// s rather than checking at once.
		HistoryDatabase.removeMissingFiles();
		settleUntil(() -> rows() == 1, 5000);
		assertEquals(1, rows());
		assertEquals(1, HistoryDatabase.getInstance().getAllImages().getCount());
	}

	private static int rows() {
		// Counts the rows listed for a null bucket. The cursor is closed each time because
		// settleUntil may call this many times.
		android.database.Cursor rows = HistoryDatabase.getInstance().getImagesInBucket(null);
		int count = rows.getCount();
		rows.close();
		return count;
	}

	@Test
	public void myFilesPlaysASavedGif() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Bluefield App/GIF");
		dir.mkdirs();
		File gif = new File(dir, "saved.gif");
		FileOutputStream out = new FileOutputStream(gif);
		// Encodes a one-frame 8 × 8 solid green GIF with the app's own encoder, so the viewer has
		// a real GIF to play.
		com.zenmelin.gif.encoder.GifEncoder encoder = new com.zenmelin.gif.encoder.GifEncoder(false);
		encoder.start(out, 8, 8);
		Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		frame.eraseColor(0xFF00FF00);
		encoder.addFrame(frame, 50, "a", null);
		encoder.finish();
		out.close();
		HistoryDatabase.getInstance().addPath(gif.getAbsolutePath());
		click(Id.entry_my_layout);
		GridView history = (GridView) main.findViewById(Id.gridview);
		history.performItemClick(history.getChildAt(0), 0, 0);
		com.zenmelin.gif.viewer.GifImageView view = (com.zenmelin.gif.viewer.GifImageView) main.findViewById(Id.gifview);
		Bitmap shown = null;
		// Polls for up to 40 × 50 ms = 2 s until the GIF view shows a bitmap frame. shown stays
		// null if it never does.
		for (int i = 0; i < 40 && shown == null; i++) {
			Thread.sleep(50);
			idle();
			if (view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
		}
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(0xFF00FF00, shown.getPixel(4, 4));
	}

	@Test
	public void theRatingPromptComesOnTheSecondLaunchAfterThreeGifs() throws Exception {
		// Three saved entries in history meet the prompt's count before the relaunch.
		for (String name : new String[] { "a.png", "b.png", "c.png" }) {
			HistoryDatabase.getInstance().addPath(picture("Bluefield App/GIF", name, 0xFF0000FF).getAbsolutePath());
		}
		// Tears down the first Activity and builds a new one, so the prompt's check runs on a
		// second launch.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		idle();
		click(Id.entry_my_layout);
		// Going back from My files to the start screen brings up the rating prompt, whose rate_now
		// button opens the store page.
		main.onBackPressed();
		idle();
		click(ViewIds.rate_now);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getData().toString());
	}
}
