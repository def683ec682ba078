/*
 * Full-screen FrameLayout holding one RelativeLayout, which receives a RelativeLayout container
 * for each added banner. addBanner lets the renderer fill that container before adding it. It
 * passes the position, defaulted when null, and one HashSet shared by every banner of this layout,
 * so each image URL is downloaded once. Align and Orientation are the values that BannerPosition
 * and BannerDisplay switch on.
 */
package com.valvolia.ad.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.HashSet;
import java.util.Set;

public class TorvetecBannerLayout extends FrameLayout {
	
	protected Context context;
	
	private Set itemSet ;
	
	protected RelativeLayout contentLayout ;
	
	public TorvetecBannerLayout(Context context,AttributeSet attrs,int style)
	{
		super(context, attrs,style);
		this.context = context;	
		
		initLayout();
	}
	
	public TorvetecBannerLayout(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;		
		
		initLayout();
	}
	
	public TorvetecBannerLayout(Context context)
	{
		super(context);
		this.context = context;	
		
		initLayout();
	}	
	
	protected void initLayout()
	{
		contentLayout = new RelativeLayout(context);
		
		contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		// Made once per layout, so banners in different layouts do not share entries.
		this.itemSet = new HashSet();
		
		this.addView(this.contentLayout);
	}
	
	/**
	 * Add a BannerLayout Image Layout For:
	 *   Header Or Footer,Such Left,Middle Or Right!
	 */
	public void addBanner(BannerPosition position, BannerRenderer renderer, BannerItem... items)
	{
		RelativeLayout imageContainer = new RelativeLayout(context);
		if(position == null)
		{
			position = new BannerPosition();
		}
		// Add Image View Item
		renderer.render(imageContainer, position, this.itemSet, items);
		
		contentLayout.addView(imageContainer);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	
	
	/**
	 * [Enum]Align Type
	 */
	public enum Align
	{
		Left,Middle,Right
	};
	
	/**
	 * [Enum] Orientation Type
	 */
	public enum Orientation
	{
		Header,Footer		
	}; 	
	
}
