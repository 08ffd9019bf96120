/*
 * Adds no behaviour of its own; only the two-argument constructor used when inflating from XML is
 * provided.
 */
package com.zenmelin.cardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's CardView under the name that the layouts and casts use.
 */
public class CardView extends android.support.v7.widget.CardView {

	public CardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
