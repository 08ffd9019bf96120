/*
 * Returns the row count of the history cursor for a null bucket and closes the cursor; a null
 * cursor counts as 0.
 */
package com.zenmelin.util.db;

import android.database.Cursor;

import com.zenmelin.entry.HistoryDatabase;

/**
 * Counts the versions the user has made: the GIFs in the history.
 */
public final class AppVersions {

	public static int countVersions(HistoryDatabase history) {
		Cursor c = history.getImagesInBucket(null);
		if (c == null) return 0;
		int count = c.getCount();
		c.close();
		return count;
	}
}
