/*
 * Callback that receives the absolute path of a saved file.
 */
package com.zenmelin.photoeditable;

public interface FileSavedListener {
	void onFileSaved( String path );
}
