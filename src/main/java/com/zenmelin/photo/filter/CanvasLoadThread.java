package com.zenmelin.photo.filter;

/**
 * Load canvas colour on worker thread.
 */
class CanvasLoadThread extends Thread {

    final TextureFilter owner;
    /**
     * Starting index in array.
     */
    private int offset;

    /**
     * Channel to be loaded.
     */
    private int channel;

    /**
     * offset is where this thread starts writing in canvasPixels; channel selects the canvas file.
     */
    public CanvasLoadThread(final TextureFilter owner, final int offset, final int channel) {
        this.owner = owner;
        this.offset = offset;
        this.channel = channel;
    }

    @Override
    public void run() {
        // The latch countdown happens inside loadCanvas.
        owner.loadCanvas(offset, channel);
    }
}
