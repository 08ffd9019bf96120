/*
 * Forwards each animation update value unchanged to setAnimationPosition on the seek bar given at
 * construction.
 */
package com.zenmelin.view.discreteseekbar;

import com.zenmelin.view.discreteseekbar.indicator.util.AnimationUpdateListener;

class SeekBarAnimationCallbacks implements AnimationUpdateListener {

	final DiscreteSeekBar seekBar;
	
	SeekBarAnimationCallbacks(DiscreteSeekBar skb) {
		this.seekBar = skb;
	}
	
	@Override
	public void onAnimationUpdate(float val) {
		seekBar.setAnimationPosition(val);
	}
}
