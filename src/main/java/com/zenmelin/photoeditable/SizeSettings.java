/*
 * Size model with min and max bounds, edited by BrushSizeTool.
 */
package com.zenmelin.photoeditable;

public interface SizeSettings {
	int getSize();
	
	void setSize( int size );
	
	int getMin();
	
	void setMin( int min );
	
	int getMax();
}
