/*
 * Holds the single banner manager: init parses the JSON config for an activity, and setup builds a
 * TorvetecBannerLayout with one BannerDisplay from the config's data array. show, pause, resume
 * and hide then drive every display and attach or detach the layout. The calls must come as init,
 * then setup, then show, since setup reads the config and activity that init stores. One int state
 * guards each step, and the switch and resume intervals are written into BannerDisplay's static
 * fields, so they apply to every display.
 */
package com.valvolia.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valvolia.utils.TimerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ad Banner Layout Manager
 * 
 * Responsibility:
 * ->  Manage Banners
 */
public final class BannerManager {
	
	/**
	 * Instance
	 */
	private static BannerManager instance;
	
	/**
	 * Activity
	 */
	private Activity activity;
	
	/**
	 * Json
	 */
	protected String json;
	
	/**
	 * Parsed from json by init and read by setup.
	 */
	protected JSONObject config;
	
	/**
	 * Banner Layout Container
	 */
	protected TorvetecBannerLayout bannerLayout;
	
	/**
	 * Banner Items
	 */
	private List banners = new ArrayList();
	
	/**
	 * Log
	 */
	private BannerLogger logger = BannerLogger.defaultLogger;	
	
	/**
	 * State: 0 = not initialized, 1 = started, 2 = stopped, 3 = paused,
	 * 4 = resumed, 5 = initialized, 6 = error
	 */
	private int state;
	
	// Do not allow new instance
	private BannerManager(){}
	
	/**
	 * Get Instance
	 * @return
	 */
	public static BannerManager getInstance()
	{
		// Created on the first call and returned on every later one.
		if(instance == null)
		{
			instance = new BannerManager();
		}
		return instance;
	}
	
	/**
	 * Initialize 
	 * @param type
	 */
	public void setup(int type)
	{
		// Layout
		this.buildLayout(this.config,type);
	}
	
	/**
	 * Initialize 
	 * @param json
	 */
	public void init(Activity activity, String json)
	{
		// Can Init
		if(this.isInitialized())
		{
			// TimerManager is set up first, because the switch and close timers of every display
			// register with it.
			TimerManager.Init(activity);
			
			this.activity = activity;
			
			this.json = json;
			
			// Init
			try 
			{
				// Config
				this.config = new JSONObject(this.json);		
				// State 5 lets show run; state 6 on a parse failure still lets init be called
				// again.
				this.state = 5;
			} catch (JSONException e) 
			{
				this.state = 6;
				logger.log(activity, "The Acme Ad Banner Json is wrong!!");
			}
		}
		else
		{
			// Reached while the banners are shown, paused or resumed (states 1, 3 and 4).
			logger.log(activity, "Handle Unsupport!");
		}
	}
	
	/**
	 * Build Layout
	 * 
	 * @param config
	 * @param type
	 */
	protected void buildLayout(JSONObject config,int type)
	{
		// The keys change and inteval are in seconds; a change of 15 sets switchInterval to 15000
		// ms, while 0 keeps the current value. A missing key throws JSONException, which is
		// printed and ends the build before loadItems.
		try {
			// Each setup call makes a new layout.
			this.bannerLayout = new TorvetecBannerLayout(this.activity);
			// Tracking Config
			int switchInterval = config.getInt("change") * 1000;
			// Switch Interval
			BannerDisplay.switchInterval = (switchInterval == 0 ? BannerDisplay.switchInterval : switchInterval);
			//   Resume Interval
			int resumeInterval = config.getInt("inteval") * 1000;
			// Resume Delay
			BannerDisplay.resumeDelay = (resumeInterval == 0 ? BannerDisplay.resumeDelay : resumeInterval);
			// Load Item
			loadItems(config,type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}		
	
	/**
	 * Get Activity
	 * @return
	 */
	public Activity getActivity()
	{
		return activity;
	}
	
	/**
	 * Load Items
	 * 
	 * @param config
	 * @param type
	 * @throws JSONException
	 */
	protected void loadItems(JSONObject config,int type) throws JSONException
	{
		// Every data entry needs img, link and action; a missing key throws before any banner is
		// made.
		JSONArray items = config.getJSONArray("data");
		BannerItem[] bannerItems = new BannerItem[items.length()];
		for(int i = 0;i < items.length();i++)
		{
			JSONObject jsonObject = items.getJSONObject(i);
			bannerItems[i] = new BannerItem(jsonObject.getString("img"), jsonObject.getString("link"), jsonObject.getInt("action"));
		}
		// Only a non-empty list makes a display, and all items go to that one BannerDisplay.
		if(bannerItems.length > 0)
		{
			TorvetecBannerLayout.Align align = null;
			TorvetecBannerLayout.Orientation orientation = null;
			// Switch Position			
			switch(type)
			{
			// Types 1 to 3 are header left, middle and right; 4 is footer left, 5 footer right and
			// 6 footer middle.
			case 1:
				orientation = TorvetecBannerLayout.Orientation.Header;
				align = TorvetecBannerLayout.Align.Left;
				break;
			case 2:
				orientation = TorvetecBannerLayout.Orientation.Header;
				align = TorvetecBannerLayout.Align.Middle;
				break;
			case 3:
				orientation = TorvetecBannerLayout.Orientation.Header;
				align = TorvetecBannerLayout.Align.Right;
				break;
			case 4:
				orientation = TorvetecBannerLayout.Orientation.Footer;
				align = TorvetecBannerLayout.Align.Left;
				break;
			case 5:
				orientation = TorvetecBannerLayout.Orientation.Footer;
				align = TorvetecBannerLayout.Align.Right;
				break;
			case 6:
				orientation = TorvetecBannerLayout.Orientation.Footer;
				align = TorvetecBannerLayout.Align.Middle;
				break;
			}
			
			// A type outside 1 to 6 leaves the position to addBanner's default
			BannerPosition bannerPosition = orientation == null ? null : new BannerPosition(orientation,align);
			
			// Kept in banners, so show, hide, pause and resume reach this display.
			BannerDisplay torveTecBanner = new BannerDisplay(this);

			// Add Banner
			banners.add(torveTecBanner);

			// Create Product Layout
			this.bannerLayout.addBanner(bannerPosition, torveTecBanner, bannerItems);
		}
		else
		{
			logger.log(this.activity, "No Data!");
		}
	}

	/**
	 * Get Logger
	 * @return
	 */
	public BannerLogger getLogger()
	{
		return logger;
	}	
	
	/**
	 * Is Initialized
	 * @return
	 */
	public boolean isInitialized()
	{
		// True in states 0, 5, 2 and 6 (not set up, set up, hidden or failed); this is the guard
		// for init.
		boolean result = false;
		switch(this.state)
		{
		case 0:
		case 5:
		case 2:
		case 6:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * Can Show
	 * @return
	 */
	public boolean canShow()
	{
		// Only a manager that is set up or hidden can be shown.
		boolean result = false;
		switch(this.state)
		{
		case 5:
		case 2:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * Show
	 */
	public void show()
	{
		// Each show adds the layout to the content view and hide removes it. After show the state
		// is 1, so canShow refuses a second show that would add the layout twice.
		if(this.canShow())
		{
			this.state = 1;
			// Start Banner Display
			for(Iterator iterator = this.banners.iterator(); iterator.hasNext();)
			{
				BannerRenderer renderer = (BannerRenderer)iterator.next();
				renderer.start();
			}
			// Add Content View
			this.activity.addContentView(this.bannerLayout, new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
		else
		{
			logger.log(this.activity, "Handle Unsupport!");
		}
	}
	
	/**
	 * Pause: the banners stop switching while the activity is paused
	 */
	public void pause()
	{
		// Pauses only from shown or resumed; message 4 pauses each display's switch timer.
		if(this.state == 1 || this.state == 4)
		{
			this.state = 3;
			for(Iterator iterator = this.banners.iterator(); iterator.hasNext();)
			{
				((BannerDisplay)iterator.next()).handler.sendEmptyMessage(4);
			}
		}
	}
	
	/**
	 * Resume: the banners switch again
	 */
	public void resume()
	{
		// Only a paused manager resumes, and it posts message 5 to each display.
		if(this.state == 3)
		{
			this.state = 4;
			for(Iterator iterator = this.banners.iterator(); iterator.hasNext();)
			{
				((BannerDisplay)iterator.next()).handler.sendEmptyMessage(5);
			}
		}
	}
	
	/**
	 * Is Showing
	 * @return
	 */
	public boolean isShown()
	{
		// States 1, 3 and 4 count as shown.
		boolean result = false;
		switch(this.state)
		{
		case 1:
		case 3:
		case 4:
			result = true;
			break;
		}
		return result;
	}	
	
	/**
	 * Hide
	 */
	public void hide()
	{
		if(this.isShown())
		{
			this.state = 2;
			
			// Stop Banner Display
			for(Iterator iterator = this.banners.iterator(); iterator.hasNext();)
			{
				BannerRenderer renderer = (BannerRenderer)iterator.next();
				renderer.stop();
			}
			
			// The layout was added with addContentView, so it is a child of android.R.id.content
			// and is removed from there.
			ViewGroup viewGroup =  (ViewGroup)this.activity.findViewById(android.R.id.content);
				
	        for (int j = 0; j < viewGroup.getChildCount(); j++) 
	        {
	                if (viewGroup.getChildAt(j) == this.bannerLayout)
		                    viewGroup.removeView(this.bannerLayout);
	        }	
	        		
		}
		else
		{
			logger.log(this.activity, "Handle Unsupport!");
		}
	}	
}
