/*
 * Shows a banner ad in one of two ways chosen by SdkConfig.getMode(). Mode 1 hands setup, position
 * and visibility to the BannerManager singleton. Any other mode builds an AdView inside a
 * FrameLayout, which is placed in a RelativeLayout laid over the activity's content. initialize
 * must run first, since it creates the views that setPosition and setVisible touch. The visible
 * field keeps the last requested state so timer callbacks can reapply it, and the admob_close
 * property chooses between a close button and a timed refresh.
 */
package com.valvolia.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.valvolia.ReflectUtil;
import com.valvolia.ad.banner.BannerManager;
import com.valvolia.config.SdkConfig;
import com.valvolia.utils.TimerManager;

import java.io.IOException;
import java.util.Properties;

public class AdmobBanner extends AdProvider {

	FrameLayout adContainer;
	RelativeLayout rootLayout;
	/**
	 * Only index 0 is filled; it holds the AdView.
	 */
	RelativeLayout[] adViews;
	ImageButton closeButton;
	/**
	 * Null until the first setPosition in a mode other than 1; setupCloseButton uses that to apply
	 * the default code 7, top centre.
	 */
	RelativeLayout.LayoutParams layoutParams;
	boolean initialized = false;
	/**
	 * Set by RescheduleTask when it registers a refresh timer and reset to -1 by
	 * RefreshTimerCallback when that timer fires.
	 */
	short refreshTimerId;
	/**
	 * Starts at -1 so the first setPosition call with any code from 0 to 9 is never skipped as
	 * unchanged.
	 */
	byte position = -1;
	/**
	 * Last requested visibility, kept even while only the container is hidden, so timer callbacks
	 * can restore it.
	 */
	boolean visible = true;
	
	@SuppressLint("NewApi")
	private void setupCloseButton() {
		if (closeButton == null) {
			// An admob_close of 0 means no button, and the banner is refreshed by a timer using
			// admob_interval instead; any other value adds a hidden close button at the
			// container's right edge. A missing or non-numeric property throws
			// NumberFormatException.
			switch (Byte.parseByte(properties.getProperty("admob_close"))) {
			case 0:
				TimerManager.addEventListener(new AdRefreshCallback(this), Integer.parseInt(properties.getProperty("admob_interval")), (byte) 2, 1, null);	
				break;
			default:
				closeButton = new ImageButton(activity);
				try {
					// If the image can't be opened, the error is printed and the button is still
					// wired below but never added to the container.
					BitmapDrawable closeImage = new BitmapDrawable(activity.getResources(), activity.getAssets().open("raw/adclose.png"));
					closeButton.setBackgroundDrawable(closeImage);
					FrameLayout.LayoutParams paramClose = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					paramClose.gravity = Gravity.RIGHT;
					adContainer.addView(closeButton, paramClose);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Stays hidden until ShowCloseButtonCallback makes it visible.
				closeButton.setVisibility(View.INVISIBLE);
				closeButton.setOnClickListener(new CloseButtonListener(this));
			}
			if (layoutParams == null) {
				setPosition((byte) 7);
			}
		}
	}
	
	/**
	 * Calls with the current code do nothing. Outside mode 1 the container is detached, given
	 * fresh rules and reattached; for example, code 8 gives CENTER_HORIZONTAL plus
	 * ALIGN_PARENT_BOTTOM, so the banner sits at the bottom centre.
	 */
	public void setPosition(byte newPosition) {
		if (newPosition != position) {
			position = newPosition;
			switch (SdkConfig.getMode()) {
			case 1:
				BannerManager.getInstance().setup(newPosition);
				break;
			default:
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The container is removed before it is added again, because Android throws when a
				// view that already has a parent is added.
				if (adContainer.getParent() != null) {
					rootLayout.removeView(adContainer);
				}
				// A code outside 0 to 9 matches no case, so the container is reattached with no
				// rules and sits in the top-left corner.
				switch (newPosition) {
				case 0:
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					break;
				case 1:
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					break;
				case 2:
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					break;
				case 3:
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					break;
				case 4:
					layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					break;
				case 5:
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					break;
				case 6:
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					break;
				case 7:
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					break;
				case 8:
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					break;
				case 9:
					// the container stays detached
					return;
				}	
				rootLayout.addView(adContainer, layoutParams);
				break;
			}
		}
	}
	
	@Override
	public void initialize(Activity activity, Properties properties) {
		super.initialize(activity, properties);
		// TimerManager is set up here, before setupCloseButton and later calls register listeners
		// with it.
		TimerManager.Init(activity);
		switch (SdkConfig.getMode()) {
		case 1:
			BannerManager.getInstance().init(
					activity,
					(String) ReflectUtil.invoke(activity, "getBannerAd", new Class<?>[] {}, new Object[] {}));
			break;
		default:
			adViews = new RelativeLayout[2];
			// The first ad request is sent at once, and the ad's events go to AdmobListener.
			adViews[0] = new AdView(activity, AdSize.BANNER, properties.getProperty("admob_id"));
			((AdView) adViews[0]).loadAd(new AdRequest());
			((AdView) adViews[0]).setAdListener(new AdmobListener(this));
			
			rootLayout = new RelativeLayout(activity);
			WindowManager.LayoutParams mainParams = new WindowManager.LayoutParams();
			// The root layout is added on top of the existing content, so the banner floats over
			// the app's own views.
			activity.getWindow().addContentView(rootLayout, mainParams);
			
			adContainer = new FrameLayout(activity);
			adContainer.addView(adViews[0]);
			
			// Must follow the container's creation, because it adds the close button to the
			// container and may call setPosition, which attaches the container to rootLayout.
			setupCloseButton();
			break;
		}
	}

	/**
	 * Stores the flag first so refresh callbacks reapply the latest request. In mode 1 it
	 * re-initialises BannerManager before showing if the manager has no activity; other modes
	 * toggle the container and also force the AdView visible when showing.
	 */
	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
		switch (SdkConfig.getMode()) {
		case 1:
			BannerManager manager = BannerManager.getInstance();
			if (visible) {
				if (manager.getActivity() == null) {
					manager.init(activity, (String) ReflectUtil.invoke(activity, "getBannerAd", new Class<?>[] {}, new Object[] {}));
				}
				manager.show();
			} else {
				manager.hide();
			}
			break;
		default:
			if (visible) {
				adViews[0].setVisibility(View.VISIBLE);
				adContainer.setVisibility(View.VISIBLE);
			} else {
				// Hiding only the container leaves the AdView's own visibility as it was.
				adContainer.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	@Override
	public final boolean isAvailable() {
		return true;
	}

	/**
	 * Registers ShowCloseButtonCallback with TimerManager while holding this banner's lock.
	 */
	public void startRefreshTimer() {
		synchronized (this) {
			TimerManager.addEventListener(new ShowCloseButtonCallback(this), 500, (byte) 1, 0, null);
		}
	}
	
}
