package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker (Play Services is not served): a hit goes nowhere.
 */
public class Tracker {

	public void enableAutoActivityTracking(boolean enabled) {
	}

	public void enableExceptionReporting(boolean enabled) {
	}

	public void setScreenName(String screenName) {
	}

	/**
	 * Drops the hit; the library sends it.
	 */
	public void send(Map<String, String> hit) {
	}
}
