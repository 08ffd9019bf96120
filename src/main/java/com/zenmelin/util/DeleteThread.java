/*
 * Runs deleteContents on one file on its own thread, so callers need not wait.
 */
package com.zenmelin.util;

import java.io.File;

class DeleteThread extends Thread {

	private final File file;
	private final boolean recursive;

	DeleteThread(File file, boolean recursive) {
		this.file = file;
		this.recursive = recursive;
	}

	@Override
	public final void run() {
		StorageUtils.deleteContents(file, recursive);
	}
}
