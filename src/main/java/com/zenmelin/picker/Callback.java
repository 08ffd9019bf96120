/*
 * Declares a one-method interface whose implementers receive a PickerConfig result.
 */
package com.zenmelin.picker;

public interface Callback {

    void onResult(PickerConfig cfg);

}
