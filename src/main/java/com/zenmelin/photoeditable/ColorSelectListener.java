/*
 * Callback that receives a chosen color as an int.
 */
package com.zenmelin.photoeditable;

public interface ColorSelectListener {
	public void onColorSelected( int color );
}
