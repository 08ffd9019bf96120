/*
 * Writes one undo step to disk on a background thread. "values" holds the recorded pixels, and
 * "exec" holds mode, flag and width separated by spaces, for example "3 true 720".
 */
package com.zenmelin.photoeditable;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.FileUtils;

import java.io.File;

class UndoWriter extends Thread
{
	final UndoHistory undo;
	private final boolean pushFlag;
	
	UndoWriter(UndoHistory undo, boolean pushFlag)
	{
		this.undo = undo;
		this.pushFlag = pushFlag;
	}
	
	@Override
	public final void run()
	{
		File dir = UndoHistory.dirFor(undo.timestamp);
		// values file
		FileUtils.writeText(new File(dir, "values"), undo.builder.toString());
		// mode, flag and width
		FileUtils.writeText(new File(dir, "exec"), new StringBuilder().append(undo.mode)
		.append(" ").append(pushFlag).append(" ").append(undo.width).toString());
		// The id is listed only after both files are written, so loadState never picks a step
		// whose files are unwritten.
		UndoHistory.undoIds.add(undo.timestamp);
		undo.builder = null;
		
		// Notifies only when a callback is armed and enabled is true.
		if(UndoHistory.enabled && UndoHistory.callback != null)
		ViewHelper.uiHandler.post(new UndoCompleteRunnable(this));
	}
}
