package com.zenmelin.generic.view;

/**
 * Work for ViewHelper.runInBackground: doInBackground runs on a worker thread, then
 * onBackgroundDone on the UI thread.
 */
public interface ViewStateListener {

    void onBackgroundDone();

    void doInBackground();

}
