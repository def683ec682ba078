/*
 * On the UI thread, reapplies the banner's stored visible flag after the refresh timer has fired.
 */
package com.valvolia.ad;

class RefreshTask implements Runnable {

	final RefreshTimerCallback callback;
	
	RefreshTask(RefreshTimerCallback refreshTimerCallback) {
		callback = refreshTimerCallback;
	}

	@Override
	public void run() {
		callback.task.closeListener.owner.setVisible(callback.task.closeListener.owner.visible);
	}

}
