/*
 * Keeps one list of selected paths for a grid of cells and mirrors it onto the screen. Each cell
 * carries its path as a view tag, setSelected edits the list and redraws that cell's mark, and
 * updateSelection rewrites the title and switches the next-step buttons. init must run first,
 * because it sets the root view and the list that the other methods read. A tap outside selection
 * mode goes through openImage to the overridable onItem, and the cursor is closed afterwards.
 */
package com.zenmelin.gallery;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.recorder.core.video.ViewIds;
import com.zenmelin.picker.Str;
import com.zenmelin.util.bitmap.RecyclingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection helper of a picker grid (the gallery's photos and albums, the video's frame slots):
 * binds each cell to its path, keeps the page's list of selected paths with the cells' check
 * marks, the selection count in the title and the next-step buttons in step, and hands a tapped
 * item to onItem when the grid is not selecting.
 */
public class CursorItemCallback {

	/** Whether openImage closes the cursor after onItem. */
	protected boolean closeCursor = true;
	/** The page of the grid. */
	protected ViewHelper host;
	/** The selected paths, shared with the page and its PickerConfig. */
	public List<String> selectedItems;
	/**
	 * Fixed at construction; when false, setSelected clears the list before adding, so at most one
	 * path stays selected.
	 */
	private final boolean multiSelect;
	private GalleryHost grid;
	private View root;
	private int titleId;
	private boolean layoutReady;

	public CursorItemCallback() {
		this(true);
	}

	/**
	 * With multiSelect false, selecting a path replaces the selection.
	 */
	public CursorItemCallback(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	/**
	 * Binds the helper to a shown page: root is its view, selected the shared list of selected
	 * paths, titleId the title string shown while nothing is selected.
	 */
	public void init(View root, ViewHelper page, List<String> selected, int titleId, boolean named) {
		this.root = root;
		this.host = page;
		// A null list is replaced by a fresh one that the caller does not see; otherwise every
		// change made here shows in the caller's list.
		this.selectedItems = selected == null ? new ArrayList<String>() : selected;
		this.titleId = titleId;
		// Syncs the title and buttons at once, since the given list may already hold paths.
		updateSelection();
	}

	public void setHost(ViewHelper page) {
		this.host = page;
	}

	public void setHost(GalleryHost grid) {
		this.grid = grid;
	}

	/** Layout of a grid cell: an image with a check mark. */
	public int getItemLayout() {
		return Layout.layout_gallery_image;
	}

	/** False while the grid waits for its first layout, true once it is measured. */
	public void setLayoutReady(boolean ready) {
		layoutReady = ready;
	}

	/** True once the grid is laid out. */
	public boolean isIdle() {
		return layoutReady;
	}

	public void onGridLoaded(ViewHelper page, BaseAdapter adapter, String headerText, Object selectedKey, int numCols) {
		// The arguments are not used; a loaded grid only needs the title and buttons brought back
		// in step with the list.
		updateSelection();
	}

	/**
	 * Sizes a new cell's image to size × size and gives it the click listener; returns the image.
	 */
	public RecyclingImageView setupImage(View cell, View.OnClickListener listener, int size) {
		RecyclingImageView image = (RecyclingImageView) cell.findViewById(Id.imageview);
		image.getLayoutParams().width = size;
		image.getLayoutParams().height = size;
		if (listener != null) image.setOnClickListener(listener);
		return image;
	}

	/** Binds a cell to its path and shows whether that path is selected. */
	public void bindSelection(View cell, String path) {
		cell.setTag(Id.path, path);
		// Before init the list may be null, and the cell is then shown unchecked.
		showChecked(cell, selectedItems != null && selectedItems.contains(path));
	}

	/**
	 * Selects or unselects the path of the cell; returns true when it is now selected.
	 */
	public boolean toggleSelection(View cell) {
		Object path = cell.getTag(Id.path);
		// A cell with no path yields false, and setSelected then returns without changing
		// anything.
		boolean selected = path != null && !selectedItems.contains(path);
		setSelected(cell, selected);
		return selected;
	}

	/** Selects or unselects the path of the cell. */
	public void setSelected(View cell, boolean selected) {
		Object tag = cell.getTag(Id.path);
		if (tag == null) return;
		String path = tag.toString();
		// The contains check keeps duplicates out, so selecting a path twice leaves one copy. With
		// multiSelect off, a list [a] becomes [b] when b is selected.
		if (selected && !selectedItems.contains(path)) {
			if (!multiSelect) selectedItems.clear();
			selectedItems.add(path);
		} else if (!selected) {
			selectedItems.remove(path);
		}
		showChecked(cell, selected);
		updateSelection();
	}

	/** Leaving selection mode clears the selection. */
	public void setSelectionMode(boolean selecting) {
		// Entering selection mode changes nothing. Leaving it empties the list, clears the grid's
		// own marks when a grid is set, and resets the title.
		if (!selecting) {
			selectedItems.clear();
			if (grid != null) grid.clearSelection();
			updateSelection();
		}
	}

	/**
	 * Shows frame (or, when null, the cell's file) in the cell and in the page's preview.
	 */
	public void showFrame(View cell, Bitmap frame) {
		// With no bitmap given, the cell's path is decoded; a failed decode leaves both images as
		// they were.
		if (frame == null && cell.getTag(Id.path) != null) frame = BitmapFactory.decodeFile(cell.getTag(Id.path).toString());
		if (frame == null) return;
		ImageView image = (ImageView) cell.findViewById(Id.imageview);
		if (image != null) image.setImageBitmap(frame);
		ImageView preview = root == null ? null : (ImageView) root.findViewById(ViewIds.preview);
		if (preview != null) preview.setImageBitmap(frame);
	}

	/** Redraws the grid after its items changed. */
	public void refresh() {
		// Only a grid that is also a BaseAdapter is redrawn; any other GalleryHost gets just the
		// title refresh.
		if (grid instanceof BaseAdapter) ((BaseAdapter) grid).notifyDataSetChanged();
		updateSelection();
	}

	/** The result: the selected paths under "paths". */
	public Map<String, Object> getOptions() {
		Map<String, Object> options = new HashMap<String, Object>();
		// A copy, so later changes to the selection do not alter a result already handed out.
		options.put("paths", new ArrayList<String>(selectedItems));
		return options;
	}

	/**
	 * Hands the tapped item to onItem, then closes the cursor unless closeCursor is off.
	 */
	public void openImage(Cursor cursor, Object extra, int position) {
		onItem(cursor, extra, position);
		// onItem runs before the close, so it can still read the cursor; a subclass that keeps the
		// cursor sets closeCursor to false.
		if (closeCursor && cursor != null) cursor.close();
	}

	/** What a tap on an item does outside selection mode; nothing here. */
	public void onItem(Cursor cursor, Object extra, int position) {
	}

	private static void showChecked(View cell, boolean checked) {
		View mark = cell.findViewById(Id.checked);
		if (mark != null) mark.setSelected(checked);
	}

	/** Title with the selection count; next-step buttons answer only while something is selected. */
	private void updateSelection() {
		if (root == null || selectedItems == null) return;
		int count = selectedItems.size();
		// With three paths this shows the n_selected string formatted with 3. With none it shows
		// the titleId string, or empty text when titleId is 0 or less.
		ViewHelper.setTextString(root, Id.selected_title, count > 0 ? ViewHelper.getFormattedString(Str.n_selected, count) : titleId > 0 ? ViewHelper.getString(titleId) : "");
		if (count > 0 && host != null) {
			// Needs both a non-empty selection and a page; when either is missing, the listeners
			// of both views are cleared.
			ViewHelper.setClickListenerAll(root, host, Id.ok, Id.next_step_layout);
		} else {
			ViewHelper.clearClickListeners(root, Id.ok, Id.next_step_layout);
		}
	}
}
