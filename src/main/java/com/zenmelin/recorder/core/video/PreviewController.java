/*
 * Connects a surface view's lifecycle to a camera holder and a video recorder. Surface creation
 * opens the camera and gives it to the view, the first surface change sets up the preview, and
 * surface destruction stops recording and releases the camera.
 */
package com.zenmelin.recorder.core.video;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public class PreviewController implements SurfaceHolder.Callback {

	private CameraHolder camera;
	private VideoRecorder recorder;
	private AdaptiveSurfaceView surfaceView;
	private RecorderHost host;

	public PreviewController(AdaptiveSurfaceView surfaceView, RecorderHost host) {
		this.surfaceView = surfaceView;
		surfaceView.getHolder().addCallback(this);
		camera = new CameraHolder();
		recorder = new VideoRecorder();
		this.host = host;
	}

	public void setPreviewSize(Camera.Size size) {
		surfaceView.setPreviewSize(size);
	}

	/**
	 * Returns whether stopping the recorder succeeded; the fragment and the merge task call it to
	 * end the current segment.
	 */
	public boolean isReady() {
		return recorder.stopRecording();
	}

	public boolean startRecording(String path, Camera.Size size) {
		int camRotation = camera.getDisplayOrientation();
		if (recorder.startRecording(camera.getCamera(), path, size, camRotation))
			return true;
		return false;
	}

	public CameraHolder getCamera() {
		return camera;
	}

	public void release() {
		surfaceView = null;
		camera.release();
		recorder.release();
		host = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// hasPreviewSize picks a size on its first call and returns false, so setup runs once with
		// the size just chosen; later surface changes skip it.
		if (!host.hasPreviewSize()) {
			camera.setupPreview(surfaceView.getHolder(), host.getPreviewSize(),
					host.getDisplayRotation());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera.open();
		surfaceView.setCamera(camera.getCamera());
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		recorder.stopRecording();
		camera.release();
	}

}
