/*
 * List adapter over the FileSelectDialog's files list, read live so that notifyDataSetChanged
 * after a refill shows the new contents. Each row is one TextView labelled with the file name,
 * tagged with its File and given a folder or file icon on the left.
 */
package com.zenmelin.generic.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;

class FileAdapter extends BaseAdapter {

    final FileSelectDialog fileSelector;
    FileAdapter(FileSelectDialog v) {
        fileSelector = v;
    }

    @Override
    public int getCount() {
        return fileSelector.files.size();
    }

    @Override
    public Object getItem(int position) {
        return fileSelector.files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        if (convertView == null) {
            view = ViewHelper.layoutInflater.inflate(LayoutIds.file_selector_item, parent, false);
        } else {
            view = convertView;
        }

        File clickedFile = fileSelector.files.get(position);

        // The cast holds only while the root of file_selector_item is a TextView; rows are reused,
        // so tag, text and icon are all reset here.
        TextView tv = (TextView) view;
        tv.setTag(clickedFile);
        tv.setText(clickedFile.getName());
        // Anything that is not a plain file, such as a directory, gets the folder icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(clickedFile.isFile() ? fileSelector.fileIcon : fileSelector.folderIcon, null, null, null);

        return view;

    }

}
