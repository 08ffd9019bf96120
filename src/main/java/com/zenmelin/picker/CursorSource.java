/*
 * Supplies picker cursors: one bucket's images, the bucket list, or all images.
 */
package com.zenmelin.picker;

import android.database.Cursor;

public interface CursorSource {

	public Cursor getImagesInBucket(Object bucketId); 
	
	public Cursor getBuckets(); 
	
	public Cursor getAllImages(); 
	
}
