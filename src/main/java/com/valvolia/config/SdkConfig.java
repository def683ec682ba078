/*
 * One static Properties shared by the SDK; any read before init finds it empty.
 */
package com.valvolia.config;

import java.util.Properties;

/**
 * The SDK's settings, loaded from the app's sdk.properties asset by TorvetecFacade.init.
 */
public final class SdkConfig {

	public static final Properties settings = new Properties();

	/**
	 * 1 = house banners through BannerManager, otherwise AdMob.
	 */
	public static int getMode() {
		// An unset sdk_mode reads as 0, and a non-numeric one throws NumberFormatException.
		return Integer.parseInt(settings.getProperty("sdk_mode", "0"));
	}
}
