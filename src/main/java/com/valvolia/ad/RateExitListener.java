/*
 * Handles the fallback exit dialog's RATE button by calling PluginUtils.rate with the activity
 * that opened the dialog.
 */
package com.valvolia.ad;

import android.content.DialogInterface;

import com.valvolia.utils.PluginUtils;

class RateExitListener implements DialogInterface.OnClickListener {

	final ExitDialogTask owner;
	
	RateExitListener(ExitDialogTask exitDialogTask) {
		owner = exitDialogTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PluginUtils.rate(owner.activity);
	}

}
