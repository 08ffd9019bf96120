/*
 * Callback that DiscardDialog calls through onDiscard when its ok button closes it.
 */
package com.zenmelin.generic.view;

public interface DiscardListener {

    void onDiscard();

}
