/*
 * Binds video rows from a cursor into square thumbnail grid items for VideoList, taking the
 * activity, inflater, thumbSize and loader from that list. VideoList.toggle therefore has to set
 * thumbSize and loader before this adapter makes or binds views. Each item view is tagged with its
 * file path, which VideoList reads on click.
 */
package com.zenmelin.videoframes;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.ViewIds;

import java.io.File;

class VideoThumbAdapter extends CursorAdapter {

	final VideoList list;
	
	public VideoThumbAdapter(VideoList list) {
		super(list.activity, null, 0);
		this.list = list;
	}

	
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    	
        // Column 1 is taken as the file path, so the query has to put the path in that position.
        String path = cursor.getString(1);
        
		view.setTag(path);
        
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imageview);
        
        // Reset the frame loaded flag.
        imageView.setTag(ViewIds.video_frame_loaded, null);
        
        // Load the thumbnail of this video.
        list.loader.loadBitmap(new File(path).getName(), imageView, 
        		path, 3000000);
    }
	
	@Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View itemView = list.layoutInflater.inflate(
				LayoutIds.layout_video_list_item, parent, false);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) 
				itemView.findViewById(ViewIds.imageview).getLayoutParams();
		// Width and height both become thumbSize, which gives the square cell the loader's output
		// size was set to.
		params.height = params.width = list.thumbSize;
		params.gravity = Gravity.CENTER;
        return itemView;
    }

}
