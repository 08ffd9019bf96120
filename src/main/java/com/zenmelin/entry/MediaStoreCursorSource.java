/*
 * Reads images from the platform MediaStore for the picker, each result sorted newest first: the
 * rows of one bucket, one row per bucket, or all images. getBuckets copies the grouped result into
 * an in-memory cursor, dropping rows whose file path contains any excluded keyword. A failed query
 * yields null, which callers must handle.
 */
package com.zenmelin.entry;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.CursorSource;

public class MediaStoreCursorSource implements CursorSource {

	private final Activity activity;
	/**
	 * An empty array and null both keep every bucket, but null skips the per-row check, so a row
	 * with a null path is kept rather than reported.
	 */
	private String[] excludedKeywords;

	public MediaStoreCursorSource(Activity activity, String... excludedKeywords) {
		this.activity = activity;
		this.excludedKeywords = excludedKeywords;
	}

	@Override
	public final Cursor getImagesInBucket(Object bucketId) {
		Cursor cursor = null;

		try {
			String selection = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
			cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.BUCKET_ID}, 
					selection, new String[]{String.valueOf(bucketId)},
					MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
		}catch(Exception e) {
			CrashReporter.reportException(e);
		}

		return cursor;
	}

	@Override
	public final Cursor getBuckets() {
		Cursor cursor = null;

		try {
			// the selection closes the WHERE clause early so that the rows are grouped per bucket
			cursor = activity.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					new String[]{MediaStore.Images.ImageColumns.BUCKET_ID,
							MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA}, 
							"1) GROUP BY 1,(2", null, "MAX(" + MediaStore.Images.ImageColumns.DATE_TAKEN + ") DESC"); 

			MatrixCursor mc = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.BUCKET_ID,
					MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA});

			// One array is reused for every row, which works because MatrixCursor.addRow copies
			// its values into the cursor.
			Object[] row = new Object[5];

			while(cursor.moveToNext()) {
				row[0] = cursor.getLong(0);
				row[1] = cursor.getString(1);
				row[2] = cursor.getLong(2);
				row[3] = cursor.getLong(3);
				row[4] = cursor.getString(4);
				if(excludedKeywords != null) {
					try {
						boolean containsKeyword = false;
						for(String keyword : excludedKeywords) {
							// A null path makes contains throw; the inner catch reports it and
							// that row is dropped.
							if(cursor.getString(4).contains(keyword)) {
								containsKeyword = true;
								break;
							}
						}
						if(!containsKeyword) {
							mc.addRow(row);
						}
					}catch(Exception e) {
						CrashReporter.reportException(e);
					}
				}
				else mc.addRow(row);
			}
			cursor.close();

			return mc;

		}catch(Exception e) {
			CrashReporter.reportException(e);
		}

		// Also reached when the query returns null, since moveToNext then throws.
		return null;
	}

	@Override
	public final Cursor getAllImages() {
		Cursor cursor = null;
		try {
			// Queries through ViewHelper.activity, not the activity given to the constructor.
			// Failures are swallowed without a report, and null is returned.
			cursor = ViewHelper.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, 
							MediaStore.Images.ImageColumns.BUCKET_ID}, null, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"); 
		}catch(Exception e){

		}
		return cursor;
	}
}
