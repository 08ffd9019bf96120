package com.zenmelin.generic.view;

import android.view.View;

/**
 * Asks before discarding. The listener runs only for ok and may be null.
 */
public class DiscardDialog extends ViewHelper {

    private final DiscardListener listener;

    /**
     * Constructor.
     * @param listener the exit callback.
     */
    public DiscardDialog(DiscardListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the "Are you sure" dialog and binds the corresponding callbacks.
     */
    @Override
    public final void toggle() {

        currentView = showInContainer(LayoutIds.layout_ask_discard);

        if (currentView != null) {
            setTouchListenerOn(this, currentView, ViewIds.sub_container, LayoutIds.layout_ask_discard);
            setClickListenerAll(currentView, this, ViewIds.cancel, ViewIds.ok);
        }

    }

    /**
     * The cancel and ok buttons both call this method.
     * @param v the button that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Listeners are removed first, so repeat taps while closing do nothing.
        clearClickListeners(currentView, ViewIds.ok, ViewIds.cancel);
        // The prompt closes before the listener runs.
        toggle();
        if(v.getId() == ViewIds.ok && listener != null) {
            listener.onDiscard();
        }
    }

}
