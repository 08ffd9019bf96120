package com.zenmelin.gif.editor;

final class BandThread extends Thread {
	
	private final int start, end;
	final SketchProcessor owner;
	
	public BandThread(SketchProcessor owner, int s, int e) {
		super();
		this.owner = owner;
		this.start = s;
		this.end = e;
	}
	
	public void run() {
		try {
			owner.blendRange(start, end);
		}
		catch (Exception e) {}
		// Counts down even if blending throws, so the await in processParallel is released.
		owner.doneLatch.countDown();
	}
}
