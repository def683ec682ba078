/*
 * Click handler for the continue dialog's button; it only dismisses the dialog it was built with.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.view.View;

class ContinueDismissListener implements View.OnClickListener {

	final ContinueDialogTask owner;
	final AlertDialog dialog;
	
	ContinueDismissListener(ContinueDialogTask continueDialogTask, AlertDialog alertDialog) {
		owner = continueDialogTask;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
