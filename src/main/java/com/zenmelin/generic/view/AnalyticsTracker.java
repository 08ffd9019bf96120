package com.zenmelin.generic.view;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * <p>Handles and stores the Google analytics tracker object.</p>
 */
public class AnalyticsTracker {

    /**
     * Holds the latest tracker. Each startTracking call replaces it.
     */
    private static Tracker tracker;

    /**
     * <p>Initialises the Google analytics instance and sends a screen view.</p>
     * @return null if something went wrong.
     * @param screenName the screen name to report.
     * @param activity the activity to use for the tracker.
     * @param googlePropertyId the tracker configuration resource id.
     */
    public static final Tracker startTracking(Activity activity, int googlePropertyId, String screenName) {
        Tracker t = null;
        try {
            // Any exception leaves the return value null, even though this field may already hold
            // the new tracker.
            tracker = GoogleAnalytics.getInstance(activity).newTracker(googlePropertyId);
            tracker.enableAutoActivityTracking(true);
            tracker.enableExceptionReporting(true);
            if(tracker != null) {
                tracker.setScreenName(screenName);
                // One screen view for screenName is sent right after setup.
                tracker.send(new HitBuilders.AppViewBuilder().build());
            }
            t = tracker;
        } catch (Exception e) {
            // Do nothing
        }
        return t;
    }

}
