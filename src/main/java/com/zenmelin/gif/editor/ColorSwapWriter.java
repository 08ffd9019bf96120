package com.zenmelin.gif.editor;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;

/**
 * Swaps the first and third byte of each three-byte entry in place, so the caller's array is
 * changed, then writes them to the file it was given. An array length that is not a multiple of 3
 * throws at the last entry, and nothing is written.
 */
class ColorSwapWriter extends Thread {

    private final File file;
    private final byte[] bytes;

    ColorSwapWriter(File file, byte[] bytes) {
        this.file = file;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        try {
            byte b;
            // swap the first and third byte of every color triple
            for (int i = 0; i < bytes.length; i += 3) {
                b = bytes[i];
                bytes[i] = bytes[i + 2];
                bytes[i + 2] = b;
            }
            FrameExporter.writeBytes(file, bytes);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
