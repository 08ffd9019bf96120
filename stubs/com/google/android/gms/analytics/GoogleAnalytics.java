package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (Play Services is not served): hands out trackers whose hits go
 * nowhere.
 */
public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// New on each call, unlike the library's shared instance.
		return new GoogleAnalytics();
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
