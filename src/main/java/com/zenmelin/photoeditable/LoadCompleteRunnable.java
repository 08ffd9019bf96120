/*
 * Posted to the UI thread by UndoLoader after a saved step is applied to the mask. It reports how
 * many undo ids remain.
 */
package com.zenmelin.photoeditable;

class LoadCompleteRunnable implements Runnable
{
	final UndoLoader loader;
	private final ColorSelectListener listener;
	
	LoadCompleteRunnable(UndoLoader loader, ColorSelectListener listener)
	{
		this.loader = loader;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.onColorSelected(UndoHistory.undoIds.size());
	}
}
