/*
 * Wraps the Chartboost interstitial. initialize opens a session with the app id and signatures
 * from the properties and marks the provider available. setVisible acts only once the inherited
 * started flag is set: it shows an interstitial, or sends a back press to close one.
 */
package com.valvolia.ad;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.Properties;

public class ChartboostAd extends AdProvider {
	
	Chartboost chartboost;
	private ChartboostDelegate delegate;
	
	public ChartboostAd() {
		delegate = new ChartboostListener(this);
	}
	
	@Override
	public void initialize(Activity activity, Properties properties) {
		super.initialize(activity, properties);
		chartboost = Chartboost.sharedChartboost();
		if (chartboost != null) {
			chartboost.onCreate(activity,
					properties.getProperty("chartboost_appid"),
					properties.getProperty("chartboost_appsignatures"),
					delegate);
			chartboost.startSession();
		}
		available = true;
	}

	@Override
	public void setVisible(boolean visible) {
		if (started) {
			if (visible) {
				chartboost.showInterstitial();
			} else {
				chartboost.onBackPressed();
			}
		}
	}

	@Override
	public boolean isAvailable() {
		return available;
	}

}
