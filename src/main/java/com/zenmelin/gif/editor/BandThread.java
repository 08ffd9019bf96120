/*
 * Blends the pixel range [start, end) through SketchProcessor.blendRange on its own thread, then
 * always counts down the owner's doneLatch, even after an exception.
 */
package com.zenmelin.gif.editor;

final class BandThread extends Thread {
	
	private final int start, end;
	final SketchProcessor owner;
	
	public BandThread(SketchProcessor owner, int start, int end) {
		super();
		this.owner = owner;
		this.start = start;
		this.end = end;
	}
	
	public void run() {
		try {
			owner.blendRange(start, end);
		}
		catch (Exception e) {}
		owner.doneLatch.countDown();
	}
}
