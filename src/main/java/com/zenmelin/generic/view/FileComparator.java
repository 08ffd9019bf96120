/*
 * Orders Files with directories first, then by name using case-sensitive String.compareTo, so
 * "B.txt" sorts before "a.txt". A null on either side counts as equal.
 */
package com.zenmelin.generic.view;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator {

    final FileSelectDialog fileSelector;
    FileComparator(FileSelectDialog v) {
        fileSelector = v;
    }

    public int compareFiles(File o1, File o2) {
        if (o1 == null || o2 == null)
            return 0;
        if (o1.isDirectory() && !o2.isDirectory())
            return -1;
        else if (o2.isDirectory() && !o1.isDirectory())
            return 1;
        return o1.getName().compareTo(o2.getName());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFiles((File) lhs, (File) rhs);
    }
}
