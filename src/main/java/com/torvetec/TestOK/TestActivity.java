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

/**
 * Test screen with one button per SDK call. It also receives the free-coin results that onResume
 * registers it for.
 */
public class TestActivity extends Activity implements View.OnClickListener,
		IFreeResultListener {
	private TorvetecFacade facade;

	@Override
	public void onClick(View v) {
		// Each test button triggers one SDK feature
		switch (v.getId()) {
		// Each case ID must match a view registered in onCreate. An unmatched ID falls to default
		// and does nothing.
		case 2131361792:
			facade.showAd(true, (byte) 2, (byte) 0);
			break;
		case 2131361793:
			facade.showAd(true, (byte) 1, (byte) 8);
			break;
		case 2131361794: {
			// Sign-out runs before sign-in, so every press ends with a new sign-in request.
			facade.signOut();
			facade.signIn();
			break;
		}
		case 2131361795:
			facade.showAd(false, (byte) 1, (byte) 8);
			break;
		case 2131361796: {
			facade.showTorvetecContinueAds();
			break;
		}
		case 2131361797: {
			facade.showTorvetecExitAds();
			break;
		}
		case 2131361798:
			CommonUtil.Toast(facade.getLangCode(), true);
			break;
		case 2131361799:
			CommonUtil.Toast(facade.getCountryCode(), true);
			break;
		case 2131361800: {
			CommonUtil.Toast(facade.getUniqueIdentifier(), true);
			break;
		}
		case 2131361801:
			facade.setPaymentCallback(new PaymentResultHandler(this));
			facade.doBilling(0);
			break;
		case 2131361802: {
			facade.showAllLeaderBoards();
			break;
		}
		case 2131361803: {
			facade.showAchievements();
			break;
		}
		case 2131361804: {
			Random r = new Random();
			// nextLong covers the whole long range, so the submitted score may be negative or very
			// large.
			long score = r.nextLong();
			facade.submitScore("LEADERBOARD_ID", score);
			CommonUtil.Toast("Submit score : " + score, true);
			break;
		}
		case 2131361805: {
			facade.loadAchievements(new AchievementLoadListener(this));
			break;
		}
		case 2131361806: {
			facade.unlockAchievement("ACHIEVEMENT_ID");
			break;
		}
		case 2131361807: {
			facade.revealAchievement("ACHIEVEMENT_ID");
			break;
		}
		case 2131361808: {
			facade.incrementAchievement("ACHIEVEMENT_ID", 1);
			break;
		}
		case 2131361809: {
			facade.showMoreGame();
			break;
		}
		case 2131361810: {
			facade.showFreeCoin();
			break;
		}
		case 2131361811: {
			// This passes FreeCoinListener instead of this activity, so a result of zero coins is
			// still shown.
			facade.onResume(new FreeCoinListener(this));
			break;
		}
		case 2131361812:
			facade.share(false);
			break;
		case 2131361813:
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
		// The facade must be assigned and initialised before any click listener is set, because
		// onClick uses it without a null check.
		facade = TorvetecFacade.Instance();
		facade.init(this);
		int id = R.xml.arcadelevel;
		System.out.println(id);

		findViewById(2131361792).setOnClickListener(this);
		findViewById(2131361793).setOnClickListener(this);
		findViewById(2131361795).setOnClickListener(this);
		findViewById(2131361796).setOnClickListener(this);
		findViewById(2131361797).setOnClickListener(this);
		findViewById(2131361798).setOnClickListener(this);
		findViewById(2131361799).setOnClickListener(this);
		findViewById(2131361800).setOnClickListener(this);
		findViewById(2131361801).setOnClickListener(this);
		findViewById(2131361794).setOnClickListener(this);
		findViewById(2131361802).setOnClickListener(this);
		findViewById(2131361803).setOnClickListener(this);
		findViewById(2131361804).setOnClickListener(this);
		findViewById(2131361805).setOnClickListener(this);
		findViewById(2131361806).setOnClickListener(this);
		findViewById(2131361807).setOnClickListener(this);
		findViewById(2131361808).setOnClickListener(this);
		findViewById(2131361809).setOnClickListener(this);
		findViewById(2131361810).setOnClickListener(this);
		findViewById(2131361811).setOnClickListener(this);
		findViewById(2131361812).setOnClickListener(this);
		findViewById(2131361813).setOnClickListener(this);
	}

	/**
	 * The SDK's hook for its ad dialogs: shows the layout with the ad image in imageViewId, as a
	 * dialog that the back key may cancel when cancelable is true.
	 */
	public AlertDialog prepareInterstitial(Context context, int layoutId, int imageViewId, Class<?> sdk,
			boolean cancelable) {
		View view = getLayoutInflater().inflate(layoutId, null);
		try {
			((ImageView) view.findViewById(imageViewId))
					.setImageBitmap(BitmapFactory.decodeStream(getAssets().open("raw/interstitial.png")));
		} catch (IOException e) {
			return null;
		}
		AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
		dialog.show();
		return dialog;
	}

	/**
	 * The SDK's hook for the house banners' settings (banner.json).
	 */
	public String getBannerAd() {
		try {
			return new Scanner(getAssets().open("banner.json"), "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(2131296256, menu);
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
			// System.exit ends the process at once, so onPause, onDestroy and facade.destroy() do
			// not run on this path.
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
		// A count of zero or less produces no toast.
		if (freeCount > 0) {
			CommonUtil.Toast("Get Free Coins : " + freeCount, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		facade.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		facade.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
