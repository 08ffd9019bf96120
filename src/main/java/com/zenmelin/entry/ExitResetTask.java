/*
 * Delayed task that clears exitPending, ending the two-second double-back window.
 */
package com.zenmelin.entry;

class ExitResetTask implements Runnable {
    final AdActivity activity;

    ExitResetTask(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
