/*
 * Shows a burst-mode settings panel over the camera screen and writes its choices back into the
 * shared CameraFragment. The constructor inflates the panel into top_container and makes it
 * swallow touches. bindControls must then be called to load burstEnabled and autoFocus into the
 * two checkboxes and attach the listeners. Ticking auto-focus forces burst on. The OK button
 * commits both values, recolors the burst button and removes the panel, and when auto-focus is off
 * it returns the camera to continuous focus.
 */
package com.zenmelin.camera;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zenmelin.floatingbutton.FloatingActionButton;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

public class BurstPanel implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, View.OnTouchListener
{
	private final CameraFragment settings;
	final View burstView;
	private final ViewGroup topContainer;
	private final View parentView;

	public BurstPanel(CameraFragment settings, View parentView, Activity activity)
	{
		this.parentView = parentView;
		topContainer = (ViewGroup) parentView
				.findViewById(ViewIds.top_container);
		this.settings = settings;
		// The panel is inflated with attachToRoot false, so topContainer supplies its layout
		// params without adding it; the next line adds it explicitly, and onClick removes it
		// again.
		burstView = activity.getLayoutInflater().inflate(
				LayoutIds.layout_camera_burst, topContainer, false);
		topContainer.addView(burstView);
		burstView.setOnTouchListener(this);
	}

	public final void bindControls()
	{
		// Checkbox states are set before the listeners are attached, so loading them does not run
		// onCheckedChanged.
		ViewHelper.findCheckBox(burstView, ViewIds.burst_on).setChecked(
				settings.burstEnabled);
		ViewHelper.findCheckBox(burstView, ViewIds.auto_focus).setChecked(
				settings.autoFocus);
		ViewHelper.findCheckBox(burstView, ViewIds.burst_on)
				.setOnCheckedChangeListener(this);
		ViewHelper.findCheckBox(burstView, ViewIds.auto_focus)
				.setOnCheckedChangeListener(this);
		ViewHelper.setClickListenerAll(burstView, this,
				ViewIds.ok);
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked)
	{
		try
		{
			// Any checkbox other than burst_on is treated as auto_focus. Only burstEnabled is
			// stored here; autoFocus is written only when OK is pressed.
			if (checkbox.getId() == ViewIds.burst_on)
			{
				settings.burstEnabled = isChecked;
			}
			else
			{
				if (isChecked)
				{
					// focus is true = autofocus, so burst on must be true
					ViewHelper.findCheckBox(burstView, ViewIds.burst_on)
							.setChecked(true);
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			// Both values are read again from the checkboxes, so the committed state matches what
			// is on screen even if a listener call threw.
			settings.burstEnabled = ViewHelper.findCheckBox(burstView,
					ViewIds.burst_on).isChecked();
			settings.autoFocus = ViewHelper.findCheckBox(burstView,
					ViewIds.auto_focus).isChecked();
			settings.burstRunning = false;

			if (settings.burstEnabled)
			{
				FloatingActionButton.updateButton(parentView, ViewIds.camera_burst,
						-27392, Color.WHITE);
			}
			else
			{
				FloatingActionButton.updateButton(parentView, ViewIds.camera_burst,
						1931581171, Color.WHITE);
				FloatingActionButton.updateButton(parentView, ViewIds.take_picture,
						Color.WHITE, DrawableIds.camera_entry_camera);
			}

			topContainer.removeView(burstView);
			settings.clearBurstMenu();

			if (!settings.autoFocus)
				settings.focusHandler.setContinuousFocus(settings.camera);
		}
		catch (Exception e)
		{
			CrashReporter.reportException(e);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
