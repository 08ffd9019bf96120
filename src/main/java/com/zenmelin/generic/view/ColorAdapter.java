/*
 * Grid adapter that shows one swatch per entry of the owning ColorPickerDialog's colors array,
 * read live so its length sets the item count. Positions double as item ids, and rows are inflated
 * once and then reused.
 */
package com.zenmelin.generic.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class ColorAdapter extends BaseAdapter {

    final ColorPickerDialog owner;
    ColorAdapter(ColorPickerDialog v) {
        owner = v;
    }

    @Override
    public int getCount() {
        return owner.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return owner.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View currentView;
        if (convertView == null) {
            currentView = ViewHelper.layoutInflater.inflate(LayoutIds.layout_app_themes_header, parent, false);
        } else {
            currentView = convertView;
        }

        try {
            View color = currentView.findViewById(ViewIds.background);
            // Each entry is a colour int; if the swatch cannot be found or painted, the error is
            // reported and the row is still returned.
            color.setBackgroundColor(owner.colors[position]);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

        return currentView;
    }

}
