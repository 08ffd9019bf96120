/*
 * Drives tap-to-focus on the camera preview and plays the focus and shutter sounds. configure must
 * run first: it stores the camera, the fragment callback and the preview size, records which focus
 * modes are supported, and builds the matrix that maps preview pixels to camera driver
 * coordinates. focusAt then draws a square on the preview, sets one focus area around the tap and
 * starts an auto focus, or hands the tap to the fragment's countdown or shutter. onAutoFocus turns
 * the square green, posts this object to clear it a second later and may take a picture.
 */
package com.zenmelin.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Surface;

import com.zenmelin.generic.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class help controllering camera focus state.
 */
public class FocusController implements AutoFocusCallback, Runnable {

	private Handler handler = new Handler();

	private ArrayList<Area> focusAreas;

	SoundPool soundPool;

	private int previewWidth, previewHeight;

	/**
	 * Holds the inverse of the matrix built in configure, turning preview pixels into the -1000 to
	 * 1000 driver space; it stays identity until configure succeeds.
	 */
	private Matrix matrix = new Matrix();

	private boolean continuousSupported, autoSupported, meteringSupported;

	boolean active = false;

	/**
	 * 0 for focus, 1 for shutter
	 */
	int[] soundIds = new int[]{ -1, -1 };

	/**
	 * This reference point to the camera currently in use.
	 */
	private Camera camera;

	private CameraPreview preview;

	private CameraFragment callback;

	/**
	 * Create a new instance of focus control tool.
	 * @param p Camera preview.
	 */
	public FocusController(CameraPreview p)
	{
		preview = p;

		focusAreas = new ArrayList<Area>();

		// The single area is reused on every tap and only its rect is replaced; 1000 is the
		// highest weight the platform accepts.
		focusAreas.add(new Area(new Rect(), 1000));

		// At most two sounds play at once, on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		loadSounds();
	}

	private int clamp(int x, int min, int max) {

		// max is checked before min, so if max is below min the result is max.
		if (x > max) {
			return max;
		}
		else if (x < min) {
			return min;
		}
		return x;
	}

	/**
	 * Create focus AREA.
	 * @param x Center x offset.
	 * @param y Center y offset.
	 * @param coefficient Focus area size.
	 * @return Focus area in camera driver coordinates.
	 */
	private Rect toFocusRect(float x, float y, float coefficient) {
		// With coefficient 1.0 the area is 100 pixels square. For a 1080 by 1920 preview and a tap
		// at (1060, 30), left is clamped from 1010 to 980 and top from -20 to 0, which gives (980,
		// 0, 1080, 100) before mapping, so the square stays inside the preview.
		int areaSize = Float.valueOf(100 * coefficient).intValue();

		int left = clamp((int) x - areaSize / 2, 0, previewWidth
				- areaSize);
		int top = clamp((int) y - areaSize / 2, 0, previewHeight
				- areaSize);

		RectF rectF = new RectF(left, top, left + areaSize, top
				+ areaSize);
		matrix.mapRect(rectF);
		return new Rect(Math.round(rectF.left), Math.round(rectF.top),
				Math.round(rectF.right), Math.round(rectF.bottom));
	}

	private final void loadSounds()
	{
		try {
			new SoundLoader(this).start();
		} catch (Exception e) {}
	}

	/**
	 * Update preview rect.
	 * @param x Position x.
	 * @param y Position y.
	 */
	private boolean updatePreviewRect(float x, float y) {
		// The drawn square is 100 pixels wide, centered on the tap and not clamped, so it can
		// extend past the preview edge; the driver rect is clamped separately in toFocusRect.
		preview.focusRect.left = (int) (x - 50);
		preview.focusRect.top = (int) (y
				- 50);
		preview.focusRect.right = (int) (x + 50);
		preview.focusRect.bottom = (int) (y
				+ 50);

		return true;
	}

	public void focusAt(float x, float y)
	{
		try {
			// Any exception is swallowed, including the one from a null camera before configure
			// has run, and the tap then does nothing.
			Camera.Parameters params = camera.getParameters();

			updatePreviewRect(x, y);

			if (autoSupported) {
				// When a timer is set, the tap calls toggleCountdown instead of focusing.
				if (callback.timerSeconds > 0) {
					callback.toggleCountdown();
				}
				else {
						Rect focusRect = toFocusRect(x, y, 1.0f);
						focusAreas.get(0).rect = focusRect;

						preview.focusPaint.setColor(0xffffffff);
						preview.animationPadding=50;
						preview.focusDone = false;
						preview.showFocusRect = true;
						preview.invalidate();

						playSound(0);

						params.setFocusAreas(focusAreas);

					// autoFocus is started in auto mode, which replaces any continuous mode set by
					// setContinuousFocus.
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					camera.setParameters(params);
					camera.autoFocus(this);
				}

			}
			else {
				// Without auto focus support, a tap goes straight to the fragment's shutter
				// handling.
				callback.handleShutter();
			}
		} catch (Exception e) {}
	}

	public final void playSound(int res)
	{
		try {
			// The sound plays only when the preference is on (default true) and the id has been
			// loaded; an index other than 0 or 1 throws and is ignored.
			if (ViewHelper.getBoolPref("casud20160221", true) && soundIds[res] != -1) {
				soundPool.play(soundIds[res], 1.0f, 1.0f, 1, 0, 1f);
			}
		} catch (Exception e) {}
	}

	public final void setContinuousFocus(Camera cam)
	{
		try {
			Camera.Parameters params = cam.getParameters();

			if (continuousSupported) {
					// Any pending auto focus is cancelled before the mode switch; when continuous
					// focus is unsupported, the unchanged parameters are still written back.
					cam.cancelAutoFocus();
					params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}

			cam.setParameters(params);
		}
		catch (Exception e) {}
	}

	public final void configure(CameraFragment cb, Camera cam, int width, int height)
	{
		// These fields are stored before the null check, so a null camera still updates the size
		// and the callback but leaves the support flags and the matrix as they were.
		previewWidth = width;
		previewHeight = height;
		camera = cam;
		callback = cb;

		Camera.Parameters params;

		try {

			if (camera == null) {
				return;
			}

			params = camera.getParameters();

			if (params.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				continuousSupported = true;
			}
			List<String> modes = params.getSupportedFocusModes();
			if (modes != null
					&& modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				autoSupported = true;
			}
			else {
				autoSupported = false;
			}
			if (params.getMaxNumMeteringAreas() > 0) {
				meteringSupported = true;
			}

			int rotation = ViewHelper.activity.getWindowManager().getDefaultDisplay()
					.getRotation();
			int degrees = 0;
			switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}

			Camera.CameraInfo info = new Camera.CameraInfo();
			// Reads the info of camera id 0, whatever cam is.
			Camera.getCameraInfo(0, info);
			// info.orientation represent pictures taken. We need to rotate it to
			// the same orientation of the device
			int result;
			// Front example: orientation 270 with display rotation 90 gives (270+90)%360=0, which
			// mirrors to 0. Back example: orientation 90 with rotation 0 gives 90.
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				result = (info.orientation + degrees) % 360;
				result = (360 - result) % 360;
			}
			else {
				result = (info.orientation - degrees + 360) % 360;
			}
			Matrix matrix = new Matrix();
			// This is the value for android.hardware.Camera.setDisplayOrientation.
			matrix.postRotate(result);
			// Camera driver coordinates range from (-1000, 1000). UI coordinates
			// range
			// from (0, width-1) and (0, height-1).
			matrix.postScale(previewWidth / 2000f,
					previewHeight / 2000f);
			matrix.postTranslate(previewWidth / 2f,
					previewHeight / 2f);
			// The local matrix maps driver space to preview pixels, with driver (0,0) landing on
			// the preview center, such as (540, 960) for 1080 by 1920; its inverse goes into the
			// field that toFocusRect uses.
			matrix.invert(this.matrix);

		}
		catch (Exception e) {}
	}

	/**
	 * Focus callback from system.
	 */
	@Override
	public void onAutoFocus(boolean success, Camera cam) {
		try {
			// success is not checked, so the square is marked done and turns green in every case.
			preview.focusDone = true;
			preview.focusPaint.setColor(0xff00c853);
			preview.invalidate();
			// Posts this object, whose run clears the square one second later.
			handler.postDelayed(this,1000);
			if (ViewHelper.getBoolPref("catap20160221", true)) {
				// With tap-to-take on, a running burst takes the next picture and an idle burst
				// goes through handleShutter; outside burst mode a picture is taken at once.
				if (callback.burstEnabled) {
					if (callback.burstRunning) {
						callback.takePicture();
					}
					else {
						callback.handleShutter();
					}
				}					else {
					callback.takePicture();
				}

			}}
		catch (Exception e) {}
	}

	/**
	 * Runnable for updating preview rect.
	 */
	@Override
	public void run() {
		try {
			// The square is cleared only while focusDone is still true, so a new tap within the
			// second, which resets focusDone, keeps its square.
			if (preview.focusDone){
				preview.focusRect.bottom = preview.focusRect.top=preview.focusRect .left=preview.focusRect.right=0;

				preview.invalidate();

				preview.focusDone = false;
			}
		} catch (Exception e) {}
	}

}
