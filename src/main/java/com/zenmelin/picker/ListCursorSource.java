/*
 * Serves a list of paths as a cursor with _id and path columns, where every _id is 0 and bucketId
 * is ignored. The other two queries return null.
 */
package com.zenmelin.picker;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.zenmelin.generic.view.CrashReporter;

import java.util.List;

public class ListCursorSource implements CursorSource {

	private List<String> paths;
	
	public ListCursorSource(List<String> paths) {
		this.paths = paths;
	}

	@Override
	public Cursor getImagesInBucket(Object bucketId) {
		Cursor cursor = null;
		
		try {
			MatrixCursor mc = new MatrixCursor(new String[] {"_id", "path"});
			Object row[] = new Object[2];
			// The list is read at call time, so later changes show up in the next cursor. A null
			// list makes the loop throw, and null is returned.
			for(String p : paths) {
				row[0] = 0;
				row[1] = p;
				mc.addRow(row);
			}
			cursor = mc;
		}catch(Exception e) {
			CrashReporter.reportException(e);
		}
		
		return cursor;
	}

	@Override
	public Cursor getBuckets() {
		return null;
	}

	@Override
	public Cursor getAllImages() {
		return null;
	}

}
