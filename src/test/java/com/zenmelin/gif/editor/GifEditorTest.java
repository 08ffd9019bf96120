/*
 * Tests the GIF editor on two small test frames, opened through the base class's openEditor as
 * Main opens it. Edits write new frame files and put their paths into FrameStore.savedPaths. So
 * the tests compare those paths with the originals in paths to know when background work is done,
 * then decode the files to check the pixels. Durations, themes, menu behaviour, saving and
 * discarding are checked through FrameStore, the views and the written GIF's bytes.
 */
package com.zenmelin.gif.editor;

import static com.zenmelin.UiLoop.settle;
import static com.zenmelin.UiLoop.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenmelin.LaunchedApp;
import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.picker.Id;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The GIF editor's jobs on small frames, opened with picked paths as Main opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GifEditorTest extends LaunchedApp {

	/**
	 * The original frame paths, used to tell when an edit has replaced a frame file.
	 */
	private final List<String> paths = new ArrayList<String>();

	/** A 40 × 20 frame: left half red, right half blue, top-left pixel green. */
	private static File frame(String name) throws Exception {
		Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++)
			for (int y = 0; y < 20; y++) b.setPixel(x, y, x < 20 ? 0xFFFF0000 : 0xFF0000FF);
		b.setPixel(0, 0, 0xFF00FF00);
		// The left and right halves and the green corner make a turn or flip visible in the
		// pixels.
		return savePng("DCIM/Frames/" + name, b);
	}

	@Before
	public void open() throws Exception {
		paths.add(frame("a.png").getAbsolutePath());
		paths.add(frame("b.png").getAbsolutePath());
		openEditor(paths);
	}

	@Test
	public void openShowsTheFramesAndTheirDuration() {
		assertNotNull(main.findViewById(R.id.preview));
		assertEquals(2, FrameStore.savedPaths.size());
		android.widget.TextView time = (android.widget.TextView) main.findViewById(R.id.time);
		// Frames start at 100 ms, shown as "0.1" seconds for the first frame.
		assertEquals("0.1 " + main.getString(R.string.sec), time.getText().toString());
		// light on the dark time bar
		assertTrue(android.graphics.Color.luminance(time.getCurrentTextColor()) > 0.5f);
	}

	private static Bitmap load(String path) {
		return BitmapFactory.decodeFile(path);
	}

	private void openTool(int item) {
		click(R.id.menu);
		click(item);
	}

	@Test
	public void rotateTurnsEveryFrame() throws Exception {
		openTool(R.id.menu_rotate);
		View degrees = main.findViewById(com.zenmelin.photo.resources.ViewIds.degree_layout);
		degrees.findViewWithTag("90").performClick();
		checkAll(true);
		click(R.id.ok);
		// Rotating writes new files. Both paths must differ from the originals before the results
		// are read.
		settleUntil(() -> !paths.contains(FrameStore.savedPaths.get(0)) && !paths.contains(FrameStore.savedPaths.get(1)), 8000);
		settle(300);
		for (String path : FrameStore.savedPaths) {
			Bitmap rotated = load(path);
			// Turned 90° clockwise, 40 × 20 becomes 20 × 40. Pixel (x, y) moves to (19 − y, x), so
			// (0, 0) lands at (19, 0), the red half (x < 20) becomes the top (y < 20), and the
			// blue half becomes the bottom.
			assertEquals(20, rotated.getWidth());
			assertEquals(40, rotated.getHeight());
			// the green top-left pixel moves to the top right, the red half to the top
			assertEquals(0xFF00FF00, rotated.getPixel(19, 0));
			assertEquals(0xFFFF0000, rotated.getPixel(10, 10));
			assertEquals(0xFF0000FF, rotated.getPixel(10, 30));
		}
	}

	@Test
	public void sketchChangesTheFrameByStrength() throws Exception {
		// a drag on the strength bar to its left end, then to its right end
		float[] ends = { 0f, 1f };
		Bitmap[] results = new Bitmap[2];
		for (int i = 0; i < 2; i++) {
			String before = FrameStore.savedPaths.get(0);
			openTool(R.id.menu_filter);
			// drag moves the strength bar to the given fraction of its length, here the left end
			// and then the right end.
			drag(com.zenmelin.generic.view.ViewHelper.findPageById(R.layout.layout_sketch_preview).currentView.findViewById(R.id.progress_bar), ends[i]);
			settle(300);
			// checkAll(false), so only the first frame is expected to change, as the path check
			// below relies on.
			checkAll(false);
			click(R.id.ok);
			settleUntil(() -> !before.equals(FrameStore.savedPaths.get(0)), 8000);
			settle(300);
			assertTrue(!before.equals(FrameStore.savedPaths.get(0)));
			results[i] = load(FrameStore.savedPaths.get(0));
			// Restores the original path, so the second run filters the same input as the first.
			FrameStore.savedPaths.set(0, paths.get(0));
		}
		assertTrue(!results[0].sameAs(results[1]));
	}

	@Test
	public void durationsApplyToOneFrameOrToAll() throws Exception {
		click(R.id.time_layout);
		settle(300);
		NumberSelectorDialog selector = (NumberSelectorDialog) com.zenmelin.generic.view.ViewHelper.findPageById(R.layout.layout_number_selector_small);
		assertNotNull(selector);
		// 0.1 s becomes 1.3 s, for the first frame only
		View first = main.findViewById(R.id.selector_1);
		((android.view.ViewGroup) first).getChildAt(2).performClick();
		View second = main.findViewById(R.id.selector_2);
		((android.view.ViewGroup) second).getChildAt(2).performClick();
		((android.view.ViewGroup) second).getChildAt(2).performClick();
		// Not applied to all frames, so frame 1 keeps its 100 ms.
		checkAll(false);
		((View) first.getParent().getParent()).findViewById(R.id.ok).performClick();
		settle(1000);
		click(R.id.ok);
		assertEquals(100, FrameStore.getDuration(1));
		assertEquals(1300, FrameStore.getDuration(0));
		assertEquals("1.3 " + main.getString(R.string.sec), ((android.widget.TextView) main.findViewById(R.id.time)).getText().toString());
	}

	@Test
	public void aSecondThemeReplacesTheFirstInTheFrame() throws Exception {
		applyTheme(1, true);
		applyTheme(2, true);
		settle(500);
		// The thumbnail is rebuilt off the main thread, so the test waits for its path before
		// decoding it.
		settleUntil(() -> FrameStore.getFrameString(0, FrameStore.Thumb) != null, 5000);
		Bitmap thumb = load(FrameStore.getFrameString(0, FrameStore.Thumb));
		int[] pixels = new int[thumb.getWidth() * thumb.getHeight()];
		thumb.getPixels(pixels, 0, thumb.getWidth(), 0, 0, thumb.getWidth(), thumb.getHeight());
		// themeColours counts each theme's colour in the thumbnail's pixels. After the second
		// theme, only its colour may remain.
		int[] inStrip = themeColours(pixels);
		assertTrue("the second theme in the frame strip", inStrip[1] > 0);
		assertEquals("the first theme in the frame strip", 0, inStrip[0]);
	}

	@Test
	public void theOpenMenuLeavesMenuAndPlayWorking() throws Exception {
		// Long 1.5 s frames keep playback running long enough to see its state.
		FrameStore.putDurations(new int[] { 1500, 1500 });
		click(R.id.menu);
		// Touching the menu button while the menu is open closes it instead of doing nothing.
		touch(main.findViewById(R.id.menu), 0, 0);
		assertNull("Menu closes the menu", main.findViewById(R.id.menu_container));
		click(R.id.menu);
		touch(main.findViewById(R.id.play), 0, 0);
		// Playing hides the duration bar.
		assertEquals("Play plays", View.GONE, main.findViewById(R.id.time_layout).getVisibility());
	}

	@Test
	public void saveWritesTheGifAndClosesTheEditor() throws Exception {
		// 300 and 700 ms become 30 and 70 hundredths in the GIF.
		FrameStore.putDurations(new int[] { 300, 700 });
		click(R.id.save);
		File dir = new File(Environment.getExternalStorageDirectory(), "Bluefield App/GIF");
		// The history row is written only when saving has finished, so its latest path is the
		// signal to wait for.
		settleUntil(() -> com.zenmelin.entry.HistoryDatabase.getInstance().getLatestPath() != null, 10000);
		settle(300);
		File[] gifs = dir.listFiles();
		assertEquals(1, gifs.length);
		assertTrue(gifs[0].getName().endsWith(".gif"));
		// one graphic control block per frame, with the frame's delay in hundredths
		byte[] gif = java.nio.file.Files.readAllBytes(gifs[0].toPath());
		List<Integer> delays = new ArrayList<Integer>();
		for (int i = 0; i + 5 < gif.length; i++) {
			// A graphic control extension is 0x21, 0xF9, then block size 4. Its delay is the
			// little-endian pair at offsets 4 and 5, so bytes 30 and 0 read as 30.
			if ((gif[i] & 0xFF) == 0x21 && (gif[i + 1] & 0xFF) == 0xF9 && gif[i + 2] == 4) delays.add((gif[i + 4] & 0xFF) | (gif[i + 5] & 0xFF) << 8);
		}
		assertEquals(java.util.Arrays.asList(30, 70), delays);
		assertEquals(gifs[0].getAbsolutePath(), com.zenmelin.entry.HistoryDatabase.getInstance().getLatestPath());
		// After saving, the editor closes back to the start screen.
		assertNotNull(main.findViewById(Id.entry_gallery));
	}

	@Test
	public void discardReturnsToTheGallery() {
		// Back asks before discarding the edits. Its OK returns to the gallery, whose title layout
		// then shows.
		click(R.id.back);
		click(com.zenmelin.generic.view.ViewIds.ok);
		assertNotNull(main.findViewById(Id.gallery_title_layout));
	}
}
