/*
 * Default logger: it joins all message parts with no separator, with nulls appearing as null, and
 * writes one debug line under a fixed tag.
 */
package com.valvolia.ad.banner;

import android.content.Context;
import android.util.Log;

/**
 * LogCat Log
 *
 */
final class LogcatBannerLogger implements BannerLogger {

	/**
	 * Logcat
	 */
	@Override
	public void log(Context context, Object... messages) {
		
        final String TAG = "TorvetecBanner"; // Filter Key
        
		StringBuffer buff = new StringBuffer();
	      
		for (Object s : messages) 
		{
			buff.append(s);
		}
		
	  	Log.d(TAG, buff.toString());
		
	}
}
