/*
 * Downloads one font for a tapped list item off the UI thread, then removes its name from the
 * owner's installing set, sets the row holder at that slot to position -1 and posts a
 * FontRefreshTask to the UI handler; none of this runs if the download throws.
 */
package com.zenmelin.photo.text;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.DownloadTask;

import java.io.File;

class FontInstallThread extends Thread {
	
	final FontPickerView owner;
	private final String url;
	private final File target;
	private final String fileName;
	private final int slot;

	FontInstallThread(FontPickerView owner, String url, File target, String fileName, int slot) {
		this.owner = owner;
		this.url = url;
		this.target = target;
		this.fileName = fileName;
		this.slot = slot;
	}
	
	@Override
	public final void run() {
		try {
			DownloadTask.downloadFile(url, target, new byte[4096]);
			owner.installing.remove(fileName);
			final int key = slot % owner.holders.length;
			if (owner.holders[key] != null) {
				owner.holders[key].position = -1;
			}
			FontPickerView.uiHandler.post(new FontRefreshTask(this, slot));
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
}
