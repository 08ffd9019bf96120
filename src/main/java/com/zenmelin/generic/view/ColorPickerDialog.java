package com.zenmelin.generic.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Grid of preset header colours. Picking one stores it and closes the selector.
 */
public class ColorPickerDialog extends ViewHelper implements AdapterView.OnItemClickListener {

    /**
     * Colour ints as passed to setBackgroundColor. Grid positions index this array directly.
     */
    int[] colors = {-14057287, -769226, -1499549, -6543440, -10011977, -12627531, -14575885, -16540699, -16738393, -16738680,
            -12345273, -9920712, -8227049, -16121, -1086464, -43230, -8825528, -10453621, -12434878, -16777216};

    /**
     * Shows the app theme selector.
     */
    @Override
    public final void toggle() {
        currentView = showInContainer(LayoutIds.layout_app_themes);

        if (currentView != null) {
            View gridView = bindGrid(currentView, ViewIds.gridview, this, new ColorAdapter(this));
            // The grid takes two thirds of baseHeight. For example, 1200 gives 800.
            gridView.getLayoutParams().height = (baseHeight * 2) / 3;

            setClickListenerAll(currentView, this, ViewIds.cancel);
        }

    }

    /**
     * Called by OnClickListeners.
     * @param v the view that was clicked.
     */
    @Override
    public final void onClick(View v) {

        // The cancel button click
        if (pageId != -1) {
            toggle();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Stores the selected header color and closes the selector.
        try {
            // The preference stores the colour value itself, not the grid position.
            setIntPref("key_colorize_header", colors[position]);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

        // Runs even when storing failed, so the selector closes either way.
        toggle();
    }

}
