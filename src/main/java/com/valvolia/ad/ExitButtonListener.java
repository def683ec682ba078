/*
 * Click handler for the ad exit dialog's quit button: it dismisses the dialog, then ends the
 * process with System.exit(0).
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class ExitButtonListener implements View.OnClickListener {

	final ExitDialogTask owner;
	final AlertDialog dialog;
	
	ExitButtonListener(ExitDialogTask exitDialogTask, AlertDialog alertDialog) {
		owner = exitDialogTask;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		System.exit(0);
	}

}
