package com.zenmelin.photoeditable;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.cj;

/**
 * Tracks a drag and calls picker.adapter.d() once when the list leaves the dragging state.
 */
class ThemeScrollListener extends cj
{
	final ThemePicker picker;
	
	ThemeScrollListener(ThemePicker picker)
	{
		this.picker = picker;
	}
	
	boolean scrolling = false;
	
	@Override
	public void a(RecyclerView recyclerView, int newState)
	{
		if(newState == RecyclerView.SCROLL_STATE_DRAGGING)
		{
			if(!scrolling)
			{
				scrolling = true;
			}
		}
		else
		if(scrolling)
		{
			picker.adapter.d();
			scrolling = false;
		}
	}		
}
