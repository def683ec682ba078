/*
 * A click opens the store through PluginUtils.rate, using the activity of the ExitDialogTask this
 * listener holds.
 */
package com.valvolia.ad;

import android.view.View;

import com.valvolia.utils.PluginUtils;

/**
 * The exit dialog's rate button opens the store page.
 */
class RateButtonListener implements View.OnClickListener {

	final ExitDialogTask owner;

	RateButtonListener(ExitDialogTask exitDialogTask) {
		owner = exitDialogTask;
	}

	@Override
	public void onClick(View v) {
		PluginUtils.rate(owner.activity);
	}
}
