/*
 * Shows a small panel for one font file picked in FontPickerView, with cancel, apply and uninstall
 * buttons routed through onClick. Apply builds a Typeface from the file, sets it on the edit view
 * and closes both the picker and this panel. Uninstall either deletes a downloaded file and clears
 * the picker's cached slot, or drops an imported entry, and then refreshes the grid. The two
 * IndexListener callbacks split the preview: onIndexSelected loads the typeface and onIndexChanged
 * puts it on the preview text, doing nothing while it is still null.
 */
package com.zenmelin.photo.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.BaseAdapter;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.IndexListener;
import com.zenmelin.generic.view.ViewHelper;

import java.io.File;

public class FontActionPanel extends ViewHelper implements IndexListener {
	
	private Typeface typeface;
	private final MagicEditView editView;
	private final File fontFile;
	private final BaseAdapter adapter;
	/**
	 * True when fontFile is a font already downloaded into the picker's font directory, so
	 * uninstalling deletes the file itself rather than an import record.
	 */
	private final boolean uninstallMode;
	private boolean uninstallAllowed;
	private int position;
	private final FontPickerView picker;
	private MagicTextView effectText;
	
	public FontActionPanel(FontPickerView picker, BaseAdapter adapter, MagicEditView editView, File fontFile, boolean uninstallMode, int position, boolean uninstallAllowed) {
		this.picker = picker;
		this.fontFile = fontFile;
		this.editView = editView;
		this.adapter = adapter;
		this.uninstallMode = uninstallMode;
		this.position = position;
		this.uninstallAllowed = uninstallAllowed;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			toggle();
			break;
		case R.id.apply:
			applyFont();
			break;
		case R.id.uninstall:
			uninstallFont();
			break;
		}
	}
	
	private final void uninstallFont() {
		try {
			if (uninstallMode) {
				fontFile.delete();
				// clearSlot reduces position modulo the holder array, so any adapter position is
				// accepted.
				picker.clearSlot(position);
			}
			else {
				picker.removeFont(fontFile);
			}
			adapter.notifyDataSetChanged();
			toggle();
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		} 
	}
	
	private final void applyFont() {
		try {
			editView.setTypeface(Typeface.createFromFile(fontFile));
			picker.toggle();
			// If creating the typeface throws, neither panel is closed and the error is only
			// reported.
			toggle();
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}	
	}

	@Override
	public final void toggle() {
		currentView = showInContainer(R.layout.layout_font_apply_uninstall);
		if (currentView != null) {
			try {
				ViewHelper.setClickListenerAll(currentView, this, R.id.cancel, R.id.apply, R.id.uninstall);
				if (!uninstallAllowed) {
					ViewHelper.hideViews(currentView, R.id.uninstall_layout);
				}
				executeTask(this, 0, true);
			}
			catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
	}

	@Override
	public void onIndexSelected(int index) {
		try {
			typeface = Typeface.createFromFile(fontFile);
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	@Override
	public void onIndexChanged(int index) {
		// Null when onIndexSelected has not run yet or failed to read the file; the typeface is
		// set after the style copy so it is the one left on the preview.
		if (typeface != null) {
			try {
				effectText = (MagicTextView) currentView.findViewById(R.id.effect_text);
				effectText.applyStyleFrom(editView);
				effectText.setTypeface(typeface);
			}
			catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
	}

}
