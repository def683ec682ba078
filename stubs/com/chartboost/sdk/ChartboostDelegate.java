// Stand-in for the Chartboost SDK's delegate (the ad service can't be had here).
package com.chartboost.sdk;

/**
 * Holds only didCacheInterstitial, unlike the SDK's delegate, which has many more callbacks.
 */
public interface ChartboostDelegate {

	void didCacheInterstitial(String location);
}
