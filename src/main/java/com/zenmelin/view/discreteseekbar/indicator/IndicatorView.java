/*
 * Overlay content that holds one IndicatorLabel and keeps it horizontally centred on a stored x
 * position. setPosition shifts the label in place with offsetLeftAndRight between layouts, and
 * onLayout recomputes the same centred placement whenever a layout pass runs, so both paths agree.
 * Its IndicatorListener callbacks forward show and dismiss to the owning SeekBarIndicator's
 * listener, and a dismiss also removes the indicator window.
 */
package com.zenmelin.view.discreteseekbar.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmelin.view.discreteseekbar.indicator.listener.IndicatorListener;
import com.zenmelin.view.discreteseekbar.indicator.util.ViewUtils;

class IndicatorView extends FrameLayout implements IndicatorListener {
    IndicatorLabel label;

    private int position;

    final SeekBarIndicator owner;

    public IndicatorView(SeekBarIndicator owner, Context context, AttributeSet attrs, int defStyle, String typefaceName) {
        super(context);

        this.owner = owner;

        label = new IndicatorLabel(context, attrs, defStyle, typefaceName);

        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.TOP));
    }

    public void setPosition(int position) {
        this.position = position;

        // Example: position 200 with a 60px-wide label gives x = 170, and the label is shifted by
        // 170 minus its current left edge.
        int x = position - label.getMeasuredWidth() / 2;
        label.offsetLeftAndRight(x - label.getLeft());

        if (!ViewUtils.isInLayout(this)) {
            invalidate();
        }
    }

    @Override public void onDismiss() {
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }

        owner.dismiss();
    }

    @Override public void onShow() {
        if (owner.listener != null) {
            owner.listener.onShow();
        }
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = position - label.getMeasuredWidth() / 2;
        label.layout(x, 0, x + label.getMeasuredWidth(), label.getMeasuredHeight());
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Height comes from the label alone, so the overlay is exactly one label tall.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), label.getMeasuredHeight());
    }
}
