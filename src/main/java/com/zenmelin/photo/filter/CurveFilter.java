/*
 * Maps each pixel's red, green and blue through a separate tone curve for each channel and keeps
 * its alpha. prepare builds the three curves once from fixed lists of (input, output) pairs on the
 * 0..255 scale. buildCurve turns a pair list into a short table of values in [0, 1] that starts as
 * the identity, and applyControlPoints writes the pairs into that table. processRows then looks up
 * each channel with linear interpolation between table entries and scales the result back to
 * 0..255.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * Applies a curve adjustment to colour channels of an image.
 */
public class CurveFilter extends Filter {

    /**
     * The red channel curve array.
     */
    private double[] redCurve;

    /**
     * The green channel curve array.
     */
    private double[] greenCurve;

    /**
     * The blue channel curve array.
     */
    private double[] blueCurve;

    /**
     * Indicates that the curves are pending.
     */
    private boolean curvesPending;

    public CurveFilter() {
        curvesPending = true;
        rowMode = false;
        inPlace = true;
    }

    /**
     * Approximate the curve.
     *
     * @param curve curve
     * @param value value in the range [0..1].
     * @return curve(value)
     */
    private final double interpolateCurve(final double[] curve,
                                          double value) {
        double result;
        if (value < 0.0) {
            result = curve[0];
        } else {
            if (value >= 1.0) {
                result = curve[curve.length - 1];
            } else {
                // Scales value onto the table's index range and blends the two neighbouring
                // entries by the fraction: with a three-entry table, 0.75 becomes 1.5, so the
                // result is half of curve[1] plus half of curve[2]. Values below 0, or at or above
                // 1, take the end entries, so index + 1 never passes the end.
                value *= (curve.length - 1);
                int index = (int) value;
                value -= index;
                result = (1.0 - value) * curve[index];
                result += value * curve[index + 1];
            }
        }
        return result;
    }

    /**
     * Apply the curves control point and interpolate to complete the curve.
     *
     * @param curve curve
     * @param pnts  control points
     */
    private final void applyControlPoints(final double[] curve, final ChannelBounds[] pnts) {
        int index;
        // Only pairs with a non-negative input are used; checkedPnts lists their positions in
        // order, and nGood counts them.
        int[] checkedPnts = new int[pnts.length];
        int nGood = 0;
        for (int i = 0; i < pnts.length; ++i) {
            if (pnts[i].low >= 0.0) {
                checkedPnts[nGood++] = i;
            }
        }
        // Entries before the first kept point's slot, and from the last kept point's slot onward,
        // are flattened to those points' outputs. With no kept points, the identity table is left
        // unchanged.
        if (nGood != 0) {
            ChannelBounds pnt = pnts[checkedPnts[0]];
            int xn1 = (int) (Math.round(pnt.low * (curve.length - 1)));
            double yn1 = pnt.high;

            for (int i = 0; i < xn1; ++i) {
                curve[i] = yn1;
            }
            pnt = pnts[checkedPnts[nGood - 1]];
            xn1 = (int) (Math.round(pnt.low * (curve.length - 1)));
            yn1 = pnt.high;
            for (int i = xn1; i < curve.length; ++i) {
                curve[i] = yn1;
            }
        }

        // Each kept point then writes its output at the nearest slot, and when several points
        // round to one slot the later one wins. For the red list and a three-entry table, inputs
        // 0, 156, 205 and 255 land at slots 0, 1, 2 and 2, giving 30/255, 196/255 and 1.0.
        for (int i = 0; i < nGood; ++i) {
            double x = pnts[checkedPnts[i]].low;
            double y = pnts[checkedPnts[i]].high;
            index = (int) (Math.round(x * (curve.length - 1)));
            curve[index] = y;
        }
    }

    /**
     * Build the curve from a list of points.
     *
     * @param pnts points
     * @return curve.
     */
    private final double[] buildCurve(final int pnts[]) {
        double[] curve;

        // Table size is three eighths of the array length, truncated: 8 values give 3 entries, and
        // 10 values also give 3 because 3.75 truncates.
        curve = new double[(int) (3.0 * pnts.length / 8.0)];
        for (int i = 0; i < curve.length; ++i) {
            // Starts as the identity, with entry i equal to i / (length - 1), so slots that no
            // point touches pass values through.
            curve[i] = (double) i / (curve.length - 1);
        }

        ChannelBounds[] bounds;

        // Even positions hold inputs and odd positions hold outputs; both are divided by 255 so
        // the table holds values in [0, 1].
        bounds = new ChannelBounds[pnts.length / 2];
        for (int i = 0; i < bounds.length; ++i) {
            bounds[i] = new ChannelBounds(this);
            bounds[i].low = (double) pnts[i * 2] / 255.0;
            bounds[i].high = (double) pnts[i * 2 + 1] / 255.0;

        }

        applyControlPoints(curve, bounds);
        return curve;
    }

    /**
     * Prepare curved colour channels.
     */
    @Override
    protected void prepare() {
        if (curvesPending) {
            int[] points;

            // Cleared before building, so later prepare calls reuse the same curves.
            curvesPending = false;
            points = new int[8];
            points[0] = 0;
            points[1] = 30;
            points[2] = 156;
            points[3] = 196;
            points[4] = 205;
            points[5] = 203;
            points[6] = 255;
            points[7] = 255;
            redCurve = buildCurve(points);
            points = new int[10];
            points[0] = 0;
            points[1] = 0;
            points[2] = 61;
            points[3] = 67;
            points[4] = 139;
            points[5] = 184;
            points[6] = 200;
            points[7] = 206;
            points[8] = 255;
            points[9] = 255;
            greenCurve = buildCurve(points);
            points = new int[8];
            points[0] = 0;
            points[1] = 20;
            points[2] = 146;
            points[3] = 184;
            points[4] = 220;
            points[5] = 222;
            points[6] = 255;
            points[7] = 255;
            blueCurve = buildCurve(points);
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
        int pixel;
        double r;
        double g;
        double b;
        try {
            // first and last are used directly as pixel indexes into src and dst. Every table
            // entry here lies in [0, 1], so each channel stays in 0..255 after scaling by 255 and
            // truncating.
            for (int index = first; index < last; ++index) {
                pixel = src[index];
                r = interpolateCurve(redCurve,
                        (double) ((pixel >> 16) & 0x0ff) / 255.0);
                r *= 255.0;
                g = interpolateCurve(greenCurve,
                        (double) ((pixel >> 8) & 0x0ff) / 255.0);
                g *= 255.0;
                b = interpolateCurve(blueCurve,
                        (double) (pixel & 0x0ff) / 255.0);
                b *= 255.0;
                // Truncation, not rounding: a curve output of 0.999 becomes 254.
                dst[index] =
                        ((pixel >> 24) & 255) << 24 |
                                ((int) r) << 16 |
                                ((int) g) << 8 |
                                ((int) b);
            }
        } catch (Exception e) {
            // Any exception stops the rest of this range, leaving its remaining dst pixels as they
            // were, and is passed to the crash reporter.
            CrashReporter.reportException(e);
        }
    }
}
