/*
 * Builds the exit dialog on the UI thread for the given activity. It first asks
 * AdDialogs.createDialog for the ad_quit layout. When that gives null it falls back to a plain
 * alert with EXIT, RATE and NO choices. Otherwise it wires the quit, close and rate buttons and
 * shows the quit button in place of the waiting view.
 */
package com.valvolia.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

final class ExitDialogTask implements Runnable {

	final Activity activity;
	
	ExitDialogTask(Activity context) {
		activity = context;
	}

	@Override
	public void run() {
		Resources resources = activity.getResources();
		String packageName = activity.getPackageName();
		// Passes false as the last flag, while the quit and continue tasks pass true for the same
		// parameter.
		AlertDialog dialog = AdDialogs.createDialog(resources.getIdentifier("ad_quit", "layout", packageName),
				resources.getIdentifier("ad_image_view", "id", packageName), false);
		if (dialog == null) {
			new AlertDialog.Builder(activity).setTitle("EXIT").setMessage("Are you sure exit?")
					.setPositiveButton("YES", new ConfirmExitListener(this))
					.setNeutralButton("RATE", new RateExitListener(this))
					.setNegativeButton("NO", new CancelExitListener(this)).show();
		} else {
			View view = dialog.findViewById(resources.getIdentifier("ad_quit_button", "id", packageName));
			view.setOnClickListener(new ExitButtonListener(this, dialog));
			dialog.findViewById(resources.getIdentifier("ad_close_button", "id", packageName))
					.setOnClickListener(new CloseDialogListener(this, dialog));
			dialog.findViewById(resources.getIdentifier("ad_rate_button", "id", packageName))
					.setOnClickListener(new RateButtonListener(this));
			AdDialogs.swapDialogViews(dialog, view, resources.getIdentifier("ad_waiting", "id", packageName));
		}
	}

}
