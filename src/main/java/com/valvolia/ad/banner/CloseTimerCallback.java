/*
 * When the close delay is up it calls start on the banner, which does nothing if the banner is
 * already started.
 */
package com.valvolia.ad.banner;

import com.valvolia.utils.ITimerCallback;

class CloseTimerCallback implements ITimerCallback
{
	final CloseClickListener clickListener;
	
	CloseTimerCallback(CloseClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onTimesUp(short timerId, Object data, int count) {
		this.clickListener.banner.start();
	}
}
