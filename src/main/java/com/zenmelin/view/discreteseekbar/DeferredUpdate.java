/*
 * A Runnable that calls performDeferredUpdate on the owning seek bar each time it runs.
 */
package com.zenmelin.view.discreteseekbar;

class DeferredUpdate implements Runnable {
	
	final DiscreteSeekBar seekBar;
	
	DeferredUpdate(DiscreteSeekBar owner) {
		this.seekBar = owner;
	}

	@Override
	public void run() {
		seekBar.performDeferredUpdate();
	}
}
