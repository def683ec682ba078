/*
 * Click handler for the ad exit dialog's close button; it dismisses the dialog and leaves the app
 * running.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

	final ExitDialogTask owner;
	final AlertDialog dialog;
	
	CloseDialogListener(ExitDialogTask exitDialogTask, AlertDialog alertDialog) {
		owner = exitDialogTask;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
