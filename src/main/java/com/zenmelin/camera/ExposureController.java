/*
 * Shows an exposure panel whose discrete seek bar spans the camera's minimum to maximum exposure
 * compensation index, and writes each change the user makes straight to the camera parameters.
 * toggle must run first, because it sets currentView, valueText and exposureStep, which the
 * listener callbacks use. The shared autoHide flag is cleared while the bar is dragged and set
 * again on release, and it decides whether the delayed hide tasks posted to the handler dismiss
 * the panel.
 */
package com.zenmelin.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.widget.TextView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;
import com.zenmelin.view.discreteseekbar.SeekBarListener;

/**
 * This class provide widget ui with common implementation to adjust exposure compensation.
 */
public class ExposureController extends ViewHelper implements SeekBarListener {

	private Handler handler = new Handler();

	private Camera camera;

	private float exposureStep;

	/**
	 * Read by both hide tasks; it is false only between the start and the end of a drag.
	 */
	boolean autoHide = true;

	private TextView valueText;

	public ExposureController(Camera cam)
	{
		super();

		camera = cam;

	}

	@Override
	public final void toggle() {
		currentView = showPageDefault(ViewIds.top_container, LayoutIds.layout_camera_exposure);
		if (currentView == null) return;

		try {
			valueText = ViewHelper.findTextView(currentView, ViewIds.value);

			Camera.Parameters params = camera.getParameters();
			
			exposureStep = params.getExposureCompensationStep();

			DiscreteSeekBar.bind(currentView, ViewIds.progress_bar,
					params.getMaxExposureCompensation(),
					params.getMinExposureCompensation(),
					params.getExposureCompensation(), this).redraw();
			valueText.setText("" + params.getExposureCompensation());

			setTouchListenerOn(this, currentView, ViewIds.manager_container, LayoutIds.layout_camera_exposure);

			// Any failure above is swallowed before this line, so the hide is scheduled only when
			// the whole setup succeeded.
			handler.postDelayed(new ExposureAutoHide(this), 5000);
		}
		catch (Exception e) {}
	}

	@Override
	public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
		autoHide = false;
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress,
			boolean byUser) {
		if (byUser) {
			try {
				// The label shows the value in EV: index 2 with a step of 0.5 reads 1.0, while the
				// camera itself receives the index.
				valueText.setText("" + progress * exposureStep);

				Camera.Parameters params = camera.getParameters();

				params.setExposureCompensation(progress);
				
				camera.setParameters(params);
			}
			catch (Exception e) {}
		}
	}

	@Override
	public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
		autoHide = true;
		// A hide posted by toggle that is still pending can fire before this one, as long as
		// autoHide is true.
		handler.postDelayed(new ExposureReleaseHide(this), 3200);
	}

}
