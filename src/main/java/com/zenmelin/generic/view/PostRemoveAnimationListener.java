/*
 * When an animation ends and host.pageView is set, posts a RemoveViewTask to the shared uiHandler,
 * so the view is detached later rather than inside the animation callback. Start and repeat events
 * are ignored.
 */
package com.zenmelin.generic.view;

import android.view.animation.Animation;

class PostRemoveAnimationListener implements Animation.AnimationListener {
	final ViewHelper host; 
	PostRemoveAnimationListener(ViewHelper host) {
		super();
		this.host = host;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		try {
			if ( host.pageView != null ) {
		        ViewHelper.uiHandler.post(new RemoveViewTask(this));
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	
	}
}
