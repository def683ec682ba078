/*
 * Contract a banner display meets: render fills a container with the items, then start and stop
 * show and hide it.
 */
package com.valvolia.ad.banner;

import android.view.ViewGroup;

import java.util.Set;

public interface BannerRenderer {
	
	/**
	 * Render
	 * @param view
	 * @param position
	 * @param itemSet
	 * @param items
	 */
	void render(ViewGroup view,BannerPosition position,Set itemSet,BannerItem... items);
	
	/**
	 * Start
	 */
	void start();
	
	/**
	 * Stop
	 */
	void stop();	
}
