/*
 * Runs on the UI thread to show the ad_continue dialog, whose button dismisses it. The layout and
 * ids are looked up by name at run time in the app package's resources.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

final class ContinueDialogTask implements Runnable {

	@Override
	public void run() {
		Resources resources = AdDialogs.activity.getResources();
		String packageName = AdDialogs.activity.getPackageName();
		AlertDialog dialog = AdDialogs.createDialog(resources.getIdentifier("ad_continue", "layout", packageName),
				resources.getIdentifier("ad_image_view", "id", packageName), true);
		// When the dialog is null nothing is shown, unlike the exit task, which falls back to a
		// plain alert.
		if (dialog != null) {
			View view = dialog.findViewById(resources.getIdentifier("ad_continue_button", "id", packageName));
			view.setOnClickListener(new ContinueDismissListener(this, dialog));
			AdDialogs.swapDialogViews(dialog, view, resources.getIdentifier("ad_waiting", "id", packageName));
		}
	}

}
