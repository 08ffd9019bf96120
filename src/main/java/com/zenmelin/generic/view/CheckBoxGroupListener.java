/*
 * Ties an array of check boxes together as one listener: checking any box unchecks the others, and
 * when exclusive is set a box the user clears is checked again, so one stays checked. Every change
 * is then reported to the callback by view id.
 */
package com.zenmelin.generic.view;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenmelin.generic.callback.ValueCallback;

class CheckBoxGroupListener implements CompoundButton.OnCheckedChangeListener {

    private final CheckBox[] boxes;
    private final boolean exclusive;
    private final ValueCallback listener;

    CheckBoxGroupListener(CheckBox[] boxes, boolean exclusive, ValueCallback listener) {
        this.boxes = boxes;
        this.exclusive = exclusive;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            int checkedId = buttonView.getId();

            for (CheckBox checkBox : boxes) {
                if (checkBox != null && checkBox.getId() != checkedId) {
                    // The listener is removed while unchecking so this programmatic change does
                    // not re-enter onCheckedChanged for each other box; it is reattached right
                    // after.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(false);
                    checkBox.setOnCheckedChangeListener(this);
                }
            }

        } else if (exclusive) {
            buttonView.setOnCheckedChangeListener(null);
            // An exclusive group re-checks the box the user tried to clear, with the listener
            // detached so the change does not loop back here.
            buttonView.setChecked(true);
            buttonView.setOnCheckedChangeListener(this);
        }

        if (listener != null) {
            listener.onUpdate(buttonView.getId(), isChecked);
        }

    }

}
