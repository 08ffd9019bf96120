/*
 * Runnable whose run calls GifEditor.refresh; it holds the FilterRenderer that created it.
 */
package com.zenmelin.gif.editor;

class RefreshRunnable implements Runnable {
	final FilterRenderer owner;

	RefreshRunnable(FilterRenderer owner) {
		this.owner = owner;
	}
	public void run() {
		GifEditor.refresh();
	}
}
