/*
 * Indicator listener for a DiscreteSeekBar: a dismiss resets the bar's indicator, which closes its
 * label, and show does nothing.
 */
package com.zenmelin.view.discreteseekbar;

import com.zenmelin.view.discreteseekbar.indicator.listener.IndicatorListener;

class IndicatorCallbacks implements IndicatorListener {

	final DiscreteSeekBar seekBar;
	
	IndicatorCallbacks(DiscreteSeekBar owner) {
		this.seekBar = owner;
	}
	
	@Override
	public void onDismiss() {
		seekBar.indicator.reset();
	}

	@Override
	public void onShow() {
	}
}
