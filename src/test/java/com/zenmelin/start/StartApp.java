/*
 * Order matters: the provider and the samples exist before Main is built, the looper idles before
 * the tree is read, and the printout and the PNG come from the same decor view.
 */
package com.zenmelin.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenmelin.animated.gif.maker.Main;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

/**
 * Starts the app as Android's launcher would, under Robolectric: registers the media-store
 * stand-in, puts sample pictures into external storage, launches Main, runs its looper, prints the
 * ids and texts of the visible views and writes target/start.png. Not part of the test suite; the
 * README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Registered before the activity is built, so media queries made while it starts reach
		// this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		int[] colours = { 0xFFE53935, 0xFF43A047, 0xFF1E88E5 };
		for (int i = 0; i < colours.length; i++) {
			Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
			b.eraseColor(colours[i]);
			// Named sample0.jpg to sample2.jpg; the .jpg suffix is one the provider's image scan
			// accepts.
			FileOutputStream out = new FileOutputStream(new File(dir, "sample" + i + ".jpg"));
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Runs the tasks posted during startup, so the tree that is printed and drawn is the
		// settled one.
		shadowOf(Looper.getMainLooper()).idle();
		View root = main.getWindow().getDecorView();
		print(root, "");
		// Uses the size from Robolectric's layout pass; a zero width or height would make
		// createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream png = new FileOutputStream("target/start.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		System.out.println("wrote target/start.png");
	}

	/**
	 * Skips a view that is not VISIBLE together with its whole subtree, and prints only views that
	 * have an id or text, adding two spaces per level.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		String id = view.getId() == View.NO_ID ? "" : safeName(view);
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
		}
	}

	/**
	 * Ids with no resource entry make the lookup throw, so they print in hex instead, e.g. 26 as
	 * 1a.
	 */
	private static String safeName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return Integer.toHexString(view.getId());
		}
	}
}
