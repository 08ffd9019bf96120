/*
 * Custom seek bar view that keeps an integer progress clamped to [min, max] and, separately, a
 * float thumb position used for drawing. A touch maps the finger's x onto the track, sets the
 * progress with fromUser true and moves the thumb at once. setProgress sets the value with
 * fromUser false and posts a DeferredUpdate, while performDeferredUpdate animates the position
 * toward the progress. A SeekBarIndicator shows the formatted value above the thumb during a drag,
 * and the progress and range survive state saving through CustomState.
 */
package com.zenmelin.view.discreteseekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenmelin.view.discreteseekbar.indicator.SeekBarIndicator;
import com.zenmelin.view.discreteseekbar.indicator.util.AnimationUpdateListener;

/**
 * Seek bar with whole-number steps between min and max (0 and 100 until set). Dragging the thumb
 * moves the progress, reports each change to the listener and shows the value in a floating
 * label over the thumb; a change made in code slides the thumb to its new place.
 */
public class DiscreteSeekBar extends View {

	/**
	 * Same callbacks as SeekBarListener, under the name the text style editor uses.
	 */
	public interface OnProgressChangeListener extends SeekBarListener {
	}

	/**
	 * Saved progress and range of the bar.
	 */
	public static class CustomState extends BaseSavedState {
		public static final Parcelable.Creator<CustomState> CREATOR = new CustomStateCreator();
		int progress;
		int max;
		int min;

		/**
		 * Reads in the same order that writeToParcel writes: progress, max, min.
		 */
		CustomState(Parcel in) {
			super(in);
			progress = in.readInt();
			max = in.readInt();
			min = in.readInt();
		}

		CustomState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(progress);
			out.writeInt(max);
			out.writeInt(min);
		}
	}

	SeekBarIndicator indicator;
	private final ValueMapper valueMapper = new LinearValueMapper();
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float thumbRadius;
	private SeekBarListener listener;
	private int min = 0;
	private int max = 100;
	private int progress = 0;
	/** Thumb place as a fraction of the track, 0 at min and 1 at max. */
	private float position = 0;
	private boolean dragging;
	private ValueAnimator animator;

	public DiscreteSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// The thumb radius is 8 dp, which is 16 pixels at density 2.
		thumbRadius = 8 * density;
		trackPaint.setStrokeWidth(2 * density);
		trackPaint.setColor(context.getColor(ColorIds.dsb_track_color));
		progressPaint.setStrokeWidth(4 * density);
		progressPaint.setColor(context.getColor(ColorIds.dsb_progress_color));
		indicator = new SeekBarIndicator(context, attrs, StyleIds.Widget_DiscreteIndicatorTextAppearance, null);
		indicator.setListener(new IndicatorCallbacks(this));
	}

	/**
	 * Finds the bar under parent, sets its range and progress and binds listener.
	 */
	public static DiscreteSeekBar bind(View parent, int viewId, int max, int min, int progress, SeekBarListener listener) {
		DiscreteSeekBar bar = (DiscreteSeekBar) parent.findViewById(viewId);
		// The listener is detached while the range and progress are set, so binding reports
		// nothing to either the old or the new listener.
		bar.setOnProgressChangeListener(null);
		bar.setRange(max, min);
		bar.setProgress(progress);
		bar.setOnProgressChangeListener(listener);
		return bar;
	}

	/**
	 * Adapts a ProgressListener, which has the same three callbacks, to SeekBarListener.
	 */
	public static DiscreteSeekBar bind(View parent, int viewId, int max, int min, int progress, final ProgressListener listener) {
		return bind(parent, viewId, max, min, progress, new SeekBarListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
				listener.onProgressChanged(seekBar, progress, fromUser);
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
				listener.onStartTrackingTouch(seekBar);
			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				listener.onStopTrackingTouch(seekBar);
			}
		});
	}

	/**
	 * Binds listener to the bar under parent, keeping its range and progress.
	 */
	public static DiscreteSeekBar bind(View parent, int viewId, SeekBarListener listener) {
		DiscreteSeekBar bar = (DiscreteSeekBar) parent.findViewById(viewId);
		bar.setOnProgressChangeListener(listener);
		return bar;
	}

	/**
	 * Redraws the bar.
	 */
	public void redraw() {
		invalidate();
	}

	public void setOnProgressChangeListener(SeekBarListener listener) {
		this.listener = listener;
	}

	public void setMax(int max) {
		setRange(max, min);
	}

	public void setMin(int min) {
		setRange(max, min);
	}

	private void setRange(int max, int min) {
		this.max = max;
		this.min = min;
		// Re-applies the progress so that it is clamped into the new range.
		setProgress(progress);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int value) {
		changeProgress(value, false);
		// The progress changes now, and DeferredUpdate is queued on the view; the thumb is not
		// moved here.
		post(new DeferredUpdate(this));
	}

	private void changeProgress(int value, boolean fromUser) {
		// Clamped first: with min 10 and max 300, 400 becomes 300 and 5 becomes 10.
		value = Math.max(min, Math.min(max, value));
		// An unchanged value updates nothing and does not call the listener.
		if (value == progress) return;
		progress = value;
		indicator.setValue(valueMapper.formatValue(valueMapper.toValue(progress)));
		if (listener != null) listener.onProgressChanged(this, progress, fromUser);
	}

	private float fraction() {
		// For example, min 10, max 300 and progress 155 give 145 / 290 = 0.5; an empty range gives
		// 0 instead of dividing by zero.
		return max == min ? 0 : (progress - min) / (float) (max - min);
	}

	/**
	 * Slides the thumb from where it is drawn to the place of the current progress.
	 */
	void performDeferredUpdate() {
		// Cancelled so that an earlier slide does not keep writing its own positions.
		if (animator != null) animator.cancel();
		// Starts from the drawn position, so a slide interrupted midway continues smoothly.
		animator = ValueAnimator.ofFloat(position, fraction());
		final AnimationUpdateListener update = new SeekBarAnimationCallbacks(this);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				update.onAnimationUpdate((Float) animation.getAnimatedValue());
			}
		});
		animator.setDuration(150);
		animator.start();
	}

	void setAnimationPosition(float position) {
		this.position = position;
		invalidate();
	}

	private float trackLeft() {
		return getPaddingLeft() + thumbRadius;
	}

	private float trackWidth() {
		// At least 1, so dragTo never divides by zero on a view narrower than two thumb radii.
		return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
	}

	private int thumbX() {
		return (int) (trackLeft() + position * trackWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Four radii tall, which leaves room for the thumb drawn at 1.5 times its radius during a
		// drag.
		int height = (int) (4 * thumbRadius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		float left = trackLeft();
		canvas.drawLine(left, y, left + trackWidth(), y, trackPaint);
		canvas.drawLine(left, y, thumbX(), y, progressPaint);
		canvas.drawCircle(thumbX(), y, dragging ? thumbRadius * 1.5f : thumbRadius, progressPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) return false;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			// Stops a scrolling parent from taking over the gesture while the thumb is dragged.
			getParent().requestDisallowInterceptTouchEvent(true);
			if (listener != null) listener.onStartTrackingTouch(this);
			dragTo(event.getX());
			indicator.show(this, thumbRect());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) dragTo(event.getX());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// An up or cancel without a down on this bar is not consumed.
			if (!dragging) return false;
			dragging = false;
			indicator.reset();
			if (listener != null) listener.onStopTrackingTouch(this);
			invalidate();
			return true;
		}
		return false;
	}

	private void dragTo(float x) {
		// For example, track left 16, width 200 and a finger at 116 give 0.5, which is progress 50
		// with a range of 0 to 100; a finger past either end clamps to 0 or 1.
		float f = Math.max(0, Math.min(1, (x - trackLeft()) / trackWidth()));
		changeProgress(min + Math.round(f * (max - min)), true);
		// A running slide is cancelled and the thumb jumps under the finger.
		if (animator != null) animator.cancel();
		setAnimationPosition(fraction());
		indicator.setProgress(thumbX());
	}

	private Rect thumbRect() {
		int x = thumbX();
		int r = (int) thumbRadius;
		// The rectangle spans the thumb's width, from the top of the view down to the thumb's top
		// edge, which is the area above the thumb.
		return new Rect(x - r, 0, x + r, getHeight() / 2 - r);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null) animator.cancel();
		indicator.dismiss();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		CustomState state = new CustomState(super.onSaveInstanceState());
		state.progress = progress;
		state.max = max;
		state.min = min;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast relies on the state being the CustomState that this view saved.
		CustomState custom = (CustomState) state;
		super.onRestoreInstanceState(custom.getSuperState());
		// The range is set before the progress, so the saved progress is clamped into the saved
		// range rather than the default 0 to 100.
		setRange(custom.max, custom.min);
		setProgress(custom.progress);
	}
}
