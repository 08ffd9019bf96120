/*
 * toggle shows the sticker page and rebuilds its list of file paths every time. Sorted face
 * stickers come first, then the sorted emoji folder, after any missing bundled images have been
 * written into it. The grid adapter and this class share items, and getView and onItemClick decode
 * images straight from those paths.
 */
package com.zenmelin.photo.sticker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.factory.ItemAdapter;
import com.zenmelin.generic.view.factory.ItemViewFactory;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker page: the face stickers found in the frames, then the app's emoji images (unpacked
 * from assets emoji/ into the emoji folder). Choosing one hands its bitmap to the listener and
 * closes the page.
 */
public class EmojiPanel extends ViewHelper implements AdapterView.OnItemClickListener, ItemViewFactory {

	private final OnBitmapChosenListener listener;
	private final File faceStickerDir;
	/**
	 * Absolute paths in grid order; position in getView and onItemClick indexes this list.
	 */
	private final List<String> items = new ArrayList<String>();

	public EmojiPanel(OnBitmapChosenListener listener, File faceStickerDir) {
		this.listener = listener;
		this.faceStickerDir = faceStickerDir;
	}

	public static File getEmojiDir() {
		return ViewHelper.getDirectory("emoji");
	}

	@Override
	public void toggle() {
		currentView = showPageDefault(R.id.sub_container, LayoutIds.layout_emoji);
		// With no page view, nothing is listed or bound.
		if (currentView == null) return;
		// Cleared each time, so repeated toggles don't list files twice.
		items.clear();
		// listFiles gives null for a missing or unreadable folder, and addFiles then adds nothing.
		addFiles(faceStickerDir.listFiles());
		addFiles(unpackEmoji());
		bindGrid(currentView, R.id.gridview, this, new ItemAdapter(items, this));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when one is given. Each call decodes the full image file on the
		// calling thread.
		View cell = convertView != null ? convertView : layoutInflater.inflate(LayoutIds.layout_emoji_row, parent, false);
		ImageView image = (ImageView) cell.findViewById(R.id.imageview);
		image.setImageBitmap(BitmapFactory.decodeFile(items.get(position)));
		return cell;
	}

	private void addFiles(File[] files) {
		if (files == null) return;
		// File sorts by path, so file names set the order in the grid.
		java.util.Arrays.sort(files);
		for (File file : files) {
			// Folders are skipped.
			if (file.isFile()) items.add(file.getAbsolutePath());
		}
	}

	/** Copies the bundled emoji images into the emoji folder, once per name. */
	private static File[] unpackEmoji() {
		File dir = getEmojiDir();
		try {
			for (String name : activity.getAssets().list("emoji")) {
				File file = new File(dir, name);
				// A file already there, even a different one with that name, is not replaced.
				if (file.exists()) continue;
				InputStream in = activity.getAssets().open("emoji/" + name);
				// Images are decoded and saved again as PNG rather than copied byte for byte.
				BitmapUtils.saveBitmapAsPng(file, BitmapFactory.decodeStream(in));
				in.close();
			}
		} catch (Exception e) {
			// A failure stops unpacking the remaining names, but the folder is still listed.
			CrashReporter.reportException(e);
		}
		return dir.listFiles();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listener.onBitmapChosen(BitmapFactory.decodeFile(items.get(position)));
		toggle();
	}
}
