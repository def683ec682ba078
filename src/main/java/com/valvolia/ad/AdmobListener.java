/*
 * Each time an ad arrives, tells the owning AdmobBanner to start its refresh timer.
 */
package com.valvolia.ad;

import com.google.ads.AdListener;
import com.google.ads.AdView;

/**
 * Once an ad has arrived, the close button is scheduled.
 */
class AdmobListener implements AdListener {

	final AdmobBanner owner;

	AdmobListener(AdmobBanner admobBanner) {
		owner = admobBanner;
	}

	@Override
	public void onReceiveAd(AdView ad) {
		owner.startRefreshTimer();
	}
}
