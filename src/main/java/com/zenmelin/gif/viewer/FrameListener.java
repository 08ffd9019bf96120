/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.zenmelin.gif.viewer;

public interface FrameListener
{
    void onFrameReady();
}
