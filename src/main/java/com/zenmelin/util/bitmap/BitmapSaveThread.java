/*
 * Writes one bitmap as a full-quality PNG on its own thread, creating missing parent directories
 * first. A null bitmap writes nothing, and any failure, including a file with no parent, is
 * reported and otherwise dropped.
 */
package com.zenmelin.util.bitmap;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;
import java.io.FileOutputStream;

class BitmapSaveThread extends Thread {

	private final File file;
	private final Bitmap bitmap;
	
	BitmapSaveThread(File file, Bitmap bitmap) {
		super();
		this.file = file;
		this.bitmap = bitmap;
	}
	
	@Override
	public final void run() {
		try {
			if (!file.getParentFile().exists())	file.getParentFile().mkdirs();
			if(bitmap!=null) {
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			}
		} catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}
			
}
