package com.zenmelin.generic.view;

import android.view.View;

/**
 * One-button message box. ok calls toggle again, which closes it.
 */
public class MessageDialog extends ViewHelper {

    private String message;

    /**
     * Constructor.
     * @param message the message.
     */
    public MessageDialog(String message) {
        this.message = message;
    }

    /**
     * Shows the message dialog and binds the ok button.
     */
    @Override
    public final void toggle() {

        currentView = showInContainer(LayoutIds.layout_genereic_message);

        if (currentView != null) {

            // A null message leaves the layout's own text in place.
            if(message != null) {
                setTextString(currentView, ViewIds.textview, message);
            }

            setClickListenerAll(currentView, this, ViewIds.ok);

            attachTouchListener(this);


        }

    }

    /**
     * Called by the ok button; closes the dialog.
     * @param v the button that was clicked.
     */
    @Override
    public final void onClick(View v) {
        toggle();
    }

}
