/*
 * Click handler for the close button of the dialog built by QuitDialogTask; it only dismisses that
 * dialog.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

	final QuitDialogTask owner;
	final AlertDialog dialog;
	
	DismissListener(QuitDialogTask quitDialogTask, AlertDialog alertDialog) {
		owner = quitDialogTask;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
