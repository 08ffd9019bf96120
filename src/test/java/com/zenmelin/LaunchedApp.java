/*
 * JUnit base class for Robolectric tests that drive the app through its UI. Each test starts with
 * Main set up and idle and ends with Main destroyed. Helpers write input images, open the editor,
 * tap menu items, drag seek bars, apply themes, save a GIF and read it back, and count theme
 * colours in drawn pixels. Most helpers run the main looper or UiLoop after acting, so posted work
 * has run before a test checks anything.
 */
package com.zenmelin;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.zenmelin.animated.gif.maker.Main;
import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.entry.HistoryDatabase;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.photo.resources.LayoutIds;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import mediastore.MediaStoreProvider;

/**
 * Base of the job tests: registers the media-store stand-in and launches Main as the launcher
 * does before each test, and destroys it after.
 */
public abstract class LaunchedApp {

	protected ActivityController<Main> controller;
	protected Main main;

	@Before
	public void launchMain() {
		// Registered before the activity starts, so that Main finds a provider under the "media"
		// authority.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		// Runs what start-up posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void closeMain() {
		// Pause, stop and destroy, in the order the framework uses.
		controller.pause().stop().destroy();
	}

	/** Writes b as a PNG at path under external storage. */
	protected static File savePng(String path, Bitmap b) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// Creates the missing folders, without which writing the file would fail.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The quality value is ignored for PNG, which is lossless.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Opens the GIF editor on these files as the camera's gallery hands them to Main. */
	protected void openEditor(List<String> paths) throws Exception {
		main.launch(new PickerConfig(main, Id.container, paths, "Camera", null, true, false));
		UiLoop.settle(500);
	}

	/** Adds the sticker page's last emoji, a blue square, to the frame shown. */
	protected void addLastEmoji() {
		click(R.id.menu);
		click(R.id.menu_emoji);
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// The last adapter position; performItemClick gets the child at that index, the position,
		// and an id equal to the position.
		int last = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getChildAt(last), last, last);
	}

	/** Taps Save in the editor and reads back the GIF it writes. */
	protected BufferedImage saveGif() throws Exception {
		click(R.id.save);
		// Saving is taken as done once the history holds a latest path, waiting up to 10000 for
		// it.
		UiLoop.settleUntil(() -> HistoryDatabase.getInstance().getLatestPath() != null, 10000);
		return ImageIO.read(new File(HistoryDatabase.getInstance().getLatestPath()));
	}

	/** The window as it draws, once the pages removed with an animation are let go. */
	protected Bitmap drawnWindow() {
		((android.view.ViewGroup) main.findViewById(Id.container)).clearDisappearingChildren();
		// Drawn after animated removals are cleared, so only pages still attached show; the decor
		// view is drawn into a bitmap of its own size.
		View window = main.getWindow().getDecorView();
		Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(drawn));
		return drawn;
	}

	/** Checks or unchecks the page's "apply to all frames" box. */
	protected void checkAll(boolean all) {
		android.widget.CheckBox box = (android.widget.CheckBox) main.findViewById(R.id.checkbox);
		// performClick toggles the box, so it is clicked only when its state differs from the one
		// wanted.
		if (box.isChecked() != all) box.performClick();
	}

	/**
	 * Chooses the theme at this place of the theme page for every frame or for the frame shown,
	 * confirms it, and waits until the busy indicator is gone.
	 */
	protected void applyTheme(int position, boolean all) throws Exception {
		click(R.id.menu);
		click(R.id.menu_frames);
		UiLoop.settle(500);
		View page = ViewHelper.findPageById(LayoutIds.layout_themes).currentView;
		android.support.v7.widget.RecyclerView themes = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.recycler_view);
		themes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview).performClick();
		checkAll(all);
		UiLoop.settle(500);
		// The first ok confirms the theme choice. The second is tapped once the grid viewer page
		// has appeared, and the wait ends when the loading page is gone.
		click(R.id.ok);
		UiLoop.settleUntil(() -> ViewHelper.findPageById(LayoutIds.layout_photo_gridview_viewer) != null, 8000);
		UiLoop.settle(300);
		click(R.id.ok);
		UiLoop.settleUntil(() -> ViewHelper.findPageById(com.zenmelin.generic.view.LayoutIds.layout_loading_large) == null, 8000);
	}

	/** The pixels of an ARGB picture near the pink and near the yellow of the two theme frames. */
	protected static int[] themeColours(int[] argb) {
		// counts[0] counts the pink pixels and counts[1] the yellow ones.
		int[] counts = new int[2];
		for (int p : argb) {
			if (near(p, 0xEC407A)) counts[0]++;
			if (near(p, 0xFDD835)) counts[1]++;
		}
		return counts;
	}

	/** True when each colour channel of p lies within 8 of rgb's. */
	private static boolean near(int p, int rgb) {
		// Shifts 0, 8 and 16 compare blue, green and red, and alpha is ignored: 0xFFEA4280 against
		// 0xEC407A differs by 2, 2 and 6, so it counts as near.
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs((p >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 8) return false;
		return true;
	}

	/** A finger put on the middle of a seek bar and moved to the fraction to of its width. */
	protected static void drag(View bar, float to) {
		float y = bar.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		// Down at the bar's centre, one move to the given fraction of its width, then up there, 10
		// ms apart.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put on the middle of view and moved by (dx, dy), through the window that holds view. */
	protected static void touch(View view, float dx, float dy) throws Exception {
		View window = view.getRootView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre of the view in window coordinates, since the events go to the root view.
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves in two halves, so dx 40 moves to +20 and then +40; with no movement only down and
		// up are sent.
		for (int i = 1; i <= 2 && (dx != 0 || dy != 0); i++)
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 2, y + dy * i / 2, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		UiLoop.settle(300);
	}

	/** Clicks the view with this id in Main's window and runs what the click posts. */
	protected void click(int id) {
		View v = main.findViewById(id);
		// Fails with the id in hex when Main's window has no such view.
		assertNotNull("view " + Integer.toHexString(id), v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
