/*
 * Shows the same ad_quit layout as the exit dialog but cut down to the ad and a close button. The
 * quit, waiting, rate and exit-notice views are hidden, and close dismisses the dialog without
 * ending the app. It uses the activity stored in AdDialogs and shows nothing when createDialog
 * returns null.
 */
package com.valvolia.ad;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

final class QuitDialogTask implements Runnable {

	@Override
	public void run() {
		Resources resources = AdDialogs.activity.getResources();
		String packageName = AdDialogs.activity.getPackageName();
		AlertDialog dialog = AdDialogs.createDialog(resources.getIdentifier("ad_quit", "layout", packageName),
				resources.getIdentifier("ad_image_view", "id", packageName), true);
		if (dialog != null) {
			dialog.findViewById(resources.getIdentifier("ad_quit_button", "id", packageName)).setVisibility(View.GONE);
			dialog.findViewById(resources.getIdentifier("ad_waiting", "id", packageName)).setVisibility(View.GONE);
			dialog.findViewById(resources.getIdentifier("ad_rate_button", "id", packageName)).setVisibility(View.GONE);
			dialog.findViewById(resources.getIdentifier("ad_exit_notice", "id", packageName)).setVisibility(View.GONE);
			View view = dialog.findViewById(resources.getIdentifier("ad_close_button", "id", packageName));
			view.setOnClickListener(new DismissListener(this, dialog));
		}
	}

}
