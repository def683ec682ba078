/*
 * Exercises TestActivity's service buttons under Robolectric and checks what each one reports
 * through toasts, dialogs and started activities. Every click runs the main looper until idle, so
 * work that the button posts has finished before the assertions, and the latest toast text is
 * handed back. Sign-in state in TorvetecFacade, the payment flag in Billing and credited free
 * coins carry over between steps, so the order of clicks within a test matters.
 */
package com.torvetec.TestOK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evnenex.Basketball.R;
import com.valvolia.TorvetecFacade;
import com.valvolia.standin.Billing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	ActivityController<TestActivity> controller;
	TestActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(TestActivity.class).setup();
		activity = controller.get();
	}

	String click(int id) {
		activity.findViewById(id).performClick();
		// Idling lets posted callbacks, such as the one that shows the toast, run before the toast
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// This is the latest toast so far, which can be one from an earlier click if this click
		// showed none.
		return ShadowToast.getTextOfLatestToast();
	}

	String dialogText() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A dismissed dialog still counts as the latest, so isShowing keeps it from being read;
		// the result is "title: message" or null.
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() : null;
	}

	@Test
	public void deviceInfoShowsLanguageCountryAndAStableIdentifier() {
		// Robolectric's default locale gives "en" and "US".
		assertEquals("en", click(R.id.btn_lang_code));
		assertEquals("US", click(R.id.btn_country_code));
		String id = click(R.id.btn_unique_id);
		// The identifier is 36 characters long and stays the same on a second click.
		assertEquals(36, id.length());
		assertEquals(id, click(R.id.btn_unique_id));
	}

	@Test
	public void scoresAndAchievementsAreKeptForTheSignedInPlayerOnly() {
		// When signed out, all three actions end in the same sign-in toast and no leaderboard
		// dialog opens.
		TorvetecFacade.Instance().signOut();
		click(R.id.btn_submit_score);
		click(R.id.btn_unlock_achievement);
		click(R.id.btn_leaderboards);
		assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
		assertEquals(null, dialogText());

		click(R.id.btn_sign_in);
		// The toast reads "Submit score : " followed by the score, so stripping that prefix leaves
		// the value the leaderboard must list.
		String submitted = click(R.id.btn_submit_score).substring("Submit score : ".length());
		click(R.id.btn_leaderboards);
		assertEquals("Leaderboards: LEADERBOARD_ID: [" + submitted + "]\n", dialogText());

		click(R.id.btn_reveal_achievement);
		click(R.id.btn_increment_achievement);
		click(R.id.btn_increment_achievement);
		// Revealing and then two increments give a revealed achievement with 2 steps.
		assertEquals("Achievements: [ACHIEVEMENT_ID: revealed, 2 steps]", click(R.id.btn_load_achievements));
		click(R.id.btn_unlock_achievement);
		// Revealing after unlocking keeps it unlocked, along with its 2 steps.
		click(R.id.btn_reveal_achievement);
		click(R.id.btn_achievements);
		assertEquals("Achievements: ACHIEVEMENT_ID: unlocked, 2 steps", dialogText());
	}

	@Test
	public void billingFailsUnlessTheServicePays() {
		int toasts = ShadowToast.shownToastCount();
		// Without payment the click shows no toast at all, so the count does not change.
		click(R.id.btn_billing);
		assertEquals(toasts, ShadowToast.shownToastCount());
		Billing.setPaid(true);
		assertEquals("0 支付成功, 获得金币100", click(R.id.btn_billing));
	}

	@Test
	public void freeCoinsAreReportedOnceAfterTheyAreCredited() {
		click(R.id.btn_free_coins);
		AlertDialog offerWall = (AlertDialog) ShadowDialog.getLatestDialog();
		// The offer wall's positive button credits 10 coins; the first check reports them and the
		// second reports 0.
		offerWall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("You have got 10 free coins.", click(R.id.btn_free_coin_check));
		assertEquals("You have got 0 free coins.", click(R.id.btn_free_coin_check));

		click(R.id.btn_free_coins);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Credited coins are also reported on resume, but only once: the second pause and resume
		// adds no toast.
		controller.pause().resume();
		assertEquals("Get Free Coins : 10", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void shareMoreGamesAndMenuStartWhatTheySay() {
		click(R.id.btn_share);
		// Sharing starts a chooser whose EXTRA_INTENT carries the shared text.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("I am playing Basketball!", share.getStringExtra(Intent.EXTRA_TEXT));
		click(R.id.btn_share_link);
		share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.evnenex.Basketball"));

		click(R.id.btn_more_games);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://"));
		RoboMenu menu = new RoboMenu(activity);
		// The options menu gets exactly one item.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
	}
}
