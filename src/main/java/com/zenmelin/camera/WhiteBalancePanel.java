/*
 * Sets the camera's white balance from four buttons on a panel that toggle shows. A touch released
 * on the panel's container calls toggle again. A button click reads the camera's parameters,
 * changes the white balance and writes them back. Any failure is passed to CrashReporter rather
 * than thrown.
 */
package com.zenmelin.camera;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

/**
 * A manager for adjusting white balance of the camera
 */
public class WhiteBalancePanel extends ViewHelper implements View.OnTouchListener{
	private Camera camera;
	public WhiteBalancePanel(Camera camera) {
		this.camera = camera;
	}

	@Override
	public final void toggle() {
		currentView = showPageDefault(ViewIds.top_container, LayoutIds.layout_camera_white_balance);
		if (currentView != null) {
			currentView.findViewById(ViewIds.manager_container).setOnTouchListener(this);
			setClickListenerAll(currentView, this,
		            ViewIds.auto,
		            ViewIds.daylight,
		            ViewIds.fluorescence,
		            ViewIds.incandescent);
		}
	}

	@Override
	public final void onClick(View v) {
		try {
			int id = v.getId();
			// It stays null for any other view id, and then the camera parameters are left
			// untouched.
			String adjustment = null;
			if(id == ViewIds.auto){
				adjustment = Camera.Parameters.WHITE_BALANCE_AUTO;
			}
			else
			if(id == ViewIds.daylight){
				adjustment = Camera.Parameters.WHITE_BALANCE_DAYLIGHT;
			}
			else
			if(id == ViewIds.incandescent){
				adjustment = Camera.Parameters.WHITE_BALANCE_INCANDESCENT;
			}
			else
			if(id == ViewIds.fluorescence){
				adjustment = Camera.Parameters.WHITE_BALANCE_FLUORESCENT;
			}
			if(adjustment != null){
				// The whole parameter set is read, changed and written back, so the camera's other
				// settings keep their current values.
				Camera.Parameters parameters = camera.getParameters();
				parameters.setWhiteBalance(adjustment);
				camera.setParameters(parameters);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only the release acts. Returning true for every event keeps down and move events away
		// from the views underneath.
		if(event.getAction() == MotionEvent.ACTION_UP){
			view.performClick();
			toggle();
		}
		return true;
	}
}
