/*
 * Prints a caught exception's stack trace when debugMode is on and, if a tracker is set, sends it
 * as a non-fatal exception hit described from the current thread's name and the exception.
 */
package com.zenmelin.generic.view;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

public class CrashReporter {
	public static boolean debugMode = false;
	private static Tracker tracker;
	public static final void reportException(Exception e)
	{
		if ( e != null && debugMode ) e.printStackTrace();
		if ( tracker != null )
		{
			try 
			{ 
				Thread t = Thread.currentThread(); 
				tracker.send(new HitBuilders.ExceptionBuilder()
								.setDescription(new StandardExceptionParser(ViewHelper.activity, null)
								   				  .getDescription(t.getName(), e))
								.setFatal(false)
								.build());
			}
			catch(Exception ex)
			{
				
			} 
		}
	}
}
