/*
 * Callback that receives the finished video file once merging has produced it.
 */
package com.zenmelin.recorder.core.video;

import java.io.File;

public interface RecordListener {
	public void onFileReady(File file);
}
