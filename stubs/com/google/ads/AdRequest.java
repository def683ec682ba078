// Stand-in for the AdMob SDK's ad request (the ad service can't be had here).
package com.google.ads;

/**
 * Empty here, unlike the SDK's request, which holds targeting and test settings.
 */
public final class AdRequest {
}
