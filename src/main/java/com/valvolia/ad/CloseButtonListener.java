/*
 * A click is moved onto the UI thread, where a RescheduleTask runs holding this listener, and
 * through it the banner.
 */
package com.valvolia.ad;

import android.view.View;

/**
 * The banner's close button runs RescheduleTask on the UI thread.
 */
class CloseButtonListener implements View.OnClickListener {

	final AdmobBanner owner;

	CloseButtonListener(AdmobBanner admobBanner) {
		owner = admobBanner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.runOnUiThread(new RescheduleTask(this));
	}
}
