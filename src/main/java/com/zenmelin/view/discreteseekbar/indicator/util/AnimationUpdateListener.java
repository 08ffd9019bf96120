/*
 * Callback given each animated float value of a running animation.
 */
package com.zenmelin.view.discreteseekbar.indicator.util;

/**
 * Hears each frame's value of a running animation.
 */
public interface AnimationUpdateListener {
	void onAnimationUpdate(float value);
}
