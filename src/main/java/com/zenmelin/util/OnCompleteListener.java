/*
 * Callback fired when an asynchronous task, such as a download, finishes.
 */
package com.zenmelin.util;

public interface OnCompleteListener {
	public void onComplete();
}
