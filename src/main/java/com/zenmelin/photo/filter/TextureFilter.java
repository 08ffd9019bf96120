package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

/**
 * Applies a texture effect to the image.
 */
public class TextureFilter extends Filter {

    /**
     * Canvas pixels.
     */
    private int[] canvasPixels = new int[16384];

    /**
     * Canvas x stride.
     */
    private int xStride;

    /**
     * Canvas y stride.
     */
    private int yStride;

    /**
     * Start index into canvas pixels.
     */
    private int startIndex;

    /**
     * Strength of texture.
     */
    private float strength = 10.0f;

    /**
     * Amount of texture.
     */
    private float amount = strength * 0.25f;

    /**
     * Latch used to wait on thread completion.
     */
    private CountDownLatch loadLatch;

    /**
     * Load the given canvas file into pixel array.
     *
     * @param index   starting index in pixel array.
     * @param channel number of the canvas file
     */
    final void loadCanvas(final int index, final int channel) {
        // Reads whitespace-separated integers from the asset into canvasPixels starting at index;
        // each call writes its own range.
        BufferedReader reader = null;

        try {
            int offset = index;
            reader = new BufferedReader(new InputStreamReader(
                    ViewHelper.activity.getAssets().open("filters/canvas." + channel)));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.split("\\s+");
                for (int i = 0; i < tokens.length; ++i) {
                    canvasPixels[offset] = Integer.valueOf(tokens[i].trim());
                    ++offset;
                }
            }
        } catch (IOException e) {
            // Abort
        } finally {
            // Counted down once the file is read or has failed, so prepare does not wait forever.
            loadLatch.countDown();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void prepare() {
        int position = 0;

        // Two loaders fill the halves 0..8191 and 8192..16383 concurrently; the wait ends only
        // when both have counted down.
        loadLatch = new CountDownLatch(2);

        new CanvasLoadThread(this, 0, 0).start();
        new CanvasLoadThread(this, 8192, 1).start();
        try {
            loadLatch.await();
        } catch (InterruptedException e) {
            CrashReporter.reportException(e);
        }

        // position is always 0 here, so the canvas is read row by row as a 128 by 128 tile.
        switch (position) {
            case 0:
                xStride = 1;
                yStride = 128;
                startIndex = 0;
                break;
            case 1:
                xStride = -1;
                yStride = 128;
                startIndex = 127;
                break;
            case 2:
                xStride = 128;
                yStride = 1;
                startIndex = 0;
                break;
            case 3:
                xStride = 128;
                yStride = -1;
                startIndex = 128;
                break;
            default:
                xStride = 1;
                yStride = 128;
                startIndex = 0;
                break;
        }
    }

    /**
     * Process the given rows of the image.
     *
     * @param first index of first row.
     * @param last  index of last row (one beyond).
     */
    @Override
    protected void processRows(final int first, final int last) {
        // row and col wrap at 128 to repeat the tile. row starts at first's place in the tile, so
        // the tile is aligned to the top of the image whatever the slices.
        int row = first % 128;

        try {
            for (int y = first; y < last; ++y) {
                int index = y * width;
                int col = 0;
                for (int x = 0; x < width; ++x) {
                    int pixel;
                    int r, g, b;
                    int alpha;

                    pixel = src[index + x];
                    alpha = (pixel >> 24) & 255;
                    b = pixel & 255;
                    // The same canvas value is added to all three channels, scaled by amount (2.5
                    // from strength 10), then clamped to 0..255. With this layout, col 5 and row 2
                    // read entry 2 * 128 + 5 = 261.
                    r = (int) (((pixel >> 16) & 255) +
                            amount * canvasPixels[col * xStride + row * yStride + startIndex]);
                    if (r < 0) {
                        r = 0;
                    } else if (r > 255) {
                        r = 255;
                    }

                    g = (int) (((pixel >> 8) & 255) +
                            amount * canvasPixels[col * xStride + row * yStride + startIndex]);
                    if (g < 0) {
                        g = 0;
                    } else if (g > 255) {
                        g = 255;
                    }

                    b = (int) (b + amount * canvasPixels[col * xStride + row * yStride + startIndex]);
                    if (b < 0) {
                        b = 0;
                    } else if (b > 255) {
                        b = 255;
                    }
                    ++col;
                    if (col == 128) {
                        col = 0;
                    }
                    dst[index + x] = b |
                            (g << 8) |
                            (r << 16) |
                            (alpha << 24);
                }
                ++row;
                if (row == 128) {
                    row = 0;
                }
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
