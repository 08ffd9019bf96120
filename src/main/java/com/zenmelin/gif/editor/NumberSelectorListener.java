/*
 * Receives NumberSelectorDialog's outcome: cancel, or a chosen delay with an apply-to-all flag.
 */
package com.zenmelin.gif.editor;

public interface NumberSelectorListener {
	public void onCancel();
	public void onResult(int position, int delay, boolean applyToAll);
}
