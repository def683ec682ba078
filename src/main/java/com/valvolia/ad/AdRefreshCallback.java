/*
 * Timer callback that, when it fires, reapplies the banner's stored visibility on the UI thread
 * through AdRefreshTask.
 */
package com.valvolia.ad;

import com.valvolia.utils.ITimerCallback;

class AdRefreshCallback implements ITimerCallback {

	final AdmobBanner owner;
	
	AdRefreshCallback(AdmobBanner admobBanner) {
		this.owner = admobBanner;
	}

	@Override
	public void onTimesUp(short timerId, Object parameters, int firedTimesLeft) {
		owner.activity.runOnUiThread(new AdRefreshTask(this));
	}

}
