/*
 * apply stores the image and buffers in the inherited fields, starts two FilterWorkers and blocks
 * until both count down workerLatch.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

import java.util.concurrent.CountDownLatch;

public class ThreadedFilter extends Filter {
	CountDownLatch workerLatch;

	// Two workers blend opposite quadrants of the image in parallel
	@Override
	public void apply(int width, int height, int[] src, int[] dst) {
		try {
			this.width = width;
			this.height = height;
			this.src = src;
			this.dst = dst;
			// A new latch is made on each call, and its count of 2 must match the number of
			// workers started.
			workerLatch = new CountDownLatch(2);
			new FilterWorker(this, true).start();
			new FilterWorker(this, false).start();
			try {
				workerLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

}
