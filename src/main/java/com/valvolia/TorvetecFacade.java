/*
 * A lazily made singleton that an activity drives. init must come first: it stores the activity
 * for this class and CommonUtil, loads SdkConfig.settings and builds the interstitial, and later
 * calls read that activity and those settings. Leaderboard and achievement calls reach the one
 * GameServices only after a sign-in check. Billing reports to a callback set beforehand, and the
 * lifecycle methods forward to the sign-in service, the house banners and the offer wall.
 */
package com.valvolia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.valvolia.ad.AdDialogs;
import com.valvolia.ad.AdmobBanner;
import com.valvolia.ad.ChartboostAd;
import com.valvolia.ad.banner.BannerManager;
import com.valvolia.config.SdkConfig;
import com.valvolia.fee.IPaymentResult;
import com.valvolia.free.IFreeResultListener;
import com.valvolia.standin.Billing;
import com.valvolia.standin.GameServices;
import com.valvolia.standin.OfferWall;
import com.valvolia.utils.CommonUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's one entry point: ads, sign-in with leaderboards and achievements, billing, free coins,
 * sharing and device info.
 */
public final class TorvetecFacade {

	private static TorvetecFacade instance;

	Activity activity;
	AdmobBanner banner;
	ChartboostAd interstitial;
	GameServices games = new GameServices();
	IPaymentResult paymentCallback;

	public static TorvetecFacade Instance() {
		if (instance == null) {
			// Made on the first call, after which every caller shares the same ads, sign-in and
			// payment callback.
			instance = new TorvetecFacade();
		}
		return instance;
	}

	/**
	 * Reads the settings from the sdk.properties asset and starts the interstitial's session. The
	 * banner is built on its first showAd.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		CommonUtil.activity = activity;
		try {
			// A missing asset aborts init, and the interstitial is built only after the settings
			// have loaded.
			SdkConfig.settings.load(activity.getAssets().open("sdk.properties"));
		} catch (IOException e) {
			throw new IllegalStateException("sdk.properties is missing", e);
		}
		AdDialogs.init(activity);
		banner = null;
		interstitial = new ChartboostAd();
		interstitial.initialize(activity, SdkConfig.settings);
	}

	/**
	 * Type 1 is the banner at the given position, type 2 the interstitial.
	 */
	public void showAd(boolean visible, byte type, byte position) {
		// Types other than 1 and 2 are ignored. The banner is built once and then reused; destroy
		// drops it, so the next type-1 call builds a new one.
		if (type == 1) {
			if (banner == null) {
				banner = new AdmobBanner();
				banner.initialize(activity, SdkConfig.settings);
			}
			banner.setPosition(position);
			banner.setVisible(visible);
		} else if (type == 2) {
			interstitial.setVisible(visible);
		}
	}

	public void showTorvetecContinueAds() {
		AdDialogs.showContinueDialog();
	}

	public void showTorvetecExitAds() {
		AdDialogs.showExitDialog(activity);
	}

	public void signIn() {
		games.signIn();
	}

	public void signOut() {
		games.signOut();
	}

	/**
	 * Leaderboards and achievements need a signed-in player; otherwise this says so.
	 */
	private boolean isSignedIn() {
		// The toast appears whenever the check fails, so every blocked call tells the player.
		if (!games.isSignedIn()) {
			CommonUtil.Toast("Please sign in first", false);
		}
		return games.isSignedIn();
	}

	public void showAllLeaderBoards() {
		if (isSignedIn()) {
			StringBuilder text = new StringBuilder();
			// Each board becomes one line: its name, then its score list as List.toString prints
			// it.
			for (Map.Entry<String, List<Long>> board : games.getScores().entrySet()) {
				text.append(board.getKey()).append(": ").append(board.getValue()).append('\n');
			}
			new AlertDialog.Builder(activity).setTitle("Leaderboards").setMessage(text.toString()).show();
		}
	}

	public void submitScore(String leaderboardId, long score) {
		if (isSignedIn()) {
			games.submitScore(leaderboardId, score);
		}
	}

	public void showAchievements() {
		if (isSignedIn()) {
			// Once the achievements load, they are shown in a dialog, one per line.
			games.loadAchievements(new GameServices.AchievementsListener() {
				@Override
				public void onAchievementsLoaded(List<String> achievements) {
					new AlertDialog.Builder(activity).setTitle("Achievements")
							.setMessage(android.text.TextUtils.join("\n", achievements)).show();
				}
			});
		}
	}

	public void loadAchievements(GameServices.AchievementsListener listener) {
		if (isSignedIn()) {
			games.loadAchievements(listener);
		}
	}

	public void unlockAchievement(String achievementId) {
		if (isSignedIn()) {
			games.unlock(achievementId);
		}
	}

	public void revealAchievement(String achievementId) {
		if (isSignedIn()) {
			games.reveal(achievementId);
		}
	}

	public void incrementAchievement(String achievementId, int steps) {
		if (isSignedIn()) {
			games.increment(achievementId, steps);
		}
	}

	public String getLangCode() {
		return Locale.getDefault().getLanguage();
	}

	public String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	/**
	 * Made once and kept in the app's preferences.
	 */
	public String getUniqueIdentifier() {
		SharedPreferences preferences = activity.getSharedPreferences("torvetec", Context.MODE_PRIVATE);
		// The id is written once with commit, which writes synchronously. It is read back from
		// preferences on each call, so it stays the same across launches.
		if (!preferences.contains("uid")) {
			preferences.edit().putString("uid", UUID.randomUUID().toString()).commit();
		}
		return preferences.getString("uid", null);
	}

	public void setPaymentCallback(IPaymentResult callback) {
		paymentCallback = callback;
	}

	/**
	 * Bills the point; on success the callback gets the point's coins (billing_coins) as params[0].
	 */
	public void doBilling(int point) {
		if (Billing.pay(point)) {
			// billing_coins is a comma-separated list indexed by point. Example: with "10,50,100"
			// and point 1, the callback gets 50. setPaymentCallback must come first, and the point
			// must index into that list.
			paymentCallback.onSuccess(point, Integer.parseInt(SdkConfig.settings.getProperty("billing_coins").split(",")[point]));
		} else {
			paymentCallback.onFailure(point);
		}
	}

	public void showMoreGame() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SdkConfig.settings.getProperty("more_games_url"))));
	}

	public void showFreeCoin() {
		OfferWall.show(activity);
	}

	/**
	 * Shares the app's text, with its store page when withLink is true.
	 */
	public void share(boolean withLink) {
		String text = SdkConfig.settings.getProperty("share_text");
		if (withLink) {
			// The link is the Play Store page for this app's package name.
			text += " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
		}
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Signs the player in, as the sign-in service does when the app starts.
	 */
	public void onStart() {
		games.signIn();
	}

	public void onPause() {
		BannerManager.getInstance().pause();
	}

	/**
	 * Resumes the house banners and reports the free coins credited since the last report.
	 */
	public void onResume(IFreeResultListener listener) {
		BannerManager.getInstance().resume();
		// The listener is called on every resume, with whatever OfferWall.takeCredited returns.
		listener.onResult(OfferWall.takeCredited());
	}

	/**
	 * Hides the ads and drops them.
	 */
	public void destroy() {
		if (banner != null) {
			banner.setVisible(false);
		}
		// The interstitial is hidden but kept, unlike the banner, so showAd with type 2 can show
		// it again.
		interstitial.setVisible(false);
		banner = null;
	}
}
