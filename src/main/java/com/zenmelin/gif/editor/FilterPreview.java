/*
 * Shows a list of filter names for one frame. A tap stores or removes the frame's filter id,
 * re-enables rendering, starts a FilterRenderer for the frame and toggles the page. Row 0 is None,
 * so row p stands for ids[p - 1].
 */
package com.zenmelin.gif.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.filter.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo-filter page: lists "None" and the filters of Filter.allIds by name. Choosing one
 * stores its id for the frame under FrameStore.Filter (None removes it), and FilterRenderer
 * renders the frame with it.
 */
public class FilterPreview extends ViewHelper implements AdapterView.OnItemClickListener {

	/**
	 * True while a chosen filter may still be rendered; another tool that replaces the frames
	 * (sketch) clears it.
	 */
	public static boolean enabled = true;

	private final int frame;
	/**
	 * Fetched once per page, so the names list and the ids used on a tap come from the same array
	 * in the same order.
	 */
	private final long[] ids = Filter.allIds();

	public FilterPreview(int frame) {
		this.frame = frame;
	}

	@Override
	public void toggle() {
		currentView = showPageDefault(R.id.sub_container, R.layout.layout_filters);
		if (currentView != null) {
			enabled = true;
			List<String> names = new ArrayList<String>();
			names.add(getString(R.string.none));
			for (long id : ids) names.add(Filter.nameOf(id));
			bindListView(currentView, R.id.listview, new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names), this);
		} else {
			// When showPageDefault returns no view, the editor is refreshed instead.
			GifEditor.refresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			FrameStore.removeFrameString(frame, FrameStore.Filter);
		} else {
			// For example, row 2 stores ids[1] as a decimal string.
			FrameStore.putFrameString(frame, FrameStore.Filter, String.valueOf(ids[position - 1]));
		}
		enabled = true;
		new FilterRenderer(frame).start();
		toggle();
	}
}
