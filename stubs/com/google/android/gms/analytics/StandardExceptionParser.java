package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for Google Analytics' exception parser (Play Services is not served): describes an
 * exception by its class, message and thread.
 */
public class StandardExceptionParser {

	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
	}

	public String getDescription(String threadName, Throwable t) {
		// Gives the message here; the library shows class, method and line.
		return t.getClass().getSimpleName() + " (" + t.getMessage() + ") {" + threadName + "}";
	}
}
