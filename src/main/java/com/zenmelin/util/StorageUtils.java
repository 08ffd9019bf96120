/*
 * Locates and creates folders under the external storage root, and deletes folder contents either
 * directly or on background threads.
 */
package com.zenmelin.util;

import android.os.Environment;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;

public class StorageUtils {
	
	public static final File getTestDir() {
		return getStorageDir("test");
	}

	public static final File getStorageDir(String folderName) {
		return openStorageDir(folderName, true);
	}

	/**
	 * Creates only the last folder level when asked; returns null if resolving the folder throws.
	 */
	public static final File openStorageDir(String folderName, boolean create) {
		File dir = null;
		try {
			dir = new File(Environment.getExternalStorageDirectory(), folderName);
			if (create && !dir.exists())
				dir.mkdir();
		} catch (Exception e) {
			CrashReporter.reportException(e);
			dir = null;
		}
		return dir;
	} 

	public static final File getAppDir(String appName, boolean subDir,
			boolean create) {
		try {
			if (!subDir)
				return openStorageDir(appName, create);
			File baseDir = new File(Environment.getExternalStorageDirectory(),
					"Bluefield App");
			// Proceeds unless the base path exists as a plain file. In that case, or on any error,
			// null is returned.
			if (!baseDir.exists()
					|| (baseDir.exists() && baseDir.isDirectory())) {
				if (!baseDir.exists())
					baseDir.mkdirs();
				if (baseDir.exists()) {
					File thisDir = new File(baseDir, appName);
					if (create && !thisDir.exists())
						thisDir.mkdir();
					return thisDir;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Deletes only the direct children, so a non-empty subfolder stays. With recurse true the
	 * folder itself is then deleted, which succeeds only once it is empty.
	 */
	public static final void deleteContents(File file, boolean recurse) {
		try {
			File[] files = file.listFiles();
			if (files != null) {
				for (File fi : files)
					fi.delete();
			}
			if (recurse)
				file.delete();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public static final void deleteInBackground(boolean recurse, File... files) {
		if (files != null) {
			try {
				new DeleteFilesThread(files, recurse).start();
			} catch (Exception e) {
			}
		}
	}

	public static final void deleteAsync(File file, boolean recurse) {
		new DeleteThread(file, recurse).start();
	}
}
