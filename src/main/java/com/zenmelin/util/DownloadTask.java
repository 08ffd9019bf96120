/*
 * Downloads a URL to a file off the main thread, then calls an optional listener whether or not
 * the download succeeded.
 */
package com.zenmelin.util;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class DownloadTask extends AsyncTask<Void, Void, Void> {
	
	public static final void downloadFile(String url, File file,
			byte[] buffer) {
		 
		// A file that already exists is never downloaded again.
		if (!file.exists()) { 
			try{   
			    URL Url = new URL(url);  
			    // The whole body is buffered in memory before the file is opened, so a failed read
			    // leaves no file and a later call retries.
			    InputStream in = new BufferedInputStream(Url.openStream());
			    ByteArrayOutputStream byent = new ByteArrayOutputStream();
			    int n = 0;  
			    while ((n = in.read(buffer, 0, buffer.length)) != -1) {
			    	byent.write(buffer, 0, n);
			    }
			    byent.close(); 
			    in.close();
			    // Only one missing parent level is created.
			    if (!file.getParentFile().exists())
			    	file.getParentFile().mkdir(); 
			    FileOutputStream fos =  new FileOutputStream(file);
			    fos.write(byent.toByteArray());
			    fos.close();
			}catch(Exception e){ } 
		}
	}
	
	private String url;
	private File file;
	private OnCompleteListener callback;

	public DownloadTask(String url, File file, OnCompleteListener callback) {
		this.url = url;
		this.file = file;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		downloadFile(url, file, new byte[1024]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the main thread after the background work, even after a silent failure.
		if (callback != null)
			callback.onComplete();
	}  
}
