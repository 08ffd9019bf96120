/*
 * Builds a cursor of the device's videos from MediaStore, newest taken first, keeping only rows
 * whose file still exists on disk. The kept rows go into an in-memory MatrixCursor with the same
 * four columns, and the source cursor is closed. The method returns null if the query fails.
 */
package com.zenmelin.videoframes;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;

public class VideoCursorQuery {
	private final Activity activity;
	
	public VideoCursorQuery(Activity activity) {
		this.activity = activity;
	}
	
	public final Cursor queryVideos() {
		Cursor result = null;
		
		try {
			Cursor videos = activity.getContentResolver().query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 
					new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN}, 
					null, 
					null, 
					MediaStore.Video.Media.DATE_TAKEN + " DESC");
			
			Object[] row = new Object[4];
			
			// add filter for videos that no longer exist
			MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "_data", "_display_name", "datetaken"});
			
			while (videos.moveToNext()) {
				try {
					String path = videos.getString(1);
					// Rows whose file is missing, or that fail to read, are skipped silently.
					if ((new File(path)).exists()) {
						row[0] = videos.getLong(0);
						row[1] = videos.getString(1);
						row[2] = videos.getString(2);
						row[3] = videos.getLong(3);
					
						cursor.addRow(row);		
					}
				} catch (Exception e) {
				}
			}
			
			videos.close();
			result = cursor;
			
		} catch (Exception e) {
			// A query that returns null also ends up here, through the failed moveToNext, so the
			// method returns null.
			CrashReporter.reportException(e);
		}
		
		return result;
	}
}
