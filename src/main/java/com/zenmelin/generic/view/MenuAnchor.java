/*
 * Shows a menu page and wires its items. toggle asks the base class to show layoutId inside
 * containerId, sets clickListener on each child of the group groupId, marks the child whose id
 * equals selectedId, and then places the page. The first constructor builds a submenu placed
 * beside its owner view. The second builds a menu positioned by gravity, whose icon view switches
 * between the menu and menu-on images.
 */
package com.zenmelin.generic.view;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MenuAnchor extends ViewHelper {
	private final int groupId;
	private final View.OnClickListener clickListener;
	private final int layoutId;
	private final int containerId;
	private final int gravity;
	private View submenuAnchor;
	private ImageView iconView;
	/**
	 * -1 means no selected item; only the first constructor sets another value.
	 */
	private int selectedId = -1;
	
	public MenuAnchor( int containerLayoutId, int menuLayoutId,
			int menuGroupId, View.OnClickListener listener,
			View owner, int selectedId){
		super();
		this.layoutId = menuLayoutId;
		this.clickListener = listener;
		this.containerId = containerLayoutId;
		this.groupId = menuGroupId;
		this.gravity = -1;
		this.submenuAnchor = owner;
		this.selectedId = selectedId;
	}
	
	public MenuAnchor(
			View iconView, int containerLayoutId, int menuLayoutId,
			int menuGroupId, View.OnClickListener listener, int menuGravity) {
		super();
		this.layoutId = menuLayoutId;
		this.iconView = (ImageView)iconView;
		this.clickListener = listener;
		this.gravity = menuGravity;
		this.containerId = containerLayoutId;
		this.groupId = menuGroupId;
	}
	
	
	
	public final static void setCompoundDrawable(
			View owner, Drawable drawable, int resId){
		try{
			TextView textView = (TextView)owner;
			Drawable[] ds = textView.getCompoundDrawables();
			// A resId of -1 means the passed drawable is used; otherwise the drawable is loaded
			// from resId.
			Drawable newDrawable = resId != -1?
				ContextCompat.getDrawable(activity, resId) :
				drawable;
			// Keeps the existing left drawable, puts the new one on the right and clears top and
			// bottom.
			textView.setCompoundDrawablesWithIntrinsicBounds(
					ds[0], null, newDrawable, null);
		}
		catch(Exception excp) {
			CrashReporter.reportException(excp);
		}
	}

	public final static void setMenuIcon(View view, int iconViewId){
		try{
			ImageView iconView = findImageView(view, iconViewId);
			iconView.setImageResource(DrawableIds.menu_menu);
		}
		catch(Exception excp) {
			CrashReporter.reportException(excp);
		}
	}
	
	@Override
	public final void toggle()
	{
		currentView = showPageDefault(containerId, layoutId);
		if (currentView != null){
			try{
				ViewGroup groupView = findViewGroup(currentView, groupId);
				int childrenCount = groupView.getChildCount();
				Drawable drawable = null;
				
				// The selected marker is loaded for a submenu, or when selectedId is -1, and is
				// drawn only on a child whose id equals selectedId.
				if(submenuAnchor != null || selectedId == -1){
					drawable = ContextCompat
							.getDrawable(activity, DrawableIds.menu_selected);
				}
				for (int i=0; i<childrenCount; i++) {
					View view = groupView.getChildAt(i);
					view.setOnClickListener(clickListener);
					if(drawable != null && view.getId() == selectedId){
						setCompoundDrawable(view, drawable, -1);
					}
				}
				if(submenuAnchor == null) {
					getFrameParams(currentView, groupId).gravity = gravity;
				}
				else{
					setCompoundDrawable(submenuAnchor, null, DrawableIds.menu_submenu);
					View pnl = (View) submenuAnchor.getParent();
					// measure(0, 0) passes UNSPECIFIED specs, so the panel reports its content
					// width; the submenu goes 30 pixels to the right of that, at the anchor's y.
					pnl.measure(0, 0); 
					currentView.setX(pnl.getMeasuredWidth() + 30);
					currentView.setY(submenuAnchor.getY());
				}
				if(iconView != null) iconView.setImageResource(DrawableIds.menu_menu_on);
			}
			catch(Exception excp) {
				CrashReporter.reportException(excp);
			}
		}
		else if(iconView != null) iconView.setImageResource(DrawableIds.menu_menu);
		
	}
	
}
