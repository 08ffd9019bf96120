/*
 * Posted by the encoding thread once the GIF is written, so the exporter's finish step runs on the
 * UI handler's thread.
 */
package com.zenmelin.gif.editor;

class FinishNotifier implements Runnable {

    final GifEncodeThread thread;

    FinishNotifier(GifEncodeThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.exporter.finish();
    }

}
