/*
 * Handles the fallback exit dialog's NO button by only dismissing the dialog, so the app keeps
 * running.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {

	final ExitDialogTask owner;
	
	CancelExitListener(ExitDialogTask exitDialogTask) {
		owner = exitDialogTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
