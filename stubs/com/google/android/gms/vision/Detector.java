package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for Play Services Vision's detector (Play Services is not served): finds items of type
 * T in a frame.
 */
public abstract class Detector<T> {

	public abstract SparseArray<T> detect(Frame frame);

	public boolean isOperational() {
		// Always true; the library reports whether its native parts are ready.
		return true;
	}

	public void release() {
	}
}
