/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.zenmelin.generic.view;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener 
{
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
