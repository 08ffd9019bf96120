/*
 * Drives the launched editor end to end over two noisy, photo-sized frames. open() saves them as
 * PNGs under DCIM/Party and opens the editor on them before each test. The tests then act through
 * the UI with touch, click, drag and settle, and check the preview, FrameStore's thumbnails and
 * files, GifEditor's single instance, or the GIF that saveGif returns. The OneFace shadow replaces
 * the platform face detector, so face stickers are always cut from one known square of the frame.
 */
package com.zenmelin.gif.editor;

import static com.zenmelin.UiLoop.settle;
import static com.zenmelin.UiLoop.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.FaceDetector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.zenmelin.LaunchedApp;
import com.zenmelin.animated.gif.maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Overlays on frames: face stickers, emoji stickers and photo filters, in an editor opened on
 * frames the size of the preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GifOverlayTest.OneFace.class)
public class GifOverlayTest extends LaunchedApp {

	/** The device's face detector, reporting one face: eyes 40 px apart around (100, 80). */
	@Implements(FaceDetector.class)
	public static class OneFace {
		/**
		 * Kept because FaceDetector.Face is an inner class: its constructor needs this enclosing
		 * detector as its first argument.
		 */
		@RealObject
		FaceDetector real;

		/**
		 * Replaces the real constructor, so no native detector is set up and the width, height and
		 * face limit are ignored.
		 */
		@Implementation
		protected void __constructor__(int width, int height, int maxFaces) {
		}

		/**
		 * Reports one face in slot 0 whatever the bitmap holds, so the caller's array needs at
		 * least one slot. The sticker test expects the square (60, 40) to (140, 120), which is 40
		 * px, the eye distance, either side of the midpoint (100, 80).
		 */
		@Implementation
		protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
			// Face has no setters, so its private fields are written by reflection after it is
			// built.
			FaceDetector.Face face = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
			ReflectionHelpers.setField(face, "mMidPointX", 100f);
			ReflectionHelpers.setField(face, "mMidPointY", 80f);
			ReflectionHelpers.setField(face, "mEyesDist", 40f);
			faces[0] = face;
			return 1;
		}
	}

	/**
	 * Photo-sized frames, 1024 × 768 and 768 × 1024, of grey noise, as slow to store as a photo,
	 * with an orange square at (60, 40).
	 */
	private static final int[][] SIZES = { { 1024, 768 }, { 768, 1024 } };

	/**
	 * Frames are saved in SIZES order, so strip position i and frame index i both stand for
	 * SIZES[i].
	 */
	@Before
	public void open() throws Exception {
		List<String> paths = new ArrayList<String>();
		for (int[] size : SIZES) {
			Bitmap b = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			int[] noise = new int[size[0] * size[1]];
			// Seeding with the width gives each size the same noise on every run.
			java.util.Random random = new java.util.Random(size[0]);
			// Each pixel is grey with all three channels equal, from 0x70 to 0x8F (112 to 143).
			// Its blue never passes 200, so blueInThumbnail counts none of the background.
			for (int i = 0; i < noise.length; i++) noise[i] = 0xFF707070 + 0x010101 * random.nextInt(32);
			b.setPixels(noise, 0, size[0], 0, 0, size[0], size[1]);
			// Covers x 60..139 and y 40..119. Points such as (100, 80), which the filter tests
			// read, are orange before any filter and grey only after one.
			new android.graphics.Canvas(b).drawRect(new Rect(60, 40, 140, 120), paint(0xFFFFA000));
			// Names are group0.png and group1.png, from the list size before the add. The sticker
			// test looks for a file built from the folder and this name.
			paths.add(savePng("DCIM/Party/group" + paths.size() + ".png", b).getAbsolutePath());
		}
		openEditor(paths);
	}

	/** The bitmap the preview shows. */
	private Bitmap shown() {
		// Assumes the preview is an ImageView holding a BitmapDrawable; any other drawable makes
		// the casts throw.
		return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) main.findViewById(R.id.preview)).getDrawable()).getBitmap();
	}

	@Test
	public void eachFrameShowsWholeInThePreview() throws Exception {
		android.view.View preview = main.findViewById(R.id.preview);
		android.support.v7.widget.RecyclerView strip = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_view);
		for (int i = 0; i < SIZES.length; i++) {
			// Touching strip child i selects frame i. Only the width is compared with the shown
			// bitmap, so the frame must show at full size, not sampled down.
			touch(strip.getChildAt(i).findViewById(R.id.imageview), 0, 0);
			settle(500);
			assertEquals(SIZES[i][0], shown().getWidth());
			Rect visible = new Rect();
			preview.getGlobalVisibleRect(visible);
			assertTrue("frame " + i + " shown in " + visible, visible.width() >= SIZES[i][0] && visible.height() >= SIZES[i][1]);
		}
	}

	private static android.graphics.Paint paint(int color) {
		android.graphics.Paint p = new android.graphics.Paint();
		p.setColor(color);
		return p;
	}

	@Test
	public void aDetectedFaceBecomesARoundSticker() {
		// There is no wait: the sticker file must already exist when open() returns.
		File sticker = new File(FaceStickerThread.faceStickerDir(), "Party_group0_0");
		assertTrue(sticker.exists());
		Bitmap round = BitmapFactory.decodeFile(sticker.getAbsolutePath());
		// the face square is (60, 40) to (140, 120): orange inside, transparent corners
		assertEquals(80, round.getWidth());
		// (40, 40), the centre of the 80 px sticker, comes from frame point (100, 80) inside the
		// orange square. (1, 1) lies outside the round cut, so its alpha is 0.
		assertEquals(0xFFFFA000, round.getPixel(40, 40));
		assertEquals(0, Color.alpha(round.getPixel(1, 1)));
	}

	/** The blue pixels of the frame's thumbnail: their count and their centre, in parts of its size. */
	private static float[] blueInThumbnail() {
		// A pixel counts as blue when blue > 200 and red < 80. Its centre (x + 0.5, y + 0.5) is
		// summed, then divided by the count and by the size. For example, a blob over pixels 49
		// and 50 of a 100 px thumbnail gives 0.5.
		Bitmap thumb = BitmapFactory.decodeFile(FrameStore.getFrameString(0, FrameStore.Thumb));
		float blue = 0, x0 = 0, y0 = 0;
		for (int x = 0; x < thumb.getWidth(); x++)
			for (int y = 0; y < thumb.getHeight(); y++) {
				int px = thumb.getPixel(x, y);
				if (Color.blue(px) > 200 && Color.red(px) < 80) {
					blue++;
					x0 += x + 0.5f;
					y0 += y + 0.5f;
				}
			}
		return new float[] { blue, x0 / blue / thumb.getWidth(), y0 / blue / thumb.getHeight() };
	}

	@Test
	public void aChosenStickerIsComposedIntoTheFrame() throws Exception {
		addLastEmoji();
		// The thumbnail path stays null until the composed frame is stored, so waiting for it
		// ensures blueInThumbnail reads the frame with the sticker.
		settleUntil(() -> FrameStore.getFrameString(0, FrameStore.Thumb) != null, 5000);
		settle(500);
		GifEditor editor = GifEditor.getInstance();
		assertEquals(1, editor.overlays.size());
		File overlay = new File(FrameStore.getInternalDir(), editor.overlays.get(0).createdAt + ".png");
		assertTrue(overlay.exists());
		// the last emoji is a blue square; the thumbnail of the composed frame shows it at the
		// frame's centre
		float[] added = blueInThumbnail();
		assertTrue("sticker pixels in the composed frame", added[0] > 0);
		// A tolerance of 0.02 of the thumbnail's size either way.
		assertEquals(0.5f, added[1], 0.02f);
		assertEquals(0.5f, added[2], 0.02f);

		// a drag on the size bar makes it larger in the composed frame
		String thumb = FrameStore.getFrameString(0, FrameStore.Thumb);
		click(R.id.widget_size);
		drag(main.findViewById(R.id.seekbar_layout).findViewById(R.id.progress_bar), 0.9f);
		settleUntil(() -> !thumb.equals(FrameStore.getFrameString(0, FrameStore.Thumb)), 5000);
		settle(300);
		// More than twice the blue pixels counted before the drag.
		assertTrue(blueInThumbnail()[0] > added[0] * 2);
	}

	/**
	 * Filter id that chooseGreyFilter looks up by name. It is also the value FrameStore is
	 * expected to store, in decimal, for frame 0.
	 */
	private static final long GREY = 1474519165197L;

	/** Chooses the grey filter for the frame shown, in the filter page's list. */
	private void chooseGreyFilter() throws Exception {
		click(R.id.menu);
		click(R.id.menu_photo_filters);
		android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.listview);
		// The search starts at 1, so the list's first entry is never taken.
		int position = 1;
		while (!com.zenmelin.photo.filter.Filter.nameOf(GREY).equals(list.getAdapter().getItem(position))) position++;
		// The position is passed as both position and id.
		list.performItemClick(list.getChildAt(position), position, position);
		settle(500);
	}

	private static boolean isGrey(int p) {
		// Exact equality of the three channels. A pixel read from the saved GIF gets a tolerance
		// instead (see below).
		return Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p);
	}

	@Test
	public void playbackShowsEachFrameOnceWithItsFilter() throws Exception {
		chooseGreyFilter();
		FrameStore.putDurations(new int[] { 1500, 100 });
		click(R.id.play);
		settle(700);
		assertEquals(android.view.View.GONE, main.findViewById(R.id.time_layout).getVisibility());
		assertTrue("frame 0 while playing", isGrey(shown().getPixel(100, 80)));
		settleUntil(() -> main.findViewById(R.id.time_layout).getVisibility() == android.view.View.VISIBLE, 5000);
		assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.time_layout).getVisibility());
		assertTrue("frame 0 after playing", isGrey(shown().getPixel(100, 80)));
	}

	@Test
	public void theFilterPageStoresTheFilterOfTheFrame() throws Exception {
		// closed without a choice, the page leaves the frame shown
		android.widget.ImageView preview = (android.widget.ImageView) main.findViewById(R.id.preview);
		// Opening the filter page and leaving with back must restore a drawable in the preview.
		click(R.id.menu);
		click(R.id.menu_photo_filters);
		main.onBackPressed();
		settleUntil(() -> preview.getDrawable() != null, 5000);
		assertTrue(preview.getDrawable() != null);

		chooseGreyFilter();
		assertEquals(String.valueOf(GREY), FrameStore.getFrameString(0, FrameStore.Filter));
		// Loads frame 0 back from the store, which applies its stored filter, so the orange point
		// must come out grey.
		assertTrue(isGrey(FrameStore.loadFrame(0, -1, FrameStore.sampleSize).getPixel(100, 80)));

		// the saved GIF keeps the filter
		int saved = saveGif().getRGB(100, 80);
		// The GIF's palette can move channels slightly, so channels only have to agree within 7.
		assertTrue(Integer.toHexString(saved), Math.abs(Color.red(saved) - Color.green(saved)) < 8 && Math.abs(Color.green(saved) - Color.blue(saved)) < 8);
	}

	@Test
	public void aSaveAsSoonAsAThemeIsDoneTakesTheThemedFrame() throws Exception {
		// The GIF is saved straight after the theme with no settle, so the first frame must
		// already hold theme colours.
		applyTheme(1, false);
		java.awt.image.BufferedImage gif = saveGif();
		int[] pixels = gif.getRGB(0, 0, gif.getWidth(), gif.getHeight(), null, 0, gif.getWidth());
		assertTrue("the theme in the GIF's first frame", themeColours(pixels)[0] > 0);
	}
}
