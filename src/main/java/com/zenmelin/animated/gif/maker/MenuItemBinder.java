/*
 * View helper that shows a menu layout inside a parent container and aligns its menu_container by
 * the given gravity. It sends clicks on every direct child of that container to one shared
 * listener; views nested deeper get no listener.
 */
package com.zenmelin.animated.gif.maker;

import android.view.View;
import android.view.ViewGroup;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

public class MenuItemBinder extends ViewHelper {

	private final int layoutId;
	private final int gravity;
	private final View.OnClickListener clickListener;
	private final int parentId;
	
	public MenuItemBinder(int parentId, int layoutId, View.OnClickListener clickListener, int gravity) {
		this.layoutId = layoutId;
		this.clickListener = clickListener;
		this.gravity = gravity;
		this.parentId = parentId;
	}

	@Override
	public final void toggle() {
		// If showPageDefault returns null, the gravity and listeners are not set.
		currentView = showPageDefault(parentId, layoutId);
		try {
			if(currentView != null) {
				getFrameParams(currentView, R.id.menu_container).gravity = gravity;
				ViewGroup vg = findViewGroup(currentView, R.id.menu_container);
				int childCount = vg.getChildCount();
				for(int i = 0; i < childCount; i++) {
					vg.getChildAt(i).setOnClickListener(clickListener);
				}
			}
		}catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
