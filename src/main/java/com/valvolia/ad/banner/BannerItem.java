/*
 * A plain holder for one house banner's values. They are set in the constructor and left public
 * for callers to read or change.
 */
package com.valvolia.ad.banner;

/**
 * One house banner: its image, its link and what a click does with the link (0 browser, 1
 * InAppWebActivity, 2 download the apk and install it).
 */
public class BannerItem {

	public String imageUrl;
	public String link;
	public int action;

	public BannerItem(String imageUrl, String link, int action) {
		this.imageUrl = imageUrl;
		this.link = link;
		this.action = action;
	}
}
