/*
 * Text view that paints an outer shadow, an outline stroke and an inside shadow around its normal
 * text drawing. The static helpers fitEffects, drawBehind and drawInside take any TextView and a
 * style, so the same code serves this view and MagicEditView. Styles come in from the editor
 * through bindEditView or applyStyleFrom, which pad the view and redraw it. drawBehind runs before
 * the TextView's own drawing and drawInside after it; both borrow the view's paint and restore its
 * colour.
 */
package com.zenmelin.photo.text;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Text drawn with an outer shadow, a stroke around the letters and an inside shadow, each shown
 * when its colour is not 0. An outlined view also draws a dashed frame around itself.
 */
public class MagicTextView extends TextView {

	/** True while taps on the text reach the listener. */
	public boolean interactive = true;
	/** True to draw a dashed frame around the text. */
	public boolean outlined;
	/**
	 * Package-private so that MagicEditView.copyFrom can read the placed style back.
	 */
	final TextStyleSettings insideStyle = new TextStyleSettings();
	final TextStyleSettings shadowStyle = new TextStyleSettings();
	int strokeColor;
	float strokeWidth;
	private StyleEditCallback listener;

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setListener(StyleEditCallback listener) {
		this.listener = listener;
	}

	/**
	 * Takes the text and its whole style from the editor.
	 */
	public void bindEditView(MagicEditView editView) {
		// toString gives the plain text, without any spans the editor holds.
		setText(editView.getText().toString());
		applyStyleFrom(editView);
	}

	/**
	 * Takes the editor's colours, shadows, stroke, size and typeface, not its text.
	 */
	public void applyStyleFrom(MagicEditView editView) {
		insideStyle.copyFrom(editView.getInsideStyle());
		shadowStyle.copyFrom(editView.getShadowStyle());
		strokeColor = editView.strokeColor;
		strokeWidth = editView.strokeWidth;
		setTextColor(editView.getCurrentTextColor());
		setTypeface(editView.getTypeface());
		setTextSize(TypedValue.COMPLEX_UNIT_PX, editView.getTextSize());
		fitEffects(this, shadowStyle, strokeWidth);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The listener hears only the lift of a finger, and only while interactive; the event
		// still goes on to the TextView.
		if (interactive && listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) listener.onResume();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawBehind(this, canvas, shadowStyle, strokeColor, strokeWidth);
		super.onDraw(canvas);
		drawInside(this, canvas, insideStyle);
		if (outlined) {
			Paint frame = new Paint();
			frame.setStyle(Paint.Style.STROKE);
			frame.setColor(0xFF2196F3);
			frame.setStrokeWidth(2);
			frame.setPathEffect(new DashPathEffect(new float[] { 8, 6 }, 0));
			// Inset by 1 so that the 2-pixel stroke, centred on the rectangle, is not cut off at
			// the view's edge.
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, frame);
		}
	}

	/** Pads the view so that the stroke and the shadow stay inside it. */
	static void fitEffects(TextView view, TextStyleSettings shadow, float strokeWidth) {
		// The pad is the stroke width plus the larger offset plus the blur, rounded up: width 3,
		// offsets 4 and -6 and blur 2.5 give 3 + 6 + 2.5 = 11.5, so 12 on every side.
		int pad = (int) Math.ceil(strokeWidth + Math.max(Math.abs(shadow.offsetX), Math.abs(shadow.offsetY)) + shadow.blur);
		view.setPadding(pad, pad, pad, pad);
	}

	/** Runs draw with the canvas at the text layout's origin. */
	private static void atLayout(TextView view, Canvas canvas, Runnable draw) {
		canvas.save();
		// Matches the offset at which TextView draws its layout, so the effects line up with the
		// letters.
		canvas.translate(view.getCompoundPaddingLeft() - view.getScrollX(), view.getExtendedPaddingTop() - view.getScrollY());
		draw.run();
		canvas.restore();
	}

	/**
	 * Draws the outer shadow and the stroke, which lie under the letters.
	 */
	static void drawBehind(final TextView view, final Canvas canvas, final TextStyleSettings shadow, final int strokeColor, final float strokeWidth) {
		final Layout layout = view.getLayout();
		// There is no layout before the view has been laid out, so nothing is drawn then.
		if (layout == null) return;
		final TextPaint paint = view.getPaint();
		final int color = paint.getColor();
		atLayout(view, canvas, new Runnable() {
			@Override
			public void run() {
				if (shadow.color != 0) {
					paint.setColor(shadow.color);
					// A radius of 0 would remove the shadow layer, so a zero blur is raised to a
					// tiny value to keep a sharp shadow.
					paint.setShadowLayer(Math.max(shadow.blur, 0.00001f), shadow.offsetX, shadow.offsetY, shadow.color);
					layout.draw(canvas);
					// Cleared so that the stroke pass that follows casts no shadow.
					paint.clearShadowLayer();
				}
				if (strokeColor != 0 && strokeWidth > 0) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStrokeWidth(strokeWidth);
					paint.setColor(strokeColor);
					layout.draw(canvas);
					// Set back to fill so that the TextView's own pass fills the letters.
					paint.setStyle(Paint.Style.FILL);
				}
			}
		});
		paint.setColor(color);
	}

	/**
	 * Draws the inside shadow: its colour, moved by the offset and blurred, kept within the
	 * letters; the rest of the letters keeps the text colour.
	 */
	static void drawInside(final TextView view, final Canvas canvas, final TextStyleSettings inside) {
		final Layout layout = view.getLayout();
		if (layout == null || inside.color == 0) return;
		final TextPaint paint = view.getPaint();
		final int color = paint.getColor();
		// An offscreen layer limits SRC_IN to the letters drawn into it, not to what is already on
		// the canvas.
		int saved = canvas.saveLayer(0, 0, view.getWidth() + view.getScrollX(), view.getHeight() + view.getScrollY(), null);
		atLayout(view, canvas, new Runnable() {
			@Override
			public void run() {
				paint.setColor(color);
				layout.draw(canvas);
				// From here on, only pixels already covered by the letters take the inside colour.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				paint.setColor(inside.color);
				// Blurs under 1 pixel draw sharp, since BlurMaskFilter needs a positive radius.
				if (inside.blur >= 1) paint.setMaskFilter(new BlurMaskFilter(inside.blur, BlurMaskFilter.Blur.NORMAL));
				canvas.translate(inside.offsetX, inside.offsetY);
				layout.draw(canvas);
				// The paint is the view's own, so these are reset before the next text pass.
				paint.setXfermode(null);
				paint.setMaskFilter(null);
			}
		});
		canvas.restoreToCount(saved);
		paint.setColor(color);
	}
}
