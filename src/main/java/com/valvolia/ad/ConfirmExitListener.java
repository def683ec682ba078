/*
 * Handles the fallback exit dialog's YES button by ending the whole process at once through
 * System.exit(0).
 */
package com.valvolia.ad;

import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {

	final ExitDialogTask owner;
	
	ConfirmExitListener(ExitDialogTask exitDialogTask) {
		owner = exitDialogTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}

}
