/*
 * Callback that ConfirmDeletionDialog calls through onConfirm after its ok button.
 */
package com.zenmelin.generic.view;

public interface ConfirmListener {

    void onConfirm();

}
