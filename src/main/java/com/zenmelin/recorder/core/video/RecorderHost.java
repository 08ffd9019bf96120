/*
 * Supplies the preview size and display rotation that preview setup needs.
 */
package com.zenmelin.recorder.core.video;

import android.hardware.Camera;

public interface RecorderHost {

	public boolean hasPreviewSize();

	public Camera.Size getPreviewSize();

	public int getDisplayRotation();

}
