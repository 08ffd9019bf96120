/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package com.zenmelin.generic.view;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final AboutView owner;
    DismissListener(AboutView v) {
        owner = v;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
