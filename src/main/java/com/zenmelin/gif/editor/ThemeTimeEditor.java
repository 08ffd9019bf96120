/*
 * Grid dialog for editing frame durations in milliseconds. The constructor takes the array from
 * FrameStore.getDurations. Results from NumberSelectorDialog arrive in onResult, which changes one
 * entry or all of them, then refreshes the grid and the total label. OK writes back one shared
 * value or the whole array and updates GifEditor's time label. Any other click closes the dialog
 * without storing.
 */
package com.zenmelin.gif.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.factory.ItemViewFactory;
import com.zenmelin.photo.PhotoGridDialog;

import java.util.List;

public class ThemeTimeEditor extends PhotoGridDialog implements
		ItemViewFactory, NumberSelectorListener {

	/**
	 * Scratch seconds value, overwritten by both updateTotalDuration and getItemText.
	 */
	private float sec;
	private int durations[];
	/**
	 * Holds the duration in ms set by apply-all, or -1 after a single-frame edit.
	 */
	private int selectedIndex = -1;
	/**
	 * Frame shown in yellow and opened in the selector; onItemClick moves it.
	 */
	private int position;
	private final String secLabel = ViewHelper.getString(R.string.sec);
	private final String time = ViewHelper.getString(R.string.duration);

	public ThemeTimeEditor(List<String> paths, int position) {
		super(paths, R.layout.layout_photo_gridviewer_time_item);
		this.position = position;
		this.durations = FrameStore.getDurations();
	}

	/**
	 * Sums the durations in ms and divides by 1000 as a float, e.g. 100+200+250 = 550 gives 0.55.
	 * The title becomes the duration label, that number and the seconds label.
	 */
	private final void updateTotalDuration() {
		try {
			int l = 0;
			for (int i : durations) {
				l += i;
			}

			sec = (float) l / 1000;

			ViewHelper.setTextString(currentView, R.id.title,
					time + " " + sec + " " + secLabel);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

	}

	@Override
	public void onResult(int index, int durationMs, boolean applyAll) {
		try {
			// Apply-to-all sets every duration to durationMs and keeps it, so OK can store one value for
			// all frames. A single-frame edit clears that marker to -1.
			if (applyAll) {
				selectedIndex = durationMs;
				for (int i = durations.length - 1; i >= 0; i--) {
					durations[i] = selectedIndex;
				}
			} else {
				selectedIndex = -1;
				durations[index] = durationMs;
			}
			adapter.notifyDataSetChanged();
			updateTotalDuration();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}

	}

	/**
	 * Opens the selector for the starting frame at once and limits the grid to two thirds of the
	 * base height.
	 */
	@Override
	protected void onGridReady() {
		try {
			new NumberSelectorDialog(this, position, durations[position]).toggle();

			TextView timeTextView = ViewHelper.findTextView(currentView, R.id.title);
			timeTextView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.time_total_duration, 0, 0, 0);
			timeTextView.setVisibility(View.VISIBLE);
			currentView.findViewById(R.id.gridview).getLayoutParams().height = ViewHelper.baseHeight * 2 / 3;

		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * Edits already made stay in the array and are shown again; nothing is stored until OK.
	 */
	@Override
	public void onCancel() {
		try {
			adapter.notifyDataSetChanged();
			updateTotalDuration();
		} catch (Exception e) {
		}

	}

	private int textColor;

	/**
	 * Writes the 1-based order and the duration in seconds, e.g. 40 ms gives 0.04, yellow for the
	 * current frame and white otherwise. Returns the frame's saved path as the image to show.
	 */
	@Override
	protected String getItemText(View v, int position) {
		try {
			sec = (float) durations[position] / 1000;
			textColor = position == this.position ? 0xffffeb3b : 0xffffffff;
			ViewHelper.setTextString(v, R.id.order, (position + 1) + ".")
					.setTextColor(textColor);

			ViewHelper.setTextString(v, R.id.time, sec + " " + secLabel)
					.setTextColor(textColor);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return FrameStore.savedPaths.get(position);
	}

	@Override
	public void onClick(View v) {
		if (pageId == -1) {
			return;
		}
		if (v.getId() == R.id.ok) {
			// OK stores either the one shared duration or the whole edited array, then refreshes
			// the editor's time label. Any click that gets past the pageId check closes the dialog.
			if (selectedIndex != -1) {
				FrameStore.setDuration(-1, selectedIndex);
			} else {
				FrameStore.putDurations(durations);
			}

			GifEditor editor = GifEditor.getInstance();
			editor.updateTimeLabel();
		}

		toggle();
	}
	/**
	 * Moves the highlight to the tapped frame and opens the selector on its duration; the grid
	 * shows the new highlight once onResult refreshes it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try {
			this.position = position;
			new NumberSelectorDialog(this, this.position, durations[this.position])
					.toggle();

		} catch (Exception e) {
		}

	}
}
