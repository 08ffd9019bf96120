/*
 * Value bubble of the seek bar indicator: a centred text view on a rounded GradientDrawable,
 * hidden until open. open and close switch the visibility and, when the parent implements
 * IndicatorListener, tell it that the label was shown or dismissed.
 */
package com.zenmelin.view.discreteseekbar.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenmelin.view.discreteseekbar.ColorIds;
import com.zenmelin.view.discreteseekbar.indicator.listener.IndicatorListener;

/**
 * The floating label over the thumb: a rounded bubble showing the value. open() shows it and
 * close() hides it, telling the enclosing IndicatorView.
 */
public class IndicatorLabel extends TextView {

	/** The bubble behind the text. */
	static class LabelDrawable extends GradientDrawable {
		/**
		 * Lets the bubble colour follow the view state through the colour state list.
		 */
		void setColorStateList(ColorStateList colors) {
			setColor(colors);
		}
	}

	final LabelDrawable drawable = new LabelDrawable();
	private boolean open;

	/**
	 * defStyle is the label's text appearance; typefaceName, when given, its font family.
	 */
	public IndicatorLabel(Context context, AttributeSet attrs, int defStyle, String typefaceName) {
		super(context);
		// The text style comes from defStyle; attrs is not passed to the TextView.
		setTextAppearance(defStyle);
		if (typefaceName != null) setTypeface(Typeface.create(typefaceName, Typeface.NORMAL));
		setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		// The padding is 8 dp sideways and 4 dp up and down, with 8 dp corners: at density 3 that
		// is 24, 12 and 24 pixels.
		setPadding(pad, pad / 2, pad, pad / 2);
		drawable.setCornerRadius(pad);
		drawable.setColorStateList(context.getResources().getColorStateList(ColorIds.my_floater_color, null));
		setBackground(drawable);
		setVisibility(INVISIBLE);
	}

	public void setValue(CharSequence value) {
		setText(value);
	}

	/**
	 * Shows a text in place of the value.
	 */
	public void showText(String text) {
		setText(text);
	}

	public void open() {
		open = true;
		setVisibility(VISIBLE);
		if (getParent() instanceof IndicatorListener) ((IndicatorListener) getParent()).onShow();
	}

	public void close() {
		// Only the first close after an open hides the label and notifies the parent.
		if (!open) return;
		open = false;
		setVisibility(INVISIBLE);
		if (getParent() instanceof IndicatorListener) ((IndicatorListener) getParent()).onDismiss();
	}
}
