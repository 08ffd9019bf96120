/*
 * Callback pair that ImageGestureListener calls on horizontal flings: rightward means next,
 * leftward means previous.
 */
package com.zenmelin.generic.view;

public interface PageSwipeListener {

    void onSwipeNext();

    void onSwipePrevious();

}
