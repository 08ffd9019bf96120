/*
 * Ok/cancel confirmation page whose toggle shows or hides it. When notifyParent is set, the parent
 * view is hidden while the page is up and shown again when it closes. Only ok triggers the
 * ConfirmListener, and only after the page is closed.
 */
package com.zenmelin.generic.view;

import android.view.View;

public class ConfirmDeletionDialog extends ViewHelper {

    private ConfirmListener listener;
    private String message;
    private ViewHelper parent;
    private boolean notifyParent = false;

    public ConfirmDeletionDialog(ViewHelper parent, ConfirmListener listener, String message, boolean notifyParent) {
        this.message = message;
        this.listener = listener;
        this.parent = parent;
        this.notifyParent = notifyParent;
    }

    @Override
    public final void toggle() {

        currentView = showPageDefault(contentViewId, LayoutIds.layout_confirm_deletion);

        if (currentView != null) {

            // Reached only when showPageDefault returned a view, so the parent is hidden just
            // while this page is visible.
            if (notifyParent) {
                parent.hideView();
            }

            if (message != null) {
                setTextString(currentView, ViewIds.message, message);
            }

            setClickListenerAll(currentView, this, ViewIds.ok, ViewIds.cancel);

        } else {

            if (notifyParent) {
                parent.showView();
            }

        }

    }

    @Override
    public final void onClick(View v) {
        // Listeners are cleared before closing so another tap on ok or cancel cannot reach onClick
        // again.
        clearClickListeners(currentView, ViewIds.ok, ViewIds.cancel);
        toggle();
        if(v.getId() == ViewIds.ok) {
            listener.onConfirm();
        }

    }

}
