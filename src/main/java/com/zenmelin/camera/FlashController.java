/*
 * Keeps the flash mode as one of the strings off, auto or on in the private pref_camera
 * preferences under the key flash, with off as the default. toggle shows the flash panel and
 * routes clicks on its three buttons to onClick. onClick saves the chosen mode, recolors the
 * buttons from the saved value and then pushes that value to the camera.
 */
package com.zenmelin.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.View;

import com.zenmelin.floatingbutton.FloatingActionButton;
import com.zenmelin.generic.view.ViewHelper;

/**
 * This class provides facility for helping flashlight option.
 */
public class FlashController extends ViewHelper {
	private Camera camera;

	private SharedPreferences preferences;

	public FlashController(Camera cam)
	{
		super();
		camera = cam;
		// The shared activity must be set before this controller is built.
		preferences = activity.getSharedPreferences("pref_camera",
				Context.MODE_PRIVATE);
	}

	private final void updateFlashButtons()
	{
		String existMode = preferences.getString("flash", "off");

		int selected = -1;

		int[] ids = new int[]{ ViewIds.off, ViewIds.auto, ViewIds.on };

		if (existMode.equals("off")) selected = ViewIds.off;
		else if (existMode.equals("auto")) selected = ViewIds.auto;
		else if (existMode.equals("on")) selected = ViewIds.on;

		// The button whose id matches the saved mode gets the first color and the rest get the
		// second; an unknown saved value leaves selected at -1.
		for (int id : ids) FloatingActionButton.updateButton(currentView,
				id, (id==selected?0xffff9500:0x732196f3), 0xffffffff);
	}

	@Override
	public final void toggle() {
		currentView = showPageDefault(ViewIds.top_container, LayoutIds.layout_camera_flash);

		if (currentView == null) return;

		setClickListenerAll(currentView, this,
				ViewIds.off, ViewIds.auto, ViewIds.on);

		setTouchListenerOn(this, currentView, ViewIds.manager_container, LayoutIds.layout_camera_flash);

		updateFlashButtons();
	}

	public final void applyFlashMode() {
		try {
			String existMode = preferences.getString("flash", "off");

			if (existMode != null) {
				Camera.Parameters params = camera.getParameters();
				// The stored strings equal the platform's flash mode constants, so they are passed
				// through unchanged; any exception from setParameters is ignored and the camera
				// keeps its earlier mode.
				params.setFlashMode(existMode);
				camera.setParameters(params);
			}
		}
		catch (Exception e) {}
	}

	@Override
	public final void onClick(View v) {

		int id = v.getId();

		String mode = null;

		if (id==ViewIds.off) mode = "off";
		else if (id==ViewIds.auto) mode = "auto";
		else if (id==ViewIds.on) mode = "on";

		if (mode != null) {
			// The mode is saved before the refresh and apply steps because both read it back from
			// preferences, and apply updates the in-memory copy at once.
			preferences.edit().putString("flash", mode).apply();
			updateFlashButtons();
			applyFlashMode();
		}
	}

}
