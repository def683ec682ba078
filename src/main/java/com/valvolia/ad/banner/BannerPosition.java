/*
 * Where a banner sits in the layout, as a vertical orientation plus a horizontal align. Both
 * default to header and middle when built with no arguments or when addBanner gets null.
 */
package com.valvolia.ad.banner;

public class BannerPosition {

	/**
	 * Orientation
	 * @default : Header
	 * @type : Orientation
	 */
	public TorvetecBannerLayout.Orientation orientation = TorvetecBannerLayout.Orientation.Header;
	
	/**
	 * Align
	 * @default : Middle
	 * @type : Align
	 */
	public TorvetecBannerLayout.Align align = TorvetecBannerLayout.Align.Middle;
	
	public BannerPosition()
	{
		
	}
	
	public BannerPosition(TorvetecBannerLayout.Orientation orientation,TorvetecBannerLayout.Align align)
	{
		this.orientation = orientation;
		this.align = align;
	}
}
