/*
 * Three drag callbacks; DiscreteSeekBar.bind wraps an implementation in a SeekBarListener that
 * forwards each call.
 */
package com.zenmelin.view.discreteseekbar;

/**
 * Seek bar listener: onStartTrackingTouch(bar) when a drag starts, onProgressChanged(bar,
 * progress, fromUser) on each change, onStopTrackingTouch(bar) when the drag ends.
 */
public interface ProgressListener {
	void onStartTrackingTouch(DiscreteSeekBar seekBar);

	void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser);

	void onStopTrackingTouch(DiscreteSeekBar seekBar);
}
