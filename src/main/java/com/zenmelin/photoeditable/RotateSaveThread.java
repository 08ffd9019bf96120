/*
 * Background thread that reloads the rotation tool's image with a size limit of 960, rotates it by
 * the chosen angle and saves it as a PNG in the editor cache directory. When the tool has a
 * callback, the path is handed back on the UI thread through a SavedFileCallback.
 */
package com.zenmelin.photoeditable;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;

class RotateSaveThread extends Thread {

	final RotationTool owner;
	
	RotateSaveThread(RotationTool owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run(){
				
		try{
			Bitmap bmp = BitmapUtils.rotateBitmap(BitmapUtils.loadScaledBitmap(owner.path, 960), owner.rotation);
			// Naming by nanoTime gives each save a new file name.
			File rotatedFile = new File( PhotoEditorBase.getCacheFile(), System.nanoTime()+".png" );
						
			BitmapUtils.saveBitmapAndScan( rotatedFile, bmp );
						
			// With no callback, nothing is posted and this thread leaves the loading dialog as it
			// is.
			if ( owner.callback != null ){
				ViewHelper.uiHandler.post( new SavedFileCallback( this, rotatedFile ) );
			}
		}
		catch ( Exception e ){
			CrashReporter.reportException(e);
			// the loading dialog that confirm showed goes, with no callback
			LoadingDialog.hideDelayed();
		}
	}
}
