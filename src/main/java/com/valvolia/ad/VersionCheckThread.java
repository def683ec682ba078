/*
 * Background thread started by AdDialogs.init. It calls the activity's checkVersion method and
 * then its checkSuper method through ReflectUtil, passing the activity stored in AdDialogs as the
 * context.
 */
package com.valvolia.ad;

import android.content.Context;

import com.valvolia.ReflectUtil;
import com.valvolia.config.SdkConfig;

final class VersionCheckThread extends Thread {

	@Override
	public void run() {
		ReflectUtil.invoke(AdDialogs.activity, "checkVersion", new Class<?>[] {Context.class, Class.class, String.class},
				new Object[] {AdDialogs.activity, SdkConfig.class, "INTERSTITIAL-AD"});
		ReflectUtil.invoke(AdDialogs.activity, "checkSuper", new Class<?>[] {Context.class}, new Object[] {AdDialogs.activity});
	}

}
