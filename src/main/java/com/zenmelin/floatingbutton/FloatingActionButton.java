/*
 * Draws a round coloured button by replacing its background with a fresh oval drawable, and sets
 * its icon from a resource id; updateButton finds the button under a parent view and applies
 * either change.
 */
package com.zenmelin.floatingbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * Round button filled with its normal colour, with an icon in the middle.
 */
public class FloatingActionButton extends ImageButton {

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the colour and icon of the button with this id under parent; -1 leaves a value as it
	 * is.
	 */
	public static void updateButton(View parent, int id, int color, int icon) {
		// The cast needs the view with this id to be a FloatingActionButton.
		FloatingActionButton button = (FloatingActionButton) parent.findViewById(id);
		if (color != -1) button.setColorNormal(color);
		if (icon != -1) button.setIcon(icon);
	}

	public void setColorNormal(int color) {
		GradientDrawable circle = new GradientDrawable();
		// An oval fills the view's bounds, so it is a circle only when the button is square.
		circle.setShape(GradientDrawable.OVAL);
		circle.setColor(color);
		setBackground(circle);
	}

	public void setIcon(int icon) {
		setImageResource(icon);
	}
}
