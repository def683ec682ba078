// Stand-in for the Chartboost SDK (the ad service can't be had here): a started session caches an
// interstitial on the UI thread, and the interstitial is a plain dialog that the back key closes.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public final class Chartboost {

	static Chartboost shared;

	Activity activity;
	String appId;
	ChartboostDelegate delegate;
	AlertDialog interstitial;

	public static Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	/**
	 * appSignature is ignored in this stub, unlike the Chartboost SDK, which needs it with the app
	 * id to sign its requests.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.appId = appId;
		this.delegate = delegate;
	}

	public void startSession() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				delegate.didCacheInterstitial("Default");
			}
		});
	}

	public void showInterstitial() {
		interstitial = new AlertDialog.Builder(activity).setTitle("Interstitial")
				.setMessage("Test interstitial for app " + appId).show();
	}

	/**
	 * Closes a shown interstitial; true when there was one.
	 */
	public boolean onBackPressed() {
		if (interstitial == null || !interstitial.isShowing()) {
			return false;
		}
		interstitial.dismiss();
		return true;
	}
}
