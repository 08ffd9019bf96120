/*
 * Static helpers over the android.hardware.Camera API: counting cameras, finding a back-facing id,
 * checking which way a camera faces, listing video sizes, and turning the screen rotation into the
 * preview rotation in degrees.
 */
package com.zenmelin.recorder.core.video;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

import java.util.List;

public class CameraUtils {

	public static int getCameraCount() {
		return Camera.getNumberOfCameras();
	}

	/**
	 * Back camera with sensor 90 and ROTATION_90 gives (90-90+360)%360 = 0; a front camera with
	 * sensor 270 and ROTATION_0 gives 270, mirrored to 90.
	 */
	public static int setCameraDisplayOrientation(int cameraId, Camera camera,
			int displayRotation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		switch (displayRotation) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		// ROTATION_0 and any unknown value both count as 0 degrees.
		default:
			break;
		}
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		// With a null camera the rotation is only computed and returned.
		if (camera != null)
			camera.setDisplayOrientation(result);
		return result;
	}

	@SuppressLint("NewApi")
	public static List<Camera.Size> getSupportedVideoSizes(Camera camera) {
		// Null below Honeycomb or for a null camera; the platform call itself can also return null
		// when video sizes match the preview sizes.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && camera != null
				? camera.getParameters().getSupportedVideoSizes() : null;
	}

	public static boolean isBackFacing(int id) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		return info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
	}

	public static int findBackCameraId() {
		int cameraCount = getCameraCount(), 
				cameraId = 0;
		Camera.CameraInfo info = new Camera.CameraInfo();
		// The loop keeps the last match, so the highest back-facing id wins, and 0 is returned if
		// none is found.
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
			}
		}
		return cameraId;
	}
}
