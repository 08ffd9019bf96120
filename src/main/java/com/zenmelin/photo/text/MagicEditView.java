/*
 * Editable text that shows the same shadows and stroke as a placed MagicTextView by calling that
 * class's static drawing helpers. The editor writes the style objects and stroke fields in place;
 * endChange then recomputes the padding and redraws. copyFrom loads a placed text so it can be
 * edited again.
 */
package com.zenmelin.photo.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * The text being styled, drawn with its shadows and stroke as MagicTextView draws them. The style
 * editor writes the live settings directly and brackets each change with beginChange and
 * endChange, after which the view is padded to fit the effects.
 */
public class MagicEditView extends EditText {

	private final TextStyleSettings insideStyle = new TextStyleSettings();
	private final TextStyleSettings shadowStyle = new TextStyleSettings();
	public int strokeColor;
	public float strokeWidth;
	/** Extra stroke setting of a second stroke bar, kept with the style. */
	public float strokeExtra;

	public MagicEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A software layer lets the blur mask filter of the inside shadow take effect.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Returns the live settings object, and writes to it show once endChange runs.
	 */
	public TextStyleSettings getInsideStyle() {
		return insideStyle;
	}

	public TextStyleSettings getShadowStyle() {
		return shadowStyle;
	}

	/**
	 * Takes the text and whole style of a placed text, to edit it again.
	 */
	public void copyFrom(MagicTextView view) {
		setText(view.getText());
		insideStyle.copyFrom(view.insideStyle);
		shadowStyle.copyFrom(view.shadowStyle);
		strokeColor = view.strokeColor;
		strokeWidth = view.strokeWidth;
		setTextColor(view.getCurrentTextColor());
		setTypeface(view.getTypeface());
		setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize());
		endChange();
	}

	public void beginChange() {
	}

	public void endChange() {
		MagicTextView.fitEffects(this, shadowStyle, strokeWidth);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Order matters: the shadow and stroke go under the normal text fill, and the inside
		// shadow goes over it.
		MagicTextView.drawBehind(this, canvas, shadowStyle, strokeColor, strokeWidth);
		super.onDraw(canvas);
		MagicTextView.drawInside(this, canvas, insideStyle);
	}
}
