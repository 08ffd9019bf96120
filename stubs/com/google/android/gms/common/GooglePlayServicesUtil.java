package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play Services' utility class (Play Services is not served): the stand-in ships no
 * open-source licence text, so there is none to show.
 */
public class GooglePlayServicesUtil {

	public static String getOpenSourceSoftwareLicenseInfo(Context context) {
		// Always null; the library gives the text where Play Services is installed.
		return null;
	}
}
