package com.zenmelin.generic.view;

/**
 * Callback pair for state changes: a dismiss event and a reset event.
 */
public interface ViewStateListener {

    void onDismiss2();

    void onReset();

}
