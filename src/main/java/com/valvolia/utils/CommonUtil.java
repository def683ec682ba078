/*
 * Holds the activity set by TorvetecFacade.init and shows toasts on it, so Toast must not be
 * called before init.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.widget.Toast;

public final class CommonUtil {

	/**
	 * The activity the facade was given.
	 */
	public static Activity activity;

	/**
	 * Shows a toast on the UI thread, a long one when longDuration is true.
	 */
	public static void Toast(final String text, final boolean longDuration) {
		// runOnUiThread runs the toast at once on the UI thread and posts it otherwise, so any
		// thread may call this.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}
}
