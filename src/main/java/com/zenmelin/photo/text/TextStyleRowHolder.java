/*
 * Renders one row of the font picker list, either as an asset image preview with an install state
 * or as a typeface sample. Samples use the picker's fixed typeface cache: slot position %
 * slotCount holds a Typeface, and slotIds records the position it was loaded for, so a slot is
 * reloaded only when a different position lands in it. Missing remote fonts are queued in
 * pendingPaths for FontDownloadThread, and showing the last position clears downloadBusy.
 */
package com.zenmelin.photo.text;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.FileUtils;

import java.io.File;

class TextStyleRowHolder {
	
	View rowView;
	
	int position;
	
	final FontPickerView fragment;
	
	TextStyleRowHolder(FontPickerView fragment) {
		
		this.fragment = fragment;
		
		// -1 means nothing is shown yet, so the first call always renders.
		this.position = -1;
		
	}
	
	public final void showPreview(int position, String name){
		
		// The image preview is redrawn only when the holder moves to another position.
		if(this.position != position){
			
			try{
				
				this.position = position;
				
				ViewHelper.setInvisible(rowView, R.id.effect_text, R.id.loading);
				
				ViewHelper.showViews(rowView, R.id.imageview);
				
				final File file = new File(fragment.fontDir, fragment.fontFileName(name));
				
				ViewHelper.findImageView(rowView, R.id.imageview).setImageBitmap( BitmapFactory.decodeStream(fragment.assets.open(name)) );
				
				// A font being installed shows the spinner, an existing file hides the install
				// control, and otherwise the install text is shown.
				if(fragment.installing.contains(file.getName())){
					
					ViewHelper.swapVisibility(rowView, R.id.install_loading, R.id.install_text);
					
				}else if(file.exists()){
					
					ViewHelper.setInvisible(rowView, R.id.install);
					
				}else{

					ViewHelper.showViews(rowView, R.id.install);
					
					ViewHelper.swapVisibility(rowView, R.id.install_text, R.id.install_loading);
					
				}				
				
			}catch(Exception ex){
				
				CrashReporter.reportException(ex);
				
			}
		
		}
		
	}
	
	public final void showFontPreview(int position, String path){
			
		ViewHelper.setInvisible(rowView, R.id.imageview, R.id.install);
		
		// Example: with 8 slots, positions 2 and 10 share slot 2 and evict each other's typeface.
		final int index          = position % fragment.slotCount;
		
		// "https:" and "http:" paths are remote. Anything else is opened as a local file path.
		final boolean downloadImage = path.startsWith("https:") || path.startsWith("http:");
		
		// Re-renders when the holder moved or another position took over its typeface slot.
		if(this.position != position || fragment.slotIds[index] != position){
			
			try{
			
				final File file;
				
				if(downloadImage){
					
					file = new File(fragment.fontDir, FileUtils.fileNameFromUrl(path));
					
				}else{
					
					file = new File(path);
					
				}
				
				if(file.exists()){
					
					try{
					
						// A typeface is loaded from the file only when the slot is empty or
						// belongs to another position.
						if(fragment.typefaces     [index] == null || fragment.slotIds[index] != position) fragment.typefaces[index] = Typeface.createFromFile(file);
		
						if(fragment.typefaces[index] != null){
					
							ViewHelper.findTextView(rowView, R.id.effect_text).setTypeface( fragment.typefaces[index] );
							
							// Both records are updated only after a typeface has been applied.
							fragment.slotIds[index] = this.position = position;
							
						}
						
					}catch(Exception ex){
						
						CrashReporter.reportException(ex);
						
					}
					
				}else if(downloadImage){
					
					// A remote font without a local file is queued for the download thread.
					fragment.pendingPaths.add(path);

				}
								
			}catch(Exception ex){
				
				CrashReporter.reportException(ex);
			
			}
			
			// On success the sample is shown; otherwise the spinner is shown and both records are
			// reset to -1 so a later getView tries again.
			if(this.position == position){
				
				ViewHelper.showViews(rowView, R.id.effect_text);
				
				ViewHelper.hideViews(rowView, R.id.loading);
				
			}else{
				
				ViewHelper.showViews(rowView, R.id.loading);
				
				ViewHelper.setInvisible(rowView, R.id.effect_text);
				
				fragment.slotIds[index] = this.position = -1;
				
			}
		
		}
		
		if(downloadImage){

			// The last position clears downloadBusy, which ends FontDownloadThread's loop.
			if(position == (fragment.fontPaths.size() - 1)){
				
				fragment.downloadBusy = false;
				
			}else{
			
				// Queue the next fonts ahead of the visible row
				for(int idx = position + 1; idx < (position + 20); idx++){
						
					// Position 5 queues positions 6 to 24, capped at the list's end; the thread
					// skips fonts already on disk.
					if(idx < fragment.fontPaths.size())
						
						fragment.pendingPaths.add(fragment.fontPaths.get(idx));
						
				}
				
			}
			
		}
		
	}
	
}
