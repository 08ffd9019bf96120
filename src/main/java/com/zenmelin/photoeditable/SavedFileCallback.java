/*
 * Runnable posted to the UI thread that gives the saved file's absolute path to the rotation
 * tool's FileSavedListener, reached through the thread's owner.
 */
package com.zenmelin.photoeditable;

import java.io.File;

class SavedFileCallback implements Runnable {
	private final File 				file;
	final RotateSaveThread 	owner;
	
	SavedFileCallback( RotateSaveThread owner, File file ){
		this.owner = owner;
		this.file = file;
	}
	
	@Override
	public void run(){
		owner.owner.callback.onFileSaved(file.getAbsolutePath());
	}
}
