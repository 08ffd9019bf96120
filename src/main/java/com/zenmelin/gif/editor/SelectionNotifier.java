/*
 * Tells the theme editor's adapter that one item changed, so the grid rebinds it;
 * ThemeBitmapWriter posts it to the UI handler after writing that item's thumbnail.
 */
package com.zenmelin.gif.editor;

class SelectionNotifier implements Runnable {
	
	final ThemeBitmapWriter writer;

	private final int position;

	SelectionNotifier(ThemeBitmapWriter writer, int position) {
		this.writer = writer;
		this.position = position;
	}

	@Override
	public void run() {
		writer.editor.adapter.notifyItemChanged(position);
	}

}
