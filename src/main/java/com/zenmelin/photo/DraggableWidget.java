/*
 * Base class for an overlay view that the user drags over a shared root layout, with a settings
 * bar offering delete, style, size and rotate. addWidget places the view in a container and
 * installs this as its touch handler. onTouch selects the widget on press, moves it by translation
 * once the finger passes a 10-pixel threshold, and reports selection to the WidgetEditListener on
 * release after a drag. Rotate opens a shared seek bar through showSetting. captureBitmap renders
 * the widget, including its rotation, into a Bitmap. activeControl, containerIndex and rootView
 * are static, so all instances share one settings bar, root and container index.
 */
package com.zenmelin.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;
import com.zenmelin.view.discreteseekbar.SeekBarListener;

public class DraggableWidget implements View.OnClickListener, View.OnTouchListener, SeekBarListener
{
    /**
     * Id of the control whose seek bar is open, or -1. It is static, so any widget calling
     * resetControls clears it for all of them.
     */
    public static int activeControl = -1;

    /**
     * From System.nanoTime, so it is only useful for ordering or elapsed time, not as a wall-clock
     * time.
     */
    public final long createdAt;

    /**
     * Static and overwritten by each addWidget call; deleteWidget finds its container from this
     * value.
     */
    protected static int containerIndex;
    protected final WidgetEditListener listener;
    /**
     * Static and overwritten by each constructor call, so every instance acts on the most recently
     * given root.
     */
    protected static View rootView;

    /**
     * Set once a move passes the threshold and cleared on ACTION_UP.
     */
    private boolean dragging;
    /**
     * Screen coordinates at ACTION_DOWN, the origin for both the threshold test and the drag
     * offset.
     */
    private int startRawX;
    private int startRawY;

    public View widget;

    /**
     * Passed back in every onWidgetSelected call.
     */
    public final int index;

    /**
     * Translation at ACTION_DOWN; the finger offset is added to it while dragging.
     */
    private float viewStartX;
    private float viewStartY;
    private int deltaX;
    private int deltaY;
    private int rawX;
    private int rawY;
    private int action;
    private final boolean styleEnabled;

    /**
     * Wires the settings bar buttons to this instance, shows the style button only when
     * styleEnabled, hides the seek bar and clears any selected control. widget stays null until
     * addWidget, so the methods that use it need addWidget first.
     */
    public DraggableWidget(WidgetEditListener listener, View rootView, int index, boolean styleEnabled)
    {
        DraggableWidget.rootView = rootView;
        this.index = index;
        this.listener = listener;
        this.styleEnabled = styleEnabled;
        ViewHelper.setClickListenerAll(rootView.findViewById(R.id.widget_setting), this, R.id.widget_delete, R.id.widget_style, R.id.widget_size, R.id.widget_rotate, R.id.cardview_cancel);

        ViewHelper.setVisibleIf(rootView.findViewById(R.id.widget_setting), styleEnabled, R.id.widget_style);
        ViewHelper.hideViews(rootView, R.id.seekbar_layout);

        resetControls();
        this.createdAt = System.nanoTime();
    }

    /**
     * Clears the shared active control and un-highlights both the rotate and size labels.
     */
    private final void resetControls()
    {
        activeControl = -1;
        setControlSelected(R.id.widget_rotate, false);
        setControlSelected(R.id.widget_size, false);
    }

    /**
     * Renders the widget into a Bitmap through its drawing cache. If the cache is empty, it
     * measures the widget at its natural size and copies a freshly built cache. Any exception is
     * reported and null is returned.
     */
    public Bitmap captureBitmap(boolean clearBackgroundFirst)
    {
        Bitmap bitmap = null;
        try
        {
            // Drops the selection background and runs the subclass hook before capture, so the
            // image does not include them.
            if (clearBackgroundFirst)
            {
                this.widget.setBackgroundResource(0);
                onBeforeCapture();
                this.widget.invalidate();
            }
            // A new size that is not laid out yet is laid out first, so the capture has it.
            if (this.widget.isLayoutRequested() && (this.widget.getParent() instanceof View))
            {
                View parent = (View)this.widget.getParent();
                parent.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY));
                parent.layout(parent.getLeft(), parent.getTop(), parent.getRight(), parent.getBottom());
            }
            this.widget.setDrawingCacheEnabled(true);

            bitmap = this.widget.getDrawingCache();
            // With no cache, the widget is measured unbounded, laid out at the origin and its
            // cache rebuilt. The result is copied into a new Bitmap instead of keeping the view's
            // cache object.
            if (bitmap == null)
            {
                this.widget.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                this.widget.layout(0, 0, this.widget.getMeasuredWidth(), this.widget.getMeasuredHeight());
                this.widget.buildDrawingCache(true);
                bitmap = Bitmap.createBitmap(this.widget.getDrawingCache());
            }
            // Reading the cache marks the view's cached copies valid, so the screen's copy is
            // invalidated again and the widget shows what it holds.
            this.widget.invalidate();
            // The drawing cache holds the content without the view's own rotation, so rotation is
            // applied here around the bitmap centre. The output grows to the rotated bounds; for
            // example, 100x50 at 90 degrees becomes 50x100.
            if ((bitmap != null) && (this.widget.getRotation() != 0.0F))
            {
                Matrix matrix = new Matrix();
                matrix.setRotate(this.widget.getRotation(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        catch (Exception e)
        {
            CrashReporter.reportException(e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Ends editing: clears the controls, slides the settings bar out, hides the seek bar, removes
     * the selection background and notifies the listener. Failures are reported, not thrown.
     */
    protected void dismiss()
    {
        try
        {
            resetControls();
            ViewHelper.showWithAnimation(rootView.findViewById(R.id.widget_setting), 8, R.anim.slide_out_left);
            ViewHelper.hideViews(rootView, R.id.seekbar_layout);
            this.widget.setBackgroundResource(0);
            this.listener.onEditFinished();
        }
        catch (Exception e)
        {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Toggles the shared seek bar for one control. Choosing a different control moves the
     * highlight, rebinds the bar with min, max and progress, and shows its label and value.
     * Choosing the active control again closes the bar and clears the selection.
     */
    protected final void showSetting(int controlId, int min, int max, int progress, int labelId)
    {
        if (activeControl != controlId)
        {
            if (activeControl != -1) {
                setControlSelected(activeControl, false);
            }
            setControlSelected(controlId, true);

            DiscreteSeekBar.bind(rootView.findViewById(R.id.seekbar_layout), R.id.progress_bar, min, max, progress, this);

            activeControl = controlId;
            ViewHelper.showViews(rootView, R.id.seekbar_layout);

            ViewHelper.setTextString(rootView.findViewById(R.id.seekbar_layout), R.id.bottom_setting_label, ViewHelper.getString(labelId));
            ViewHelper.setTextString(rootView.findViewById(R.id.seekbar_layout), R.id.bottom_setting_value, progress + "");
        }
        else
        {
            resetControls();
            ViewHelper.hideViews(rootView, R.id.seekbar_layout);
        }
    }

    /**
     * The first child of the control's layout must be a TextView. A missing id is ignored, and a
     * wrong child type is reported instead of thrown. Selected labels get bold italic and a fixed
     * colour, and unselected ones get black normal text.
     */
    protected final void setControlSelected(int viewId, boolean selected)
    {
        try
        {
            ViewGroup layout = (ViewGroup)rootView.findViewById(viewId);
            if (layout != null)
            {
                TextView tv = (TextView)layout.getChildAt(0);
                if (selected)
                {
                    tv.setTextColor(-16540699);
                    tv.setTypeface(null, Typeface.ITALIC | Typeface.BOLD);
                }
                else
                {
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
        catch (Exception e)
        {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Adds the view to the container found by containerIndex and makes this its touch handler. It
     * then slides the settings bar in and reports selection with this index.
     */
    public void addWidget(View widget, int containerIndex)
    {
        ViewHelper.findViewGroup(rootView, containerIndex).addView(widget);
        this.widget = widget;
        this.widget.setOnTouchListener(this);
        ViewHelper.showWithAnimation(rootView.findViewById(R.id.widget_setting), 0, R.anim.slide_in_top);
        DraggableWidget.containerIndex = containerIndex;

        this.listener.onWidgetSelected(this, this.index);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {}

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {}

    /**
     * Removes the view from the container recorded by the latest addWidget, hides both bars, and
     * notifies the listener before clearing the control state.
     */
    protected void deleteWidget()
    {
        try
        {
            ViewHelper.findViewGroup(rootView, containerIndex).removeView(this.widget);
            ViewHelper.hideViews(rootView, R.id.widget_setting, R.id.seekbar_layout);
            this.listener.onWidgetDeleted(this);
            resetControls();
        }
        catch (Exception e)
        {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar)
    {
        // Reports selection again when the user lets go of the seek bar.
        this.listener.onWidgetSelected(this, this.index);
    }

    /**
     * Empty hooks for subclasses. onBeforeCapture runs inside captureBitmap after the background
     * is removed.
     */
    public void onShow() {}

    public void onBeforeCapture() {}

    public void onHide() {}

    protected void onSizeClick() {}

    protected void onRotateClick()
    {
        // Opens the rotate control with the current rotation cut to an int; for example, 45.7
        // degrees shows 45.
        showSetting(R.id.widget_rotate, 180, -180, (int)this.widget.getRotation(), R.string.rotate);
    }

    protected void onStyleClick() {}

    public void clearBackground()
    {
        try
        {
            this.widget.setBackgroundResource(0);
        }
        catch (Exception e)
        {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Routes settings bar taps by view id; the cancel card ends editing through dismiss.
        switch (view.getId())
        {
            case R.id.widget_style:
                onStyleClick();
                break;
            case R.id.widget_size:
                onSizeClick();
                break;
            case R.id.widget_rotate:
                onRotateClick();
                break;
            case R.id.widget_delete:
                deleteWidget();
                break;
            case R.id.cardview_cancel:
                dismiss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        boolean stopDelivery = false;

        this.action = event.getActionMasked();

        this.rawX = ((int)event.getRawX());
        this.rawY = ((int)event.getRawY());
        // On press it records the origins, shows the settings bar and marks this widget selected.
        // It re-registers this instance as the click and seek bar listener because those views are
        // shared by every widget.
        if (this.action == MotionEvent.ACTION_DOWN)
        {
            this.startRawX = this.rawX;
            this.startRawY = this.rawY;

            this.viewStartX = view.getTranslationX();
            this.viewStartY = view.getTranslationY();

            ViewHelper.showWithAnimation(rootView.findViewById(R.id.widget_setting), 0, R.anim.slide_in_top);
            ViewHelper.setVisibleIf(rootView.findViewById(R.id.widget_setting), this.styleEnabled, R.id.widget_style);
            this.widget.setBackgroundResource(R.drawable.background_widget_selected);

            ViewHelper.setClickListenerAll(rootView.findViewById(R.id.widget_setting), this, R.id.widget_delete, R.id.widget_style, R.id.widget_size, R.id.widget_rotate);

            DiscreteSeekBar.bind(rootView.findViewById(R.id.progress_bar), R.id.progress_bar, this);

            // Keeps the currently active control highlighted and clears only the other one.
            if (activeControl != R.id.widget_rotate) {
                setControlSelected(R.id.widget_rotate, false);
            }
            if (activeControl != R.id.widget_size) {
                setControlSelected(R.id.widget_size, false);
            }
            this.listener.onWidgetPressed(this);
        }
        else if (this.action == MotionEvent.ACTION_MOVE)
        {
            if (this.dragging)
            {
                // New translation is the start translation plus the finger offset; for example, a
                // start of 20 and a move of 35 px give 55.
                view.setTranslationX(this.viewStartX + this.rawX - this.startRawX);
                view.setTranslationY(this.viewStartY + this.rawY - this.startRawY);
            }
            else
            {
                this.deltaX = (this.rawX - this.startRawX);
                this.deltaY = (this.rawY - this.startRawY);
                // Small movements are treated as a tap, not a drag
                if ((this.deltaX < 10) && (this.deltaX > -10) && (this.deltaY < 10) && (this.deltaY > -10)) {
                    // dragging is still false here, so this returns true and no drag starts. A
                    // move of 9 px stays below the threshold, while 10 px starts dragging.
                    return !this.dragging;
                }
                this.dragging = true;
            }
        }
        else if (this.action == MotionEvent.ACTION_UP)
        {
            // Selection is reported only after a drag. performClick runs the view's click handling
            // for taps and drags alike.
            if (this.dragging)
            {
                view.clearFocus();
                this.listener.onWidgetSelected(this, this.index);
            }
            view.performClick();

            // Cleared so the next gesture begins with the threshold test again.
            this.dragging = false;
        }
        // True for press, taps and release; false during a drag, including the move that crosses
        // the threshold.
        stopDelivery = !this.dragging;

        return stopDelivery;
    }
}
