package com.zenmelin.generic.view;

import android.os.Handler;
import android.view.animation.Animation;

class VisibilityAnimationListenerB implements Animation.AnimationListener {
	private final int visibility;
	final ViewHelper host;
	VisibilityAnimationListenerB(ViewHelper instance, int visibility) {
		super();
		host = instance;
		this.visibility = visibility; 
	}

	@Override
	public void onAnimationEnd(Animation a) {
		try {
			if ( host.pageView != null ) {
		        // new Handler() binds to the calling thread's Looper. Removal runs after this
		        // callback returns, while visibility is set right away.
		        Handler handler = new Handler();
		        handler.post(new DelayedRemoveRunnable(this));
			}
			// -1 leaves the parent's visibility unchanged.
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
