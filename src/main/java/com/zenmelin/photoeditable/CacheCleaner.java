/*
 * Empties the undo cache on a background thread, then drops cacheDir.
 */
package com.zenmelin.photoeditable;

class CacheCleaner extends Thread
{
	@Override
	public final void run()
	{
		UndoHistory.deleteRecursive(UndoHistory.cacheDir);
		// With cacheDir null, the next UndoHistory.create rebuilds the list and the directory.
		UndoHistory.cacheDir = null;
	}
}
