/*
 * Worker thread of RetinexFilter. It copies each row or column of the shared channel array into a
 * scratch line, runs the recursion forward and then backward over it, and writes the line back.
 * The owner waits on the latch, which is counted down even when the pass throws an Exception.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

import java.util.concurrent.CountDownLatch;

/**
 * Blurs one channel in place with the recursive Gaussian of the coefficients: along the rows when
 * rows is true, else down the columns, each line forward (causal) then backward (anti-causal):
 * y[n] = B·x[n] + (b1·y[n−1] + b2·y[n−2] + b3·y[n−3]) / b0. Counts the latch down once.
 */
class IirPassThread extends Thread {
	final RetinexFilter owner;
	private final boolean rows;
	private final IirCoefficients c;
	private final double[] channel;
	private final CountDownLatch latch;

	IirPassThread(RetinexFilter owner, boolean rows, IirCoefficients c, double[] channel, CountDownLatch latch) {
		this.owner = owner;
		this.rows = rows;
		this.c = c;
		this.channel = channel;
		this.latch = latch;
	}

	@Override
	public void run() {
		try {
			int lines = rows ? owner.height : owner.width;
			int length = rows ? owner.width : owner.height;
			// Row pixels are adjacent, while column pixels are width apart: for width 4, column 1
			// reads indices 1, 5, 9 and so on.
			int step = rows ? 1 : owner.width;
			double[] line = new double[length];
			for (int i = 0; i < lines; i++) {
				int start = rows ? i * owner.width : i;
				for (int n = 0; n < length; n++) line[n] = channel[start + n * step];
				filter(line, true);
				filter(line, false);
				for (int n = 0; n < length; n++) channel[start + n * step] = line[n];
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		latch.countDown();
	}

	/** One direction of the recursion; the edges repeat the end values. */
	private void filter(double[] x, boolean forward) {
		double[] b = c.coefficients;
		int length = x.length;
		if (length == 0) return;
		double edge = forward ? x[0] : x[length - 1];
		// The history starts at the edge value. Because weight is 1 − (b1 + b2 + b3)/b0, a
		// constant line passes through unchanged.
		double y1 = edge, y2 = edge, y3 = edge;
		for (int k = 0; k < length; k++) {
			// The backward pass reads from the end, so the smoothing of the two passes together is
			// not shifted to one side.
			int n = forward ? k : length - 1 - k;
			double y = c.weight * x[n] + (b[1] * y1 + b[2] * y2 + b[3] * y3) / b[0];
			x[n] = y;
			y3 = y2;
			y2 = y1;
			y1 = y;
		}
	}
}
