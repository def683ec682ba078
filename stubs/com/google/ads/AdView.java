// Stand-in for the AdMob SDK's banner view (the ad service can't be had here): a loaded ad is a
// plain labelled box of the ad size, and it arrives on the UI thread after loadAd returns.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {

	final AdSize size;
	final String adUnitId;
	AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored and each call adds one more box, while the SDK sends the request and
	 * swaps the shown ad.
	 */
	public void loadAd(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				TextView ad = new TextView(getContext());
				ad.setText("Test ad " + adUnitId);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(Color.rgb(30, 90, 160));
				float density = getResources().getDisplayMetrics().density;
				addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
				if (listener != null) {
					listener.onReceiveAd(AdView.this);
				}
			}
		});
	}
}
