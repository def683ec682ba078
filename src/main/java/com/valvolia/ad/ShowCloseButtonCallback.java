/*
 * Timer callback registered by startRefreshTimer: unless admob_close is 0 it makes the close
 * button visible, then reapplies the stored visibility.
 */
package com.valvolia.ad;

import android.view.View;

import com.valvolia.utils.ITimerCallback;

class ShowCloseButtonCallback implements ITimerCallback {

	final AdmobBanner owner;
	
	ShowCloseButtonCallback(AdmobBanner admobBanner) {
		owner = admobBanner;
	}

	@Override
	public void onTimesUp(short timerId, Object parameters, int firedTimesLeft) {
		switch (Byte.parseByte(owner.properties.getProperty("admob_close"))) {
		case 0:
			break;
		default:
			owner.closeButton.setVisibility(View.VISIBLE);
			break;
		}
		owner.setVisible(owner.visible);
	}

}
