/*
 * Does the display's work for the messages posted to its handler. 1 shows the next image; 2 makes
 * the container visible, shows an image and starts the repeating switch timer; 3 hides the
 * container and removes that timer; 4 and 5 pause and resume the timer. The timer id is stored in
 * the display, so a stop removes the timer of the latest start.
 */
package com.valvolia.ad.banner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valvolia.utils.TimerManager;

class BannerMessageHandler implements Handler.Callback
{
	final BannerDisplay banner;
	
	BannerMessageHandler(BannerDisplay banner)
	{
		this.banner = banner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) 
		{
		// Show next image
		case 1:
		{
			banner.showNextItem();
			break;
		}
		// Stop display
		case 3:
		{
			banner.container.setVisibility(View.GONE);
			// Remove Timer
			TimerManager.removeEventListener(banner.timerId);			
			break;
		}
		// Pause switch
		case 4:
		{
			TimerManager.pause(banner.timerId);
			break;
		}
		// Resume switch
		case 5:
		{
			TimerManager.resume(banner.timerId);
			break;
		}
		// Resume display
		case 2:
		{
			banner.container.setVisibility(View.VISIBLE);
			
			//  Show First Image
			this.banner.handler.sendEmptyMessage(1);
			
			// Start Timer
			banner.timerId = TimerManager.addEventListener(new BannerSwitchTimer(this),
					BannerDisplay.switchInterval, (byte) 2, 1, null);
			
			break;
		}		
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
