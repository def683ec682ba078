/*
 * Close button handler: it stops the banner at once and sets a timer that restarts it after
 * resumeDelay, which is 10 seconds unless the config set another value.
 */
package com.valvolia.ad.banner;

import android.view.View;

import com.valvolia.utils.TimerManager;

class CloseClickListener implements View.OnClickListener
{
	final BannerDisplay banner;
	
	CloseClickListener(BannerDisplay banner)
	{
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		banner.stop();
		// Resume After The Resume Delay
		TimerManager.addEventListener(new CloseTimerCallback(this), BannerDisplay.resumeDelay, (byte) 1, 1, null);
	}
}
