/*
 * Callback receiving the current width and height after a size change.
 */
package com.zenmelin.generic.view;

public interface SizeListener {

    void onSizeChanged(int currWidth, int currHeight);

}
