/*
 * Test screen that wires each button to one call on the TorvetecFacade singleton and forwards most
 * lifecycle events to it. onCreate obtains the facade and calls init with this activity before any
 * button listener is attached. Results come back through listeners: PaymentResultHandler for
 * billing, and FreeCoinListener or this activity's onResult for free coins. prepareInterstitial
 * and getBannerAd build an ad dialog and banner settings from the app's assets.
 */
package com.torvetec.TestOK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.evnenex.Basketball.R;
import com.valvolia.TorvetecFacade;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.utils.CommonUtil;

import java.io.IOException;
import java.util.Random;
import java.util.Scanner;

public class TestActivity extends Activity implements View.OnClickListener,
		IFreeResultListener {
	/**
	 * Set in onCreate; every other method dereferences it, so none of them may run before
	 * onCreate.
	 */
	private TorvetecFacade facade;

	@Override
	public void onClick(View v) {
		// Each test button triggers one SDK feature
		switch (v.getId()) {
		case R.id.btn_interstitial:
			facade.showAd(true, (byte) 2, (byte) 0);
			break;
		case R.id.btn_show_banner:
			facade.showAd(true, (byte) 1, (byte) 8);
			break;
		case R.id.btn_sign_in: {
			facade.signOut();
			facade.signIn();
			break;
		}
		case R.id.btn_hide_banner:
			// Uses the same byte pair as the show-banner case, with the flag set to false.
			facade.showAd(false, (byte) 1, (byte) 8);
			break;
		case R.id.btn_continue_ads: {
			facade.showTorvetecContinueAds();
			break;
		}
		case R.id.btn_exit_ads: {
			facade.showTorvetecExitAds();
			break;
		}
		case R.id.btn_lang_code:
			CommonUtil.Toast(facade.getLangCode(), true);
			break;
		case R.id.btn_country_code:
			CommonUtil.Toast(facade.getCountryCode(), true);
			break;
		case R.id.btn_unique_id: {
			CommonUtil.Toast(facade.getUniqueIdentifier(), true);
			break;
		}
		case R.id.btn_billing:
			// The callback is registered before doBilling so the handler is in place when the
			// result arrives; each press registers a new handler.
			facade.setPaymentCallback(new PaymentResultHandler(this));
			facade.doBilling(0);
			break;
		case R.id.btn_leaderboards: {
			facade.showAllLeaderBoards();
			break;
		}
		case R.id.btn_achievements: {
			facade.showAchievements();
			break;
		}
		case R.id.btn_submit_score: {
			Random r = new Random();
			// nextLong spans the whole long range, so the submitted score may be negative, zero or
			// very large.
			long score = r.nextLong();
			facade.submitScore("LEADERBOARD_ID", score);
			CommonUtil.Toast("Submit score : " + score, true);
			break;
		}
		case R.id.btn_load_achievements: {
			facade.loadAchievements(new AchievementLoadListener(this));
			break;
		}
		case R.id.btn_unlock_achievement: {
			facade.unlockAchievement("ACHIEVEMENT_ID");
			break;
		}
		case R.id.btn_reveal_achievement: {
			facade.revealAchievement("ACHIEVEMENT_ID");
			break;
		}
		case R.id.btn_increment_achievement: {
			facade.incrementAchievement("ACHIEVEMENT_ID", 1);
			break;
		}
		case R.id.btn_more_games: {
			facade.showMoreGame();
			break;
		}
		case R.id.btn_free_coins: {
			facade.showFreeCoin();
			break;
		}
		case R.id.btn_free_coin_check: {
			// Uses FreeCoinListener, which toasts every count including 0, whereas the lifecycle
			// onResume passes this activity, whose onResult stays silent for 0 or less.
			facade.onResume(new FreeCoinListener(this));
			break;
		}
		case R.id.btn_share:
			facade.share(false);
			break;
		case R.id.btn_share_link:
			facade.share(true);
			break;
		default: {
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basketball);
		facade = TorvetecFacade.Instance();
		// init receives this activity before any click listener is attached, so no button can
		// reach an uninitialised facade.
		facade.init(this);
		int id = R.xml.arcadelevel;
		System.out.println(id);

		findViewById(R.id.btn_interstitial).setOnClickListener(this);
		findViewById(R.id.btn_show_banner).setOnClickListener(this);
		findViewById(R.id.btn_hide_banner).setOnClickListener(this);
		findViewById(R.id.btn_continue_ads).setOnClickListener(this);
		findViewById(R.id.btn_exit_ads).setOnClickListener(this);
		findViewById(R.id.btn_lang_code).setOnClickListener(this);
		findViewById(R.id.btn_country_code).setOnClickListener(this);
		findViewById(R.id.btn_unique_id).setOnClickListener(this);
		findViewById(R.id.btn_billing).setOnClickListener(this);
		findViewById(R.id.btn_sign_in).setOnClickListener(this);
		findViewById(R.id.btn_leaderboards).setOnClickListener(this);
		findViewById(R.id.btn_achievements).setOnClickListener(this);
		findViewById(R.id.btn_submit_score).setOnClickListener(this);
		findViewById(R.id.btn_load_achievements).setOnClickListener(this);
		findViewById(R.id.btn_unlock_achievement).setOnClickListener(this);
		findViewById(R.id.btn_reveal_achievement).setOnClickListener(this);
		findViewById(R.id.btn_increment_achievement).setOnClickListener(this);
		findViewById(R.id.btn_more_games).setOnClickListener(this);
		findViewById(R.id.btn_free_coins).setOnClickListener(this);
		findViewById(R.id.btn_free_coin_check).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_share_link).setOnClickListener(this);
	}

	/**
	 * The SDK's hook for its ad dialogs: shows the layout with the ad image in imageViewId, as a
	 * dialog that the back key may cancel when cancelable is true.
	 */
	public AlertDialog prepareInterstitial(Context context, int layoutId, int imageViewId, Class<?> sdk,
			boolean cancelable) {
		// Inflated with no parent, so the root's layout parameters are dropped and the view takes
		// its size from the dialog.
		View view = getLayoutInflater().inflate(layoutId, null);
		try {
			((ImageView) view.findViewById(imageViewId))
					.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("raw/interstitial.png")));
		} catch (IOException e) {
			// If raw/interstitial.png cannot be opened, no dialog is built or shown and the caller
			// gets null.
			return null;
		}
		// Built on the context the caller passes rather than on this activity; show() runs here,
		// so the returned dialog is already visible.
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
		dialog.show();
		return dialog;
	}

	/**
	 * The SDK's hook for the house banners' settings (banner.json).
	 */
	public String getBannerAd() {
		try {
			// The \\A delimiter matches only at the start of input, so next() returns the whole
			// file as one string.
			return new Scanner(getAssets().open("banner.json"), "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		facade.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back = true;
			// System.exit ends the process at once, so for the back key this method does not
			// return.
			System.exit(0);
		} else {
			back = super.onKeyDown(keyCode, event);
		}

		return (back);
	}

	@Override
	protected void onPause() {
		super.onPause();
		facade.onPause();
	}

	@Override
	public void onResult(int freeCount) {
		// Counts of 0 or less are ignored: onResult(0) shows nothing, while onResult(5) shows "Get
		// Free Coins : 5".
		if (freeCount > 0) {
			CommonUtil.Toast("Get Free Coins : " + freeCount, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes this activity as the listener, so each resume can deliver a free-coin count to
		// onResult.
		facade.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		facade.onStart();
	}

	@Override
	protected void onStop() {
		// Unlike start, pause and resume, stop is not forwarded to the facade.
		super.onStop();
	}
}
