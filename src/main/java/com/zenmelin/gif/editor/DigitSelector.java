/*
 * Steps one NumberSelectorDialog digit: the group's first and third children are buttons whose tag
 * is parsed as the step, and the middle child shows the digit.
 */
package com.zenmelin.gif.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class DigitSelector implements View.OnClickListener {
	TextView label;
	int digit;
	final NumberSelectorDialog owner;
	final int max;
	
	public DigitSelector(NumberSelectorDialog owner, int i, ViewGroup g, int digit) {
		this.owner = owner;
		label = (TextView)g.getChildAt(1);
		g.getChildAt(0).setOnClickListener(this);
		g.getChildAt(2).setOnClickListener(this);
		this.digit = digit;
		label.setText("" + digit);
		// Even indices wrap within 0 to 9 and odd ones within 0 to 5, so with max 5, stepping 5 by
		// +1 gives 0 and 0 by -1 gives 5.
		max = i % 2 == 0 ? 9 : 5;
	}
	
	private final void step(int v) {
		digit += v;
		if (digit > max)
			digit = 0;
		if (digit < 0)
			digit = max;
		label.setText("" + digit);
	}

	@Override
	public void onClick(View v) {
		try {
			step(Integer.valueOf(v.getTag().toString()));
		}
		catch (Exception e) {}
	}
}
