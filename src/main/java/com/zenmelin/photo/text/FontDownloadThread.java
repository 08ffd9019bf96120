/*
 * Background worker that drains the picker's pendingPaths queue, downloading each font URL whose
 * file is not yet in fontDir and posting the picker to the UI handler so the list refreshes. While
 * the queue is empty it polls every 500 ms, and it stops once downloadBusy is cleared.
 */
package com.zenmelin.photo.text;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.util.DownloadTask;
import com.zenmelin.util.FileUtils;

import java.io.File;

class FontDownloadThread extends Thread {
	
	final FontPickerView fragment;

	FontDownloadThread(FontPickerView fragment) {
	
		this.fragment = fragment;
		
	}
	
	@Override
	public final void run() {
		
		// One 4096-byte copy buffer, reused for every download of this thread.
		final byte[] buffer = new byte[0x1000];
		
		try{
			
			int downloadIndex = 0;
			
			while(fragment.downloadBusy){
				
				if(!fragment.pendingPaths.isEmpty()){
					
					final String url = fragment.pendingPaths.remove();
					
					if(!new File(fragment.fontDir, FileUtils.fileNameFromUrl(url)).exists()){
			
						DownloadTask.downloadFile(url, new File(fragment.fontDir, FileUtils.fileNameFromUrl(url)), buffer);
						
						// Refresh the list after every third download
						if((downloadIndex++ % 3) == 0){
							
							// The picker itself is the posted Runnable; with the post-increment
							// the refresh fires on the 1st, 4th, 7th download and so on (index 0,
							// 3, 6).
							FontPickerView.uiHandler.post(fragment);
							
						}
						
					}//If the font is not downloaded yet
					
				}else{
					
					try {
						
						Thread.sleep(500);
						
					} catch (Exception e) {
						
					}
					
				}
				
			}//Keeps downloading until downloadBusy is cleared
			
		}catch(Exception ex){
			
			// Any failure ends the loop, so the thread stops downloading after the report.
			CrashReporter.reportException(ex);
			
		}
		
	}
	
}
