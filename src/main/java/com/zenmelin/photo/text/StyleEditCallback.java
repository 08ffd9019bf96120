package com.zenmelin.photo.text;

/**
 * Resume and pause hooks for a widget whose style can be edited.
 */
public interface StyleEditCallback {
	
	public void onResume();

	public void onPause();
	
}
