/*
 * Adapts a string list to an AdapterView. Items are counted and returned from the list, while the
 * factory builds each row by position.
 */
package com.zenmelin.generic.view.factory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of strings whose rows the factory builds.
 */
public class ItemAdapter extends BaseAdapter {

	private final List<String> items;
	private final ItemViewFactory factory;

	public ItemAdapter(List<String> items, ItemViewFactory factory) {
		this.items = items;
		this.factory = factory;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The strings are not passed on; the factory works from the position alone.
		return factory.getView(position, convertView, parent);
	}
}
