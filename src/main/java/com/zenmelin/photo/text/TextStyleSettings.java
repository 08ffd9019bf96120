/*
 * Plain holder of one shadow's colour, offset and blur. copyFrom copies the four values, so the
 * two objects stay independent afterwards.
 */
package com.zenmelin.photo.text;

/**
 * One shadow of styled text, outer or inside: its colour (0 for none), offset and blur radius in
 * pixels.
 */
public class TextStyleSettings {
	public int color;
	public float offsetX;
	public float offsetY;
	public float blur;

	void copyFrom(TextStyleSettings other) {
		color = other.color;
		offsetX = other.offsetX;
		offsetY = other.offsetY;
		blur = other.blur;
	}
}
