/*
 * Timer callback that posts message 1 to the banner's handler on every tick, so the next image is
 * shown on the handler's thread.
 */
package com.valvolia.ad.banner;

import com.valvolia.utils.ITimerCallback;

class BannerSwitchTimer implements ITimerCallback
{
	final BannerMessageHandler messageHandler;
	
	BannerSwitchTimer(BannerMessageHandler messageHandler)
	{
		this.messageHandler = messageHandler;
	}

	@Override
	public void onTimesUp(short timerId, Object data, int count) {
		// Show Next
		messageHandler.banner.handler.sendEmptyMessage(1);
	}
}
