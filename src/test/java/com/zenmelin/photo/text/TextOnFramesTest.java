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
import android.os.SystemClock;
import android.view.MotionEvent;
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

	@Before
	public void open() throws Exception {
		Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF808080);
		List<String> paths = new ArrayList<String>();
		paths.add(savePng("DCIM/grey.png", b).getAbsolutePath());
		openEditor(paths);
	}

	private static Bitmap draw(View view) {
		Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	private MagicEditView openTextEditor(String text) {
		click(R.id.menu);
		click(R.id.menu_text);
		MagicEditView edit = (MagicEditView) main.findViewById(R.id.effect_text);
		edit.setText(text);
		shadowOf(Looper.getMainLooper()).idle();
		return edit;
	}

	@Test
	public void styledTextIsComposedIntoTheFrame() throws Exception {
		MagicEditView edit = openTextEditor("Hello");
		Bitmap plain = draw(edit);
		// the stroke tab, then a drag on its width bar
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_layout);
		tabs.getChildAt(2).performClick();
		settle(100);
		DiscreteSeekBar bar = (DiscreteSeekBar) main.findViewById(R.id.stroke_seekbars).findViewById(R.id.progress_bar);
		float y = bar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.9f, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, bar.getWidth() * 0.9f, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(edit.strokeWidth > 10);
		assertFalse("the stroke shows as it is edited", plain.sameAs(draw(edit)));

		click(R.id.ok);
		settle(1000);
		MagicTextView text = (MagicTextView) ((ViewGroup) main.findViewById(R.id.image_container)).getChildAt(0);
		assertEquals("Hello", text.getText().toString());
		Rect at = new Rect();
		text.getHitRect(at);
		Bitmap stroked = draw(text);
		int strokeColor = text.strokeColor;
		text.strokeColor = 0;
		assertFalse("MagicTextView draws the stroke", stroked.sameAs(draw(text)));
		text.strokeColor = strokeColor;

		Bitmap thumb = BitmapFactory.decodeFile(FrameStore.getFrameString(0, FrameStore.Thumb));
		float scale = thumb.getWidth() / 320f;
		int changed = 0;
		for (int x = at.left; x < Math.min(320, at.right); x += 2)
			for (int yy = at.top; yy < Math.min(320, at.bottom); yy += 2)
				if (thumb.getPixel((int) (x * scale), (int) (yy * scale)) != 0xFF808080) changed++;
		assertTrue("text pixels in the composed frame", changed > 0);
	}

	@Test
	public void anImportedFontIsListedAndApplies() throws Exception {
		File font = new File(Environment.getExternalStorageDirectory(), "MyFonts/Imported.ttf");
		font.getParentFile().mkdirs();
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
		assertEquals(font.getAbsolutePath(), picker.fontPaths.get(0));
		android.widget.GridView grid = (android.widget.GridView) main.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		settle(500);
		click(R.id.apply);
		assertTrue(edit.getTypeface() != null && edit.getTypeface() != Typeface.DEFAULT);
	}

	@Test
	public void catalogFontsDownloadFromTheFontServer() throws Exception {
		HttpsServer server = FontServer.start(new File("stubs/fontserver"), 443);
		try {
			openTextEditor("x");
			File dir = FontCatalog.getFontDir();
			File font = new File(dir, "DejaVuSansMono-Oblique.ttf");
			for (int i = 0; i < 100 && !font.exists(); i++) Thread.sleep(50);
			assertTrue(font.exists());
			assertTrue(Typeface.createFromFile(font) != null);
			assertEquals(new File("stubs/fontserver/files/fonts.gstatic.com/s/dejavu/v1/DejaVuSansMono-Oblique.ttf").length(), font.length());
		} finally {
			server.stop(0);
		}
	}
}
