package com.zenmelin.generic.view;

import android.view.MotionEvent;
import android.view.View;

class PerformClickListener implements View.OnTouchListener {
	private final ViewHelper host;
	
	PerformClickListener(ViewHelper instance) {
		super();
		host = instance;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			// The click fires on release, then the host is hidden only if its page is found.
			if ( event.getAction() == MotionEvent.ACTION_UP ) {
				view.performClick();
				if ( ViewHelper.findPageById(host.pageId)!=null ){
					host.toggle();
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return true;
	}
}
