package com.zenmelin.camera;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenmelin.generic.view.ViewHelper;

/**
 * Panel for choosing the countdown timer.
 */
public class CountdownTimerPanel implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener{
	private final CameraFragment settings;
	/**Layout components*/
	private CheckBox[] timerOptions;
	private final ViewGroup container;
	/**the layout for setting timer*/
	final View countdownView;
	/**Constructs a Countdown Timer Manager for the given camera settings*/
	public CountdownTimerPanel(CameraFragment cp, View v, Activity activity) {
		container = (ViewGroup)v.findViewById(ViewIds.top_container);
		settings = cp;
		countdownView = activity.getLayoutInflater().inflate(LayoutIds.layout_camera_countdown, container, false);
		// The layout is added to the container as soon as the panel is constructed.
		container.addView(countdownView);
	}
	/**
	 * Find the check box buttons and add listener to them 
	 */
	public final void setUpTimerOptions() {
		countdownView.setOnTouchListener(this);
		final int[] countTimers = new int[] {ViewIds.timer_off, ViewIds.timer_3, ViewIds.timer_5, ViewIds.timer_10};
		timerOptions = new CheckBox[countTimers.length];
		for (int i =0 ; i < countTimers.length ; ++i) {
			timerOptions[i] = ViewHelper.bindCheckBox(countdownView, countTimers[i], this);
			// Each box's tag holds its seconds as text; the box matching the current timerSeconds
			// starts checked. A tag that is not a number throws here.
			if (settings.timerSeconds == Integer.valueOf(timerOptions[i].getTag().toString())) {
				timerOptions[i].setChecked(true);
			}
		}
		ViewHelper.setClickListenerAll(countdownView, this, 
				ViewIds.timer_ok);
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Makes the boxes act as one choice. Unchecking the others fires this with isChecked
		// false, which does nothing. The null check covers the bind loop, where later entries are
		// still empty.
		if (isChecked) {
			int id = buttonView.getId();
			for (CheckBox checkBox : timerOptions) {
				if (checkBox != null && checkBox.getId() != id) {
					checkBox.setChecked(false);
				}
			}
		}
	}
	/**
	 * Set the timer and start counting automatically after OK buttion is clicked
	 */
	@Override
	public void onClick(View v) {
		// Reset first so that no checked box means the timer is off; if several are checked, the
		// last one wins.
		settings.timerSeconds = 0; 
		try {
			for (CheckBox checkBox : timerOptions) {
				if (checkBox.isChecked()) {
					settings.timerSeconds = Integer.valueOf(checkBox.getTag().toString());
				}
			}
		} catch (Exception e) {}
		// The countdown starts only for a positive value.
		if (settings.timerSeconds > 0) {
			settings.toggleCountdown();
		}
		// The view is removed after every OK, whatever was chosen.
		container.removeView(countdownView);
		settings.resetTimerMenu();
	}
	/**
	 * Consumes touches so they do not reach the views below
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning true for every event also stops taps from reaching views below.
		return true;
	}
}
