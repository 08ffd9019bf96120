/*
 * Dialog button listener that calls owner.onConfirm() and then dismisses the dialog; if onConfirm
 * throws, the dismiss is skipped.
 */
package com.zenmelin.generic.view;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener 
{
	private final ConfirmListener owner;
	ConfirmClickListener(ConfirmListener owner) 
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onConfirm();
		dialog.dismiss();
	}
}
