package com.zenmelin.photoeditable;

/**
 * Runs on the UI thread. It notifies once, then disables callbacks until setCallback.
 */
class UndoCompleteRunnable implements Runnable
{
	final UndoWriter writer;
	
	UndoCompleteRunnable(UndoWriter writer)
	{
		this.writer = writer;
	}
	
	@Override
	public void run()
	{
		// a runnable posted before an earlier one ran finds the callback gone
		if (UndoHistory.callback != null)
			UndoHistory.callback.onFrameChanged(UndoHistory.callbackId);
		UndoHistory.enabled = false;
		UndoHistory.callback = null;
	}
}
