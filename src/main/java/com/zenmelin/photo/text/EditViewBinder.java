/*
 * Callback through which a style editor hands back its finished edit view.
 */
package com.zenmelin.photo.text;

public interface EditViewBinder {
	
	public void bindEditView(MagicEditView editView);
	
}
