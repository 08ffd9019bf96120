/*
 * Runs deleteContents on each given file in turn on its own thread; any exception silently ends
 * the remaining deletions.
 */
package com.zenmelin.util;

import java.io.File;

class DeleteFilesThread extends Thread {

	private final File[] files;
	private final boolean recursive;

	DeleteFilesThread(File[] files, boolean recursive) {
		this.files = files;
		this.recursive = recursive;
	}

	@Override
	public final void run() {
		try {
			for (File file : files)
				StorageUtils.deleteContents(file, recursive);
		} catch (Exception e) { }
	}
}
