/*
 * Fires on the timer that RescheduleTask registers with admob_interval; it posts RefreshTask to
 * the UI thread and marks the banner's refresh timer as no longer pending.
 */
package com.valvolia.ad;

import com.valvolia.utils.ITimerCallback;

class RefreshTimerCallback implements ITimerCallback {

	final RescheduleTask task;
	
	RefreshTimerCallback(RescheduleTask rescheduleTask) {
		task = rescheduleTask;
	}

	@Override
	public void onTimesUp(short timerId, Object parameters, int firedTimesLeft) {
		task.closeListener.owner.activity.runOnUiThread(new RefreshTask(this));
		task.closeListener.owner.refreshTimerId = -1;
	}

}
