/*
 * Runs on the UI thread and reapplies the banner's current visible flag through setVisible.
 */
package com.valvolia.ad;

class AdRefreshTask implements Runnable {

	final AdRefreshCallback callback;
	
	AdRefreshTask(AdRefreshCallback adRefreshCallback) {
		callback = adRefreshCallback;
	}

	@Override
	public void run() {
		callback.owner.setVisible(callback.owner.visible);
	}

}
