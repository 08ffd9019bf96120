/*
 * Posted 250 ms after a burst shot to take the next picture.
 */
package com.zenmelin.camera;

class DelayedCapture implements Runnable {

    final CameraFragment fragment;

    DelayedCapture (CameraFragment fragment) {

        this.fragment = fragment;
    }

    public void run () {

        fragment.takePicture();
    }
}
