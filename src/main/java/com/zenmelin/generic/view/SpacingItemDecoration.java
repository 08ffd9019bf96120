/*
 * Adds a gap to the right of every RecyclerView item and leaves the other three offsets as they
 * were passed in.
 */
package com.zenmelin.generic.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	private int spacing;
	public SpacingItemDecoration(int spacing){
		this.spacing=spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Every item gets the gap, including the last one; Rect offsets are in pixels.
		outRect.right=spacing;
	}
}
