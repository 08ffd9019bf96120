/*
 * Shows an IndicatorView in its own translucent panel window above an anchor view, attached
 * through the anchor's window token. show measures the view at screen width, places the window
 * above the anchor, centres the label on the dirty rectangle's x and adds the window. While it is
 * showing, setProgress moves the label, and dismiss removes the window. The showing flag guards
 * both adding and removing, so a repeated show only reopens the label and dismiss does nothing
 * when hidden. updatePosition fills location and moveTo reads it, so moveTo offsets are relative
 * to the anchor's left edge in its window.
 */
package com.zenmelin.view.discreteseekbar.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenmelin.view.discreteseekbar.ColorIds;
import com.zenmelin.view.discreteseekbar.indicator.listener.IndicatorListener;

public class SeekBarIndicator {
    private final WindowManager windowManager;
    private IndicatorView view;
    /**
     * Screen size in pixels taken at construction, used as the exact width and the maximum height
     * when measuring.
     */
    Point size = new Point();
    IndicatorListener listener;
    private boolean showing;
    private int[] location = new int[2];

    public SeekBarIndicator(Context context, AttributeSet attrs, int defStyle, String typefaceName) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = new IndicatorView(this, context, attrs, defStyle, typefaceName);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        size.set(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The anchor's token with TYPE_APPLICATION_PANEL ties the overlay to the anchor's window, and
     * the hash code in the title tells instances apart.
     */
    private WindowManager.LayoutParams createLayoutParams(IBinder windowToken) {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();

        p.gravity = Gravity.TOP | Gravity.START;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.format = PixelFormat.TRANSLUCENT;
        p.flags = adjustFlags(p.flags);
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        p.token = windowToken;
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        p.setTitle("DiscreteSeekBar Indicator:" + Integer.toHexString(hashCode()));

        return p;
    }

    private void updatePosition(View anchor, WindowManager.LayoutParams windowParams, int yOffset) {
        measureView();

        int height = view.getMeasuredHeight();
        int margin = view.label.getPaddingBottom();

        anchor.getLocationInWindow(location);

        windowParams.x = 0;
        // The window top is the anchor's y minus the indicator height plus yOffset, moved down by
        // the label's bottom padding. Example: y 500, height 120, yOffset 40 and padding 10 give
        // 430.
        windowParams.y = margin + (location[1] - height + yOffset);
        windowParams.width = size.x;
        windowParams.height = height;
    }

    private void addToWindow(WindowManager.LayoutParams windowParams) {
        windowManager.addView(view, windowParams);
        view.label.open();
    }

    private void moveTo(int x) {
        view.setPosition(location[0] + x);
    }

    /**
     * Clears the listed flags and then sets four of them, so the window takes no focus or touches
     * and may extend past the screen limits.
     */
    private int adjustFlags(int flags) {
        flags &= ~(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        flags |= WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES;
        flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        return flags;
    }

    private void measureView() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
    }

    public final void setTextColor(int color) { view.label.setTextColor(color); }

    public final void applyHiddenColor(Context context)
    {
		ColorStateList empty = 
				context.getResources().getColorStateList(ColorIds.hidden_color);
    	view.label.drawable.setColorStateList(empty);
    	// A fully transparent text colour hides the text.
    	view.label.setTextColor(Color.TRANSPARENT);
    }

    public void show(View parent, Rect dirty) {
        if (isShowing()) {
            view.label.open();
        } else {
            IBinder windowToken = parent.getWindowToken();

            // Without a window token nothing is added and showing stays false.
            if (windowToken != null) {
                WindowManager.LayoutParams params = createLayoutParams(windowToken);
                params.gravity = Gravity.TOP | Gravity.START;

                updatePosition(parent, params, dirty.bottom);

                showing = true;
                // moveTo must follow updatePosition because it reads the location that call has
                // just filled.
                moveTo(dirty.centerX());
                addToWindow(params);
            }
        }

    }

    public void setListener(IndicatorListener listener) {
        this.listener = listener;
    }

    public void setValue(CharSequence text) { view.label.setValue(text); }

    public void showText(String text) {
    	// Any window on screen is removed before the label text is set.
    	dismiss();
    	if (view != null) {
    		view.label.showText(text);
    	}
    }

    public boolean isShowing() { return showing; }

    public void reset() { view.label.close(); }

    /**
     * While hidden, progress changes are ignored, and the next show places the label from its
     * dirty rectangle.
     */
    public void setProgress(int progress) { if (isShowing()) moveTo(progress); }

    public void dismiss() {
        if (isShowing()) {
            showing = false;
            // removeViewImmediate detaches the view at once rather than on a later pass.
            windowManager.removeViewImmediate(view);
        }
    }

}
