/*
 * When an animation ends, posts a RemoveViewRunnable if host.pageView is set, then sets
 * host.parentView to the stored visibility unless it is -1. The visibility change happens at once,
 * before the posted removal runs. new Handler() binds to the looper of the thread calling
 * onAnimationEnd.
 */
package com.zenmelin.generic.view;

import android.os.Handler;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	private final int visibility;
	final ViewHelper host;

	VisibilityAnimationListener(ViewHelper instance, int visibility) {
		super();
		host = instance;
		this.visibility = visibility; 
	}

	@Override
	public void onAnimationEnd(Animation a) {
		try {
			
			if ( host.pageView != null ) {
				Handler handler = new Handler();
		        handler.post(new RemoveViewRunnable(this));
			}
			
			if ( visibility != -1 ) {
				host.parentView.setVisibility(visibility);
			}
			
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
