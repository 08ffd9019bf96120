package com.zenmelin.photoeditable;

import android.support.v7.widget.RecyclerView;

/**
 * Tracks a drag and calls picker.adapter.notifyDataSetChanged() once when the list leaves the dragging state.
 */
class ThemeScrollListener extends RecyclerView.OnScrollListener
{
	final ThemePicker picker;
	
	ThemeScrollListener(ThemePicker picker)
	{
		this.picker = picker;
	}
	
	boolean scrolling = false;
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState)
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
			picker.adapter.notifyDataSetChanged();
			scrolling = false;
		}
	}		
}
