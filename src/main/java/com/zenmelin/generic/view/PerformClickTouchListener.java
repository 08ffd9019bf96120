package com.zenmelin.generic.view;

import android.view.MotionEvent;
import android.view.View;

class PerformClickTouchListener implements View.OnTouchListener {
	private final int menuId;
	private final ViewHelper host;
	
	PerformClickTouchListener(int menuId, ViewHelper host) {
		super();
		this.menuId = menuId;
		this.host = host;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			// The host is hidden only if the page for menuId is found, not the host's own pageId.
			if ( event.getAction() == MotionEvent.ACTION_UP ) {
				view.performClick();
				if ( ViewHelper.findPageById(menuId)!=null ){
					host.toggle();
				}
			}
		} catch (Exception e) {
		}
		return true;
	}
}
