package com.zenmelin.view.discreteseekbar;

/**
 * Short-named seek bar listener: a(bar) when a drag starts, a(bar, progress, fromUser) on each
 * change, b(bar) when the drag ends.
 */
public interface g {
	void a(DiscreteSeekBar seekBar);

	void a(DiscreteSeekBar seekBar, int progress, boolean fromUser);

	void b(DiscreteSeekBar seekBar);
}
