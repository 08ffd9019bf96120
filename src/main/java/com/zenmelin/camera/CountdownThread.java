package com.zenmelin.camera;

import android.os.Handler;
import android.widget.TextView;

/**
 * This loop polls the clock without sleeping. With wait 3 it shows "3", ticks "2" then "1", and
 * fires about 3 s after starting. takePicture is called from this background thread.
 */
class CountdownThread extends Thread {

    final CameraFragment fragment;
    TextView countdownText;
    Handler handler;
    int secondsLeft = 0;
    volatile boolean running;

    public CountdownThread (CameraFragment fragment, TextView text, Handler handler, int wait) {

        super();

        this.fragment = fragment;
        this.countdownText = text;
        this.handler = handler;
        this.secondsLeft = wait;

        // set initial text
        countdownText.setText(secondsLeft + "");
    }

    public final void run () {

        // signal that we're still running
        running = true;

        // get current time
        long start = System.currentTimeMillis();
        long now;
        boolean fire = false;

        // Setting running to false from the main thread ends the loop without firing.
        while (running && secondsLeft > 0) {

            // elapsed/refresh
            now = System.currentTimeMillis();

            // at least a second has passed
            if (now - start >= 1000) {

                // count down one second
                if (--secondsLeft > 0) {

                    // write to view on main thread
                    handler.post(new CountdownTick(this));

                } else {

                    // seconds hit so signal fire
                    fire = true;
                }

                // reset our start time
                start = now;
            }
        }

        // take the picture
        if (fire) {

            // fire the shutter
            fragment.takePicture();

            // remove the view we've been writing to
            handler.post(new CountdownFinish(this));
        }
    }
}
