/*
 * Sets the owning ChartboostAd's started flag whenever an interstitial is cached, whatever its
 * location.
 */
package com.valvolia.ad;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Marks the interstitial started once one can be shown.
 */
class ChartboostListener implements ChartboostDelegate {

	final ChartboostAd owner;

	ChartboostListener(ChartboostAd chartboostAd) {
		owner = chartboostAd;
	}

	@Override
	public void didCacheInterstitial(String location) {
		owner.started = true;
	}
}
