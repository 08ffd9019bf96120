package com.zenmelin.generic.view;

import android.widget.TextView;

/**
 * One shared overlay is kept in current, and each show call closes the previous one first. run()
 * applies pendingText to messageView.
 */
public class LoadingDialog extends ViewHelper implements Runnable {

    private TextView messageView;
    private boolean fullscreen = true;
    static LoadingDialog current;
    private int maxProgress = 1;
    private String pendingText;

    /**
     * Shows the large loading dialog with a progress value.
     * @param max the progress maximum.
     */
    public static final void showProgress(int max) {

        try {

            if (current != null) {
                current.toggle();
                current = null;
            }

            current = new LoadingDialog();
            // false selects layout_loading_large.
            current.fullscreen = false;
            current.maxProgress = max;
            // messageView can only be looked up once toggle has set currentView.
            current.toggle();

            // Sets the message view
            current.messageView = findTextView(current.currentView, ViewIds.loading_value);

        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

    public static final void updateMessage(String message) {

        try {
            // Throws and reports when no dialog is current. The text appears when uiHandler runs
            // current.
            current.pendingText = message;
            uiHandler.post(current);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

    public static final void updateProgress(int progress) {
        try {
            // The percentage truncates. For example, 37 of 120 gives "30 %". maxProgress is 1
            // unless showProgress set it.
            current.pendingText = (int) (((float) progress / current.maxProgress) * 100.0f) + " %";
            uiHandler.post(current);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

    public static final void showLoading() {

        if (current != null) {
            current.toggle();
            current = null;
        }

        // messageView stays unset here, so bindMessageView must run before updates reach run().
        current = new LoadingDialog();
        current.toggle();


    }

    public static final void showLargeLoading() {

        if (current != null) {
            current.toggle();
            current = null;
        }

        current = new LoadingDialog();
        current.fullscreen = false; // Uses the large layout
        current.toggle();


    }

    public static final void hide() {

        if (current != null) {
            current.toggle();
            current = null;
        }

    }

    public static final void hideDelayed() {

        if (current != null) {
            try {
                // current is read when the post runs, so a dialog shown in between is the one
                // closed, and none when hide has closed it first.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != null) {
                            current.toggle();
                            current = null;
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

    }

    public static final void bindMessageView() {
        try {
            current.messageView = ViewHelper.findTextView(current.currentView, ViewIds.loading_value);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Shows the loading dialogue.
     */
    @Override
    public final void toggle() {

        // The same call opens and closes. A null view means nothing is shown any more, so current
        // is cleared.
        boolean result = (currentView = showPage(contentViewId,
                fullscreen ? LayoutIds.layout_loading : LayoutIds.layout_loading_large,
                AnimationIds.fade_in_500, -1, -1)) != null;

        if (!result) {
            current = null;
        }

    }

    @Override
    public void run() {
        // messageView is null unless showProgress or bindMessageView set it. In that case the failure is
        // reported.
        try {
            // Updates the message
            messageView.setText(pendingText);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

}
