/*
 * Holder of a selection mask stored as an int array.
 */
package com.zenmelin.photoeditable;

public interface SelectionHolder {
	void setMask( int[] mask, boolean selectionOnly );
	
	int[] getMask();
}
