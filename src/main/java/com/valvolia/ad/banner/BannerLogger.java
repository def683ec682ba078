/*
 * Logging hook for the banner code, with a shared Logcat logger as the default.
 */
package com.valvolia.ad.banner;

import android.content.Context;

/**
 * Log Interface
 */
public interface BannerLogger {

    BannerLogger defaultLogger = new LogcatBannerLogger();

    void log(Context context, Object... messages);
	
}
