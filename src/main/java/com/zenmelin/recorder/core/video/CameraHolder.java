/*
 * Owns one Camera at a time, for the back-facing id chosen at construction, and drives it through
 * open, preview setup and release. setupPreview stops any running preview, sets the orientation,
 * the preview size and continuous-video focus where offered, then attaches the surface and starts
 * previewing. The previewing flag lets stopPreview skip a camera that isn't showing a preview.
 * open must come before setupPreview, startPreview and attachPreviewDisplay, which use the camera
 * without checking for null.
 */
package com.zenmelin.recorder.core.video;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.zenmelin.generic.view.CrashReporter;

import java.io.IOException;
import java.util.List;

public class CameraHolder {
	
	private Camera camera;
	private boolean previewing = false;
	private int cameraId;
	private int cameraCount;
	private int displayRotation;
	
	public CameraHolder() {
		cameraCount = CameraUtils.getCameraCount();
		cameraId = CameraUtils.findBackCameraId();
	}
	
	public void open() {
		if(camera != null) {
			release();
		}
		// Camera.open throws a RuntimeException if the camera is in use or can't be reached; that
		// exception reaches the caller.
		camera = Camera.open(cameraId);
	}
	
	public void setupPreview(SurfaceHolder holder, Camera.Size previewSize,
			int displayRotation) {
		try {
			stopPreview();
			// Keeps the degree value the camera was turned to, not the Surface rotation constant
			// that was passed in.
			this.displayRotation = CameraUtils.setCameraDisplayOrientation(
					this.cameraId, this.camera, displayRotation);
			Camera.Parameters params = this.camera.getParameters();
			if(previewSize != null) {
				params.setPreviewSize(previewSize.width, 
						previewSize.height);
			}
			try {
				@SuppressWarnings("deprecation") List<String> modes = 
					params.getSupportedFocusModes();
				if(modes != null 
						&& modes.contains(Camera.Parameters.
								FOCUS_MODE_CONTINUOUS_VIDEO)) {
					params.setFocusMode(Camera.Parameters.
									FOCUS_MODE_CONTINUOUS_VIDEO);
				}
			}
			catch(Exception e) {}
			this.camera.setParameters(params);
			// Preview starts only if the surface attached; on an IOException the camera stays
			// configured but not previewing.
			if(this.attachPreviewDisplay(holder)) {
				startPreview();
			}
		} 
		catch (Exception e) {
			// Failures, including a camera that was never opened, are reported and not rethrown,
			// so the caller only sees that no preview is running.
			CrashReporter.reportException(e);
		}
	}
	
	public boolean attachPreviewDisplay(SurfaceHolder holder) {
		try {
			this.camera.setPreviewDisplay(holder);
			return true;
		} 
		catch (IOException e) {
			CrashReporter.reportException(e);
		}
		return false;
	}
	
	public void release() {
		if(this.camera != null) {
			this.camera.release();
			this.camera = null;
		}
	}
	
	public void startPreview() {
		this.camera.startPreview();
		this.previewing = true;
	}
	
	public void stopPreview() {
		if(this.previewing && this.camera != null) {
			this.previewing = false;
			this.camera.stopPreview();
		}
	}
	
	public Camera getCamera() {
		return this.camera;
	}
	
	/**
	 * Front cameras add 180 and wrap at 360, so 270 becomes 90.
	 */
	public int getDisplayOrientation() {
		return CameraUtils.isBackFacing(this.cameraId) ? 
				this.displayRotation : (this.displayRotation + 180) % 360;
	}
}
