/*
 * Downloads a per-id text file from Dropbox on a background thread and, back on the UI thread,
 * notifies the callback only when some line contains ok. checkAds does the blocking read and
 * stores its result in the found field, which deliverResult reads afterwards. If the file lacks
 * ok, the network check fails or any error is thrown, the callback is never called.
 */
package com.zenmelin.generic.view;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class AdsChecker extends AsyncTask<Void, Void, Void>{

	private final String dropboxId;
	private final AdsCallback callback;
	private boolean found=false;
	public AdsChecker(String dropboxId, AdsCallback callback) {
		this.dropboxId=dropboxId;
		this.callback=callback;
	}


	@Override
	protected Void doInBackground(Void... params) {
		return checkAds(params);
	}
	public Void checkAds(Void...params) {
		boolean found=false;
		if(ViewHelper.checkNetworkToast(false)){
			try{
				URL url = new URL("https://www.dropbox.com/s/"+dropboxId+"_ads.txt?dl=1");
				URLConnection connection = url.openConnection();

				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null){
					line=line.trim();
					// This is a substring test after trimming, so a line such as "ads ok" sets
					// found, and found stays set for the rest of the file.
					if(line.contains("ok")) found=true;
				}
				in.close();
			}catch(Exception ex){
				CrashReporter.reportException(ex);
			}
		}

		this.found=found;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		deliverResult(result);
	}
	protected void deliverResult(Void result) {
		try{
			if(found && callback!=null){
				callback.onAdsChecked(found);
			}
		}catch(Exception ex){
			CrashReporter.reportException(ex);
		}
	}
}
