/*
 * Single no-argument callback, onComplete, for signalling that something has finished.
 */
package com.zenmelin.generic.view;

public interface CompletionListener {

    void onComplete();

}
