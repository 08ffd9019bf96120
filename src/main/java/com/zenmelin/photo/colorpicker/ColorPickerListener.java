/*
 * Callback through which ColorPickerDialog passes the chosen preset as an int.
 */
package com.zenmelin.photo.colorpicker;

/**
 * Hears the colour picked in a ColorPickerDialog.
 */
public interface ColorPickerListener {
	void onColorPicked(int color);
}
