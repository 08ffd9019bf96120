/*
 * Maps a tapped position to the list given by setPaths and adds that path to the shared selection.
 */
package com.zenmelin.gif.callback;

import android.database.Cursor;

import com.zenmelin.gallery.CursorItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection helper over a known list of paths (the camera's new shots); a tap on an item outside
 * selection mode selects that path of the list.
 */
public class PathListCallback extends CursorItemCallback {

	/**
	 * Starts empty, so taps before setPaths select nothing; setPaths keeps the caller's list
	 * itself.
	 */
	private List<String> paths = new ArrayList<String>();

	public PathListCallback() {
	}

	public void setPaths(List<String> paths) {
		this.paths = paths;
	}

	@Override
	public void onItem(Cursor cursor, Object extra, int position) {
		// Positions past the end, and paths that are already selected, are ignored.
		if (position < paths.size() && !selectedItems.contains(paths.get(position))) selectedItems.add(paths.get(position));
	}
}
