/*
 * Checks each filter the registry returns for an id against a rule of its own, on 64×48 bitmaps.
 * picture() is a grey ramp with a coloured corner block; solid() is one colour. run() looks the
 * filter up, fails with the filter's name when the id gives none, and checks there is one output
 * int per pixel. Outputs are read row by row, as y * W + x. Before each test, setUp hands
 * ViewHelper a fresh activity and container.
 */
package com.zenmelin.photo.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;

import java.util.Arrays;

/**
 * Every filter of the registry, reached as FrameStore.loadFrame reaches it: Filter.forId(id),
 * then filter(bitmap) gives the frame's new pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterRegistryTest {

	private static final int W = 64, H = 48;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewHelper.setActivityWithContainer(activity, Id.container);
	}

	/** A left-to-right grey ramp with a coloured block at top left. */
	private static Bitmap picture() {
		Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < H; y++)
			for (int x = 0; x < W; x++) {
				// v runs from 40 at x = 0 to 229 at x = 63, so it stays below 256.
				int v = 40 + x * 3;
				b.setPixel(x, y, 0xFF000000 | v << 16 | v << 8 | v);
			}
		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 3; x++) b.setPixel(x, y, 0xFFC83C1E);
		return b;
	}

	private static Bitmap solid(int color) {
		Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	private static int[] run(long id, Bitmap bitmap) {
		Filter filter = Filter.forId(id);
		assertNotNull(Filter.nameOf(id), filter);
		int[] out = filter.filter(bitmap);
		assertEquals(Filter.nameOf(id), W * H, out.length);
		return out;
	}

	/**
	 * Channel readers that ignore alpha.
	 */
	private static int r(int p) { return (p >> 16) & 0xFF; }
	private static int g(int p) { return (p >> 8) & 0xFF; }
	private static int b(int p) { return p & 0xFF; }

	@Test
	public void everyRegisteredFilterChangesTheFrameByItsOwnRule() {
		long[] unlisted = { 1474517197767L, 1474520957695L, 1474523396494L, 1474524769626L, 1474525023096L };
		// Arrays.copyOf pads or cuts allIds() to 30. The five unlisted ids then fill slots 25 to
		// 29, so the first 25 listed ids and these five are run.
		long[] all = Arrays.copyOf(Filter.allIds(), 30);
		System.arraycopy(unlisted, 0, all, 25, 5);
		int[] before = new int[W * H];
		picture().getPixels(before, 0, W, 0, 0, W, H);
		for (long id : all) {
			String name = Filter.nameOf(id);
			assertFalse("named " + id, name.isEmpty());
			int[] out = run(id, picture());
			assertFalse(name + " changes the frame", Arrays.equals(before, out));
		}
		// An id the registry does not know gives null.
		assertNull(Filter.forId(42L));
	}

	@Test
	public void toneFiltersMoveGreyTheirWay() {
		int grey = 0xFF808080;
		// Mid grey starts with equal channels, so any order between them shows the filter's tint.
		int amber = run(1474513797748L, solid(grey))[0];
		assertTrue("Amber", r(amber) > g(amber) && g(amber) > b(amber));
		int warm = run(1474526063982L, solid(grey))[0];
		assertTrue("Warm", r(warm) > b(warm));
		int cold = run(1474523058982L, solid(grey))[0];
		assertTrue("Cold", b(cold) > r(cold));
		int forest = run(1474560573243L, solid(grey))[0];
		assertTrue("Forest", g(forest) > r(forest) && g(forest) > b(forest));
		int sepia = run(1474475220230L, solid(grey))[0];
		assertTrue("Sepia", r(sepia) >= g(sepia) && g(sepia) >= b(sepia) && r(sepia) > b(sepia));
		for (long faded : new long[] { 1474521150700L, 1474526293420L }) {
			// On pure black, red above 0 shows the faded filters lift the shadows.
			assertTrue(Filter.nameOf(faded) + " lifts black", r(run(faded, solid(0xFF000000))[0]) > 0);
		}
	}

	@Test
	public void pixelRulesOfGreyBlackAndWhiteNegativeAndFlip() {
		int[] src = new int[W * H];
		picture().getPixels(src, 0, W, 0, 0, W, H);
		for (int p : run(1474519165197L, picture())) assertTrue("Grey", r(p) == g(p) && g(p) == b(p));
		int white = 0;
		for (int p : run(1474519617614L, solid(0xFF808080))) {
			assertTrue("W & B", (p & 0xFFFFFF) == 0 || (p & 0xFFFFFF) == 0xFFFFFF);
			if ((p & 0xFFFFFF) != 0) white++;
		}
		// W * H / 2 = 1536 pixels.
		assertEquals("half of mid grey turns white", W * H / 2, white);
		int[] negative = run(1474520335109L, picture());
		// XOR with 0xFFFFFF inverts each colour channel and leaves alpha as it was.
		for (int i = 0; i < src.length; i++) assertEquals("Negative", src[i] ^ 0xFFFFFF, negative[i]);
		int[] flipped = run(1474523626956L, picture());
		for (int y = 0; y < H; y++)
			for (int x = 0; x < W; x++) assertEquals("Flip", src[y * W + W - 1 - x], flipped[y * W + x]);
	}

	@Test
	public void levelFramesAndTilesFollowTheirRules() {
		Bitmap dull = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		// Channels sit in narrow bands: red 100..149, green 60..89, blue 90..109.
		for (int i = 0; i < W * H; i++) dull.setPixel(i % W, i / W, 0xFF000000 | (100 + i % 50) << 16 | (60 + i % 30) << 8 | (90 + i % 20));
		int[] levels = run(1474522243287L, dull);
		int[] lo = { 255, 255, 255 }, hi = { 0, 0, 0 };
		for (int p : levels) {
			int[] c = { r(p), g(p), b(p) };
			for (int k = 0; k < 3; k++) { lo[k] = Math.min(lo[k], c[k]); hi[k] = Math.max(hi[k], c[k]); }
		}
		assertTrue("W Balance spans each channel", Arrays.equals(new int[] { 0, 0, 0 }, lo) && Arrays.equals(new int[] { 255, 255, 255 }, hi));
		int[] enhanced = run(1474517197767L, dull);
		int min = 255, max = 0;
		for (int p : enhanced) { min = Math.min(min, r(p)); max = Math.max(max, r(p)); }
		// The input's red spans 49, so any wider span shows stretching.
		assertTrue("Enhance stretches", max - min > 49);

		for (long framed : new long[] { 1474518780232L, 1474527998467L }) {
			int[] out = run(framed, solid(0xFF204060));
			assertEquals(Filter.nameOf(framed) + " white corner", 0xFFFFFFFF, out[0]);
		}
		// The first framed id must keep the pixel at the centre unchanged.
		assertEquals("Fuzzy keeps the middle", 0xFF204060, run(1474518780232L, solid(0xFF204060))[(H / 2) * W + W / 2]);
		for (int p : run(1474523948621L, solid(0xFF336699))) assertEquals("Glass Tile of one colour", 0xFF336699, p);
		int[] lomo = run(1474520110689L, solid(0xFF808080));
		assertTrue("Lomo darkens corners", r(lomo[0]) < r(lomo[(H / 2) * W + W / 2]));
	}

	@Test
	public void theCanvasTileRunsOnAcrossSlicesAndModeFiltersALowFrame() throws Exception {
		// Canvas: the texture tile repeats every 128 rows down the whole frame, whatever the slices
		Bitmap tall = Bitmap.createBitmap(8, 200, Bitmap.Config.ARGB_8888);
		tall.eraseColor(0xFF808080);
		int[] canvas = Filter.forId(1474520586260L).filter(tall);
		// 200 rows give rows 0..71 a partner 128 rows lower, all read in column 0.
		for (int y = 0; y + 128 < 200; y++) assertEquals("Canvas row " + y, canvas[y * 8], canvas[(y + 128) * 8]);

		// Mode: a frame less than 30 rows high is filtered too
		Bitmap low = Bitmap.createBitmap(W, 20, Bitmap.Config.ARGB_8888);
		low.eraseColor(0xFF336699);
		int[][] mode = new int[1][];
		// Runs on a daemon thread with a 10 s join, so a filter that never ends leaves mode[0]
		// null and fails the test instead of hanging it.
		Thread worker = new Thread(() -> mode[0] = Filter.forId(1474524769626L).filter(low));
		worker.setDaemon(true);
		worker.start();
		worker.join(10000);
		assertNotNull("Mode ends on a low frame", mode[0]);
		// Row 10, a middle row of the 20-row frame, keeps its colour.
		assertEquals(0xFF336699, mode[0][10 * W + W / 2]);
	}
}
