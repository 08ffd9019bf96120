/*
 * Starts recording the next segment on its own thread, naming the file after the current segment
 * count, so files are 0, 1, 2 in recording order.
 */
package com.zenmelin.recorder.core.video;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;

class SegmentThread extends Thread {

	final VideoRecordFragment owner;

	SegmentThread(VideoRecordFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			File segmentFile = new File(owner.tempDir, owner.segmentPaths
					.size()
					+ "");
			// The path is listed before recording starts, so it stays listed even if starting
			// fails.
			owner.segmentPaths.add(segmentFile.getAbsolutePath());
			owner.preview.startRecording(segmentFile.getAbsolutePath(),
					owner.previewSize);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
