package com.valvolia.ad;

import android.view.View;

import com.valvolia.utils.TimerManager;

/**
 * Close action: hide the banner and schedule a single re-show after admob_interval.
 */
class RescheduleTask implements Runnable {

	final CloseButtonListener closeListener;
	
	RescheduleTask(CloseButtonListener closeButtonListener) {
		closeListener = closeButtonListener;
	}

	@Override
	public void run() {
		// Hides the container only, so the stored flag still holds what was asked for and
		// RefreshTask shows the banner again, unless it was hidden meanwhile.
		closeListener.owner.adContainer.setVisibility(View.INVISIBLE);
		// Removing the old timer first keeps at most one refresh pending.
		if (closeListener.owner.refreshTimerId != -1) {
			TimerManager.removeEventListener(closeListener.owner.refreshTimerId);
		}
		closeListener.owner.refreshTimerId = TimerManager.addEventListener(new RefreshTimerCallback(this),
				Integer.parseInt(closeListener.owner.properties.getProperty("admob_interval")),
				(byte) 1,
				1,
				null);
	}

}
