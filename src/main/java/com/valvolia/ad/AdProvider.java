/*
 * Base for ad networks. initialize stores the activity and settings for subclasses. available and
 * started are flags that subclasses and their listeners set, as ChartboostListener sets started.
 */
package com.valvolia.ad;

import android.app.Activity;

import java.util.Properties;

/**
 * An ad network behind the facade's showAd.
 */
public abstract class AdProvider {

	protected Activity activity;
	protected Properties properties;
	protected boolean available;
	protected boolean started;

	public void initialize(Activity activity, Properties properties) {
		this.activity = activity;
		this.properties = properties;
	}

	public abstract void setVisible(boolean visible);

	public abstract boolean isAvailable();
}
