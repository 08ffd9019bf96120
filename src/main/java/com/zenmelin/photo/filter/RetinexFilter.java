/*
 * Enhances an image by multi-scale Retinex with colour restoration. apply smooths each channel at
 * several scales with two IirPassThread passes per channel. At each scale it adds the log ratio of
 * each pixel to its smoothed value, weighted by one over the number of scales, into redAccum,
 * greenAccum and blueAccum. Four RetinexLogWorker threads then scale those sums by a per-channel
 * colour factor. Finally the sums are stretched linearly so that the mean plus or minus gain
 * standard deviations maps onto 0..255, with alpha copied from the source. The accumulator arrays
 * are shared fields that the worker threads read and write by index.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

import java.util.concurrent.CountDownLatch;

/**
 * Applies a multi-scale Retinex enhancement.
 */
public class RetinexFilter extends Filter {

    /**
     * Array of red colour channel values.
     */
    double[] redAccum;

    /**
     * Array of green colour channel values.
     */
    double[] greenAccum;

    /**
     * Array of blue colour channel values.
     */
    double[] blueAccum;
    /**
     * Mean and standard deviation over all three accumulated channels, set by computeStats and
     * used for the final stretch.
     */
    private float mean;
    private float stdDev;
    private CountDownLatch threadLatch;
    private final int channelRed = 0;
    private final int channelGreen = 1;
    private final int channelBlue = 2;
    private final int maxScales = 8;

    /**
     * Scales.
     */
    private float[] scales;
    /**
     * Settings read by apply: number of scales, spacing mode, scale width and gain.
     */
    private IirSettings params;

    public RetinexFilter() {
        scales = new float[maxScales];
        params = new IirSettings(this);
    }

    /**
     * Natural logarithm, also called by RetinexLogWorker.
     */
    final double log(final double x) {
        return Math.log(x);
    }

    /**
     * Scale configuration.
     *
     * @param cf    coefficients to fill
     * @param scale scale
     */
    private final void configureScale(IirCoefficients cf, final float scale) {
        float q, q2, q3;

        // q sets the smoothing strength from the scale in three ranges: linear from 2.5 up, a
        // square-root form between 0.5 and 2.5, and a constant below 0.5. For scale 5, q is about
        // 3.972.
        if (scale >= 2.5) {
            q = (float) (0.98711 * scale - 0.9633);
        } else if (scale >= 0.5 && scale < 2.5) {
            q = (float) (3.97156 - 4.14554 * (float) Math.sqrt((1.0 - 0.26891 * scale)));
        } else {
            q = 0.1147705f;
        }
        q2 = q * q;
        q3 = q * q2;
        // The four coefficients are cubic in q; weight is one minus the sum of the last three
        // coefficients divided by the first.
        cf.coefficients[0] = 1.57825 + 2.44413 * q + 1.4281 * q2 + 0.422205 * q3;
        cf.coefficients[1] = (2.44413 * q + 2.85619 * q2 + 1.26661 * q3);
        cf.coefficients[2] = -(1.4281 * q2 + 1.26661 * q3);
        cf.coefficients[3] = 0.422205 * q3;
        cf.weight = 1.0 - (cf.coefficients[1] + cf.coefficients[2] + cf.coefficients[3]) / cf.coefficients[0];
        cf.scale = scale;
        cf.size = 3;
    }

    /**
     * Compute scales.
     *
     * @param adjusts smoothing scales
     * @param order   number of scales
     * @param mode    mode
     * @param width   applicable width of image.
     */
    private void computeScales(float[] adjusts, final int order, final int mode, final int width) {
        float dw;

        // One scale is half the width, and two scales are half the width and the full width;
        // integer division truncates, so width 255 gives 127.
        if (order == 1) {
            adjusts[0] = width / 2;
            return;
        } else if (order == 2) {
            adjusts[0] = width / 2;
            adjusts[1] = width;
            return;
        }
        // Mode 0 spaces scales evenly from 2: order 3 and width 240 give 2, 82 and 162. Modes 1
        // and 2 space them logarithmically, rising from 3 in mode 1 and falling from width - 1 in
        // mode 2. Any other mode leaves the array as it was.
        dw = (float) width / (float) order;
        switch (mode) {
            case 0:
                for (int i = 0; i < order; ++i) {
                    adjusts[i] = 2.f + i * dw;
                }
                break;
            case 1:
                dw = (float) Math.log(width - 2.0) / (float) order;
                for (int i = 0; i < order; ++i) {
                    adjusts[i] = (float) (Math.pow(10, i * dw / Math.log(10)) + 2.0);
                }
                break;
            case 2:
                dw = (float) Math.log(width - 2.0) / (float) order;
                for (int i = 0; i < order; ++i) {
                    adjusts[i] = (float) (width - Math.pow(10, i * dw / Math.log(10)));
                }
                break;
        }
    }

    /**
     * Constrain input value to be in the byte range.
     *
     * @param value initial value
     * @return byte value total
     */
    private final int clampToByte(double value) {
        int v;

        // Out-of-range values are clamped and the rest truncated: -3 gives 0, 300.7 gives 255 and
        // 12.9 gives 12.
        if (value < 0.0) {
            value = 0.0;
        } else if (value > 255.0) {
            value = 255.0;
        }
        v = (int) value;
        return v;
    }

    /**
     * Compute mean and standard deviation of the accumulated channels.
     */
    private final void computeStats() {
        int x;
        float ms = 0;

        mean = 0;
        // Sums run over every pixel of all three channels, so both statistics use 3 * width *
        // height samples.
        x = width * height;
        for (int i = 0; i < x; ++i) {
            mean += redAccum[i] + greenAccum[i] + blueAccum[i];
            ms += redAccum[i] * redAccum[i] + greenAccum[i] * greenAccum[i] + blueAccum[i] * blueAccum[i];
        }
        mean /= (float) (x * 3);
        // Variance is computed in float as the mean of squares minus the squared mean.
        stdDev = ms / (x * 3) - mean * mean;
        stdDev = (float) Math.sqrt(stdDev);
    }

    /**
     * Apply Retinex algorithm.
     *
     * @param width  image width
     * @param height image height
     * @param source input pixels
     * @param dest   output pixels
     */
    @Override
    public void apply(final int width, final int height,
                      final int[] source,
                      final int[] dest) {

        this.src = source;
        this.width = width;
        this.height = height;

        this.dst = dest;
        try {

            int length;
            double speed;
            double gap;
            double max;
            double min;
            double[] logRed = null;
            double[] logGreen = null;
            double[] logBlue = null;

            length = width * height;

            // Allocate memory if needed
            if ((redAccum == null) || (redAccum.length != length)) {
                // Accumulators are kept across calls and reallocated only when the pixel count
                // changes, while the three working arrays are allocated afresh on each call.
                redAccum = new double[length];
                greenAccum = new double[length];
                blueAccum = new double[length];
            }
            logRed = new double[length];
            logGreen = new double[length];
            logBlue = new double[length];

            // Clear the temporary storage array since it
            // will be accumulating the results.
            for (int p = 0; p < length; ++p) {
                // Only red is zeroed by the loop; copying it over green and blue clears those as
                // well.
                redAccum[p] = 0;
            }
            System.arraycopy(redAccum, 0, greenAccum, 0, length);
            System.arraycopy(redAccum, 0, blueAccum, 0, length);

            computeScales(scales, params.order, params.mode, params.width);

            // Each scale contributes with weight one over the order, so three scales each add a
            // third.
            speed = 1.0f / params.order;

            IirCoefficients coefficients = new IirCoefficients(this);
            for (int scale = 0; scale < params.order; ++scale) {

                // Each scale blurs the source afresh.
                for (int p = 0; p < length; ++p) {
                    int rgb = src[p];
                    // One is added to every level so that log(level + 1) of the unsmoothed value
                    // is defined at level 0.
                    logRed[p] = ((rgb >> 16) & 255) + 1.0f;
                    logGreen[p] = ((rgb >> 8) & 255) + 1.0f;
                    logBlue[p] = (rgb & 255) + 1.0f;
                }

                configureScale(coefficients, scales[scale]);

                // Three threads, one per channel, filter in place. The second pass starts only
                // after the latch shows the first has finished, since both passes write the same
                // arrays.
                CountDownLatch latch = new CountDownLatch(3);
                new IirPassThread(this, true, coefficients, logRed, latch).start();
                new IirPassThread(this, true, coefficients, logGreen, latch).start();
                new IirPassThread(this, true, coefficients, logBlue, latch).start();
                try {
                    latch.await();
                } catch (InterruptedException e) {
                }

                latch = new CountDownLatch(3);
                new IirPassThread(this, false, coefficients, logRed, latch).start();
                new IirPassThread(this, false, coefficients, logGreen, latch).start();
                new IirPassThread(this, false, coefficients, logBlue, latch).start();
                try {
                    latch.await();
                } catch (InterruptedException e) {
                }

                for (int p = 0; p < length; ++p) {
                    int rgb = src[p];
                    // Adds the weighted log of each original level plus one over its smoothed
                    // value: with three scales, level 99 smoothed to 50 adds ln(100/50)/3, about
                    // 0.231.
                    redAccum[p] += speed * (log(((rgb >> 16) & 255) + 1.0) - log(logRed[p]));
                    greenAccum[p] += speed * (log(((rgb >> 8) & 255) + 1.0) - log(logGreen[p]));
                    blueAccum[p] += speed * (log((rgb & 255) + 1.0) - log(logBlue[p]));
                }
            }

            // Colour restoration on worker threads
            int count = 4;
            threadLatch = new CountDownLatch(count);
            for (int i = 0; i < count; ++i) {
                // Four disjoint index ranges split the pixels: for 10 pixels they are 0-2, 2-5,
                // 5-7 and 7-10, end exclusive.
                new RetinexLogWorker(this, (i * length) / count, ((i + 1) * length) / count, threadLatch).start();
            }
            try {
                threadLatch.await();
            } catch (Exception e) {
                CrashReporter.reportException(e);
            }

            // Compute mean and deviation
            computeStats();
            // Values within gain standard deviations of the mean stretch over 0..255 and the rest
            // clamp. A gap of 0 becomes 1 so the division stays finite.
            min = mean - (params.gain * stdDev);
            max = mean + (params.gain * stdDev);
            gap = max - min;

            if (gap == 0.0) {
                gap = 1.0;
            }
            for (int p = 0; p < length; ++p) {
                // Alpha comes from the source pixel unchanged.
                int alpha = (src[p] >> 24) & 255;
                int r = clampToByte(255.0 * (redAccum[p] - min) / gap);
                int g = clampToByte(255.0 * (greenAccum[p] - min) / gap);
                int b = clampToByte(255.0 * (blueAccum[p] - min) / gap);
                dst[p] = (alpha << 24) | (r << 16) | (g << 8) | b;
            }
        } catch (Exception e) {
            // Any exception, including one from the scale loop, ends apply early and is passed to
            // the crash reporter, leaving dst partly or wholly unwritten.
            CrashReporter.reportException(e);
        }
    }
}
