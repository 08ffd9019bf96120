/*
 * Supplies the view shown at a list position, possibly reusing convertView.
 */
package com.zenmelin.generic.view.factory;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewFactory {
	public View getView(int position, View convertView, ViewGroup parent);
}
