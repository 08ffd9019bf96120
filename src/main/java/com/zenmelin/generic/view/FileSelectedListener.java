package com.zenmelin.generic.view;

import java.io.File;

/**
 * Callback that FileSelectDialog hands the chosen file to before closing itself.
 */
public interface FileSelectedListener {

    void onFileSelected(File file);

}
