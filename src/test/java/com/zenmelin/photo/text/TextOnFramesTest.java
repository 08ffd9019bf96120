/*
 * Drives text on a single grey 720×540 frame through the launched editor. openTextEditor opens the
 * text page and types; OK places a MagicTextView as the first child of image_container, and the
 * size, rotate and style widgets then change it. Results are checked three ways: in bitmaps the
 * views draw, in the frame's stored thumbnail, and in the GIF saveGif returns. inPicture maps
 * container coordinates to picture coordinates through the preview's image matrix. The font tests
 * copy a font into external storage, or start the local FontServer on port 443 and poll the font
 * directory for downloads.
 */
package com.zenmelin.photo.text;

import static com.zenmelin.UiLoop.idle;
import static com.zenmelin.UiLoop.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpsServer;
import com.zenmelin.LaunchedApp;
import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.ViewIds;
import com.zenmelin.gif.editor.FrameStore;
import com.zenmelin.picker.Id;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import fontserver.FontServer;

/**
 * Text on a frame: the style editor, the placed text widget, fonts imported and downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TextOnFramesTest extends LaunchedApp {

	/** The frame's size, less high than the editor's preview area; a new text lies on it. */
	private static final int W = 720, H = 540;

	@Before
	public void open() throws Exception {
		Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		// Any pixel that is not 0xFF808080 must come from what the editor adds.
		b.eraseColor(0xFF808080);
		List<String> paths = new ArrayList<String>();
		paths.add(savePng("DCIM/grey.png", b).getAbsolutePath());
		openEditor(paths);
	}

	private static Bitmap draw(View view) {
		// Bitmap.createBitmap rejects a zero width or height, so a view not yet laid out still
		// gets a 1×1 bitmap.
		Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	private MagicEditView openTextEditor(String text) {
		click(R.id.menu);
		click(R.id.menu_text);
		MagicEditView edit = (MagicEditView) main.findViewById(R.id.effect_text);
		edit.setText(text);
		// Runs the main looper's queued work, so anything setText posted is done before the view
		// is used.
		shadowOf(Looper.getMainLooper()).idle();
		return edit;
	}

	/** The placed text, dragged by a finger to (20, 20) of the preview. */
	private MagicTextView placedText() throws Exception {
		MagicTextView text = (MagicTextView) ((ViewGroup) main.findViewById(R.id.image_container)).getChildAt(0);
		// Moves the text by the difference between its position and (20, 20), so it lands there
		// whatever position it was placed at.
		touch(text, 20 - text.getX(), 20 - text.getY());
		return text;
	}

	@Test
	public void styledTextIsComposedIntoTheFrame() throws Exception {
		MagicEditView edit = openTextEditor("Hello");
		Bitmap plain = draw(edit);
		// the stroke tab, then a drag on its width bar
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_layout);
		tabs.getChildAt(2).performClick();
		settle(100);
		drag(main.findViewById(R.id.stroke_seekbars).findViewById(R.id.progress_bar), 0.9f);
		// The bar dragged to 90% of its length must give a width above 10.
		assertTrue(edit.strokeWidth > 10);
		assertFalse("the stroke shows as it is edited", plain.sameAs(draw(edit)));

		click(R.id.ok);
		settle(1000);
		MagicTextView text = placedText();
		assertEquals("Hello", text.getText().toString());
		Rect at = new Rect();
		// The hit rect is read after the drag. The loop below reads it as frame coordinates,
		// clipped to W and H.
		text.getHitRect(at);
		Bitmap stroked = draw(text);
		int strokeColor = text.strokeColor;
		// With strokeColor cleared, the drawing must differ. It is restored at once, so the rest
		// of the test sees the real stroke.
		text.strokeColor = 0;
		assertFalse("MagicTextView draws the stroke", stroked.sameAs(draw(text)));
		text.strokeColor = strokeColor;

		Bitmap thumb = BitmapFactory.decodeFile(FrameStore.getFrameString(0, FrameStore.Thumb));
		// For example, a 180 px wide thumbnail gives 0.25, so frame x 400 is read at thumbnail x
		// 100. Only every second point is sampled.
		float scale = thumb.getWidth() / (float) W;
		int changed = 0;
		for (int x = at.left; x < Math.min(W, at.right); x += 2)
			for (int yy = at.top; yy < Math.min(H, at.bottom); yy += 2)
				if (thumb.getPixel((int) (x * scale), (int) (yy * scale)) != 0xFF808080) changed++;
		assertTrue("text pixels in the composed frame", changed > 0);
	}

	@Test
	public void anInsideShadowKeepsTheTextColour() throws Exception {
		MagicEditView edit = openTextEditor("Hello");
		// the inside tab: a pink colour from the picker, then offset x to its right end
		click(R.id.color_imageview);
		android.widget.GridView colours = (android.widget.GridView) main.findViewById(ViewIds.gridview);
		// Picks the third colour of the picker's grid. The counts below look for exactly
		// 0xFFE91E63 as the shadow and pure white as the text.
		colours.performItemClick(colours.getChildAt(2), 2, 2);
		idle();
		drag(main.findViewById(R.id.inside_outside_seekbar_layout).findViewById(R.id.progress_bar), 1f);
		Bitmap drawn = draw(edit);
		int white = 0, pink = 0;
		for (int x = 0; x < drawn.getWidth(); x++)
			for (int y = 0; y < drawn.getHeight(); y++) {
				int p = drawn.getPixel(x, y);
				if (p == 0xFFFFFFFF) white++;
				if (p == 0xFFE91E63) pink++;
			}
		assertTrue("inside shadow " + pink, pink > 0);
		assertTrue("text colour " + white, white > 0);
	}

	/** The point of the picture shown in the preview that lies under this point of image_container. */
	private float[] inPicture(float x, float y) {
		android.widget.ImageView preview = (android.widget.ImageView) main.findViewById(R.id.preview);
		int[] p = new int[2], c = new int[2];
		preview.getLocationInWindow(p);
		main.findViewById(R.id.image_container).getLocationInWindow(c);
		// Moves the point from container to preview coordinates. For example, with the container
		// at y 100 and the preview at y 50 in the window, y 10 becomes 60.
		float[] point = { x + c[0] - p[0], y + c[1] - p[1] };
		android.graphics.Matrix inverse = new android.graphics.Matrix();
		// The inverted image matrix takes a preview point back to a pixel of the picture.
		preview.getImageMatrix().invert(inverse);
		inverse.mapPoints(point);
		return point;
	}

	@Test
	public void aTextIsSavedWhereItStandsWithItsNewSizeAndAngleAndNoOutline() throws Exception {
		openTextEditor("Hi");
		click(R.id.ok);
		settle(500);
		MagicTextView text = placedText();
		Rect placed = new Rect();
		text.getHitRect(placed);
		click(R.id.widget_size);
		drag(main.findViewById(R.id.seekbar_layout).findViewById(R.id.progress_bar), 0.6f);
		click(R.id.widget_rotate);
		drag(main.findViewById(R.id.seekbar_layout).findViewById(R.id.progress_bar), 0.6f);
		settle(500);
		Rect at = new Rect();
		text.getHitRect(at);
		// The width must be at least 1.5 times the placed width, and the rotation over 20 degrees.
		assertTrue(at.width() > placed.width() * 3 / 2 && text.getRotation() > 20);
		// Corners of the hit rect, which holds the rotated text, taken in picture pixels so they
		// can be compared with the GIF.
		float[] from = inPicture(at.left, at.top), to = inPicture(at.right, at.bottom);

		java.awt.image.BufferedImage gif = saveGif();
		// the bounds of the text's white pixels in the GIF's frame, and the edit outline's blue ones
		int left = W, top = H, right = -1, bottom = -1, outline = 0;
		for (int x = 0; x < gif.getWidth(); x++)
			for (int y = 0; y < gif.getHeight(); y++) {
				// Strongly blue, weakly red pixels would be the edit outline, which must not reach
				// the saved GIF.
				if ((gif.getRGB(x, y) & 0xFF) > 200 && (gif.getRGB(x, y) >> 16 & 0xFF) < 100) outline++;
				if ((gif.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) continue;
				left = Math.min(left, x);
				top = Math.min(top, y);
				right = Math.max(right, x);
				bottom = Math.max(bottom, y);
			}
		String where = "text at " + left + "," + top + "-" + right + "," + bottom + " in the GIF, shown at " + from[0] + "," + from[1] + "-" + to[0] + "," + to[1];
		// The white text must lie inside the shown box with 2 px of slack, and must span more than
		// half of it each way.
		assertTrue(where, left >= from[0] - 2 && top >= from[1] - 2 && right <= to[0] + 2 && bottom <= to[1] + 2);
		assertTrue(where, right - left > (to[0] - from[0]) / 2 && bottom - top > (to[1] - from[1]) / 2);
		assertEquals("outline pixels in the GIF", 0, outline);
	}

	@Test
	public void aTextWiderThanItsFrameKeepsItsLinesAndAStickerLandsAtTheFrameCentre() throws Exception {
		openTextEditor("HAPPY BIRTHDAY");
		click(R.id.ok);
		settle(500);
		MagicTextView text = (MagicTextView) ((ViewGroup) main.findViewById(R.id.image_container)).getChildAt(0);
		addLastEmoji();
		settle(500);
		Rect sticker = new Rect();
		((ViewGroup) main.findViewById(R.id.image_container)).getChildAt(1).getHitRect(sticker);
		float[] centre = inPicture(sticker.exactCenterX(), sticker.exactCenterY());
		assertEquals(W / 2f, centre[0], 2);
		assertEquals(H / 2f, centre[1], 2);

		java.awt.image.BufferedImage gif = saveGif();
		// the text's lines in the GIF: runs of rows that hold white pixels
		int lines = 0;
		boolean inLine = false;
		// Each run of rows holding a pure white pixel counts as one line. Blank rows between lines
		// are needed to tell them apart.
		for (int y = 0; y < gif.getHeight(); y++) {
			boolean white = false;
			for (int x = 0; x < gif.getWidth() && !white; x++) white = (gif.getRGB(x, y) & 0xFFFFFF) == 0xFFFFFF;
			if (white && !inLine) lines++;
			inLine = white;
		}
		assertEquals("lines in the GIF", text.getLineCount(), lines);
	}

	/** The white pixels of the text as the drawn window shows it, and as the text itself draws. */
	private int[] whiteShownAndHeld(MagicTextView text) {
		Bitmap window = drawnWindow(), own = draw(text);
		int[] at = new int[2], counts = new int[2];
		// The text's own pixel (x, y) is read from the window at its offset. This assumes the
		// whole text lies inside the window bitmap.
		text.getLocationInWindow(at);
		for (int x = 0; x < own.getWidth(); x++)
			for (int y = 0; y < own.getHeight(); y++) {
				if (window.getPixel(at[0] + x, at[1] + y) == 0xFFFFFFFF) counts[0]++;
				if (own.getPixel(x, y) == 0xFFFFFFFF) counts[1]++;
			}
		return counts;
	}

	@Test
	public void aTextChangedThroughStyleShowsItsNewWords() throws Exception {
		openTextEditor("ZWEI");
		click(R.id.ok);
		settle(500);
		MagicTextView text = placedText();
		assertTrue("ZWEI shown", whiteShownAndHeld(text)[0] > 0);
		// Touching the style widget reopens the editor for the placed text. OK must then update
		// the same MagicTextView.
		touch(main.findViewById(R.id.widget_style), 0, 0);
		((MagicEditView) main.findViewById(R.id.effect_text)).setText("ZWEIMAL");
		click(R.id.ok);
		settle(500);
		assertEquals("ZWEIMAL", text.getText().toString());
		int[] white = whiteShownAndHeld(text);
		// The window may show up to 5% (white[1] / 20) more or fewer white pixels than the text
		// itself draws.
		assertEquals("white text pixels shown", white[1], white[0], white[1] / 20);
	}

	@Test
	public void anImportedFontIsListedAndApplies() throws Exception {
		File font = new File(Environment.getExternalStorageDirectory(), "MyFonts/Imported.ttf");
		font.getParentFile().mkdirs();
		// Files.copy throws if the target already exists, so each test needs fresh storage.
		Files.copy(new File("stubs/fontserver/files/fonts.gstatic.com/s/dejavu/v1/DejaVuSansMono-Oblique.ttf").toPath(), font.toPath());
		MagicEditView edit = openTextEditor("Font");
		main.findViewById(R.id.font).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(R.id.import_fonts);
		ViewGroup pages = (ViewGroup) main.findViewById(Id.container);
		ListView files = (ListView) pages.getChildAt(pages.getChildCount() - 1).findViewById(ViewIds.listview);
		int folder = 0;
		while (!((android.widget.TextView) files.getAdapter().getView(folder, null, files)).getText().toString().contains("MyFonts")) folder++;
		files.performItemClick(null, folder, folder);
		shadowOf(Looper.getMainLooper()).idle();
		files.performItemClick(null, 0, 0);
		settle(300);

		FontPickerView picker = (FontPickerView) ViewHelper.findPageById(R.layout.layout_photo_text_fonts);
		// The imported font must be listed first among the picker's font paths.
		assertEquals(font.getAbsolutePath(), picker.fontPaths.get(0));
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		settle(500);
		click(R.id.apply);
		// The applied typeface must be neither null nor the default.
		assertTrue(edit.getTypeface() != null && edit.getTypeface() != Typeface.DEFAULT);
	}

	@Test
	public void catalogFontsDownloadFromTheFontServer() throws Exception {
		// Serves the files under stubs/fontserver on port 443. The finally block stops it, so the
		// port is free for the next test.
		HttpsServer server = FontServer.start(new File("stubs/fontserver"), 443);
		try {
			openTextEditor("x");
			File dir = FontCatalog.getFontDir();
			File font = new File(dir, "DejaVuSansMono-Oblique.ttf");
			// Polls at most 100 × 50 ms = 5 s for the download.
			for (int i = 0; i < 100 && !font.exists(); i++) Thread.sleep(50);
			assertTrue(font.exists());
			assertTrue(Typeface.createFromFile(font) != null);
			// The same length as the served file, so the download is complete.
			assertEquals(new File("stubs/fontserver/files/fonts.gstatic.com/s/dejavu/v1/DejaVuSansMono-Oblique.ttf").length(), font.length());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aChineseFontOfTheSimplifiedLocaleDownloadsWhenTapped() throws Exception {
		// Set before the editor opens, so the picker is built for the zh_cn language code.
		ViewHelper.setStringPref("lang_code", "zh_cn");
		HttpsServer server = FontServer.start(new File("stubs/fontserver"), 443);
		try {
			openTextEditor("x");
			main.findViewById(R.id.font).performClick();
			idle();
			android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.gridview);
			FontPickerView picker = (FontPickerView) ViewHelper.findPageById(R.layout.layout_photo_text_fonts);
			// The picker lists this entry by the path as written. Tapping it must download
			// HeiTi.ttf into the font directory.
			int heiTi = picker.fontPaths.indexOf("fonts/zh_tw/HeiTi.png");
			grid.performItemClick(grid.getChildAt(heiTi), heiTi, heiTi);
			File font = new File(FontCatalog.getFontDir(), "HeiTi.ttf");
			for (int i = 0; i < 100 && !font.exists(); i++) Thread.sleep(50);
			assertTrue(font.exists());
		} finally {
			server.stop(0);
		}
	}
}
