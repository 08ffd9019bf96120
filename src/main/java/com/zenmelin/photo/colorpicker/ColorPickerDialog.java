/*
 * A subclass of the generic colour picker. A click in the grid reports the item at the clicked
 * position, as an Integer colour, to the listener and then calls toggle.
 */
package com.zenmelin.photo.colorpicker;

import android.view.View;
import android.widget.AdapterView;

/**
 * The preset colour grid of the header-colour picker, handing the picked colour to a listener
 * instead of storing it.
 */
public class ColorPickerDialog extends com.zenmelin.generic.view.ColorPickerDialog {

	private final ColorPickerListener listener;

	/**
	 * color is the caller's current colour; the grid shows the presets whatever it is.
	 */
	public ColorPickerDialog(ColorPickerListener listener, int color) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter items must be Integer; unboxing a null item would throw.
		listener.onColorPicked((Integer) parent.getItemAtPosition(position));
		toggle();
	}
}
