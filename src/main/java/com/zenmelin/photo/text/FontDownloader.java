/*
 * Background thread that downloads each queued catalog URL into the font directory, reusing one
 * 4096-byte buffer. The network is checked once at the start; the loop runs while
 * catalog.downloading is true, so clearing that flag from another thread stops it after the
 * current file.
 */
package com.zenmelin.photo.text;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.DownloadTask;
import com.zenmelin.util.FileUtils;

import java.io.File;
import java.util.Queue;

class FontDownloader extends Thread {
	
	final FontCatalog catalog;
	private Queue<String> pending;
	
	public FontDownloader(FontCatalog catalog, Queue pending) {
		this.catalog = catalog;
		this.pending = pending;
	}
	
	@Override
	public final void run() {
		boolean online = ViewHelper.checkNetworkToast(false);
		try {
			if (online) {
				byte[] buffer = new byte[4096];
				File fontDir = FontCatalog.getFontDir();
				while (catalog.downloading) {
					if (pending.isEmpty()) {
						catalog.downloading = false;
					}
					else {
						String path = pending.remove();
						File dst = new File(fontDir, FileUtils.fileNameFromUrl(path));
						// Files that appeared after queuing are skipped.
						if (!dst.exists()) {
							DownloadTask.downloadFile(path, new File(fontDir, FileUtils.fileNameFromUrl(path)), buffer);
						}
					}
				}
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	
}
