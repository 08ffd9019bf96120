/*
 * Runs processRows for one slice on its own thread. It counts down the filter's latch even after
 * an Exception, so the wait in apply can still finish.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

public final class RowWorker extends Thread {

	final Filter filter;
	private final int startRow;
	private final int endRow;

	public RowWorker(Filter filter, int startRow, int endRow) {
		super();
		this.filter = filter;
		this.startRow = startRow;
		this.endRow = endRow;
	}

	@Override
	public void run() {
		try {
			filter.processRows(startRow, endRow);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		filter.latch.countDown();
	}

}
