/*
 * Maps one slice of FrameExporter.pixels, from startIndex up to but not including endIndex, to
 * palette indexes in FrameExporter.indexedPixels, then counts down the latch.
 */
package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;

import java.util.concurrent.CountDownLatch;

class PaletteMapper extends Thread {

    private final int startIndex;
    private final int endIndex;
    private CountDownLatch doneLatch;

    public PaletteMapper(int start, int end, CountDownLatch latch) {
        startIndex = start;
        endIndex = end;
        doneLatch = latch;
    }

    @Override
    public final void run() {
        try {
            int rgb;
            for (int i = startIndex; i < endIndex; i++) {
                rgb = FrameExporter.pixels[i];
                // Channels are passed low byte first, so 0xFF112233 gives 0x33, 0x22, 0x11.
                FrameExporter.indexedPixels[i] = (byte) FrameExporter.paletteQuantizer.findIndex((rgb >> 0) & 0xFF, (rgb >> 8) & 0xFF, (rgb >> 16) & 0xFF);
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        doneLatch.countDown();
    }

}
