package com.zenmelin.view.discreteseekbar;

/**
 * Callbacks from DiscreteSeekBar. fromUser separates user changes from other progress changes. The
 * start and stop calls bracket a single touch gesture.
 */
public interface SeekBarListener {

	/**
	 * Notification that the progress level has changed.
	 * 
	 * @param seekBar
	 *            The SeekBar whose progress has changed
	 * @param progress
	 *            The current progress level
	 * @param fromUser
	 *            True if the progress change was initiated by the user.
	 */
    void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser);

    /**
     * Notification that the user has started a touch gesture.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    void onStartTrackingTouch(DiscreteSeekBar seekBar);

    /**
     * Notification that the user has finished a touch gesture.
     * @param seekBar The SeekBar in which the touch gesture began
     */
    void onStopTrackingTouch(DiscreteSeekBar seekBar);

}
