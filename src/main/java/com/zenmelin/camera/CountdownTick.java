/*
 * Posted each second of a countdown to show the remaining seconds in the countdown text.
 */
package com.zenmelin.camera;

class CountdownTick implements Runnable {

    final CountdownThread thread;

    CountdownTick (CountdownThread thread) {

        this.thread = thread;
    }

    @Override
    public void run () {

        thread.countdownText.setText(thread.secondsLeft + "");
    }
}
