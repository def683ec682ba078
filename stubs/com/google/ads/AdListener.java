// Stand-in for the AdMob SDK's ad listener (the ad service can't be had here).
package com.google.ads;

/**
 * Unlike the SDK's listener, it takes an AdView and lacks the failure callbacks.
 */
public interface AdListener {

	void onReceiveAd(AdView ad);
}
