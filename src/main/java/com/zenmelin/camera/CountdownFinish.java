/*
 * Posted after a countdown fires the shutter; removes the countdown text on the handler's thread.
 */
package com.zenmelin.camera;

import android.view.ViewGroup;

class CountdownFinish implements Runnable {

    final CountdownThread thread;

    CountdownFinish (CountdownThread thread) {

        this.thread = thread;
    }

    @Override
    public void run () {

        // remove the text view
        ((ViewGroup) thread.fragment.rootView).removeView(thread.countdownText);

        // Null lets the next toggleCountdown start a fresh countdown.
        thread.fragment.countdownThread = null;
    }
}
