/*
 * Checks the ad layer that TestActivity's buttons reach: the bottom banner with its close button
 * and reshow timer, the interstitial, and the continue, exit and quit dialogs. Time only runs when
 * the main looper is moved, so pass stands in for the wait before a button appears or a hidden
 * banner returns. The tests hold no references to the ad views, so they reach them by type through
 * find, or inside dialogs by resource name through view. SdkConfig.settings is changed in place to
 * switch the close button off.
 */
package com.valvolia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.evnenex.Basketball.R;
import com.google.ads.AdView;
import com.torvetec.TestOK.TestActivity;
import com.valvolia.TorvetecFacade;
import com.valvolia.config.SdkConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The banner's reshow interval in ms, as the tests measure it.
	 */
	static final int INTERVAL = 30000;
	TestActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(TestActivity.class).setup().get();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		// pass(0) runs tasks that are already due, so work the click posts has happened before the
		// next assertion.
		pass(0);
	}

	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Depth-first search that returns the view itself if it has the type, otherwise the first
	 * match among its descendants in child order, or null.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static AlertDialog shownDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A dismissed dialog is still the latest, so this gives null for it, just as when there is
		// no dialog.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static View view(AlertDialog dialog, String name) {
		// Dialog views are looked up by id name in the app package's resources.
		return dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id", "com.evnenex.Basketball"));
	}

	@Test
	public void bannerSitsAtTheBottomAndItsCloseHidesItUntilTheInterval() {
		click(R.id.btn_show_banner);
		// The banner's container is the AdView's parent, and its layout rules pin it to the bottom
		// centre.
		View container = (View) find(activity.getWindow().getDecorView(), AdView.class).getParent();
		int[] rules = ((RelativeLayout.LayoutParams) container.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		ImageButton close = find(container, ImageButton.class);
		// The close button stays hidden for 500 ms before it shows.
		assertEquals(View.INVISIBLE, close.getVisibility());
		pass(500);
		assertEquals(View.VISIBLE, close.getVisibility());

		close.performClick();
		pass(0);
		// Closing hides the container, and after one interval it shows again.
		assertEquals(View.INVISIBLE, container.getVisibility());
		pass(INTERVAL);
		assertEquals(View.VISIBLE, container.getVisibility());

		// Hidden by request while a re-show is pending: it stays hidden.
		close.performClick();
		click(R.id.btn_hide_banner);
		pass(2 * INTERVAL);
		assertEquals(View.INVISIBLE, container.getVisibility());
	}

	@Test
	public void withoutCloseButtonATimerReappliesTheRequestedVisibility() {
		// With admob_close set to "0" the container has no close button, and a timer sets it back
		// to the requested visibility: hidden by hand, it is visible again after 30000 ms.
		SdkConfig.settings.setProperty("admob_close", "0");
		click(R.id.btn_show_banner);
		View container = (View) find(activity.getWindow().getDecorView(), AdView.class).getParent();
		assertNull(find(container, ImageButton.class));
		container.setVisibility(View.INVISIBLE);
		pass(INTERVAL);
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	@Test
	public void interstitialShowsOnceItsSessionIsReadyAndBackHidesIt() {
		click(R.id.btn_interstitial);
		AlertDialog interstitial = shownDialog();
		assertNotNull(interstitial);
		// This call with false hides the interstitial dialog that the button showed.
		TorvetecFacade.Instance().showAd(false, (byte) 2, (byte) 0);
		assertFalse(interstitial.isShowing());
	}

	@Test
	public void continueDialogShowsItsButtonInTheWaitingViewsPlace() {
		click(R.id.btn_continue_ads);
		AlertDialog dialog = shownDialog();
		// In the continue dialog the waiting view is gone and the continue button is shown in its
		// place; clicking that button dismisses the dialog.
		assertEquals(View.GONE, view(dialog, "ad_waiting").getVisibility());
		assertTrue(view(dialog, "ad_continue_button").isShown());
		view(dialog, "ad_continue_button").performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitDialogOffersQuitCloseAndRate() {
		click(R.id.btn_exit_ads);
		AlertDialog dialog = shownDialog();
		assertTrue(view(dialog, "ad_quit_button").isShown());
		assertEquals(View.GONE, view(dialog, "ad_waiting").getVisibility());
		// Rate opens the market page of the app's package, and close dismisses the dialog.
		view(dialog, "ad_rate_button").performClick();
		assertEquals("market://details?id=com.evnenex.Basketball",
				shadowOf(activity).getNextStartedActivity().getDataString());
		view(dialog, "ad_close_button").performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitDialogFallsBackToTheStockDialogWithoutTheHostHook() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain Activity lacks the host's hook, so the stock dialog is used: YES as the positive
		// button, neutral for rate, negative to dismiss.
		AdDialogs.showExitDialog(host);
		pass(0);
		AlertDialog dialog = shownDialog();
		assertEquals("YES", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		pass(0);
		assertEquals("market://details?id=com.evnenex.Basketball", shadowOf(host).getNextStartedActivity().getDataString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		pass(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void quitDialogHasOnlyItsCloseButton() {
		AdDialogs.showQuitDialog();
		pass(0);
		AlertDialog dialog = shownDialog();
		// The quit dialog hides these four views and keeps only its close button.
		for (String hidden : new String[] {"ad_quit_button", "ad_waiting", "ad_rate_button", "ad_exit_notice"}) {
			assertEquals(View.GONE, view(dialog, hidden).getVisibility());
		}
		view(dialog, "ad_close_button").performClick();
		assertFalse(dialog.isShowing());
	}
}
