/*
 * Lets the user browse external storage and pick a file, optionally limited to name suffixes.
 * toggle opens the page, creates the adapter, starts in the folder saved under "FileSelectManager"
 * plus prefKey, and binds ok and back. showDirectory refills the shared files list that
 * FileAdapter reads, then notifies the adapter, so the adapter must exist first. Tapping a folder
 * navigates into it. Tapping a file saves its folder, hands the file to the listener and closes
 * the page.
 */
package com.zenmelin.generic.view;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zenmelin.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSelectDialog extends ViewHelper implements AdapterView.OnItemClickListener {

    private File currentDir;
    private String[] filters;
    private String prefKey;
    /**
     * The storage root: it is replaced by a readable title in the path display, and the back
     * button is hidden there.
     */
    private String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private FileSelectedListener listener;
    List<File> files = new ArrayList<File>();
    /**
     * Field initialisers run at construction, so activity must already be set when a dialog is
     * created.
     */
    final Drawable folderIcon = ContextCompat.getDrawable(activity, DrawableIds.file_selector_folder);
    final Drawable fileIcon = ContextCompat.getDrawable(activity, DrawableIds.file_selector_file);
    private FileAdapter adapter;

    public FileSelectDialog(FileSelectedListener listener, String preferenceKey, String[] fileFilter) {
        this.listener = listener;
        this.filters = fileFilter;
        this.prefKey = preferenceKey;
    }

    private final void showDirectory(File f) {

        try {

            files.clear();
            // A null or missing folder falls back to the storage root, which also covers the back
            // button when a folder has no parent.
            currentDir = (f == null || !f.exists()) ? Environment.getExternalStorageDirectory() : f;

            if (currentDir.exists()) {

                if (currentDir.isDirectory()) {

                    // listFiles can return null, for example for an unreadable folder, and the
                    // list then stays empty.
                    File[] fArray = currentDir.listFiles();
                    if(fArray != null) {
                        Arrays.sort(fArray, new FileComparator(this));

                        for (File item: fArray) {
                            // Names starting with a dot are skipped. Directories are always kept
                            // so the user can navigate, and files need a suffix match when filters
                            // exist. For example, filter "txt" keeps "a.txt".
                            if(!item.getName().startsWith(".") && (this.filters == null || item.isDirectory() || matchesFilter(item.getName()))) {
                                files.add(item);
                            }
                        }
                    }

                } else {
                    // A path that is a plain file is listed as the only entry.
                    files.add(currentDir);
                }

                // For example, with rootPath "/sdcard", the path "/sdcard/Music" becomes "T/Music"
                // and then "T > Music", where T is the storage_internal_title text.
                String replaced = StringUtils.replaceAll(currentDir.getPath(), rootPath, getString(StringIds.storage_internal_title));
                replaced = StringUtils.replaceAll(replaced, File.separator, " > ");
                setTextString(currentView, ViewIds.title, replaced);
                // The back button shows only below the root.
                setVisibleIf(currentView, !currentDir.getAbsolutePath().equals(rootPath), ViewIds.back);

                // With filters set, the empty message also names the accepted formats.
                if(files.size() == 0) {
                    showViews(currentView, ViewIds.no_files);

                    if(filters != null) {
                        showViews(currentView, ViewIds.no_files_format);
                    }
                } else {
                    hideViews(currentView, ViewIds.no_files, ViewIds.no_files_format);
                }

            }

            // This runs even when the folder does not exist, so the cleared list is shown.
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

    /**
     * Requires non-null filters; the only caller checks them first.
     */
    private final boolean matchesFilter(String fileName) {
        for(String s : filters) {
            if(fileName.endsWith(s)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Shows the file import dialog.
     */
    @Override
    public final void toggle() {

        currentView = showInContainer(LayoutIds.layout_file_select);

        if (currentView != null) {

            adapter = new FileAdapter(this);
            bindListView(currentView, ViewIds.listview, adapter, this);

            File dir = null;
            // The key is per prefKey, so each caller of the dialog remembers its own last folder.
            String pref = getStringPref("FileSelectManager" + prefKey, null);
            if(pref != null) {
                dir = new File(pref);
            }

            showDirectory(dir);

            setClickListenerAll(currentView, this, ViewIds.ok, ViewIds.back);

            if(filters != null) {
                // For example, filters {"txt", "csv"} give " *.txt, *.csv".
                String filtersList = " *." + filters[0];
                for (int i = 1; i < filters.length; i++) {
                    filtersList += ", *." + filters[i];
                }
                setTextString(currentView, ViewIds.file_is, getString(StringIds.file_is) + filtersList).setVisibility(View.VISIBLE);
                setTextString(currentView, ViewIds.no_files_format, "(" + filtersList + ")");
            }
            // The card takes 85% of baseHeight.
            currentView.findViewById(ViewIds.cardview).getLayoutParams().height = (baseHeight * 85) / 100;
        }

    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if(id == ViewIds.ok) {
            toggle();
        } else if(id == ViewIds.back) {
            // getParentFile returns null at the filesystem top, and showDirectory then falls back
            // to the storage root.
            showDirectory(currentDir.getParentFile());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            File clickedFile = files.get(position);
            if (clickedFile.isDirectory()) {
                showDirectory(clickedFile);
            } else {
                // Without a listener, tapping a file does nothing: it is neither saved nor closes
                // the page.
                if (listener != null) {
                    if (clickedFile.getParentFile() != null) {
                        // The folder is saved so that the next toggle opens there.
                        setStringPref("FileSelectManager" + prefKey, clickedFile.getParent());
                    }
                    // The listener receives the file before the page closes.
                    listener.onFileSelected(clickedFile);
                    toggle();
                }
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

}
