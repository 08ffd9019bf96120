/*
 * List adapter over the picker's fontPaths. Each position is drawn by a TextStyleRowHolder from
 * the picker's shared holder pool, which shows a typeface sample for font files and an image
 * preview for anything else.
 */
package com.zenmelin.photo.text;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenmelin.animated.gif.maker.R;

class TextStyleAdapter extends BaseAdapter {
	
	final FontPickerView fragment;

    TextStyleAdapter(FontPickerView fragment) {
    	
    	this.fragment = fragment;
	
    }
	
	@Override
	public int getCount() {
		
		return fragment.fontPaths.size();
		
	}

	@Override
	public Object getItem(int position) {

		return fragment.fontPaths.get(position);
		
	}

	@Override
	public long getItemId(int position) {
		
		// The id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Row holders are shared from a fixed pool, indexed by position modulo the pool size
		TextStyleRowHolder holder = fragment.holders[position % fragment.holders.length];
		
		// A slot gets a holder and an inflated row on first use. convertView is never used, so
		// positions in the same slot share one row view: with a pool of 10, positions 3 and 13
		// both return slot 3's view.
		if(holder == null){
			
			holder = new TextStyleRowHolder(fragment);
			
			fragment.holders[position % fragment.holders.length] = holder;
			
			holder.rowView = FontPickerView.layoutInflater.inflate(R.layout.layout_photo_text_style_row, parent, false);
			
		}
		
		final String name = fragment.fontPaths.get(position);
		
		// isFontFile chooses between a typeface sample and an image preview for the path.
		if(FontPickerView.isFontFile(name)){
			
			holder.showFontPreview(position, name);
			
		}else{
		
			holder.showPreview(position, name);
			
		}
	
		return holder.rowView;
		
	}

}
