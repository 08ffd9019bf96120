/*
 * Callback pair reporting an int index, separately for selection and change.
 */
package com.zenmelin.generic.view;

public interface IndexListener {

    void onIndexSelected(int index);

    void onIndexChanged(int index);

}
