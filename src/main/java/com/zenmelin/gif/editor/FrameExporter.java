/*
 * Encodes frames for GIF export on a worker thread: startExport sets the frame range and starts a
 * worker, and stopExport clears the worker's running flag so the frames left are skipped.
 * prepareBuffers sizes the shared buffers to the largest frame width and the largest frame height,
 * and smaller frames are centered on a white canvas of that size. encodeFrame quantizes a frame's
 * pixels to a palette and writes the color table on a ColorSwapWriter thread. It fills the indexed
 * pixels with four PaletteMapper threads and writes them once all four finish, or hands the bitmap
 * to GifFallbackExporter when quantizing returns no table.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.gif.encoder.GifEncoder;
import com.zenmelin.gif.encoder.GifFallbackExporter;
import com.zenmelin.gif.encoder.PaletteQuantizer;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * Background thread that encodes frames startIndex up to, but not including, endIndex. Each frame
 * produces a color-table file and an indexed-pixel file in the encoder cache. The static buffers
 * and files are shared with PaletteMapper, which reads them directly; ColorSwapWriter is handed
 * its file. One export or saveFrame at a time uses them.
 */
public class FrameExporter extends Thread {

    /**
     * The most recently started exporter; startExport and stopExport clear its running flag.
     */
    public static FrameExporter instance;
    /**
     * While false, startExport starts nothing.
     */
    public static boolean enabled = true;
    private String currentName;
    private Bitmap overrideBitmap;

    /**
     * Half-open range of frame indexes the worker encodes; it is static, so every instance reads
     * the latest values when export begins.
     */
    private static int startIndex;
    private static int endIndex;
    /**
     * Where the current frame was drawn on scratchBitmap; both are 0 when the frame already has
     * the full size.
     */
    private static int offsetX, offsetY;
    /**
     * Largest width and largest height over all saved frames, set by computeFrameSize.
     */
    private static int frameWidth, frameHeight;
    /**
     * ARGB pixels of the frame being encoded, frameWidth times frameHeight entries; PaletteMapper
     * reads it.
     */
    static int[] pixels;
    /**
     * One palette index per pixel, filled slice by slice by PaletteMapper threads.
     */
    static byte[] indexedPixels;
    private static int pixelCount;
    static File colorTableFile;
    private static File indexedPixelsFile;

    /**
     * White canvas of the full frame size, created only when frames differ in size and recycled
     * when an export ends.
     */
    private static Bitmap scratchBitmap;
    /**
     * True when every frame has the first frame's size, so frames are encoded directly without the
     * canvas.
     */
    private static boolean sameSize;

    /**
     * Cleared by stopExport and startExport; checked before the export starts and before each
     * frame is loaded.
     */
    private boolean running = true;

    /**
     * Reused across frames through updatePixels; set to null so the next frame builds a new one.
     */
    static PaletteQuantizer paletteQuantizer;

    /**
     * Only the flag is cleared, so a frame already being encoded still finishes.
     */
    public static final void stopExport() {
        if (instance != null) {
            instance.running = false;
        }
    }

    public static final void setRange(int start, int end) {
        startIndex = start;
        endIndex = end;
    }

    /**
     * A running export is flagged to stop. The new thread waits for it to end before it uses the
     * shared buffers.
     */
    public static final void startExport(int index, Bitmap bitmap) {
        try {
            if (enabled) {
                if (instance != null) {
                    instance.running = false;
                    instance = null;
                }
                instance = new FrameExporter();
                // -1 exports every frame, otherwise only the given one
                if (index == -1) {
                    // With 12 saved frames the range is 0 to 12; index 5 gives 5 to 6, with bitmap
                    // used as that frame's image.
                    startIndex = 0;
                    endIndex = FrameStore.savedPaths.size();
                    instance.overrideBitmap = null;
                } else {
                    startIndex = index;
                    endIndex = index + 1;
                    instance.overrideBitmap = bitmap;
                }
                instance.start();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }


    /**
     * Encodes a single bitmap outside the worker loop, after a running export has ended. It uses
     * the frame size and buffers from the last prepareBuffers call. The cache file names end in
     * that size, e.g. "name480_360_colortable".
     */
    public static final synchronized void saveFrame(Bitmap bitmap, final String baseName) {
        // Dropping the quantizer makes encodeFrame build one from this bitmap's pixels instead of
        // updating the previous one.
        paletteQuantizer = null;
        String name = baseName + frameWidth + "_" + frameHeight;
        colorTableFile = new File(GifEncoder.cacheDir, name + "_colortable");
        indexedPixelsFile = new File(GifEncoder.cacheDir, name + "_indexedPixels");
        // When all frames share one size the bitmap is taken to have it, since encodeFrame reads
        // frameWidth by frameHeight pixels.
        if (sameSize) {
            encodeFrame(bitmap, baseName);
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            if (w == frameWidth && h == frameHeight) {
                offsetX = 0;
                offsetY = 0;
                encodeFrame(bitmap, baseName);
            } else {
                // center smaller frames on a white canvas of the largest frame size
                scratchBitmap.eraseColor(0xFFFFFFFF);
                // A 400 by 300 frame in 480 by 360 gets offsets 40 and 30; an odd difference
                // rounds down, so 481 wide also gives 40.
                offsetX = (frameWidth - w) / 2;
                offsetY = (frameHeight - h) / 2;
                Canvas canvas = new Canvas(scratchBitmap);
                canvas.drawBitmap(bitmap, offsetX, offsetY, null);
                encodeFrame(scratchBitmap, baseName);
            }
        }
    }

    /**
     * Runs on its own thread, so the color table is written while the pixels are being mapped.
     * That thread is handed colorTableFile when it is created, so a later change of the field
     * does not reach it.
     */
    private static final void swapAndWrite(byte[] bytes) {
        new ColorSwapWriter(colorTableFile, bytes).start();
    }


    /**
     * Must run before encodeFrame, since pixelCount and both buffers come from the size computed
     * here, e.g. 480 by 360 gives 172800 ints and 172800 bytes.
     */
    public static final void prepareBuffers() {
        computeFrameSize();
        pixelCount = frameWidth * frameHeight;
        pixels = new int[pixelCount];
        indexedPixels = new byte[pixelCount];
    }

    /**
     * The bitmap must be at least frameWidth by frameHeight, otherwise getPixels throws and the
     * error is only reported, with no file written.
     */
    public static final void encodeFrame(Bitmap bitmap, final String baseName) {
        try {
            bitmap.getPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight);
            if (paletteQuantizer == null) {
                paletteQuantizer = new PaletteQuantizer(pixels, 10, GifEncoder.cacheDir);
            } else {
                paletteQuantizer.updatePixels(pixels);
            }
            paletteQuantizer.name = baseName;
            // A null result sends this frame to GifFallbackExporter instead of the indexed path.
            byte[] quantized = paletteQuantizer.quantize(true);
            if (quantized != null) {
                // The table thread is not waited for, so encodeFrame can return before the color
                // table file is complete.
                swapAndWrite(quantized);
                // map the pixels to palette indices in four parallel slices
                CountDownLatch latch = new CountDownLatch(4);
                // The bounds meet end to end, so each pixel is mapped once; with pixelCount 10 the
                // slices are 0-2, 2-5, 5-7 and 7-10.
                new PaletteMapper(0, pixelCount / 4, latch).start();
                new PaletteMapper(pixelCount / 4, pixelCount / 2, latch).start();
                new PaletteMapper(pixelCount / 2, pixelCount * 3 / 4, latch).start();
                new PaletteMapper(pixelCount * 3 / 4, pixelCount, latch).start();
                try {
                    // Each PaletteMapper counts down even after its own failure, so this wait ends
                    // once all four have run.
                    latch.await();
                } catch (Exception e) {
                    CrashReporter.reportException(e);
                }
                writeBytes(indexedPixelsFile, indexedPixels);
            } else {
                GifFallbackExporter.saveFrame(bitmap, baseName);
            }

        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Overwrites the file; errors are reported rather than thrown, so callers cannot tell whether
     * it was written.
     */
    static void writeBytes(File file, byte[] bytes) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(bytes);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }


    /**
     * Frames of 480 by 360 and 400 by 400 give 480 by 400 with sameSize false; with no saved
     * frames get(0) throws, the error is reported, the size stays 0 by 0 and sameSize is left
     * unchanged.
     */
    private final static void computeFrameSize() {
        try {
            // Set when any frame's size differs from the first frame's.
            boolean boo = false;
            int[] size = new int[2];

            frameHeight = 0;
            frameWidth = 0;

            int sampleSize = FrameStore.sampleSize;
            int length = FrameStore.savedPaths.size();
            String path = null;

            path = FrameStore.savedPaths.get(0);
            BitmapUtils.getImageDimensions(path, sampleSize, size);
            frameWidth = size[0];
            frameHeight = size[1];

            for (int i = 1; i < length; i++) {
                path = FrameStore.savedPaths.get(i);
                BitmapUtils.getImageDimensions(path, sampleSize, size);
                if (size[0] != frameWidth || size[1] != frameHeight)
                    boo = true;
                if (size[0] > frameWidth)
                    frameWidth = size[0];
                if (size[1] > frameHeight)
                    frameHeight = size[1];
            }
            if (boo)
                scratchBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            sameSize = !boo;
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }


    /** Waits until an export or saveFrame that uses the shared buffers has ended. */
    @Override
    public final void run() {
        // This is the lock that static synchronized saveFrame also takes, so the two never use the
        // shared buffers at the same time.
        synchronized (FrameExporter.class) {
            export();
        }
    }

    private void export() {
        try {
            // A worker flagged before it got the lock does nothing and leaves the previous run's
            // buffers and cache files as they are.
            if (!running)
                return;

            prepareBuffers();

            Bitmap bitmap;
            File cacheDir = GifEncoder.getCacheDir();
            int total = endIndex;
            int current = startIndex;
            offsetX = 0;
            offsetY = 0;
            // When more than one frame is exported, every frame is loaded from FrameStore and
            // overrideBitmap is ignored; a single frame uses overrideBitmap when one was given.
            final boolean simpleCrop = total - current > 1;

            for (; current < total; current++) {
                try {
                    currentName = FrameStore.getFramePath(current);

                    String name = currentName + frameWidth + "_" + frameHeight;
                    colorTableFile = new File(cacheDir, name + "_colortable");
                    indexedPixelsFile = new File(cacheDir, name + "_indexedPixels");
                    // This frame's cache files at this size are removed before encoding, so a
                    // frame that is stopped or fails leaves no old pair behind.
                    colorTableFile.delete();
                    indexedPixelsFile.delete();
                    // After stopExport the remaining iterations still delete their files but
                    // encode nothing.
                    if (running) {
                        if (simpleCrop || overrideBitmap == null) {
                            bitmap = FrameStore.loadFrame(current, -1, FrameStore.sampleSize);
                        } else {
                            bitmap = overrideBitmap;
                        }
                        if (sameSize) {
                            encodeFrame(bitmap, currentName);
                        } else {
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            if (w == frameWidth && h == frameHeight) {
                                offsetX = 0;
                                offsetY = 0;
                                encodeFrame(bitmap, currentName);
                            } else {
                                scratchBitmap.eraseColor(0xFFFFFFFF);
                                offsetX = (frameWidth - w) / 2;
                                offsetY = (frameHeight - h) / 2;
                                Canvas canvas = new Canvas(scratchBitmap);
                                canvas.drawBitmap(bitmap, offsetX, offsetY, null);
                                encodeFrame(scratchBitmap, currentName);
                            }
                        }
                    }

                } catch (Exception e) {
                    CrashReporter.reportException(e);
                }
            }

        } catch (Exception e) {
            CrashReporter.reportException(e);
            return;
        }
        // Buffers, quantizer and canvas are dropped once the range ends, so encoding again needs
        // prepareBuffers first; the early return above skips this step.
        try {
            overrideBitmap = null;
            paletteQuantizer = null;
            pixels = null;
            indexedPixels = null;
            indexedPixelsFile = null;
            colorTableFile = null;
            if (scratchBitmap != null) {
                scratchBitmap.recycle();
                scratchBitmap = null;
            }
        } catch (Exception e) {

        }

    }
}
